package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;

import com.garridex.motoracerdirt3d.UnityPlayerActivity;

/**
 * The exit ad: ready once Server has loaded the settings, shown at most once a run.
 */
public class ExitAd {
	public static boolean shown = false;
	public static boolean ready = false;

	public static void show() {

		shown = true;
		Activity activity = UnityPlayerActivity.activity;
		activity.startActivity(new Intent(activity, ExitDialog.class));
	}

	public static void QuitApp() {

		UnityPlayerActivity.activity.finish();
		System.exit(0);
	}
}
