/*
 * Login parameters that add three extra entries, ts, displayName and isAuth, to a string map
 * through the addExtraParams override.
 */
package com.wellaza.sdk.duokucommon.params;

import com.wellaza.sdk.core.param.BaseLoginParams;

import java.util.HashMap;

public class LoginParam extends BaseLoginParams {
	private String ts = null;
	private int isAuth = 0;
	private String displayName = null;

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setIsAuth(int isAuth) {
		this.isAuth = isAuth;
	}

	/**
	 * Fills the map it receives and returns that same map; ts and displayName are put as null when
	 * unset, while isAuth defaults to 0 and becomes "0".
	 */
	protected HashMap<String, String> addExtraParams(
			HashMap<String, String> paramMap) {
		paramMap.put("ts", ts);
		paramMap.put("displayName", displayName);
		paramMap.put("isAuth", String.valueOf(isAuth));
		return paramMap;
	}

}
