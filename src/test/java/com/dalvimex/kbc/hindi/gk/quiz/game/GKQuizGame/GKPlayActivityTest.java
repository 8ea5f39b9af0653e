/*
 * Drives the quiz screen under Robolectric and checks its game rules from outside: question
 * loading and the countdown, scoring and the cheque shown at the end, each lifeline, the quit and
 * back-key prompts, and what closing the cheque does. Most tests start with play(), which builds
 * the screen and steps the clock past the delay before the first question, then read the
 * activity's fields directly. Clock steps drive animations and delayed posts, while sleepReal
 * waits in real time so the countdown thread can tick.
 */
package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvimex.kbc.hindi.gk.quiz.game.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GKPlayActivityTest extends GameTestBase {

	/**
	 * Reads which drawable resource a view shows: an ImageView's image, or any other view's
	 * background. Answer highlights and prize ladder steps are checked this way.
	 */
	static int resOf(View view) {
		return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
				.getCreatedFromResId();
	}

	/**
	 * Reads the latest toast through its toasttext view, so it only works for toasts built from
	 * that layout.
	 */
	String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
	}

	/**
	 * Opens the quit prompt and confirms it, which the tests below show leads to the cheque.
	 */
	void quitWithOk() {
		game.exitimg.performClick();
		game.applyoptimg.performClick();
	}

	@Test
	public void questionFromDatabaseShowsAfterDelayWithCountdown() throws Exception {
		// Built without play() so the state before the first question's delay can be checked:
		// question hidden, lifeline disabled.
		game = org.robolectric.Robolectric.buildActivity(GKPlayActivity.class).setup().get();
		assertEquals(20, game.gkqanslist.size());
		assertEquals(View.INVISIBLE, game.gkques.getVisibility());
		assertFalse(game.offer5050img.isEnabled());
		// After 7100 ms of clock the question and its lettered options show, with surrounding
		// spaces trimmed.
		step(7100);
		assertEquals(View.VISIBLE, game.gkques.getVisibility());
		assertEquals(game.gkquesansmodel.GKQuesname.trim(), game.gkques.getText().toString());
		assertEquals("A. " + game.gkquesansmodel.GKOpt1.trim(), game.gkopt1.getText().toString());
		assertEquals("D. " + game.gkquesansmodel.GKOpt4.trim(), game.gkopt4.getText().toString());
		assertTrue(game.offer5050img.isEnabled());
		// After about one real second the countdown reads between 27 and 29, down from the 30
		// shown for early questions.
		sleepReal(1100);
		int left = Integer.parseInt(game.secndtxt.getText().toString());
		assertTrue("countdown " + left, left < 30 && left > 26);
	}

	@Test
	public void rightAnswerMovesToQuestionTwo() {
		play();
		right().performClick();
		// The right pick is highlighted at once, and the next question comes only after the clock
		// moves on.
		assertEquals(R.drawable.gkrightanswerbkg, resOf(right()));
		step(9100);
		assertEquals("Current Question Number : 2", game.gkcurquestxt.getText().toString());
		// One right answer earns 5000, and the first ladder step turns active while the second
		// stays normal.
		assertEquals("Total Earning : 5000", game.toticmtxt.getText().toString());
		assertEquals(R.drawable.gkamount1active, resOf(game.gkofferamt1));
		assertEquals(R.drawable.gkamount2normal, resOf(game.gkofferamt2));
		assertTrue(game.gkopt1.isEnabled());
	}

	@Test
	public void wrongAnswerShowsRightOptionThenChequeAndAddsPrize() {
		// A stored total of 100 shows the prize is added to it, not written over it: 100 + 5000 =
		// 5100.
		prefs.edit().putString("totalearning", "100").putString("playername", "Asha").commit();
		play();
		answerRight();
		TextView wrong = wrong();
		wrong.performClick();
		// The wrong pick and the right option are both marked before the cheque appears 2 s later.
		assertEquals(R.drawable.gkremainoffer, resOf(wrong));
		assertEquals(R.drawable.gkrightanswerbkg, resOf(right()));
		assertEquals(View.GONE, game.vwwonlay.getVisibility());
		step(2000);
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());
		assertEquals("Amount : \u20B9 5000", game.gkamounttxt.getText().toString());
		// The cheque carries today's date as dd/MM/yyyy and the stored player name.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), game.tv_chequedate.getText().toString());
		assertEquals("Asha", game.entrusername.getText().toString());
		assertEquals("5100", prefs.getString("totalearning", null));
	}

	@Test
	public void rightAnswerToLastQuestionShowsTopPrize() {
		play();
		// With 12 answers already right, the next right pick ends the game with the top prize.
		game.gkrightanswercount = 12;
		// As on a device, a released player throws when it is stopped again.
		shadowOf(game.gkmusicplyr2).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		pick(right());
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());
		assertEquals("Amount : \u20B9 1 CRORE", game.gkamounttxt.getText().toString());
	}

	@Test
	public void countdownReachingZeroShowsCheque() throws Exception {
		play();
		// With one second left, a real wait lets the countdown reach zero; since no answer was
		// right, the cheque shows 0.
		game.toanswercnt = 1;
		sleepReal(2300);
		assertEquals("0", game.secndtxt.getText().toString());
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());
		assertEquals("Amount : \u20B9 0", game.gkamounttxt.getText().toString());
	}

	@Test
	public void fiftyFiftyAndCorrectAnswerLifelinesWorkOnce() {
		play();
		game.offer5050img.performClick();
		int shown = 0;
		for (int i = 0; i < 4; i++) {
			shown += option(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// 50-50 leaves exactly two options visible, and the right one is always among them.
		assertEquals(2, shown);
		assertEquals(View.VISIBLE, right().getVisibility());
		assertEquals(R.drawable.gkoffer1press, resOf(game.offer5050img));

		game.offervdansimg.performClick();
		assertEquals(View.VISIBLE, game.vwincmlay.getVisibility());
		assertEquals("Correct Answer : " + game.gkcrrightanswer.toUpperCase(), game.gkrightanstxt.getText().toString());
		game.exitmenuimg.performClick();
		assertEquals(View.GONE, game.vwincmlay.getVisibility());

		// A lifeline used a second time only raises a toast; the answer panel does not open again.
		for (View lifeline : new View[] {game.offer5050img, game.offervdansimg}) {
			lifeline.performClick();
			assertEquals("Already taken this lifeline", toast());
		}
		assertEquals(View.GONE, game.vwincmlay.getVisibility());
		assertEquals(2, shown);
	}

	@Test
	public void audiencePollDrawsFourBarsAndFillsPercentages() {
		play();
		game.offeraudencimg.performClick();
		assertEquals(View.VISIBLE, game.vwaudncelay.getVisibility());
		// The audience poll hides the question area while its chart shows.
		assertEquals(View.GONE, game.layquesans.getVisibility());
		step(2000);
		int[] values = new int[4];
		TextView[] shown = {game.gkgrphval1, game.gkgrphval2, game.gkgrphval3, game.gkgrphval4};
		TextView[] percent = {game.gkgrphpercent1, game.gkgrphpercent2, game.gkgrphpercent3, game.gkgrphpercent4};
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, shown[i].getVisibility());
			values[i] = Integer.parseInt(shown[i].getText().toString());
			assertEquals(values[i] + "%", percent[i].getText().toString());
			// The right option gets between 50 and 60 percent and every other option between 10
			// and 40.
			assertTrue(i == rightIndex() ? values[i] >= 50 && values[i] <= 60 : values[i] >= 10 && values[i] <= 40);
		}
		// Bars come in order A to D, each with the option's value, the textcolor colour and its
		// letter as label.
		List<BarModel> bars = ((BarChart) game.findViewById(R.id.audnbargrph)).getData();
		assertEquals(4, bars.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(values[i], bars.get(i).getValue(), 0);
			assertEquals(ctx.getResources().getColor(R.color.textcolor), bars.get(i).getColor());
			assertEquals("ABCD".substring(i, i + 1), bars.get(i).getLegendLabel());
		}
		game.offeraudencimg.performClick();
		assertEquals("Already taken this lifeline", toast());
	}

	@Test
	public void audiencePollWithSoundOffStillShowsPercentages() {
		prefs.edit().putString("stsound", "off").commit();
		play();
		game.offeraudencimg.performClick();
		// With sound off, the percentages already show after 100 ms of clock, instead of the 2 s
		// stepped in the test above.
		step(100);
		assertEquals(View.VISIBLE, game.gkgrphval1.getVisibility());
		assertTrue(game.gkgrphpercent4.getText().toString().endsWith("%"));
	}

	@Test
	public void changeQuestionBlocksPlayUntilNewQuestionShows() throws Exception {
		play();
		GKQuestionModel old = game.gkquesansmodel;
		// Removing the current question leaves only other questions in the list, so the new one
		// must differ from it.
		game.gkqanslist.remove(old);
		// The real wait lets the countdown drop below 30, so reading "30" later shows the timer
		// restarted for the new question.
		sleepReal(1100);
		game.offerflipimg.performClick();
		assertEquals("Question Changed", toast());
		// While the question changes, the options and the other lifelines are disabled.
		for (View view : new View[] {game.gkopt1, game.gkopt4, game.offer5050img, game.offerdoubleansimg}) {
			assertFalse(view.isEnabled());
		}
		step(7100);
		assertNotSame(old, game.gkquesansmodel);
		assertEquals(game.gkquesansmodel.GKQuesname.trim(), game.gkques.getText().toString());
		assertEquals("30", game.secndtxt.getText().toString());
		assertTrue(game.gkopt1.isEnabled() && game.offer5050img.isEnabled());
		game.offerflipimg.performClick();
		assertEquals("Already taken this lifeline", toast());
	}

	@Test
	public void twoTriesLetsWrongFirstPickBeFollowedByRightOne() {
		play();
		game.offerdoubleansimg.performClick();
		assertEquals("Feel free to answer 2 time", toast());
		// Under two tries, a first wrong pick does not end the game: the right option stays plain
		// and can still be picked.
		pick(wrong());
		assertEquals(View.GONE, game.vwwonlay.getVisibility());
		assertEquals(R.drawable.gkanswerbkg, resOf(right()));
		assertTrue(right().isEnabled());
		answerRight();
		assertEquals("Current Question Number : 2", game.gkcurquestxt.getText().toString());
		game.offerdoubleansimg.performClick();
		assertEquals("Already taken this lifeline", toast());
	}

	@Test
	public void twoTriesEndsAfterTwoWrongPicksOrOnTheNextQuestion() {
		play();
		game.offerdoubleansimg.performClick();
		pick(wrong());
		// A second wrong pick ends the game as usual, with the right option highlighted.
		wrong().performClick();
		assertEquals(R.drawable.gkrightanswerbkg, resOf(right()));
		step(2000);
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());

		// The first game's countdown is stopped before the next game is built, so only one timer
		// runs.
		game.gkcurtim.cancel();
		play();
		game.offerdoubleansimg.performClick();
		answerRight();
		// Two tries taken and then a right answer leaves the counter at 3, and a wrong pick on the
		// next question ends the game: the lifeline covers only the question it was taken on.
		assertEquals(3, game.gkdubanscount);
		pick(wrong());
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());
		assertEquals("Amount : \u20B9 5000", game.gkamounttxt.getText().toString());
	}

	@Test
	public void timeLimitIsThirtySecondsForFourQuestionsThenSixty() {
		play();
		assertEquals("30", game.secndtxt.getText().toString());
		// Starting from 2 right answers, two more right picks reach question 5, where the time
		// limit is 60 and the fourth ladder step is active.
		game.gkrightanswercount = 2;
		answerRight();
		assertEquals("Current Question Number : 4", game.gkcurquestxt.getText().toString());
		assertEquals("30", game.secndtxt.getText().toString());
		answerRight();
		assertEquals("Current Question Number : 5", game.gkcurquestxt.getText().toString());
		assertEquals("60", game.secndtxt.getText().toString());
		assertEquals(R.drawable.gkamount4active, resOf(game.gkofferamt4));
	}

	@Test
	public void quitCancelReturnsToQuestionAndOkShowsCheque() {
		play();
		game.exitimg.performClick();
		assertEquals(View.VISIBLE, game.vwexitlay.getVisibility());
		// The quit prompt hides the header, and cancelling brings it back.
		assertEquals(View.GONE, game.layheadr.getVisibility());
		game.closemenuimg.performClick();
		assertEquals(View.GONE, game.vwexitlay.getVisibility());
		assertEquals(View.VISIBLE, game.layheadr.getVisibility());
		quitWithOk();
		assertEquals(View.GONE, game.vwexitlay.getVisibility());
		assertEquals(View.VISIBLE, game.vwwonlay.getVisibility());
		assertEquals(View.VISIBLE, game.bottomview.getVisibility());
	}

	@Test
	public void quitOkStopsCountdownAndPaysOnce() throws Exception {
		play();
		answerRight();
		quitWithOk();
		assertEquals("5000", prefs.getString("totalearning", null));
		// After quitting, the countdown is stopped: one second left and a real wait leave it at 1,
		// and the total is paid once only.
		game.toanswercnt = 1;
		sleepReal(2300);
		assertEquals(1, game.toanswercnt);
		assertEquals("5000", prefs.getString("totalearning", null));
	}

	@Test
	public void backThenCancelKeepsCountdownRunning() throws Exception {
		play();
		game.onBackPressed();
		assertEquals(View.VISIBLE, game.vwexitlay.getVisibility());
		game.closemenuimg.performClick();
		// Back followed by cancel must not stop the timer, so the count keeps falling in real
		// time.
		int before = game.toanswercnt;
		sleepReal(1100);
		assertTrue(game.toanswercnt < before);
	}

	@Test
	public void totalPastIntRangeIsStillAdded() {
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the total must be added as a
		// wider number: 3000000000 + 5000 = 3000005000.
		prefs.edit().putString("totalearning", "3000000000").commit();
		play();
		answerRight();
		quitWithOk();
		assertEquals("3000005000", prefs.getString("totalearning", null));
	}

	@Test
	public void closingChequeBelowFourSavesTypedNameAndStartsNewGame() {
		prefs.edit().putString("playername", "Asha").commit();
		play();
		quitWithOk();
		// An empty name field keeps the stored name, while a typed one replaces it.
		game.entrusername.setText("");
		game.canclimg.performClick();
		assertEquals("Asha", prefs.getString("playername", null));
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GKPlayActivity.class.getName(), next.getComponent().getClassName());
		// Below four right answers, closing the cheque starts a new game with
		// FLAG_ACTIVITY_CLEAR_TASK.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		game.entrusername.setText("Ravi");
		game.canclimg.performClick();
		assertEquals("Ravi", prefs.getString("playername", null));
	}

	@Test
	public void closingChequeFromFourUpAsksForRating() {
		play();
		// With four right answers the cheque shows 40,000, and closing it asks for a rating
		// instead of starting a new game.
		game.gkrightanswercount = 4;
		quitWithOk();
		assertEquals("Amount : \u20B9 40,000", game.gkamounttxt.getText().toString());
		game.canclimg.performClick();
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertTrue(((TextView) rate.findViewById(android.R.id.message)).getText().toString().startsWith("We Loved Feedback"));
		assertEquals("LET'S GO", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The short step lets the dialog's click reach the activity, which then opens this
		// package's store page through ACTION_VIEW.
		step(50);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + ctx.getPackageName(), store.getDataString());

		game.entrusername.setText("Meera");
		game.canclimg.performClick();
		rate = (AlertDialog) ShadowDialog.getLatestDialog();
		// Declining the rating still saves the typed name, opens the menu and finishes the game.
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		step(50);
		assertEquals("Meera", prefs.getString("playername", null));
		assertEquals(GKMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backKeyClosesEachOverlayOrOpensQuitPrompt() {
		play();
		// The back key closes whatever overlay is open, restoring the views it hid, and opens the
		// quit prompt only when no overlay is open.
		game.onBackPressed();
		assertEquals(View.VISIBLE, game.vwexitlay.getVisibility());
		game.onBackPressed();
		assertEquals(View.GONE, game.vwexitlay.getVisibility());
		game.offervdansimg.performClick();
		game.onBackPressed();
		assertEquals(View.GONE, game.vwincmlay.getVisibility());
		assertEquals(View.VISIBLE, game.layheadr.getVisibility());
		game.offeraudencimg.performClick();
		game.onBackPressed();
		assertEquals(View.GONE, game.vwaudncelay.getVisibility());
		assertEquals(View.VISIBLE, game.layquesans.getVisibility());
		assertEquals(View.VISIBLE, game.offer5050img.getVisibility());
		quitWithOk();
		game.onBackPressed();
		// Back on the cheque hides it and returns to the menu.
		assertEquals(View.GONE, game.vwwonlay.getVisibility());
		assertEquals(GKMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void promotionIconWithoutLinkDoesNothing() {
		play();
		// With the promotion lists left null, tapping an icon starts nothing.
		game.findViewById(R.id.imgApp1).performClick();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

}
