/*
 * Hosts the Unity game view and connects it to ads, analytics and links. onCreate stores the
 * activity and context in static fields and builds the AdMob, AdBuddiz, Facebook and Supersonic
 * helpers that the ad classes reach through this class. Lifecycle and input events are forwarded
 * to the UnityPlayer. Private static methods such as start, gamebreak and exit handle game events:
 * they open links, trigger ads and send messages to named Unity objects through
 * UnityPlayer.UnitySendMessage.
 */
package com.garridex.motoracerdirt3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.garridex.analytics.Analytics;
import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.AdbuddizAdapter;
import com.garridex.interstitialads.FacebookAdsAdapter;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.interstitialads.SupersonicInterface;
import com.garridex.setup.AppRater;
import com.garridex.setup.Constants;
import com.garridex.setup.NetworkId;
import com.garridex.setup.Server;
import com.garridex.startads.StartAd;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	/**
	 * Static, so it stays true across recreations of the activity for as long as the process
	 * lives.
	 */
	public static boolean started = false;
	protected UnityPlayer mUnityPlayer; // don't change the name of this
										// variable; referenced from native code
	public static Context context;
	public static Supersonic mMediationAgent;

	public static InterstitialAd admobInterstitial;
	public static FacebookAdsAdapter facebookAds;

	/**
	 * Used by the static handlers below; it is set in onCreate, so they must not run before it.
	 */
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The title feature must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity = this;
		context = this;
		((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		// These instances must exist before ShowInterstitialAd and InterstitialActivity reach them
		// through the static fields.
		admobInterstitial = new InterstitialAd(this);
		AdbuddizAdapter.init(this);
		facebookAds = new FacebookAdsAdapter();
		facebookAds.init(this);
		// A Supersonic failure is swallowed so the game still starts. mMediationAgent may then
		// stay null, which is why onPause and onResume check it.
		try {
			SupersonicInterface.setListener();
			SupersonicInterface.loadAd(this);
		} catch (Exception e) {

		}
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

	}

	// Quit Unity
	@Override
	protected void onDestroy() {

		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override
	protected void onPause() {

		super.onPause();
		mUnityPlayer.pause();
		try {
			if (mMediationAgent != null) {
				mMediationAgent.onPause(this);
			}
		} catch (Exception e) {

		}
	}

	// Resume Unity
	@Override
	protected void onResume() {

		super.onResume();
		mUnityPlayer.resume();
		try {
			// Reports the app as active to Facebook on every resume.
			AppEventsLogger.activateApp(this, NetworkId.facebookID);
			if (mMediationAgent != null) {
				mMediationAgent.onResume(this);
			}
		} catch (Exception e) {

		}
	}

	// Report activity start to analytics
	@Override
	protected void onStart() {

		super.onStart();
		try {

			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e) {

		}

	}

	// Report activity stop to analytics
	@Override
	protected void onStop() {

		super.onStop();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e) {

		}
	}

	// Configuration changed
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Window focus changed
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

	}

	// Force injection of multiple-type key events into UnityPlayer.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// ACTION_MULTIPLE events carry repeated keys or a character string and go to Unity
		// directly.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {

		return mUnityPlayer.injectEvent(event);
	}

	private static void start() {

		// The first call runs the update check and the rater prompt on the UI thread; later calls
		// only resend the gift data. Social icons are offered on every call.
		if (!started) {
			started = true;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					Server updater = new Server(context, activity, "top", "right");
					updater.execute("");
					AppRater.app_launched(context);

				}
			});

		} else {

			SendGiftData();

		}
		showsocialicons();

	}

	public static void SendGiftData() {

		// Twelve fields joined by "<->": icon, title, description, coins, button and url for item
		// 1, then the same six fields for item 2.
		String data = Constants.icon1 + "<->" + Constants.title1 + "<->" + Constants.description1 + "<->" + Constants.coins1 + "<->" + Constants.button1 + "<->" + Constants.url1 + "<->" + Constants.icon2 + "<->" + Constants.title2 + "<->" + Constants.description2 + "<->" + Constants.coins2 + "<->" + Constants.button2 + "<->" + Constants.url2;
		UnityPlayer.UnitySendMessage("Gift", "SetData", data);
	}

	public static void showsocialicons() {

		if (Constants.socialicons_menu == 1) {
			UnityPlayer.UnitySendMessage("SocialClick", "ShowSocialIcons", "nuffin");
		}
	}

	private static void iconclick() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Constants.icon_link));
		context.startActivity(intent);
	}

	private static void garageopened() {

		// pregame_interstitial_show picks the moment: 0 shows the start interstitial when the
		// garage opens, and 1 shows it when the garage closes (see garageclosed).
		if (Constants.pregame_interstitial_show == 0) {
			StartAd.showStartInterstitialManual();
		}
		if (Constants.freecoinsgarage == 1) {
			UnityPlayer.UnitySendMessage("SocialReward", "ShowGetFreeCoins", "nuffin");
		}
	}

	private static void moregames() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Constants.more_link));
		context.startActivity(intent);
	}

	private static void gamebreak() {

		// The crash screen follows either way: here directly, or through ShowInterstitialAd and
		// InterstitialActivity.
		if (Constants.show_interstitial == 1) {
			ShowInterstitialAd.show(activity);
		} else {
			showcrashscreen();
		}
	}

	private static void exit() {

		// The exit ad is offered once, and only when ready; a second exit, or one with no ad
		// ready, ends the process.
		if (!ExitAd.shown && ExitAd.ready) {
			ExitAd.show();
		} else {
			activity.finish();
			System.exit(0);
		}
	}

	public static void showcrashscreen() {

		UnityPlayer.UnitySendMessage("CrashScreen", "ShowCrashScreen", "nuffin");
	}

	private static void garageclosed() {

		if (Constants.pregame_interstitial_show == 1) {
			StartAd.showStartInterstitialManual();
		}
	}

	private static void levelsclosed() {

		if (Constants.levelsclosed_ad == 1) {
			// Uses the overload that takes true, unlike the garage handlers.
			StartAd.showStartInterstitialManual(true);
		}
	}

	private static void opensocial(String network) {

		// Unknown network names open nothing.
		if (network.equals("youtube")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.yt_link));
			context.startActivity(intent);
		} else if (network.equals("facebook")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.fb_link));
			context.startActivity(intent);
		} else if (network.equals("twitter")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.tw_link));
			context.startActivity(intent);
		} else if (network.equals("instagram")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.insta_link));
			context.startActivity(intent);
		}
	}

	private static void item1click() {

		// An item whose url is "unityads" opens no link here.
		if (!Constants.url1.equals("unityads")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.url1));
			context.startActivity(intent);
		}
	}

	private static void item2click() {

		if (!Constants.url2.equals("unityads")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.url2));
			context.startActivity(intent);
		}

	}
}
