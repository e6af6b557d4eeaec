/*
 * Lets a channel report its login result to DDSdk.login, which wraps a success in a session before
 * telling the game.
 */
package com.wellaza.sdk.core.callback;

import com.wellaza.sdk.core.param.BaseLoginParams;

/**
 * The callbacks through which a channel answers the core.
 */
public interface SDKInternalCallBack {
    interface LoginCallBack {
        void succeed(BaseLoginParams loginParams, String msg);

        void cancelled();

        void failed(String msg);
    }
}
