/*
 * Runs as an AsyncTask. The background step reads a properties file and copies each value into the
 * Constants field of the same name, then fetches the start ad image. onPostExecute runs on the
 * main thread and acts only when the settings loaded: it inits interstitials, marks the exit ad
 * ready, and calls UnityPlayerActivity's gift and social icon methods. A failed image fetch still
 * counts as loaded.
 */
package com.garridex.setup;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Properties;

import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.startads.StartAdInfo;

/**
 * Loads the settings from Constants.server_url into Constants, and the start ad image, then
 * readies the ads and sends the gift data. An unreachable server leaves Constants as they were.
 */
public class Server extends AsyncTask<String, Void, Boolean> {
	private final Activity activity;

	public Server(Context context, Activity activity, String vertical, String horizontal) {

		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {

		Properties settings = new Properties();
		try (InputStream in = new URL(Constants.server_url).openStream()) {
			settings.load(in);
			for (Field field : Constants.class.getFields()) {
				String value = settings.getProperty(field.getName());
				if (value != null) {
					// Static fields take a null target. For an int field the trimmed text is
					// parsed, so "2 " becomes 2; a String field takes the text as read.
					field.set(null, field.getType() == int.class ? (Object) Integer.parseInt(value.trim()) : value);
				}
			}
		} catch (Exception e) {
			// Any open, read, parse or reflection error skips the post-load steps.
			return false;
		}
		if (!Constants.startad_image.equals("")) {
			// A relative image path resolves against the settings URL, so "ad.png" is fetched from
			// beside settings.properties. Any error leaves StartAdInfo.image as it was.
			try (InputStream in = new URL(new URL(Constants.server_url), Constants.startad_image).openStream()) {
				StartAdInfo.image = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
			}
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {

		if (loaded) {
			ShowInterstitialAd.init(activity);
			ExitAd.ready = true;
			UnityPlayerActivity.SendGiftData();
			UnityPlayerActivity.showsocialicons();
		}
	}
}
