package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.Splashscreen.Utils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app's screens under Robolectric and moves its clock as a player's time would pass. */
abstract class GameTestBase {

	Context ctx;
	SharedPreferences prefs;
	GKPlayActivity game;

	@Before
	public void setUpHost() {
		// Every media source reports 500 ms and no preparation delay, so players start without
		// real files.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Frames then come only as the clock is moved, so animations follow step().
		ShadowChoreographer.setPaused(true);
		ctx = RuntimeEnvironment.getApplication();
		prefs = ctx.getSharedPreferences("kbcpref", Context.MODE_PRIVATE);
	}

	@After
	public void stopCountdown() {
		if (game != null) {
			// The countdown runs on its own thread; left running, it would tick into later tests.
			game.gkcurtim.cancel();
		}
		// These statics outlive a test, so clearing them keeps promotion links out of the next
		// one.
		Utils.listName1 = Utils.listIcon1 = Utils.listUrl1 = null;
	}

	/** Moves the clock in frame-sized steps, so animations run through to their end. */
	static void step(long ms) {
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Lets the game's real countdown thread tick, then delivers its ticks. */
	static void sleepReal(long ms) throws InterruptedException {
		Thread.sleep(ms);
		step(50);
	}

	GKPlayActivity play() {
		game = Robolectric.buildActivity(GKPlayActivity.class).setup().get();
		// 7.1 s covers the lead-in before the first question shows.
		step(7100);
		return game;
	}

	TextView option(int index) {
		return new TextView[] {game.gkopt1, game.gkopt2, game.gkopt3, game.gkopt4}[index];
	}

	int rightIndex() {
		return "ABCD".indexOf(game.gkcrrightanswer.toUpperCase());
	}

	TextView right() {
		return option(rightIndex());
	}

	TextView wrong() {
		// Takes the next option round the four (A to B, and D back to A), so it is never the right
		// one.
		return option((rightIndex() + 1) % 4);
	}

	/** Picks an option and waits for its blink to end. */
	static void pick(TextView option) {
		option.performClick();
		step(2000);
	}

	void answerRight() {
		pick(right());
		step(7100);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

}
