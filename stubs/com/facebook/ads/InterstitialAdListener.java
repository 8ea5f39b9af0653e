/*
 * Stand-in for the ad service's SDK, which is not part of this app and is not rebuilt here: no ad
 * is ever loaded, so the app's own "no ad loaded" path runs.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

}
