/*
 * Builds the parameter strings for sessions, recognition, synthesis and TTS by adding fixed keys
 * to a caller's ParamMap and returning its toString. Each builder fills wap_proxy through
 * getApnType, which chains NetworkTypeChecker and ApnResolver. buildSessionParams also pulls
 * device values from DeviceInfo, the skin path, the version and the log settings from Setting. The
 * passed map is changed in place, so callers see the added keys afterwards.
 */
package com.iflytek.params;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.Setting;
import com.iflytek.Version;
import com.iflytek.msc.sys.ApnResolver;
import com.iflytek.msc.sys.DeviceInfo;
import com.iflytek.msc.sys.LogFile;
import com.iflytek.msc.sys.Logger;
import com.iflytek.msc.sys.NetworkTypeChecker;
import com.iflytek.skin.LocaleStrings;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

public class ParamBuilder {
    
    public static ApnResolver.NetworkType resolveNetworkType(Context context) throws Exception {
        ApnResolver.NetworkType apn;
        NetworkTypeChecker checker = new NetworkTypeChecker(context);
        // a state of 1 is treated as Wi-Fi, anything else is resolved from the preferred APN
        if (checker.getNetworkState() == 1)
            apn = ApnResolver.NetworkType.wifi;
        else {
            ApnResolver resolver = new ApnResolver(context);
            apn = resolver.getNetworkType();
        }
        return apn;
    }

    /**
     * Maps a sample rate to the suffix used in the ent value. 8000, 11000 and 16000 give 8k, 11k
     * and 16k; any other rate, such as 44100, gives 22k.
     */
    private static String sampleRateName(int srate) {
        String srateStr = "22k";
        if (srate == 8000)
            srateStr = "8k";
        else if (srate == 11000)
            srateStr = "11k";
        else if (srate == 16000)
            srateStr = "16k";
        return srateStr;
    }

    /**
     * Unlike the other builders, this one puts rst, rse and tte with the two-argument put.
     */
    public static String buildBaseParams(Context mContext, ParamMap params) {
        params.put("wap_proxy", getApnType(mContext), false);
        params.put("aue", "speex-wb", false);
        params.put("rst", "json");
        params.put("rse", "utf-8");
        params.put("tte", "gb2312");
        params.put("ssm", "1", false);
        params.put("sub", "ivp", false);
        params.put("auf=audio/L16;rate", "" + SpeechConfig.getSampleRate(), false);

        params.put("vad_timeout", "3000", false);
        params.put("vad_speech_tail", "700", false);
        params.put("eos", "700", false);
        return params.toString();
    }

    public static String buildSynthParams(Context mContext, ParamMap params, String enc) {
        params.put("wap_proxy", getApnType(mContext), false);
        params.put("aue", "speex-wb", false);
        params.put("ssm", "1", false);
        params.put("auf=audio/L16;rate", "" + SpeechConfig.getTtsSampleRate(), false);
        params.put("vcn", SpeechConfig.getVoiceName(), false);
        params.put("spd", SpeechConfig.getSpeed(), false);
        params.put("vol", SpeechConfig.getVolume(), false);
        params.put("pch", "" + SpeechConfig.getPitch(), false);
        params.put("bgs", SpeechConfig.getBackgroundSound(), false);
        params.put("tte", enc, false);
        return params.toString();
    }

    public static String buildRecognizeParams(Context mContext, String header, ParamMap params, boolean intermit) {
        
        params.put("wap_proxy", getApnType(mContext), false);
        params.put("aue", "speex-wb", false);
        params.put("rst", "json", false);
        params.put("rse", "utf-8", false);
        params.put("tte", "gb2312", false);
        params.put("ssm", "1", false);

        // A null, empty or "asr" header selects asr with no ent. Any other header selects iat plus
        // an ent, so header "sms" at 16000 gives "sms16k".
        if (TextUtils.isEmpty(header) || header.equals("asr"))
            params.put("sub", "asr", false);
        else {
            params.put("sub", "iat", false);
            params.put("ent", header + sampleRateName(SpeechConfig.getSampleRate()), false);
        }
        
        params.put("auf=audio/L16;rate", "" + SpeechConfig.getSampleRate(), false);

        // Intermittent input gets longer limits: timeout 5000 and tail/eos 1800, against 4000 and
        // 700 otherwise.
        if (intermit) {
            params.put("vad_timeout", "5000", false);
            params.put("vad_speech_tail", "1800", false);
            params.put("eos", "1800", false);
        } else {
            params.put("vad_timeout", "4000", false);
            params.put("vad_speech_tail", "700", false);
            params.put("eos", "700", false);
        }
        
        return params.toString();
    }

    /**
     * Throws SpeechError when the context is null, but only after addParams has already changed
     * the map.
     */
    public static String buildSessionParams(Context mContext, boolean report, ParamMap params) throws SpeechError {
        params.addParams("YOUR_APP_ID");
        if (mContext == null) {
            throw new SpeechError(8, 30000);
        }

        params.put("wap_proxy", getApnType(mContext), false);
        params.put("timeout", "20000", false);
        params.put("auth", "1", false);
        params.put("msc_ver", Version.getVersion());

        if (!TextUtils.isEmpty(LocaleStrings.skinPath))
            params.put("msc_skin", LocaleStrings.skinPath);
        else
            params.put("msc_skin", "default");

        ParamMap devParams = DeviceInfo.getDeviceParams(mContext);

        params.put("mac", devParams.get("net.mac"));
        // usr is added only when report is true, while dvc always carries the same imsi|imei
        // string from getDeviceInfo.
        if (report) {
            params.put("usr", getDeviceInfo(mContext), false);
        }
        params.put("dvc", getDeviceInfo(mContext));
        // All cached device entries are copied in after the explicit keys above.
        params.putAll(devParams);

        // Log keys are added last, and only when the log level is not none.
        applyLogSettings(params);

        // Only a short notice goes to Logger and logcat; the string holds device identifiers.
        Logger.log("session params built");
        Log.d("DMS", "session params built");
        return params.toString();
    }

    /**
     * A missing net_enabled counts as enabled.
     */
    public static boolean isNetDisabled(ParamMap params) {
        return !params.getBoolean("net_enabled", true);
    }

    /**
     * Returns the literal "null" without a context; otherwise the os.imsi and os.imei values from
     * DeviceInfo joined by a bar.
     */
    public static String getDeviceInfo(Context mContext) {
        String ret = "null";
        if (mContext != null) {
            ParamMap params = DeviceInfo.getDeviceParams(mContext);
            ret = params.get("os.imsi") + "|" + params.get("os.imei");
        }
        return ret;
    }

    /**
     * Unlike buildSynthParams, which takes the encoding as an argument, this builder fixes tte to
     * utf-8.
     */
    public static String buildTtsParams(Context mContext, ParamMap oldParams) {

        oldParams.put("wap_proxy", getApnType(mContext), false);
        oldParams.put("ssm", "1", false);
        oldParams.put("rst", "json", false);
        oldParams.put("rse", "utf-8", false);
        oldParams.put("tte", "utf-8", false);

        return oldParams.toString();
    }

    /**
     * Falls back to /sdcard/msc/msc.log when no path is set. lvl is 0x1f for detail, 0x0f for
     * normal and 0x07 for low, and stays -1 for any other level that is not none. LogFile.create
     * runs before the path is written into the map.
     */
    private static void applyLogSettings(ParamMap params) {
        if (params == null || Setting.logLevel == Setting.LOG_LEVEL.none)
            return;

        String logName = Setting.logPath;
        if (TextUtils.isEmpty(logName))
            logName = "/sdcard/msc/msc.log";

        int lvl = -1;
        if (Setting.logLevel == Setting.LOG_LEVEL.detail)
            lvl = 0x1f;
        else if (Setting.logLevel == Setting.LOG_LEVEL.normal)
            lvl = 0x0f;
        else if (Setting.logLevel == Setting.LOG_LEVEL.low)
            lvl = 0x07;
        
        LogFile.create(logName);
        params.put("log", logName);
        params.put("lvl", lvl + "");
    }

    /**
     * Returns the NetworkType name, such as "cmwap" or "wifi", or "none" when the context is null
     * or resolution throws.
     */
    private static String getApnType(final Context mContext) {
        String apn = "none";
        if (mContext != null) {
            try {
                apn = ParamBuilder.resolveNetworkType(mContext).toString();
                Logger.log("getApnType = " + apn);
            } catch (Exception e) {
                apn = "none";
            }
        }

        return apn;
    }
}
