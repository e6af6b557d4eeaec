/*
 * Immutable holder of the JSON string DDSdk.login builds; DDSDKCore starts with "{}".
 */
package com.wellaza.sdk.core.openApi;

/**
 * A signed-in session; its extra is the JSON of the channel's login params.
 */
public class UserSession {
    private final String extra;

    public UserSession(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
