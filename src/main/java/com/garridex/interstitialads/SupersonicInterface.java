package com.garridex.interstitialads;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.garridex.motoracerdirt3d.UnityPlayerActivity;
import com.garridex.setup.NetworkId;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

/**
 * Static wrapper around the single Supersonic agent kept in UnityPlayerActivity.mMediationAgent.
 */
public class SupersonicInterface {
    public static InterstitialListener listener;

    /**
     * Must run before loadAd, which registers whatever listener holds at that moment; until then
     * that is null.
     */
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

            // A failed show finishes the hosting InterstitialActivity, since showSupersonic tries
            // no other network.
            @Override
            public void onInterstitialShowFailed(SupersonicError supersonicError) {
                InterstitialActivity.closeInterstitial();

            }

            @Override
            public void onInterstitialClick() {

            }

            @Override
            public void onInterstitialClose() {
                // Closing also queues the next ad so one can be ready for the next break.
                InterstitialActivity.closeInterstitial();
                reloadAd();
            }

            @Override
            public void onInterstitialOpen() {

            }
        };

    }

    public static void loadAd(Activity activity) {

        UnityPlayerActivity.mMediationAgent = SupersonicFactory.getInstance();
        UnityPlayerActivity.mMediationAgent.setInterstitialListener(listener);
        // Any failure of the advertising ID lookup leaves this literal as the user ID.
        String mUserId = "userId";
        try {
            mUserId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        } catch (Exception e) {
        }
        UnityPlayerActivity.mMediationAgent.initInterstitial(activity, NetworkId.supersonicApp, mUserId);
        UnityPlayerActivity.mMediationAgent.loadInterstitial();
    }

    public static void reloadAd() {

        UnityPlayerActivity.mMediationAgent.loadInterstitial();

    }

    /**
     * When no ad is ready, or the agent throws, this returns silently and does not finish the host
     * activity.
     */
    public static void showAd() {

        try {

            if (UnityPlayerActivity.mMediationAgent.isInterstitialReady()) {
                UnityPlayerActivity.mMediationAgent.showInterstitial();

            }

        } catch (Exception e) {

        }
    }

}
