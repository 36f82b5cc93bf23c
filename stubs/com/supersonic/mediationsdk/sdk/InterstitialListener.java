// Stand-in for the Supersonic interstitial callbacks.
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

public interface InterstitialListener {
	void onInterstitialInitSuccess();

	void onInterstitialInitFailed(SupersonicError supersonicError);

	void onInterstitialReady();

	void onInterstitialLoadFailed(SupersonicError supersonicError);

	void onInterstitialShowSuccess();

	void onInterstitialShowFailed(SupersonicError supersonicError);

	void onInterstitialClick();

	void onInterstitialClose();

	void onInterstitialOpen();
}
