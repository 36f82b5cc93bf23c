// Stand-in for the AdMob interstitial: a request with a unit id fills it; showing logs the ad and
// closes it at once, as if the player closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId = "";
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = request != null && !adUnitId.isEmpty();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			Log.i("AdMob", "interstitial shown: " + adUnitId);
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
