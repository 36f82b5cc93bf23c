/*
 * Builds the start ad as a title-less Dialog on UnityPlayerActivity.activity's UI thread, with an
 * ImageView of StartAdInfo.image as its only content. The static shown flag stops repeats within a
 * run unless everyTime is true.
 */
package com.garridex.startads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.setup.Constants;

/**
 * Shows StartAdInfo.image over the game; a tap opens startad_url, back closes it.
 */
public class StartAd {
	public static boolean shown = false;

	public static void showStartInterstitialManual() {

		showStartInterstitialManual(false);
	}

	/**
	 * Shows the ad once a run; with everyTime true it shows each time.
	 */
	public static void showStartInterstitialManual(boolean everyTime) {

		// While the image is null, shown stays false, so a call made after Server has loaded the
		// image can still display the ad.
		if (StartAdInfo.image == null || (shown && !everyTime)) {
			return;
		}
		// The flag is set before posting to the UI thread, so a second call made before the dialog
		// appears already counts the ad as shown.
		shown = true;
		final Activity activity = UnityPlayerActivity.activity;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				ImageView image = new ImageView(activity);
				image.setImageBitmap(StartAdInfo.image);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.startad_url)));
						dialog.dismiss();
					}
				});
				dialog.setContentView(image);
				dialog.show();
			}
		});
	}
}
