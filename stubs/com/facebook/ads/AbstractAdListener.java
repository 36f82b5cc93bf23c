// Stand-in for Facebook Audience Network's listener base class.
package com.facebook.ads;

public abstract class AbstractAdListener {
	public void onInterstitialDismissed(Ad ad) {
	}
}
