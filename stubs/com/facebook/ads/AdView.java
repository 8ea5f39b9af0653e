/*
 * Stand-in for the ad service's SDK, which is not part of this app and is not rebuilt here: no ad
 * is ever loaded, so the app's own "no ad loaded" path runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: it takes no room and shows nothing. */
public class AdView extends View {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	/**
	 * Requests nothing, unlike the SDK's banner.
	 */
	public void loadAd() {
	}

}
