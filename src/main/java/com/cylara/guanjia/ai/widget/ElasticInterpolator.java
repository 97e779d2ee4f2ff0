/*
 * Turns animation progress into an elastic curve whose mode comes from EasingType.Type, using the
 * stored amplitude and period. Each variant returns exactly 0 at time 0 and 1 from time 1 on, then
 * fills in defaults: a period of 0 becomes 0.3 (0.45 for inout), and an amplitude below 1 becomes
 * 1.
 */
package com.cylara.guanjia.ai.widget;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private EasingType.Type type;
    private float amplitude;
    private float period;

    public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
        this.type = type;
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float time) {
        if (type == EasingType.Type.IN) {
            return in(time, amplitude, period);
        } else if (type == EasingType.Type.OUT) {
            return out(time, amplitude, period);
        } else if (type == EasingType.Type.INOUT) {
            return inout(time, amplitude, period);
        }
        return 0;
    }

    private float in(float t, float a, float p) {
        float s;
        if (t == 0) {
            return 0;
        }
        if (t >= 1) {
            return 1;
        }
        if (p == 0) {
            p = 0.3f;
        }
        // An amplitude below 1 is raised to 1 so that asin(1/a) stays defined. With a = 2, s =
        // p/(2π)·π/6 = p/12, while a = 1 gives p/4.
        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }
        // t -= 1 makes the envelope 2^(10(t−1)), which is 1/32 at t = 0.5 and grows to the full
        // amplitude near the end.
        return (float) -(a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p));
    }

    private float out(float time, float a, float p) {
        float s;
        if (time == 0) {
            return 0;
        }
        if (time >= 1) {
            return 1;
        }
        if (p == 0) {
            p = 0.3f;
        }
        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }
        // The envelope 2^(−10t) shrinks the oscillation around 1, down to 1/32 of the amplitude at
        // time 0.5.
        return (float) (a * Math.pow(2, -(10 * time)) * Math.sin((time - s) * (2 * Math.PI) / p) + 1);
    }

    private float inout(float time, float a, float p) {
        float s;
        if (time == 0) {
            return 0;
        }
        if (time >= 1) {
            return 1;
        }
        if (p == 0) {
            p = 0.3f * 1.5f;
        }
        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }
        // Doubling time splits the curve in two. The first half uses the in formula halved; the
        // second halves the decaying oscillation and adds 1, so it settles at 1.
        time *= 2;
        if (time < 1) {
            return (float) (a * Math.pow(2, 10 * (time -= 1)) * Math.sin((time - s) * (2 * Math.PI) / p) * -0.5);
        }
        return (float) (a * Math.pow(2, -10 * (time -= 1)) * Math.sin((time - s) * (2 * Math.PI) / p) * 0.5 + 1);
    }

}
