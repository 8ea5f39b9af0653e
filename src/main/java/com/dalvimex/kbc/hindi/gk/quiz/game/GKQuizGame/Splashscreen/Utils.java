package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.Splashscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class Utils {

	/**
	 * Names, icon links and store links of the maker's promoted apps. They are filled by the
	 * maker's promotion feed, an ad service that is not part of this app, so here they stay null
	 * and the promotion icons keep their layout images.
	 */
	public static ArrayList<String> listName1, listIcon1, listUrl1;

	/** True when the device has a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, and a network that is still connecting is not connected;
		// both count as unavailable.
		return info != null && info.isConnected();
	}

}
