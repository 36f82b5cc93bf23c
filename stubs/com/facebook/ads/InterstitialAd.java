// Stand-in for Facebook Audience Network's interstitial: a placement id fills it; showing logs the
// ad and dismisses it at once, as if the player closed it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String placementId;
	private AbstractAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(AbstractAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = !placementId.isEmpty();
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded) {
			return false;
		}
		Log.i("Facebook", "interstitial shown: " + placementId);
		loaded = false;
		if (listener != null) {
			listener.onInterstitialDismissed(this);
		}
		return true;
	}
}
