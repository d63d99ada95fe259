package com.zensatec.runtime.util;

/** String helpers for lexemes and enumeration lookups. */
public class StringUtility {

    /** True when Integer.parseInt would accept the string. */
    public static boolean isInteger(String string) {
        if (string == null)
            return false;
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Strips one matching pair of surrounding double or single quotes. */
    public static String removeQuotes(String string) {
        if (string != null && string.length() >= 2) {
            char first = string.charAt(0);
            if ((first == '"' || first == '\'') && string.charAt(string.length() - 1) == first)
                return string.substring(1, string.length() - 1);
        }
        return string;
    }

    /** Wraps the string in double quotes. */
    public static String stringQuoter(String string) {
        return "\"" + string + "\"";
    }
}
