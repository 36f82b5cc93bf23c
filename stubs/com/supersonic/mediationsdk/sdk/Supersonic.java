// Stand-in for the Supersonic mediation agent.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

/**
 * Lacks the real interface's rewarded video methods.
 */
public interface Supersonic {
	void setInterstitialListener(InterstitialListener listener);

	void initInterstitial(Activity activity, String appKey, String userId);

	void loadInterstitial();

	boolean isInterstitialReady();

	void showInterstitial();

	void onPause(Activity activity);

	void onResume(Activity activity);
}
