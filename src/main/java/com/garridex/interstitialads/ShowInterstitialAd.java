/*
 * Decides on each game break whether to open InterstitialActivity, and prepares the AdMob request
 * it uses. show advances the shared counter before testing it, so with frequency 3 the third,
 * sixth and later multiples reach the primary network. Other calls open the activity only when a
 * backup network is named; otherwise they go straight to the crash screen.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.setup.Constants;

public class ShowInterstitialAd {
	private static AdRequest adRequest;

	public static void show(Activity activity) {

		Constants.interstitial_counter++;
		if (Constants.interstitial_counter % Constants.interstitial_frequency == 0) {
			final Intent myIntent = new Intent(activity, InterstitialActivity.class);
			activity.startActivity(myIntent);
		} else {
			if (!Constants.interstitial_frequency_backup.equals("")) {
				final Intent myIntent = new Intent(activity, InterstitialActivity.class);
				activity.startActivity(myIntent);
			}else{
				UnityPlayerActivity.showcrashscreen();
			}
		}

	}

	public static void init(Activity activity) {

		UnityPlayerActivity.admobInterstitial.setAdUnitId(Constants.admobUnit);
		adRequest = new AdRequest.Builder().build();
		loadAdmob();
	}

	/**
	 * Relies on init having set the unit ID and built adRequest first.
	 */
	public static void loadAdmob() {

		UnityPlayerActivity.admobInterstitial.loadAd(adRequest);

	}
}
