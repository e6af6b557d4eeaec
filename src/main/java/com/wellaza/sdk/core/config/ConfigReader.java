/*
 * Loads channel_config.json from the stored context's assets, picks its "init" or "pay" object and
 * hands that object to the channel's subclass, which turns it into named Param values. Any read or
 * parse failure, including a missing object, is logged and gives an empty map, so callers never
 * get null.
 */
package com.wellaza.sdk.core.config;

import android.content.Context;

import com.wellaza.sdk.core.param.Param;
import com.wellaza.sdk.core.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the channel config, a JSON file in the app's assets with an "init" and a "pay" object;
 * a channel turns each object into its params.
 */
public abstract class ConfigReader {
    private static final String TAG = ConfigReader.class.getSimpleName();
    public static final String CONFIG_FILE = "channel_config.json";

    protected Context mContext;

    public ConfigReader(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract HashMap<String, Param> readChannelInitParams(JSONObject initChannelParamConfigJson) throws JSONException;

    protected abstract HashMap<String, Param> readChannelPayParams(JSONObject channelParamConfigJson) throws JSONException;

    public HashMap<String, Param> getInitConfig() {
        return read("init");
    }

    public HashMap<String, Param> getPayConfig() {
        return read("pay");
    }

    /**
     * The params of one part of the config, or an empty map when the config can't be read or
     * lacks a key.
     */
    private HashMap<String, Param> read(String part) {
        try {
            // The whole file is opened and parsed again on every call; nothing is cached between
            // getInitConfig and getPayConfig.
            JSONObject json = readConfig().getJSONObject(part);
            return part.equals("init") ? readChannelInitParams(json) : readChannelPayParams(json);
        } catch (IOException | JSONException e) {
            // The exception is only logged, so a caller cannot tell a failed read from a part with
            // no params.
            LogUtil.e(TAG, "channel " + part + " config: " + e);
            return new HashMap<>();
        }
    }

    protected JSONObject readConfig() throws IOException, JSONException {
        // Try-with-resources closes the asset stream even when the JSON parse throws.
        try (InputStream in = mContext.getAssets().open(CONFIG_FILE)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
