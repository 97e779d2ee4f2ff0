/*
 * Returns localized UI strings from three string tables, chosen by a language code set from a
 * Locale. setLanguage stores 0, 1 or 2. Each getter then picks the default, English or Traditional
 * Chinese array for that code and bounds-checks the index before returning.
 */
package com.iflytek.skin;

import java.util.Locale;

public class LocaleStrings {
    
    private static boolean enabled = false;
    /**
     * 0 selects DefaultStrings, 1 EnglishStrings and 2 TraditionalChineseStrings; every getter
     * reads it.
     */
    private static int language = 0;
    
    /**
     * Public and mutable; ParamBuilder sends it as msc_skin and sends "default" when it is empty.
     */
    public static String skinPath = "iflytek_skin_china_style/";

    private LocaleStrings() {      
    }
    
    /**
     * Returns the label at the given index for the current language, or an empty string if the index is out of range.
     */ 
    public static String getLabel(int id) {
        String[] labels = DefaultStrings.labels;
        if (language == 1)
            labels = EnglishStrings.labels;
        else if (language == 2)
            labels = TraditionalChineseStrings.labels;

        if (id < 0 || id >= labels.length)
            return "";
        return labels[id];
    }

    /**
     * Selects English, Traditional Chinese or the default strings from the given locale; a null locale is ignored.
     */
    public static void setLanguage(Locale locale) {
        if (locale == null)
            return;
        // Locale.equals compares every field, so only a bare English locale matches; en_US carries
        // a country and falls back to code 0.
        if (locale.equals(Locale.ENGLISH))
            language = 1;
        else if (locale.equals(Locale.TRADITIONAL_CHINESE))
            language = 2;
        else
            language = 0;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }

    public static String getTitle(int id) {
        String[] labels = DefaultStrings.titles;
        if (language == 1)
            labels = EnglishStrings.titles;
        else if (language == 2)
            labels = TraditionalChineseStrings.titles;

        if (id < 0 || id >= labels.length)
            return "";
        return labels[id];
    }
    
    /**
     * Out-of-range ids give null here rather than an empty string, so callers must check the
     * result.
     */
    public static String[] getPhrases(int id) {
        String[][] labels = DefaultStrings.phrases;
        if (language == 1)
            labels = EnglishStrings.phrases;
        else if (language == 2)
            labels = TraditionalChineseStrings.phrases;

        if (id < 0 || id >= labels.length)
            return null;
        return labels[id];
    }
    
    public static String getDescription(int id) {
        String[] labels = DefaultStrings.descriptions;
        if (language == 1)
            labels = EnglishStrings.descriptions;
        else if (language == 2)
            labels = TraditionalChineseStrings.descriptions;

        // Id 0 also counts as out of range, and any miss falls back to getText(2) in the same
        // language.
        if (id <= 0 || id >= labels.length)
            return getText(2);
        return labels[id];
    }

    public static String getText(int id) {
        String[] labels = DefaultStrings.texts;
        if (language == 1)
            labels = EnglishStrings.texts;
        else if (language == 2)
            labels = TraditionalChineseStrings.texts;

        if (id < 0 || id >= labels.length)
            return "";
        return labels[id];
    }
}
