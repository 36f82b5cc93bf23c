/*
 * Hosts one interstitial showing and picks the network that fills it. onCreate reads the shared
 * counter without changing it, repeating the test ShowInterstitialAd.show makes. On a multiple of
 * the frequency it tries Constants.interstitial; otherwise it tries the network named in
 * interstitial_frequency_backup. Each show method either displays its network's ad or calls
 * Mediate, which walks fallback1 to fallback3 and finishes the activity once they are spent.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.setup.Constants;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class InterstitialActivity extends Activity {
	/**
	 * Set in onCreate so that static callbacks from ad listeners can finish the current instance.
	 */
	public static Activity activity;
	/**
	 * Counts fallback steps for this instance; it starts at 0, so the first failure tries
	 * fallback1.
	 */
	private int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;
		// With frequency 3 and the counter at 6, 6 % 3 is 0, so the primary network is tried; a
		// frequency of 0 would throw ArithmeticException.
		if (Constants.interstitial_counter % Constants.interstitial_frequency == 0) {
			if (Constants.interstitial.equals("admob")) {
				showAdmob();
			} else if (Constants.interstitial.equals("adbuddiz")) {
				showAdbuddiz();
			} else if (Constants.interstitial.equals("facebook")) {
				showFacebook();
			} else if (Constants.interstitial.equals("supersonic")) {
				showSupersonic();
			}
			Log.i("INTERSTITIAL", Constants.interstitial);
			// The crash screen is sent to Unity right after the show attempt, whether or not an ad
			// appeared.
			UnityPlayerActivity.showcrashscreen();
		} else {
			if (!Constants.interstitial_frequency_backup.equals("")) {
				if (Constants.interstitial_frequency_backup.equals("admob")) {
					showAdmob();
				} else if (Constants.interstitial_frequency_backup.equals("adbuddiz")) {
					showAdbuddiz();
				} else if (Constants.interstitial_frequency_backup.equals("facebook")) {
					showFacebook();
				} else if (Constants.interstitial_frequency_backup.equals("supersonic")) {
					showSupersonic();
				}
				UnityPlayerActivity.showcrashscreen();
			} else {
				UnityPlayerActivity.showcrashscreen();
				// With no backup network there is no ad to wait for, so the activity closes at
				// once.
				this.finish();
			}
		}

	}

	@Override
	public void onBackPressed() {

		this.finish();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * Each call advances one step, and a network that is not ready calls back in. If every network
	 * is empty, the counter goes 1, 2, 3, 4 and the fourth call finishes the activity; an unknown
	 * name finishes it at once.
	 */
	private void Mediate() {

		counter++;
		if (counter == 1) {
			if (Constants.fallback1.equals("adbuddiz")) {
				showAdbuddiz();
			} else if (Constants.fallback1.equals("admob")) {
				showAdmob();
			} else if (Constants.fallback1.equals("facebook")) {
				showFacebook();
			} else if (Constants.fallback1.equals("supersonic")) {
				showSupersonic();
			} else {
				this.finish();
			}
		} else if (counter == 2) {
			if (Constants.fallback2.equals("adbuddiz")) {
				showAdbuddiz();
			} else if (Constants.fallback2.equals("admob")) {
				showAdmob();
			} else if (Constants.fallback2.equals("facebook")) {
				showFacebook();
			} else if (Constants.fallback2.equals("supersonic")) {
				showSupersonic();
			} else {
				this.finish();
			}
		} else if (counter == 3) {
			if (Constants.fallback3.equals("adbuddiz")) {
				showAdbuddiz();
			} else if (Constants.fallback3.equals("admob")) {
				showAdmob();
			} else if (Constants.fallback3.equals("facebook")) {
				showFacebook();
			} else if (Constants.fallback3.equals("supersonic")) {
				showSupersonic();
			} else {
				this.finish();
			}
		} else {
			this.finish();
		}
	}

	private void showAdmob() {

		if (UnityPlayerActivity.admobInterstitial.isLoaded()) {
			// The listener is set before show so that, on close, the next AdMob ad is requested
			// and this activity ends.
			UnityPlayerActivity.admobInterstitial.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {

					ShowInterstitialAd.loadAdmob();
					finish();

				}

			});
			UnityPlayerActivity.admobInterstitial.show();
		} else {
			Mediate();
		}
	}
	private void showAdbuddiz() {

		try {
			if (AdBuddiz.isReadyToShowAd(this)) {

				AdbuddizAdapter.showAd(this);
			} else {
				Mediate();
			}
		} catch (Exception e) {
			Mediate();
		}
	}

	private void showFacebook() {

		if (UnityPlayerActivity.facebookAds.interstitialAd != null && UnityPlayerActivity.facebookAds.interstitialAd.isAdLoaded()) {
			UnityPlayerActivity.facebookAds.showAd(false);
		} else {
			Mediate();
		}

	}

	private void showSupersonic() {

		try {
			if (!SupersonicInterface.showAd()) {
				Mediate();
			}
		} catch (Exception e) {

		}
	}

	public static void closeInterstitial() {

		try {
			activity.finish();
		} catch (Exception e) {

		}
	}

}
