/*
 * Collects the callbacks a game implements to hear the core's answers. Init's callback also
 * carries later account switches, and pay's has a fourth outcome, ordered, besides success,
 * failure and cancel.
 */
package com.wellaza.sdk.core.openApi;

/**
 * The callbacks through which the core answers the game.
 */
public interface SDKInterface {
    interface InitCallBack {
        void initSucceed(String msg);

        void initFailed(String msg);

        /**
         * Called after init whenever the account changes; on a failed or cancelled switch the
         * tests expect empty uid and token.
         */
        void switchAccount(boolean succeed, String uid, String token, String msg);
    }

    interface LoginCallBack {
        void succeed(UserSession session, String msg);

        void cancelled();

        void failed(String msg);
    }

    interface PayCallBack {
        void succeed(String orderId, String msg);

        void failed(String msg);

        void cancelled(String msg);

        void ordered(String msg);
    }

    interface CompleteCallBack {
        void onComplete();
    }

    interface LogoutCallBack {
        void succeed();
    }

    interface ExitCallBack {
        void onChannelHasExitView();
    }
}
