// A stand-in for the channel SDK's type of the same name, written for this project (see README).
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
