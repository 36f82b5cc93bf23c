package com.garridex.interstitialads;

import android.app.Activity;

import com.garridex.setup.NetworkId;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class AdbuddizAdapter {

	public static void init(Activity activity) {

		AdBuddiz.setPublisherKey(NetworkId.adbuddizKey);
		AdBuddiz.cacheAds(activity);
	}

	/**
	 * The ad shows in a screen of its own, so the hosting activity finishes at once.
	 */
	public static void showAd(Activity activity) {

		AdBuddiz.showAd(activity);
		activity.finish();
	}
}
