/*
 * Drives UnityPlayerActivity's static entry points through stub SDKs that log instead of showing
 * ads, and reads the messages sent to the game back from the "Unity" log tag. Before each test the
 * static flags and the image are cleared and the activity is relaunched, so state does not carry
 * over from earlier tests. The helpers call a method by name, take queued intents, click dialog
 * buttons and trap System.exit.
 */
package com.garridex.motoracerdirt3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.garridex.exitads.ExitAd;
import com.garridex.exitads.ExitDialog;
import com.garridex.interstitialads.InterstitialActivity;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.interstitialads.SupersonicInterface;
import com.garridex.setup.AppRater;
import com.garridex.setup.Constants;
import com.garridex.setup.NetworkId;
import com.garridex.startads.StartAd;
import com.garridex.startads.StartAdInfo;
import com.unity3d.player.UnityPlayer;

/** UnityPlayerActivity's static methods, called as the game's scripts call them. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * Resolved from the working directory, so the tests expect to run where the stubs folder is.
	 */
	static final String SETTINGS = new File("stubs/settings.properties").toURI().toString();
	/**
	 * The log gamebreak returns when no activity started and the only INFO line was the game's
	 * crash screen message.
	 */
	static final String CRASH_ONLY = "no activity\nUnity CrashScreen.ShowCrashScreen(nuffin)\n";
	UnityPlayerActivity activity;

	@Before
	public void launch() {
		// Background work runs inline; onPostExecute is queued on the main looper and runs when
		// call idles it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The chained assignment sets all four flags to false.
		UnityPlayerActivity.started = ExitAd.shown = ExitAd.ready = StartAd.shown = false;
		StartAdInfo.image = null;
		Constants.server_url = SETTINGS;
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	static void call(String name, String... arg) throws Exception {
		// Chooses the no-argument overload when no arg is given and the single-String one
		// otherwise; two or more args make invoke throw.
		Method method = UnityPlayerActivity.class.getDeclaredMethod(name, arg.length == 0 ? new Class[0] : new Class[] { String.class });
		method.setAccessible(true);
		// The target is null because the methods are static; setAccessible lets non-public ones be
		// called.
		method.invoke(null, (Object[]) arg);
		// Runs the main-thread work the call posted, such as dialogs and onPostExecute, before the
		// test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins the Unity messages logged since the last clear, one per line, then clears every tag so
	 * the next call sees only new ones.
	 */
	static String unity() {
		StringBuilder sent = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			sent.append(item.msg).append('\n');
		}
		ShadowLog.clear();
		return sent.toString();
	}

	/**
	 * Each call takes one queued intent; it gives null once none are left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the next activity that the app started, as Android would. */
	static <T extends Activity> T open(Class<T> type) {
		Intent intent = next();
		// A missing or implicit intent fails here with a NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Dialog answer(int button) {
		// The latest dialog must be an AlertDialog; it is returned so callers can compare it with
		// the dialog that comes next.
		AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
		asked.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return asked;
	}

	/** Whether the action ends the app through System.exit, which is trapped. */
	static boolean endsApp(Callable<?> action) {
		SecurityManager old = System.getSecurityManager();
		// Allows every permission but turns an exit into a SecurityException, so the test JVM
		// keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.call();
			return false;
		} catch (Exception e) {
			Throwable cause = e;
			// Walks the cause chain, since an exit inside reflection arrives wrapped in an
			// InvocationTargetException.
			while (!(cause instanceof SecurityException) && cause.getCause() != null) {
				cause = cause.getCause();
			}
			return cause instanceof SecurityException;
		} finally {
			// Restored even when the action throws, so later tests exit normally.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void launchShowsPlayerAndStartsTheNetworks() {
		assertTrue(((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertNotNull(SupersonicInterface.listener);
		// The Supersonic stub is ready only after init with a non-empty key and a load, so this
		// proves both happened at launch.
		assertTrue(UnityPlayerActivity.mMediationAgent.isInterstitialReady());
		assertTrue(UnityPlayerActivity.facebookAds.interstitialAd.isAdLoaded());
		assertEquals("app activated: " + NetworkId.facebookID, ShadowLog.getLogsForTag("Facebook").get(0).msg);
	}

	@Test
	public void startLoadsSettingsSendsGiftsAndCountsLaunch() throws Exception {
		call("start");
		// Values copied by Server from the stub settings file.
		assertEquals("Offroad Pack", Constants.title1);
		assertEquals(2, Constants.interstitial_frequency);
		String sent = unity();
		// The gift data goes out as one message: item 1's fields, then item 2's, joined by <->.
		assertTrue(sent, sent.contains("Gift.SetData(https://example.com/icon1.png<->Offroad Pack<->Three new bikes<->500<->Get<->"
				+ "https://example.com/item1<->https://example.com/icon2.png<->Video Reward<->Watch a video<->100<->Watch<->unityads)"));
		assertTrue(sent.contains("SocialClick.ShowSocialIcons"));
		// Exactly one launch has been counted, below the three that bring up the rate dialog.
		assertEquals(1, activity.getSharedPreferences("apprater", 0).getInt("launch_count", 0));
		// A second start sends the gift data again.
		call("start");
		assertTrue(unity().contains("Gift.SetData"));
	}

	@Test
	public void unreachableSettingsChangeNothing() throws Exception {
		// A file URL that cannot be opened makes the load fail, so no field changes and no Gift
		// message is sent.
		Constants.server_url = "file:///nonexistent/settings.properties";
		Constants.title1 = "before";
		call("start");
		assertEquals("before", Constants.title1);
		assertFalse(unity().contains("Gift"));
	}

	@Test
	public void linksOpenTheirUrls() throws Exception {
		call("start");
		call("iconclick");
		assertEquals(Constants.icon_link, next().getDataString());
		call("moregames");
		assertEquals(Constants.more_link, next().getDataString());
		for (String network : new String[] { "youtube", "facebook", "twitter", "instagram" }) {
			call("opensocial", network);
			assertTrue(next().getDataString().contains(network));
		}
		call("opensocial", "myspace");
		// The unknown network, and item 2 with url2 "unityads" in these settings, start no
		// activity.
		call("item2click");
		assertNull(next());
		call("item1click");
		assertEquals("https://example.com/item1", next().getDataString());
	}

	@Test
	public void rateAfterThreeLaunches() {
		AppRater.app_launched(activity);
		AppRater.app_launched(activity);
		// Two launches are below the threshold, so no dialog is shown.
		assertNull(ShadowDialog.getLatestDialog());
		AppRater.app_launched(activity);
		// Later leaves the flag unset, so the fourth launch asks again.
		Dialog asked = answer(DialogInterface.BUTTON_NEUTRAL);
		AppRater.app_launched(activity);
		// Arguments are evaluated left to right: the first is the old dialog, the second is the
		// newly answered one, so the two must differ.
		assertNotSame(asked, asked = answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals("market://details?id=com.garridex.motoracerdirt3d", next().getDataString());
		AppRater.app_launched(activity);
		// Rate set the flag, so no new dialog appears and the latest is still the answered one.
		assertSame(asked, ShadowDialog.getLatestDialog());
	}

	@Test
	public void noThanksNeverAsksAgain() {
		for (int launch = 0; launch < 3; launch++) {
			AppRater.app_launched(activity);
		}
		// No thanks sets the flag without opening the store, so no intent is queued.
		Dialog asked = answer(DialogInterface.BUTTON_NEGATIVE);
		AppRater.app_launched(activity);
		assertSame(asked, ShadowDialog.getLatestDialog());
		assertNull(next());
	}

	/** One game break; returns what was logged, and whether no activity started. */
	static String gamebreak(String backup) throws Exception {
		// Clears the log so the result holds only this break's lines.
		ShadowLog.clear();
		Constants.interstitial_frequency_backup = backup;
		call("gamebreak");
		Intent intent = next();
		if (intent != null) {
			// A started interstitial activity must already be finishing once its setup completes.
			assertTrue(Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get().isFinishing());
		}
		StringBuilder log = new StringBuilder(intent == null ? "no activity\n" : "");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Keeps only INFO lines, each as tag followed by message.
			if (item.type == android.util.Log.INFO) {
				log.append(item.tag).append(' ').append(item.msg).append('\n');
			}
		}
		return log.toString();
	}

	@Test
	public void gamebreakPicksNetworkByCounter() throws Exception {
		call("start");
		// Starting the counter at 0 fixes the sequence below. With interstitial_frequency 2 from
		// the settings, the first break shows nothing and the second shows AdMob.
		Constants.interstitial_counter = 0;
		assertEquals(CRASH_ONLY, gamebreak(""));
		String shown = gamebreak("");
		assertTrue(shown, shown.contains("AdMob interstitial shown") && shown.contains("ShowCrashScreen"));
		shown = gamebreak("supersonic");
		assertTrue(shown, shown.contains("Supersonic interstitial shown") && shown.contains("ShowCrashScreen"));
		// The stub clears readiness on show, so this checks that a new Supersonic ad was loaded
		// after the close.
		assertTrue(UnityPlayerActivity.mMediationAgent.isInterstitialReady());
		// With show_interstitial 0 the break shows no ad. Four breaks starting from 0 leave the
		// counter at 3.
		Constants.show_interstitial = 0;
		assertEquals(CRASH_ONLY, gamebreak("admob"));
		assertEquals(3, Constants.interstitial_counter);
	}

	@Test
	public void gamebreakFallsBackWhenNetworkHasNoAd() throws Exception {
		call("start");
		// The AdMob stub fills only with a unit id, so after this re-init AdMob has no ad.
		Constants.admobUnit = "";
		ShowInterstitialAd.init(activity);
		Constants.interstitial_counter = 1;
		String shown = gamebreak("");
		// With AdMob empty, the break falls back to Facebook.
		assertTrue(shown, shown.contains("Facebook interstitial shown"));
		Constants.fallback1 = "adbuddiz";
		Constants.interstitial_counter = 1;
		assertTrue(gamebreak("").contains("AdBuddiz interstitial shown"));
		// "none" as the fallback means no network shows an ad.
		Constants.fallback1 = "none";
		Constants.interstitial_counter = 1;
		shown = gamebreak("");
		assertFalse(shown, shown.contains("interstitial shown"));
		// An empty app key makes the Supersonic init and load fail, so the supersonic backup falls
		// through to AdBuddiz.
		UnityPlayerActivity.mMediationAgent.initInterstitial(activity, "", "");
		UnityPlayerActivity.mMediationAgent.loadInterstitial();
		Constants.fallback1 = "adbuddiz";
		Constants.interstitial_counter = 0;
		assertTrue(gamebreak("supersonic").contains("AdBuddiz interstitial shown"));
	}

	@Test
	public void startAdShowsOnceAndOnLevelsClosed() throws Exception {
		call("garageopened");
		// The image has not loaded yet, so garageopened shows no dialog.
		assertNull(ShadowDialog.getLatestDialog());
		call("start");
		assertNotNull(StartAdInfo.image);
		call("garageopened");
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		call("garageopened");
		// The ad was already shown this run, so a second garageopened makes no new dialog.
		assertSame(shown, ShadowDialog.getLatestDialog());
		call("levelsclosed");
		// levelsclosed shows a new dialog even after the once-a-run display.
		assertNotSame(shown, shown = ShadowDialog.getLatestDialog());
		((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// The tap opened startad_url and dismissed the dialog.
		assertEquals(Constants.startad_url, next().getDataString());
		assertFalse(shown.isShowing());
	}

	@Test
	public void exitShowsDialogOnceThenEndsApp() throws Exception {
		call("start");
		call("exit");
		// exit starts ExitDialog, which shows the same bitmap as the start ad.
		ExitDialog dialog = open(ExitDialog.class);
		assertSame(StartAdInfo.image, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.adImage)).getDrawable()).getBitmap());
		dialog.findViewById(R.id.adImage).performClick();
		assertEquals(Constants.exit_ad_url, next().getDataString());
		dialog.findViewById(R.id.cancel).performClick();
		// Cancel closes only the dialog, not the game.
		assertTrue(dialog.isFinishing() && !activity.isFinishing());
		// Each exit path gets a fresh ExitDialog built without an intent.
		dialog = Robolectric.buildActivity(ExitDialog.class).setup().get();
		// Quit finishes both activities and calls System.exit, which endsApp traps.
		assertTrue(endsApp(dialog.findViewById(R.id.quit)::performClick));
		assertTrue(dialog.isFinishing() && activity.isFinishing());
		// Back in the dialog ends the app as well; Executors.callable wraps the Runnable.
		assertTrue(endsApp(Executors.callable(Robolectric.buildActivity(ExitDialog.class).setup().get()::onBackPressed)));
		assertNull(next());
		// Once the dialog has been shown, a further exit ends the app directly.
		assertTrue(endsApp(() -> {
			call("exit");
			return null;
		}));
	}
}
