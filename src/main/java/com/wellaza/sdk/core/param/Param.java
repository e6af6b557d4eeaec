/*
 * Holds one config value as text and converts it at each read into the type the channel asks for.
 */
package com.wellaza.sdk.core.param;

/**
 * One channel config value, kept as a string and read back in the type the channel needs.
 */
public class Param {
    private final String key;
    private final String value;
    private final boolean flag;

    public Param(String key, String value, boolean flag) {
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    public String getStringValue() {
        return value;
    }

    public boolean getBooleanValue() {
        // True only for "true" in any letter case; any other text, or null, gives false.
        return Boolean.parseBoolean(value);
    }

    public int getIntValue() {
        // Non-integer text, or null, throws NumberFormatException.
        return Integer.parseInt(value);
    }
}
