/*
 * Wraps one Facebook Audience Network interstitial. init creates it for
 * NetworkId.facebookPlacement and starts a load, so init must run before showAd. Each dismissal
 * calls InterstitialActivity.closeInterstitial and then loads the next ad.
 */
package com.garridex.interstitialads;

import android.app.Activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.garridex.setup.NetworkId;

public class FacebookAdsAdapter {
	public InterstitialAd interstitialAd;

	public void init(Activity activity) {

		interstitialAd = new InterstitialAd(activity, NetworkId.facebookPlacement);
		interstitialAd.setAdListener(new AbstractAdListener() {

			@Override
			public void onInterstitialDismissed(Ad ad) {

				InterstitialActivity.closeInterstitial();
				interstitialAd.loadAd();
			}
		});
		interstitialAd.loadAd();
	}

	public void showAd(boolean flag) {

		interstitialAd.show();
	}
}
