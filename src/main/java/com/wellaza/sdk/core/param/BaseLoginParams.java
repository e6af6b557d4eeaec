/*
 * Builds the map that DDSdk.login turns into the session JSON. The base puts UID and token, both
 * null until setBasicParams runs, then the channel's addExtraParams may add or change entries, and
 * the map it returns is the result.
 */
package com.wellaza.sdk.core.param;

import java.util.HashMap;

/**
 * A channel's login result: the uid and token, and what the channel adds to them.
 */
public abstract class BaseLoginParams {
    private String uid;
    private String token;

    public void setBasicParams(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    protected abstract HashMap<String, String> addExtraParams(HashMap<String, String> paramMap);

    public HashMap<String, String> getLoginParams() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("UID", uid);
        paramMap.put("token", token);
        return addExtraParams(paramMap);
    }
}
