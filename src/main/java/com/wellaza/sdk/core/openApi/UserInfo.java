/*
 * Immutable role info a game passes to DDSdk.ddSubmitUserInfo; the tests expect zone 0 with an
 * empty name to be rejected.
 */
package com.wellaza.sdk.core.openApi;

/**
 * The role info a game submits: the zone (server) id and name.
 */
public class UserInfo {
    private final int zoneId;
    private final String zoneName;

    public UserInfo(int zoneId, String zoneName) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
