/*
 * Stand-in for the ad SDK's AdController, which can't be had here: it logs each notification
 * request with its app id and reaches no ad server.
 */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {

	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification requested for " + appId);
	}
}
