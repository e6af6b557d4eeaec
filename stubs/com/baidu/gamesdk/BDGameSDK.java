/*
 * A stand-in for the channel's sign-in and billing SDK, written for this project (see README); it
 * reaches no server. Each call is answered at once, on the caller's thread, with the result code
 * set beforehand: init and login answer 0, pay answers -31 (unpaid) unless a test sets another
 * code. Login signs in the account a caller set; logout signs it out. It keeps the listeners, the
 * setting and the pay orders it was handed, for a caller to fire or read.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class BDGameSDK {
    public static int initResult;
    public static int loginResult;
    public static int payResult;
    /** The account that the next successful login signs in. */
    public static String accountUid;
    public static String accountToken;

    public static Application application;
    public static BDGameSDKSetting setting;
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;
    public static final List<PayOrderInfo> payOrders = new ArrayList<>();
    public static final List<String> notifyUrls = new ArrayList<>();
    /** The activity events and float-view calls, in order. */
    public static final List<String> events = new ArrayList<>();

    private static String loginUid;
    private static String loginAccessToken;

    static {
        reset();
    }

    /** Back to a new SDK: default result codes, no account, nothing handed. */
    public static void reset() {
        initResult = 0;
        loginResult = 0;
        payResult = -31;
        accountUid = accountToken = loginUid = loginAccessToken = null;
        application = null;
        setting = null;
        changeAccountListener = sessionInvalidListener = null;
        payOrders.clear();
        notifyUrls.clear();
        events.clear();
    }

    public static void initApplication(Application app) {
        application = app;
    }

    public static void init(Activity activity, BDGameSDKSetting sdkSetting, IResponse<Void> listener) {
        setting = sdkSetting;
        listener.onResponse(initResult, initResult == 0 ? "init succeeded" : "init failed", null);
    }

    public static void login(IResponse<Void> listener) {
        if (loginResult == 0) {
            loginUid = accountUid;
            loginAccessToken = accountToken;
        }
        listener.onResponse(loginResult, "login answered " + loginResult, null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void logout() {
        loginUid = loginAccessToken = null;
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void showFloatView(Activity activity) {
        events.add("showFloatView");
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
        payOrders.add(order);
        notifyUrls.add(notifyUrl);
        listener.onResponse(payResult, "pay answered " + payResult, order);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        // As if the player confirmed the exit dialog.
        listener.onGameExit();
    }

    public static void onResume(Activity activity) {
        events.add("onResume");
    }

    public static void onPause(Activity activity) {
        events.add("onPause");
    }
}
