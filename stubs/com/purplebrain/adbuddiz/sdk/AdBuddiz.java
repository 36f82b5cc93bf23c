// Stand-in for the AdBuddiz SDK: with a publisher key, cached ads are ready, and stay ready since
// the SDK caches the next ad itself; showing one logs it.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
	private static String publisherKey = "";
	private static boolean cached;

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		cached = !publisherKey.isEmpty();
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return cached;
	}

	public static void showAd(Activity activity) {
		if (cached) {
			Log.i("AdBuddiz", "interstitial shown: " + publisherKey);
		}
	}
}
