/*
 * Robolectric only queues startActivity intents. After each call, this prints a newly shown dialog
 * and every queued intent. Explicit intents are turned into running activities and reported as
 * finished or showing; implicit ones print their action and data.
 */
package com.garridex.motoracerdirt3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.garridex.setup.Constants;

/**
 * The start: Android (Robolectric) launches UnityPlayerActivity, then this plays the game's part and
 * calls the activity's static methods named in -Dcalls, in order (name:arg passes a String).
 * Run: mvn -q test -Dtest=UnityHost -Dcalls="start gamebreak exit" [-Dsettings=URL]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {

		ShadowLog.stream = System.out;
		// Runs AsyncTask bodies on the calling thread, so a load triggered by a call completes
		// once that call idles the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Constants.server_url = System.getProperty("settings", new File("stubs/settings.properties").toURI().toString());
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		Dialog dialog = null;
		// A blank -Dcalls splits into one empty string, which is skipped.
		for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
			if (call.isEmpty()) {
				continue;
			}
			System.out.println("> " + call);
			// Splits at the first colon only, so "opensocial:youtube" passes "youtube" and any
			// further colons stay in the argument.
			String[] nameArg = call.split(":", 2);
			UnityPlayerActivityTest.call(nameArg[0], Arrays.copyOfRange(nameArg, 1, nameArg.length));
			// Prints only when the latest dialog differs from the last one seen and is showing;
			// the assignment records it for the next comparison.
			if (ShadowDialog.getLatestDialog() != dialog && (dialog = ShadowDialog.getLatestDialog()).isShowing()) {
				System.out.println("dialog shown: " + dialog.getClass().getName());
			}
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (intent.getComponent() == null) {
					System.out.println("intent: " + intent.getAction() + " " + intent.getData());
					continue;
				}
				// Builds the activity by class name with the same intent, then idles the looper so
				// its posted work runs before isFinishing is read.
				Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println("started " + intent.getComponent().getShortClassName() + (started.isFinishing() ? ", finished" : ", showing"));
			}
		}
	}
}
