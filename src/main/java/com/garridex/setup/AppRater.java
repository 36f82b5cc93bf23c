/*
 * Keeps its state in the private "apprater" preferences: a launch_count raised on each call, and a
 * dontshowagain flag. Once the flag is set, later calls return before counting. Rate and No thanks
 * share one listener that sets the flag, while Later has no listener, so the dialog comes back on
 * the next launch.
 */
package com.garridex.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from the third on, asks the player to rate the game until the player rates
 * it or declines.
 */
public class AppRater {
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {

		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		// The first call stores 1. The third stores 3 and passes the check below, and so does
		// every later call until the flag is set.
		int launches = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launches).apply();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				prefs.edit().putBoolean("dontshowagain", true).apply();
				// Only Rate opens the store page; No thanks goes through the same listener but
				// only stores the flag.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("Rate the game")
				.setMessage("If you enjoy the game, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", never).setNeutralButton("Later", null).setNegativeButton("No thanks", never).show();
	}
}
