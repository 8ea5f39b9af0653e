/*
 * Checks the menu, the how-to-play guide and the promotion icons, following the intents each
 * screen starts as a device would. The launcher intent is resolved from the manifest, and launch
 * builds each started intent into its activity, so the tests follow real navigation. The sound
 * setting is checked end to end, from the menu button through the stored preference to whether the
 * game's music plays.
 */
package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.Splashscreen.Utils;
import com.dalvimex.kbc.hindi.gk.quiz.game.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAndGuideTest extends GameTestBase {

	/**
	 * Loads the class named by the intent's component and starts it with that intent; the cast is
	 * unchecked because Class.forName returns Class<?>.
	 */
	@SuppressWarnings("unchecked")
	static Activity launch(Intent intent) throws Exception {
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	@Test
	public void launcherStartsMenuWhoseButtonsOpenGameGuideAndFlipSound() throws Exception {
		Activity menu = launch(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
		assertTrue(menu instanceof GKMenuActivity);
		// With no value stored, the menu shows sound ON.
		assertEquals("SOUND : ON", text(menu, R.id.gkmnsound));

		menu.findViewById(R.id.gkmnhelp).performClick();
		assertTrue(launch(shadowOf(menu).getNextStartedActivity()) instanceof GKHowToPlayActivity);

		menu.findViewById(R.id.gkmnsound).performClick();
		assertEquals("off", prefs.getString("stsound", null));
		assertEquals("SOUND : OFF", text(menu, R.id.gkmnsound));
		menu.findViewById(R.id.gkmnplay).performClick();
		game = (GKPlayActivity) launch(shadowOf(menu).getNextStartedActivity());
		step(7100);
		assertEquals(View.VISIBLE, game.gkques.getVisibility());
		// With sound turned off in the menu, the game's music does not play.
		assertFalse(game.gkmusicplyr2.isPlaying());

		menu.findViewById(R.id.gkmnsound).performClick();
		assertEquals("on", prefs.getString("stsound", null));
		// The first game's countdown is stopped before a second game is built.
		game.gkcurtim.cancel();
		play();
		assertTrue(game.gkmusicplyr2.isPlaying());
	}

	@Test
	public void guideShowsSecondPageThenCloses() {
		GKHowToPlayActivity guide = Robolectric.buildActivity(GKHowToPlayActivity.class).setup().get();
		// The guide opens on its first page, with the second page and the close control hidden.
		assertEquals(View.GONE, guide.linrlay1.getVisibility());
		assertEquals(View.GONE, guide.closescr.getVisibility());
		guide.secondscr.performClick();
		assertEquals(View.GONE, guide.secondscr.getVisibility());
		assertEquals(View.VISIBLE, guide.linrlay1.getVisibility());
		assertEquals(View.VISIBLE, guide.bottomview.getVisibility());
		guide.closescr.performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void promotionIconOpensItsLinkAndDoesNothingWithoutOne() {
		GKHowToPlayActivity guide = Robolectric.buildActivity(GKHowToPlayActivity.class).setup().get();
		// With the lists null, tapping an icon does nothing.
		guide.ivAppIcon2.performClick();
		assertNull(shadowOf(guide).getNextStartedActivity());

		// Six entries fill the name, icon and link lists; the icons point at files that do not
		// exist, so only the links matter here.
		Utils.listName1 = new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e", "f"));
		Utils.listIcon1 = new ArrayList<String>();
		Utils.listUrl1 = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			Utils.listIcon1.add("file:///nonexistent/icon" + i + ".png");
			Utils.listUrl1.add("https://example.com/app" + i);
		}
		// The guide is built again because it reads the lists when it is set up.
		guide = Robolectric.buildActivity(GKHowToPlayActivity.class).setup().get();
		guide.ivAppIcon2.performClick();
		Intent opened = shadowOf(guide).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The guide's second icon opens the link at index 3, and the game's fourth icon the link
		// at index 5, so each screen maps its icons to its own slots in the lists.
		assertEquals("https://example.com/app3", opened.getDataString());
		play().ivAppIcon4.performClick();
		assertEquals("https://example.com/app5", shadowOf(game).getNextStartedActivity().getDataString());
	}

}
