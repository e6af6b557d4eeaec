/*
 * Parses this channel's JSON config into Param maps keyed by the constants below, which
 * DDProxy.ddInit reads back under the same keys. The init config needs appkey, appid, is_debug and
 * orientation; the pay config needs only appid.
 */
package com.wellaza.sdk.duokucommon;

import android.content.Context;

import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.param.Param;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多酷的配置文件中读取 APPKEY  APPID  IS_DEBUG  ORIENTATION
 */
public class duokuConfigReader extends ConfigReader {
    public static final String CHANNEL_KEY = "appkey";
    public static final String CHANNEL_ID = "appid";
    public static final String IS_DEBUG = "is_debug";
    public static final String ORIENTATION = "orientation";

    public duokuConfigReader(Context mContext) {
        super(mContext);
    }

    @Override
    protected HashMap<String, Param> readChannelInitParams(JSONObject initChannelParamConfigJson) throws JSONException {
        // Each getString, getBoolean or getInt throws JSONException when its key is missing or
        // cannot be converted, so a single bad key fails the whole init config read.
        HashMap<String, Param> map = new HashMap<>();
        //百度游戏APP key
        String appkey = initChannelParamConfigJson.getString(CHANNEL_KEY);
        //游戏id
        String appid = initChannelParamConfigJson.getString(CHANNEL_ID);
        //是否debug模式
        boolean is_debug = initChannelParamConfigJson.getBoolean(IS_DEBUG);
        //设置横竖屏 （0 横屏 非0 竖屏）
        int orientation = initChannelParamConfigJson.getInt(ORIENTATION);
        // Non-string values are stored as text, such as is_debug true as "true" and orientation 1
        // as "1", and are converted back by getBooleanValue and getIntValue in DDProxy.
        map.put(CHANNEL_KEY, new Param(CHANNEL_KEY, appkey, true));
        map.put(CHANNEL_ID, new Param(CHANNEL_ID, appid, true));
        map.put(IS_DEBUG, new Param(IS_DEBUG, String.valueOf(is_debug), true));
        map.put(ORIENTATION, new Param(ORIENTATION, String.valueOf(orientation), true));
        return map;
    }

    @Override
    protected HashMap<String, Param> readChannelPayParams(JSONObject channelParamConfigJson) throws JSONException {
        HashMap<String, Param> map = new HashMap<>();
        // The pay config carries only appid, and its Param is built with false where the init
        // Params use true.
        String appid = channelParamConfigJson.getString(CHANNEL_ID);
        map.put(CHANNEL_ID, new Param(CHANNEL_ID, appid, false));
        return map;
    }
}
