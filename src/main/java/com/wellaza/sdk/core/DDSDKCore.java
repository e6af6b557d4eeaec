/*
 * Keeps the state that the adapter base and the channels share in one singleton. DDSdk's onCreate
 * and onResume store the Application and the current Activity, and onDestroy clears the Activity.
 * Each successful DDSdk.login replaces the session. The instance outlives every caller, so the
 * tests reset its reader and session themselves.
 */
package com.wellaza.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.openApi.UserSession;

/**
 * The core's state: the game's Application, its current Activity, the channel config reader and
 * the session of the last successful login.
 */
public class DDSDKCore {
    /**
     * Built when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final DDSDKCore INSTANCE = new DDSDKCore();

    /** The channel config reader; a channel makes its own while this is null. */
    public ConfigReader mConfigReader;
    private Context mContext;
    private Activity mActivity;
    // Before any login the session holds no account.
    private UserSession mUserSession = new UserSession("{}");

    public static DDSDKCore getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public UserSession getUserSession() {
        return mUserSession;
    }

    public void setUserSession(UserSession userSession) {
        mUserSession = userSession;
    }
}
