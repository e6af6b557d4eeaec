/*
 * Drives the channel adapter DDProxy through the DDSdk base as a game would, under Robolectric.
 * The Game inner class records every callback as a string in heard. Each test sets BDGameSDK's
 * static result codes or account, calls the adapter and then compares heard, DDSDKCore and what
 * BDGameSDK captured. DDSDKCore and BDGameSDK keep static state, so startGame resets both before
 * each test.
 */
package com.wellaza.sdk.duokucommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;
import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.openApi.DDSdk;
import com.wellaza.sdk.core.openApi.SDKInterface;
import com.wellaza.sdk.core.openApi.UserInfo;
import com.wellaza.sdk.core.openApi.UserSession;
import com.wellaza.sdk.core.param.OrderParams;
import com.wellaza.sdk.core.param.Param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDProxyTest {
    /**
     * Shared by Game and the tests; pay() returns this same list, not a copy.
     */
    private final List<String> heard = new ArrayList<>();
    private final Game game = new Game();
    private Activity activity;
    private DDSdk sdk;

    /** The game's side: each callback it hears, in order. */
    private class Game implements SDKInterface.InitCallBack, SDKInterface.LoginCallBack, SDKInterface.PayCallBack,
            SDKInterface.CompleteCallBack, SDKInterface.LogoutCallBack, SDKInterface.ExitCallBack {
        /**
         * One object implements every callback interface. The three succeed overloads (a login
         * session, a pay order id with a message, and a logout with no arguments) are told apart
         * by their parameters.
         */
        @Override
        public void initSucceed(String msg) {
            heard.add("initSucceed:" + msg);
        }

        @Override
        public void initFailed(String msg) {
            heard.add("initFailed:" + msg);
        }

        @Override
        public void switchAccount(boolean succeed, String uid, String token, String msg) {
            heard.add("switchAccount:" + succeed + "," + uid + "," + token + "," + msg);
        }

        @Override
        public void succeed(UserSession session, String msg) {
            heard.add("login:" + session.getExtra());
        }

        @Override
        public void cancelled() {
            heard.add("cancelled");
        }

        @Override
        public void failed(String msg) {
            heard.add("failed:" + msg);
        }

        @Override
        public void succeed(String orderId, String msg) {
            heard.add("paid:" + orderId + "," + msg);
        }

        /**
         * Pay's cancel carries a message and login's cancelled() does not, so heard shows which
         * interface was called.
         */
        @Override
        public void cancelled(String msg) {
            heard.add("cancelled:" + msg);
        }

        @Override
        public void ordered(String msg) {
            heard.add("ordered:" + msg);
        }

        @Override
        public void onComplete() {
            heard.add("complete");
        }

        @Override
        public void succeed() {
            heard.add("loggedOut");
        }

        @Override
        public void onChannelHasExitView() {
            heard.add("exit");
        }
    }

    @Before
    public void startGame() {
        // BDGameSDK's static state would carry over between tests; it is reset first, and then
        // every login here signs in u1 with t1.
        BDGameSDK.reset();
        BDGameSDK.accountUid = "u1";
        BDGameSDK.accountToken = "t1";
        // The core singleton would keep the reader and session an earlier test left, so both are
        // put back to their starting values.
        DDSDKCore.getInstance().mConfigReader = null;
        DDSDKCore.getInstance().setUserSession(new UserSession("{}"));
        activity = Robolectric.buildActivity(Activity.class).create().get();
        sdk = new DDProxy();
        // onCreate runs before every test body, so the core holds this Activity and its
        // Application from the start.
        sdk.onCreate(activity);
    }

    private ConfigReader reader(final String config) {
        // The anonymous subclass parses the given text instead of the assets file but keeps the
        // channel's own parsing of init and pay.
        return new duokuConfigReader(activity.getApplication()) {
            @Override
            protected JSONObject readConfig() throws JSONException {
                return new JSONObject(config);
            }
        };
    }

    private List<String> pay(String price, String jsonInfoData) {
        // heard is cleared first, so the returned list holds only this order's callbacks; order
        // id, product and game extra are fixed.
        heard.clear();
        sdk.pay(new OrderParams("o1", "gems", price, "x=1"), jsonInfoData, game);
        return heard;
    }

    @Test
    public void channelFacts() {
        assertEquals(11, sdk.getChannelId());
        assertEquals("1.0.0", sdk.getVersion());
        assertEquals("baidu", sdk.ddGetChannelName());
        assertTrue(sdk.hasLogin());
        assertTrue(sdk.channelHasExistView());
    }

    @Test
    public void configReadsTheShippedInitAndPayParts() {
        // Read from channel_config.json in the Application's assets; the checks show its numbers
        // and flags come back converted on demand.
        HashMap<String, Param> init = sdk.getConfigReader().getInitConfig();
        assertEquals("demo-app-key", init.get("appkey").getStringValue());
        assertEquals("1000001", init.get("appid").getStringValue());
        assertTrue(init.get("is_debug").getBooleanValue());
        assertEquals(0, init.get("orientation").getIntValue());
        assertEquals("1000001", sdk.getConfigReader().getPayConfig().get("appid").getStringValue());
    }

    @Test
    public void configWithAMissingKeyOrNoFileGivesEmptyMaps() {
        // Init holds appid but lacks other keys, and both parts still come back empty, so one
        // missing key drops the whole part.
        ConfigReader missingKeys = reader("{\"init\": {\"appid\": \"1\"}, \"pay\": {}}");
        assertTrue(missingKeys.getInitConfig().isEmpty());
        assertTrue(missingKeys.getPayConfig().isEmpty());
        // The wrapper's assets are the system assets, which hold no channel_config.json, so the
        // open fails and the map is empty.
        ConfigReader noFile = new duokuConfigReader(new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        assertTrue(noFile.getInitConfig().isEmpty());
    }

    @Test
    public void initSetsTheChannelUpFromTheShippedConfig() {
        // The Application stored by onCreate reaches the SDK. The assets values map as: is_debug
        // true gives DEBUG, orientation 0 gives LANDSCAPE, and appid "1000001" becomes 1000001.
        sdk.init(game);
        assertEquals(List.of("initSucceed:init succeeded"), heard);
        BDGameSDKSetting setting = BDGameSDK.setting;
        assertEquals(1000001, setting.getAppID());
        assertEquals("demo-app-key", setting.getAppKey());
        assertEquals(BDGameSDKSetting.Domain.DEBUG, setting.getDomain());
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, setting.getOrientation());
        assertSame(activity.getApplication(), BDGameSDK.application);
    }

    @Test
    public void initBranches() {
        // The core's own reader, a context that is not the Application, and a failing channel.
        DDSDKCore.getInstance().mConfigReader = reader(
                "{\"init\": {\"appkey\": \"k\", \"appid\": \"5\", \"is_debug\": false, \"orientation\": 1}}");
        // An Activity as the core's context instead of an Application: the test expects the SDK to
        // be handed no Application.
        DDSDKCore.getInstance().setContext(activity);
        // A nonzero init code such as 7 is expected to give initFailed with the SDK's own message.
        BDGameSDK.initResult = 7;
        sdk.init(game);
        assertEquals(List.of("initFailed:init failed"), heard);
        // The core's reader wins over the assets file: is_debug false gives RELEASE, orientation 1
        // gives PORTRAIT, and appid "5" gives 5.
        assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.setting.getDomain());
        assertEquals(BDGameSDKSetting.Orientation.PORTRAIT, BDGameSDK.setting.getOrientation());
        assertEquals(5, BDGameSDK.setting.getAppID());
        assertNull(BDGameSDK.application);

        heard.clear();
        // With the core's Activity cleared, init is expected to fail with a message other than the
        // SDK's.
        sdk.onDestroy(activity, () -> { });
        sdk.init(game);
        assertEquals(List.of("initFailed:初始化失败"), heard);
    }

    @Test
    public void loginGivesASessionWithTheChannelAccount() throws JSONException {
        // BDGameSDK answers on the caller's thread, so heard and the core are updated by the time
        // login returns.
        sdk.login(game);
        String extra = DDSDKCore.getInstance().getUserSession().getExtra();
        assertEquals(List.of("login:" + extra), heard);
        JSONObject json = new JSONObject(extra);
        assertEquals("u1", json.getString("UID"));
        assertEquals("t1", json.getString("token"));
        // UID and token come from the account BDGameSDK signed in; isAuth, ts and displayName are
        // the channel's extra params.
        assertEquals("0", json.getString("isAuth"));
        assertTrue(json.has("ts") && json.has("displayName"));
        // The after-login step shows the float view exactly once.
        assertEquals(List.of("showFloatView"), BDGameSDK.events);
    }

    @Test
    public void loginCancelledOrFailed() {
        // -20 is expected to reach cancelled and -1 to reach failed, carrying the adapter's
        // message rather than the SDK's.
        BDGameSDK.loginResult = -20;
        sdk.login(game);
        BDGameSDK.loginResult = -1;
        sdk.login(game);
        assertEquals(List.of("cancelled", "failed:登录失败"), heard);
        // No float view: the after-login step runs only on success.
        assertTrue(BDGameSDK.events.isEmpty());
    }

    @Test
    public void switchAccountFromTheFloatWindow() {
        sdk.init(game);
        sdk.login(game);
        heard.clear();
        // Codes 0, -20 and -21 give a switch with the signed-in account, a cancel and a failure; 5
        // adds nothing, so four calls give three entries.
        for (int code : new int[]{0, -20, -21, 5}) {
            BDGameSDK.changeAccountListener.onResponse(code, "", null);
        }
        assertEquals(List.of("switchAccount:true,u1,t1,切换账号成功", "switchAccount:false,,,用户取消",
                "switchAccount:false,,,切换账号失败"), heard);
    }

    @Test
    public void sessionExpiryReachesTheLoginCallback() {
        sdk.login(game);
        heard.clear();
        // The listener reaches the login callback passed above; only code 0 gives failed, with the
        // SDK's message unchanged, and code 1 adds nothing.
        BDGameSDK.sessionInvalidListener.onResponse(0, "session expired", null);
        BDGameSDK.sessionInvalidListener.onResponse(1, "other", null);
        assertEquals(List.of("failed:session expired"), heard);
    }

    @Test
    public void payHandsTheOrderToTheChannel() {
        sdk.login(game);
        // Code 0 is success, and the message joins the adapter's text to the SDK's "pay answered
        // 0".
        BDGameSDK.payResult = 0;
        assertEquals(List.of("paid:o1,支付成功:pay answered 0"),
                pay("600", "{\"notifyUrl\": \"http://localhost/notify\"}"));
        PayOrderInfo order = BDGameSDK.payOrders.get(0);
        assertEquals("o1", order.getCooperatorOrderSerial());
        assertEquals("gems", order.getProductName());
        // Price "600" becomes 600 cents at ratio 1, and cpUid is the uid signed in by the login
        // above.
        assertEquals(600, order.getTotalPriceCent());
        assertEquals(1, order.getRatio());
        assertEquals("x=1", order.getExtInfo());
        assertEquals("u1", order.getCpUid());
        assertEquals("http://localhost/notify", BDGameSDK.notifyUrls.get(0));
    }

    @Test
    public void payResultCodes() {
        // -30 gives cancel, -31 failure and 2 ordered; each pay() clears heard, so get(0) is that
        // order's only callback.
        BDGameSDK.payResult = -30;
        assertEquals("cancelled:取消支付", pay("1", null).get(0));
        BDGameSDK.payResult = -31;
        assertEquals("failed:支付失败：pay answered -31", pay("1", null).get(0));
        BDGameSDK.payResult = 2;
        assertEquals("ordered:订单已经提交，支付结果未知", pay("1", null).get(0));
    }

    @Test
    public void orderRules() {
        // An empty price gives 0 cents, no login leaves cpUid null, and an empty notifyUrl reaches
        // the SDK as null.
        pay("", "{\"notifyUrl\": \"\"}");
        PayOrderInfo order = BDGameSDK.payOrders.get(0);
        assertEquals(0, order.getTotalPriceCent());
        assertNull(order.getCpUid());
        assertNull(BDGameSDK.notifyUrls.get(0));
        // A decimal price throws instead of being rounded.
        assertThrows(NumberFormatException.class, () -> pay("6.00", null));
    }

    @Test
    public void submitRoleInfoNeedsAZone() {
        // A zone id with no name, or a name with zone 0, is accepted and completes at once.
        sdk.ddSubmitUserInfo(DDSdk.UserInfoType.ENTER_GAME, new UserInfo(3, null), game);
        sdk.ddSubmitUserInfo(DDSdk.UserInfoType.CREATE_ROLE, new UserInfo(0, "Zone 3"), game);
        assertEquals(List.of("complete", "complete"), heard);
        // Zone 0 with an empty name throws instead of calling the callback.
        assertThrows(RuntimeException.class,
                () -> sdk.ddSubmitUserInfo(DDSdk.UserInfoType.LEVEL_UP, new UserInfo(0, ""), game));
    }

    @Test
    public void logoutSignsOutOfTheChannel() {
        sdk.login(game);
        heard.clear();
        // The login above gave BDGameSDK a uid, so the null afterwards shows logOut signed it out.
        sdk.logOut(game);
        assertEquals(List.of("loggedOut"), heard);
        assertNull(BDGameSDK.getLoginUid());
    }

    @Test
    public void exitAndBackOpenTheChannelExitDialog() {
        // On the main thread exit runs at once, and BDGameSDK confirms the dialog immediately, so
        // each call yields one exit.
        sdk.exit(game);
        sdk.onBackPressed(game);
        assertEquals(List.of("exit", "exit"), heard);
    }

    @Test
    public void exitFromAnotherThreadWaitsForTheUiThread() throws InterruptedException {
        // Called from a worker thread, exit is expected to be posted to the main looper rather
        // than run there.
        Thread thread = new Thread(() -> sdk.exit(game));
        thread.start();
        // join makes the worker's effects visible, so an empty heard shows the exit was only
        // queued.
        thread.join();
        assertTrue(heard.isEmpty());
        // Runs the main looper's pending tasks; the posted exit waits until now because
        // Robolectric's main looper is paused.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit"), heard);
    }

    @Test
    public void lifecycleTellsTheChannelBeforeTheBase() {
        assertSame(activity, DDSDKCore.getInstance().getActivity());
        Activity next = Robolectric.buildActivity(Activity.class).create().get();
        // Each callback snapshots BDGameSDK.events, so the strings show the SDK's onResume and
        // onPause ran before the base completed.
        sdk.onResume(next, () -> heard.add("resumed after " + BDGameSDK.events));
        assertSame(next, DDSDKCore.getInstance().getActivity());
        sdk.onPause(next, () -> heard.add("paused after " + BDGameSDK.events));
        sdk.onActivityResult(1, 0, null, game);
        // onDestroy clears the core's Activity whichever Activity is passed.
        sdk.onDestroy(next, game);
        assertNull(DDSDKCore.getInstance().getActivity());
        assertEquals(List.of("resumed after [onResume]", "paused after [onResume, onPause]", "complete", "complete"), heard);
    }
}
