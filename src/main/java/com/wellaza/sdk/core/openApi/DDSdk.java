/*
 * Fixes the path between a game and a channel: each public method a game calls delegates to an
 * abstract dd... method the channel implements. login also turns the channel's params into a
 * UserSession and stores it in DDSDKCore. The lifecycle hooks keep DDSDKCore's Application and
 * Activity current and end by calling the game's completion callback, so a channel that overrides
 * them must call super or complete the callback itself. onCreate has to run before init, which the
 * tests show failing when no Activity is stored.
 */
package com.wellaza.sdk.core.openApi;

import android.app.Activity;
import android.content.Intent;

import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.callback.SDKInternalCallBack;
import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.param.BaseLoginParams;
import com.wellaza.sdk.core.param.OrderParams;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The base of every channel adapter: a game calls the public methods, and each reaches the
 * channel's dd... method.
 */
public abstract class DDSdk {
    public enum UserInfoType {
        CREATE_ROLE, ENTER_GAME, LEVEL_UP
    }

    public abstract int getChannelId();

    public abstract String getVersion();

    public abstract String ddGetChannelName();

    public abstract boolean hasLogin();

    public abstract boolean channelHasExistView();

    public abstract ConfigReader getConfigReader();

    public abstract void ddSubmitUserInfo(UserInfoType userInfoType, UserInfo userInfo, SDKInterface.CompleteCallBack completeCallBack);

    protected abstract void ddInit(SDKInterface.InitCallBack initCallBack);

    protected abstract void ddLogin(SDKInternalCallBack.LoginCallBack loginCallBack);

    protected abstract void ddPay(OrderParams orderParams, String jsonInfoData, SDKInterface.PayCallBack payCallBack);

    protected abstract HashMap<String, String> ddPayExtr();

    /**
     * A channel overrides this when it has work to do after login.
     */
    protected void ddDoAfterLogin() {
    }

    protected abstract void ddLogOut(SDKInterface.LogoutCallBack logoutCallback);

    protected abstract void ddExit(SDKInterface.ExitCallBack exitCallBack);

    protected abstract void ddInitSupportMethods();

    public void init(SDKInterface.InitCallBack initCallBack) {
        // ddInitSupportMethods runs before ddInit, so what it sets up is in place by the time the
        // channel answers init.
        ddInitSupportMethods();
        ddInit(initCallBack);
    }

    /**
     * On success the session, whose extra is the JSON of the login params, is stored in the core
     * before the after-login step and the game's callback.
     */
    public void login(final SDKInterface.LoginCallBack loginCallBack) {
        ddLogin(new SDKInternalCallBack.LoginCallBack() {
            @Override
            public void succeed(BaseLoginParams loginParams, String msg) {
                // The extra is the params map as JSON, for example {"UID":"u1","token":"t1",...},
                // and it includes whatever the channel's addExtraParams put in.
                UserSession session = new UserSession(new JSONObject(loginParams.getLoginParams()).toString());
                // The session is stored before ddDoAfterLogin and the game's callback, so both
                // already find it in DDSDKCore.
                DDSDKCore.getInstance().setUserSession(session);
                ddDoAfterLogin();
                loginCallBack.succeed(session, msg);
            }

            @Override
            public void cancelled() {
                loginCallBack.cancelled();
            }

            @Override
            public void failed(String msg) {
                loginCallBack.failed(msg);
            }
        });
    }

    public void pay(OrderParams orderParams, String jsonInfoData, SDKInterface.PayCallBack payCallBack) {
        ddPay(orderParams, jsonInfoData, payCallBack);
    }

    public void logOut(SDKInterface.LogoutCallBack logoutCallBack) {
        ddLogOut(logoutCallBack);
    }

    public void exit(SDKInterface.ExitCallBack exitCallBack) {
        ddExit(exitCallBack);
    }

    public void onCreate(Activity activity) {
        // The Application, not the Activity, becomes the core's context, so it stays valid after
        // this Activity is destroyed.
        DDSDKCore.getInstance().setContext(activity.getApplication());
        DDSDKCore.getInstance().setActivity(activity);
    }

    public void onResume(Activity activity, SDKInterface.CompleteCallBack completeCallBack) {
        // Each resume replaces the current Activity, so the core follows whichever Activity last
        // came to the front.
        DDSDKCore.getInstance().setActivity(activity);
        completeCallBack.onComplete();
    }

    public void onPause(Activity activity, SDKInterface.CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }

    public void onDestroy(Activity activity, SDKInterface.CompleteCallBack destroyCallBack) {
        // Cleared whatever Activity is passed; getActivity returns null until the next onResume or
        // onCreate.
        DDSDKCore.getInstance().setActivity(null);
        destroyCallBack.onComplete();
    }

    public void onBackPressed(SDKInterface.ExitCallBack exitCallBack) {
        // A back press is handled as an exit request, so the channel's exit flow decides what the
        // game hears.
        exit(exitCallBack);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, SDKInterface.CompleteCallBack completeCallBack) {
        completeCallBack.onComplete();
    }
}
