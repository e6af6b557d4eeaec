// A stand-in for the channel SDK's type of the same name, written for this project (see README).
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain {
        DEBUG, RELEASE
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    private int appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public int getAppID() {
        return appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public Domain getDomain() {
        return domain;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
