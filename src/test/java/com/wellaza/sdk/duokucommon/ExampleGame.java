/*
 * Shows a game's whole use of the adapter in one test, printing each answer: lifecycle start,
 * init, login, role info, pay, logout, back press and lifecycle end. onCreate comes first because
 * it stores the Application and Activity, and init fails with no Activity, as
 * DDProxyTest.initBranches shows. Each answer prints before the next call, since BDGameSDK answers
 * on the caller's thread.
 */
package com.wellaza.sdk.duokucommon;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.wellaza.sdk.core.openApi.DDSdk;
import com.wellaza.sdk.core.openApi.SDKInterface;
import com.wellaza.sdk.core.openApi.UserInfo;
import com.wellaza.sdk.core.openApi.UserSession;
import com.wellaza.sdk.core.param.OrderParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a game's use of the adapter, run with `mvn -q test -Dtest=ExampleGame`. The channel
 * SDK here is the stand-in of stubs/; it answers pay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Set before login, because a successful login signs in whatever account these fields
        // hold.
        BDGameSDK.accountUid = "player-42";
        BDGameSDK.accountToken = "token-of-player-42";
        DDSdk sdk = new DDProxy();
        // A no-op completion for the lifecycle calls whose result the example ignores.
        SDKInterface.CompleteCallBack done = () -> {
        };
        sdk.onCreate(activity);
        sdk.onResume(activity, done);

        System.out.println(sdk.ddGetChannelName() + " channel " + sdk.getChannelId() + ", version " + sdk.getVersion());
        sdk.init(new SDKInterface.InitCallBack() {
            @Override
            public void initSucceed(String msg) {
                System.out.println("init succeeded: " + msg);
            }

            @Override
            public void initFailed(String msg) {
                System.out.println("init failed: " + msg);
            }

            @Override
            public void switchAccount(boolean succeed, String uid, String token, String msg) {
                System.out.println("switch account: " + succeed + " " + uid + " " + msg);
            }
        });
        sdk.login(new SDKInterface.LoginCallBack() {
            @Override
            public void succeed(UserSession session, String msg) {
                System.out.println("login succeeded: " + msg + ", session extra " + session.getExtra());
            }

            @Override
            public void cancelled() {
                System.out.println("login cancelled");
            }

            @Override
            public void failed(String msg) {
                System.out.println("login failed: " + msg);
            }
        });
        // Zone 3 with a name passes the zone check that DDProxyTest.submitRoleInfoNeedsAZone
        // exercises.
        sdk.ddSubmitUserInfo(DDSdk.UserInfoType.ENTER_GAME, new UserInfo(3, "Zone 3"),
                () -> System.out.println("role info submitted"));
        // "600" is 600 cents. With the default pay code the failed callback prints, and the empty
        // notifyUrl reaches the SDK as null.
        sdk.pay(new OrderParams("order-1001", "60 gems", "600", "gems=60"), "{\"notifyUrl\":\"\"}", new SDKInterface.PayCallBack() {
            @Override
            public void succeed(String orderId, String msg) {
                System.out.println("pay succeeded: " + orderId + " " + msg);
            }

            @Override
            public void failed(String msg) {
                System.out.println("pay failed: " + msg);
            }

            @Override
            public void cancelled(String msg) {
                System.out.println("pay cancelled: " + msg);
            }

            @Override
            public void ordered(String msg) {
                System.out.println("pay ordered: " + msg);
            }
        });
        // Logout signs the account out of BDGameSDK, and the game's succeed prints at once.
        sdk.logOut(() -> System.out.println("logged out"));
        // Back goes through exit; BDGameSDK confirms its exit dialog immediately, so the exit line
        // prints.
        sdk.onBackPressed(() -> System.out.println("exit confirmed in the channel's exit dialog"));
        sdk.onPause(activity, () -> System.out.println("paused"));
        sdk.onDestroy(activity, () -> System.out.println("destroyed"));
    }
}
