/*
 * Turns animation progress into a bounce curve chosen by EasingType.Type. out builds the curve
 * from four parabolas, in mirrors out, and inout plays in over the first half and out over the
 * second.
 */
package com.cylara.guanjia.ai.widget;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
	private EasingType.Type type;

	public BounceInterpolator(EasingType.Type type) {
		this.type = type;
	}

	@Override
	public float getInterpolation(float time) {
		if (type == EasingType.Type.IN) {
			return in(time);
		} else if (type == EasingType.Type.OUT) {
			return out(time);
		} else if (type == EasingType.Type.INOUT) {
			return inout(time);
		}
		return 0;
	}

	private float out(float time) {
		// The breakpoints are 4/11, 8/11 and 10/11. At time 1 the last segment gives
		// 7.5625·(1/22)² + 0.984375 = 1.
		if (time < 4 / 11.0) {
			return 7.5625f * time * time;
		} else if (time < 8 / 11.0) {
			time -= 6 / 11.0;
			return 7.5625f * time * time + 0.75f;
		} else if (time < 10 / 11.0) {
			time -= 9 / 11.0;
			return 7.5625f * time * time + 0.9375f;
		}
		time -= 21 / 22.0;
		return 7.5625f * time * time + 0.984375f;
	}

	private float in(float time) {
		return 1 - out(1 - time);
	}

	private float inout(float time) {
		return time < 0.5f ? in(time * 2) * 0.5f : out(time * 2 - 1) * 0.5f + 0.5f;
	}

}
