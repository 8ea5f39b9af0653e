/*
 * Stand-in for the ad service's SDK, which is not part of this app and is not rebuilt here: no ad
 * is ever loaded, so the app's own "no ad loaded" path runs.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	/** Asks for no ad: there is no ad service behind this stand-in. */
	public void loadAd() {
	}

	/**
	 * Always false here, unlike the SDK once loaded.
	 */
	public boolean isAdLoaded() {
		return false;
	}

	/** Shows nothing, as no ad is ever loaded. */
	public boolean show() {
		return false;
	}

}
