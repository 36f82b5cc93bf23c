/*
 * Wraps the Supersonic mediation agent held in UnityPlayerActivity.mMediationAgent. setListener
 * must run before loadAd, because loadAd registers the listener field. loadAd fetches the
 * advertising ID off the main thread and then, back on it, initialises and loads an interstitial.
 * When an ad fails to show or closes, the listener finishes InterstitialActivity, and a close also
 * requests the next ad.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.setup.NetworkId;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class SupersonicInterface {
    /**
     * Null until setListener runs.
     */
    public static InterstitialListener listener;

    public static void setListener() {
        listener = new InterstitialListener() {

            @Override
            public void onInterstitialInitSuccess() {

            }

            @Override
            public void onInterstitialInitFailed(SupersonicError supersonicError) {

            }

            @Override
            public void onInterstitialReady() {

            }

            @Override
            public void onInterstitialLoadFailed(SupersonicError supersonicError) {

            }

            @Override
            public void onInterstitialShowSuccess() {

            }

            @Override
            public void onInterstitialShowFailed(SupersonicError supersonicError) {
                // Closing here hands the screen back to the game when no ad appears.
                InterstitialActivity.closeInterstitial();

            }

            @Override
            public void onInterstitialClick() {

            }

            @Override
            public void onInterstitialClose() {
                InterstitialActivity.closeInterstitial();
                // Loading again on close keeps an ad ready for the next showAd call.
                reloadAd();
            }

            @Override
            public void onInterstitialOpen() {

            }
        };

    }

    public static void loadAd(final Activity activity) {

        // The agent is stored before the background task starts, so that onPause, onResume and
        // reloadAd can reach it while the ID lookup runs.
        UnityPlayerActivity.mMediationAgent = SupersonicFactory.getInstance();
        UnityPlayerActivity.mMediationAgent.setInterstitialListener(listener);
        // The advertising ID lookup throws on the main thread, so it runs in the background; any
        // failure of it leaves this literal as the user ID.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String userId = "userId";
                try {
                    userId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                } catch (Exception e) {
                }
                return userId;
            }

            @Override
            protected void onPostExecute(String userId) {
                // Runs on the main thread after the lookup; userId is either the advertising ID or
                // the fallback literal.
                UnityPlayerActivity.mMediationAgent.initInterstitial(activity, NetworkId.supersonicApp, userId);
                UnityPlayerActivity.mMediationAgent.loadInterstitial();
            }
        }.execute();
    }

    public static void reloadAd() {

        // Requires loadAd to have set mMediationAgent first.
        UnityPlayerActivity.mMediationAgent.loadInterstitial();

    }

    /**
     * Returns false when no ad is ready or the agent throws, so the caller can try the next network.
     */
    public static boolean showAd() {

        try {

            if (UnityPlayerActivity.mMediationAgent.isInterstitialReady()) {
                UnityPlayerActivity.mMediationAgent.showInterstitial();
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

}
