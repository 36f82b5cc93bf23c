// Stand-in for the Supersonic SDK: one agent whose app key fills its interstitial; showing logs the
// ad and closes it at once, as if the player closed it. It answers through the listener.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class SupersonicFactory implements Supersonic {
	private static final SupersonicFactory INSTANCE = new SupersonicFactory();
	private InterstitialListener listener;
	private String appKey = "";
	private boolean ready;

	public static Supersonic getInstance() {
		return INSTANCE;
	}

	public void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	public void initInterstitial(Activity activity, String appKey, String userId) {
		this.appKey = appKey;
		if (appKey.isEmpty()) {
			listener.onInterstitialInitFailed(new SupersonicError("no app key"));
		} else {
			listener.onInterstitialInitSuccess();
		}
	}

	public void loadInterstitial() {
		ready = !appKey.isEmpty();
		if (ready) {
			listener.onInterstitialReady();
		} else {
			listener.onInterstitialLoadFailed(new SupersonicError("not initialized"));
		}
	}

	public boolean isInterstitialReady() {
		return ready;
	}

	public void showInterstitial() {
		if (!ready) {
			listener.onInterstitialShowFailed(new SupersonicError("no ad ready"));
			return;
		}
		ready = false;
		listener.onInterstitialOpen();
		Log.i("Supersonic", "interstitial shown: " + appKey);
		listener.onInterstitialClose();
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}
}
