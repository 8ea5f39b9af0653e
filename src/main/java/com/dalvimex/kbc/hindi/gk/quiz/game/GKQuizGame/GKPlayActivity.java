package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.Splashscreen.Utils;
import com.dalvimex.kbc.hindi.gk.quiz.game.R;
import com.squareup.picasso.Picasso;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GKPlayActivity extends Activity implements View.OnClickListener {

	/**
	 * Letter of the correct option, copied from the current question when its text is shown; the
	 * click handlers compare against gkquesansmodel.GKAns directly.
	 */
	String gkcrrightanswer = null;
	/**
	 * Question drawn by setques; it is replaced at the start of each round while options and
	 * lifelines are disabled, and its text appears only after the seven-second delay.
	 */
	GKQuestionModel gkquesansmodel;
	/**
	 * gkmuisc holds the sound setting read in onCreate. Each gkoffer flag turns true when its
	 * lifeline is first used and nothing resets it while the activity lives, so a second tap only
	 * shows a toast; gkofferdub is also set again by the answer handlers, which read it together
	 * with gkdubanscount. gkisnasc turns true on any answer or time-out and false at each new
	 * question.
	 */
	boolean gkmuisc, gkisnasc, gkofferaudnc, gkoffer5050, gkoffervdans,
			gkofferflip, gkofferdub;
	TextView gkcurquestxt, toticmtxt, gkrightanstxt, gkques, gkopt1, gkopt2,
			gkopt3, gkopt4, secndtxt;
	ImageView exitimg, offer5050img, offervdansimg, offeraudencimg,
			offerflipimg, offerdoubleansimg, exitmenuimg, applyoptimg,
			closemenuimg;
	/**
	 * Overlays: the audience poll, the shown correct answer, the quit prompt, and the result panel
	 * filled by showresultdialog.
	 */
	View vwaudncelay, vwincmlay, vwexitlay, vwwonlay;
	/**
	 * Countdown task of the current question; setques makes a new one each round, and the answer,
	 * quit, change-question and time-out paths cancel it.
	 */
	TimerTask timobj1;
	String gkcurper;
	/**
	 * One Timer for the activity's life; each question's task runs on its background thread and is
	 * cancelled on its own, while onDestroy cancels the Timer itself.
	 */
	Timer gkcurtim = new Timer();
	/**
	 * gkdubanscount starts at 1 and counts tries under the double-answer lifeline: 2 after a first
	 * try, 3 after a second try or once the right option is found; nothing resets it, so the
	 * lifeline spans one question. gkrightanswercount is the number of correct answers, from 0 to
	 * 12.
	 */
	int gkdubanscount = 1, gkrightanswercount;
	ArrayList<GKQuestionModel> gkqanslist;
	/**
	 * gkmusicplyr plays the right or wrong answer sound; gkmusicplyr2 is the looping countdown
	 * music, made anew in each setques and released when the question ends.
	 */
	MediaPlayer gkmusicplyr, gkmusicplyr2;
	LinearLayout layanswer1, layanswer2, laytotincm, layquesans, layheadr;
	ImageView gkofferamt1, gkofferamt2, gkofferamt3, gkofferamt4, gkofferamt5,
			gkofferamt6, gkofferamt7, gkofferamt8, gkofferamt9, gkofferamt10,
			gkofferamt11, gkofferamt12, canclimg;
	GKDBUtils gkdbhpr;
	EditText entrusername;
	TextView gkamounttxt, tv_chequedate;
	TextView gkgrphval1, gkgrphval2, gkgrphval3, gkgrphval4, gkgrphpercent1,
			gkgrphpercent2, gkgrphpercent3, gkgrphpercent4;
	ImageView gkgotoprv;
	Boolean chek = true;
	/**
	 * Created with the activity on the main thread, so runnables posted to it from the Timer
	 * thread update views on the main thread.
	 */
	Handler hndlrobj = new Handler();
	/**
	 * Outcome of the latest answer click, read when the blink animation started in checkresult
	 * ends.
	 */
	boolean isgkrghtans = false;
	RelativeLayout gkqueslay;
	/**
	 * gktimecomplt turns true once the current question's countdown task is cancelled and its
	 * timer player released; checkresult, the quit button and onDestroy test it before releasing
	 * the player.
	 */
	boolean gktimecomplt, mmm;
	/**
	 * Seconds left; the delayed step in setques sets it to 30 or 60, and each tick shows it and
	 * then lowers it by one.
	 */
	int toanswercnt = 30;
	LinearLayout bottomview;

	// Facebook ads

	InterstitialAd interstitialAd;
	/**
	 * Follow-up step after an interstitial: 101 shows the result panel, 102 starts a new game, 103
	 * and 104 go to the menu. It is set just before the ad is shown, or the same step is taken
	 * directly when no ad is loaded.
	 */
	int id;

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Binds views, sets up ads, reads settings, routes every game click to onClick and starts the
	 * first round when the database returned any question.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gkplay_activity);

		gkcurquestxt = findViewById(R.id.gkplcurques);
		toticmtxt = findViewById(R.id.gkplmyicm);
		gkrightanstxt = findViewById(R.id.gkincmtx);
		gkques = findViewById(R.id.gkplmytxques);
		gkopt1 = findViewById(R.id.gkplans1);
		gkopt2 = findViewById(R.id.gkplans2);
		gkopt3 = findViewById(R.id.gkplans3);
		gkopt4 = findViewById(R.id.gkplans4);
		secndtxt = findViewById(R.id.gkplqstmr);
		exitimg = findViewById(R.id.gkplext);
		offer5050img = findViewById(R.id.gkplhalfans);
		offervdansimg = findViewById(R.id.gkpldrctans);
		offeraudencimg = findViewById(R.id.gkplaudans);
		offerflipimg = findViewById(R.id.gkplchngqs);
		offerdoubleansimg = findViewById(R.id.gkplgv2ans);
		exitmenuimg = findViewById(R.id.gkincmex);
		closemenuimg = findViewById(R.id.canexitpop);
		applyoptimg = findViewById(R.id.exitpopok);
		layanswer1 = findViewById(R.id.gkpllay1optlay);
		layanswer2 = findViewById(R.id.gkpllay2optlay);
		laytotincm = findViewById(R.id.gkpllifelinelay);
		layquesans = findViewById(R.id.gkpl1quesanslay);
		layheadr = findViewById(R.id.gkplhed);

		gkofferamt1 = findViewById(R.id.gkplpdv1);
		gkofferamt2 = findViewById(R.id.gkplpdv2);
		gkofferamt3 = findViewById(R.id.gkplpdv3);
		gkofferamt4 = findViewById(R.id.gkplpdv4);
		gkofferamt5 = findViewById(R.id.gkplpdv5);
		gkofferamt6 = findViewById(R.id.gkplpdv6);
		gkofferamt7 = findViewById(R.id.gkplpdv7);
		gkofferamt8 = findViewById(R.id.gkplpdv8);
		gkofferamt9 = findViewById(R.id.gkplpdv9);
		gkofferamt10 = findViewById(R.id.gkplpdv10);
		gkofferamt11 = findViewById(R.id.gkplpdv11);
		gkofferamt12 = findViewById(R.id.gkplpdv12);
		tv_chequedate = findViewById(R.id.tv_chequedate);

		vwwonlay = findViewById(R.id.gkpluserwonpopup);
		vwaudncelay = findViewById(R.id.gkplincaudpopup);
		vwincmlay = findViewById(R.id.gkplincmpopup);
		vwexitlay = findViewById(R.id.gkplqtpopup);
		entrusername = findViewById(R.id.tv_playername);
		gkamounttxt = findViewById(R.id.tv_playeramount);
		canclimg = findViewById(R.id.gkwondgex);

		gkgrphval1 = findViewById(R.id.gkgrphval1);
		gkgrphval2 = findViewById(R.id.gkgrphval2);
		gkgrphval3 = findViewById(R.id.gkgrphval3);
		gkgrphval4 = findViewById(R.id.gkgrphval4);
		gkgrphpercent1 = findViewById(R.id.grphlegend1);
		gkgrphpercent2 = findViewById(R.id.grphlegend2);
		gkgrphpercent3 = findViewById(R.id.grphlegend3);
		gkgrphpercent4 = findViewById(R.id.grphlegend4);
		gkgotoprv = findViewById(R.id.bckfromaudpop);
		gkqueslay = findViewById(R.id.gkplqslay);
		bottomview = findViewById(R.id.bottomview);

		// The interstitial starts loading here; each game-ending step shows it only if isAdLoaded
		// is true by then.
		loadAd();

		SharedPreferences psh = getSharedPreferences("kbcpref", MODE_PRIVATE);
		gkcurper = psh.getString("playername", null);

		// With the default "on" sound plays unless the setting holds some other text; the match
		// ignores case, so "ON" also counts.
		String snd = psh.getString("stsound", "on");
		if (snd.equalsIgnoreCase("on")) {
			gkmuisc = true;
		} else {
			gkmuisc = false;
		}

		// The question and all four options use the font loaded from the app's assets.
		Typeface tp = Typeface.createFromAsset(getAssets(), "hindigk.ttf");
		gkques.setTypeface(tp);
		gkopt1.setTypeface(tp);
		gkopt2.setTypeface(tp);
		gkopt3.setTypeface(tp);
		gkopt4.setTypeface(tp);
		gkopt1.setOnClickListener(this);
		gkopt2.setOnClickListener(this);
		gkopt3.setOnClickListener(this);
		gkopt4.setOnClickListener(this);
		exitimg.setOnClickListener(this);
		offer5050img.setOnClickListener(this);
		offervdansimg.setOnClickListener(this);
		offeraudencimg.setOnClickListener(this);
		offerflipimg.setOnClickListener(this);
		offerdoubleansimg.setOnClickListener(this);

		canclimg.setOnClickListener(this);
		gkgotoprv.setOnClickListener(this);
		closemenuimg.setOnClickListener(this);
		applyoptimg.setOnClickListener(this);
		exitmenuimg.setOnClickListener(this);

		// Lifelines start disabled; only the delayed step in setques enables them, so with an
		// empty question list they stay off.
		offer5050img.setEnabled(false);
		offervdansimg.setEnabled(false);
		offeraudencimg.setEnabled(false);
		offerflipimg.setEnabled(false);
		offerdoubleansimg.setEnabled(false);

		gkdbhpr = new GKDBUtils(this);
		// The whole question set is held in memory and every round draws from it.
		gkqanslist = gkdbhpr.getQuesAns();
		Log.e("total ques", gkqanslist.size() + "-");

		// With no questions setques is not called, so the question, timer task and timer player
		// stay null and no round starts.
		if (gkqanslist.size() > 0) {
			setques();
		}
		
		ivAppIcon1 = findViewById(R.id.imgApp1);
		ivAppIcon2 = findViewById(R.id.imgApp2);
		ivAppIcon3 = findViewById(R.id.imgApp3);
		ivAppIcon4 = findViewById(R.id.imgApp4);

		// One rotate animation object drives all four promo icons, so they turn in step.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_my);

		ivAppIcon1.startAnimation(anim);
		ivAppIcon2.startAnimation(anim);
		ivAppIcon3.startAnimation(anim);
		ivAppIcon4.startAnimation(anim);

		// Promo icons are filled only with network access and lists of at least six entries;
		// entries 2 to 5 go to the four icons, and each icon's tag keeps the link that openApp
		// opens. Otherwise the icons keep their layout images and have no tag.
		if (Utils.listName1 != null && Utils.listIcon1 != null
				&& Utils.isNetworkAvailable(this)) {
			if (Utils.listIcon1.size() >= 6 && Utils.listName1.size() >= 6
					&& Utils.listUrl1.size() >= 6) {
				ivAppIcon1.setTag(Utils.listUrl1.get(2));
				ivAppIcon2.setTag(Utils.listUrl1.get(3));
				ivAppIcon3.setTag(Utils.listUrl1.get(4));
				ivAppIcon4.setTag(Utils.listUrl1.get(5));
				Picasso.with(this).load(Utils.listIcon1.get(2))
						.into(ivAppIcon1);
				Picasso.with(this).load(Utils.listIcon1.get(3))
						.into(ivAppIcon2);
				Picasso.with(this).load(Utils.listIcon1.get(4))
						.into(ivAppIcon3);
				Picasso.with(this).load(Utils.listIcon1.get(5))
						.into(ivAppIcon4);
			}
		}
	}

	ImageView ivAppIcon1,ivAppIcon2,ivAppIcon3,ivAppIcon4;

	/**
	 * Opens the link stored in the view's tag by onCreate; an icon with no link does nothing. Only
	 * ActivityNotFoundException is caught, and it is shown as a toast.
	 */
	public void openApp(View v) {
		if (v.getTag() == null) {
			return;
		}
		try {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(v.getTag().toString()));
			startActivity(i);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(getApplicationContext(),
					"You don't have Google Play installed", Toast.LENGTH_SHORT)
					.show();
		}

	}
	
	/**
	 * Adds a height-50 banner to banner_container and starts loading the interstitial whose
	 * dismiss callback carries out the step chosen by the field id.
	 */
	private void loadAd() {

		AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);

		adContainer.addView(adView);

		adView.loadAd();

		interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDismissed(Ad ad) {
				// An id with no case, such as the initial 0, does nothing here beyond the reload
				// below.
				switch (id) {

				case 101:
					showresultdialog();
					break;
				case 102:
					startActivity(new Intent(GKPlayActivity.this,
							GKPlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					break;

				case 103:
					startActivity(new Intent(GKPlayActivity.this,
							GKMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					finish();
					break;

				case 104:
					startActivity(new Intent(GKPlayActivity.this,
							GKMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					finish();
					break;

				}
				// A fresh ad is loaded after each dismissal so a later game-ending step can show
				// one.
				requestNewInterstitial();
			}

			// Load errors are ignored; callers check isAdLoaded and take the direct path when it
			// is false.
			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

		});
		interstitialAd.loadAd();
	}

	private void requestNewInterstitial() {
		interstitialAd.loadAd();
	}

	/**
	 * Starts a round: resets the option looks, disables options and lifelines, slides the earnings
	 * panel in and out, marks the current ladder step, draws a random question and prepares the
	 * timer music, then after seven seconds shows the question and starts the countdown. It is
	 * called from onCreate, after a correct answer and by the change-question lifeline, and each
	 * caller has already cancelled the old task and released the old timer player.
	 */
	public void setques() {

		// A previous round's right or wrong colour is cleared, and options stay disabled until the
		// question is shown.
		gkopt1.setBackgroundResource(R.drawable.gkanswerbkg);
		gkopt2.setBackgroundResource(R.drawable.gkanswerbkg);
		gkopt3.setBackgroundResource(R.drawable.gkanswerbkg);
		gkopt4.setBackgroundResource(R.drawable.gkanswerbkg);
		gkopt1.setEnabled(false);
		gkopt2.setEnabled(false);
		gkopt3.setEnabled(false);
		gkopt4.setEnabled(false);
		offer5050img.setEnabled(false);
		offervdansimg.setEnabled(false);
		offeraudencimg.setEnabled(false);
		offerflipimg.setEnabled(false);
		offerdoubleansimg.setEnabled(false);
		Log.e("rightanscnt", gkrightanswercount + "-");
		// At count 0 the labels are set now; for other counts the delayed step sets them.
		if (gkrightanswercount == 0) {
			gkcurquestxt.setText("Current Question Number : 1");
			toticmtxt.setText("Total Earning : 0");
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;

		// Four percent of the screen width in integer pixels: on a 1080-pixel screen 4*1080/100 =
		// 43.
		int paddingPixel = 4 * widthPixels / 100;

		// animate moves the earnings panel from beyond the right edge to the padding over 5 s;
		// animate2 moves it back out over 5 s, and the listeners below chain the two.
		TranslateAnimation animate = new TranslateAnimation(widthPixels,
				paddingPixel, 0, 0);
		final TranslateAnimation animate2 = new TranslateAnimation(
				paddingPixel, widthPixels, 0, 0);

		animate2.setDuration(5000);
		animate.setDuration(5000);
		laytotincm.startAnimation(animate);

		// Count n highlights ladder image n, the step already won, and sets every other image to
		// normal; at count 0 no case matches and the images keep their current look. Example:
		// after three correct answers gkofferamt3 shows its active image.
		switch (gkrightanswercount) {
		case 12:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12active);
			break;
		case 11:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11active);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 10:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10active);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 9:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9active);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 8:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8active);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 7:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7active);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 6:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6active);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 5:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5active);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 4:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4active);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 3:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3active);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 2:
			gkofferamt1.setImageResource(R.drawable.gkamount1normal);
			gkofferamt2.setImageResource(R.drawable.gkamount2active);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;
		case 1:
			gkofferamt1.setImageResource(R.drawable.gkamount1active);
			gkofferamt2.setImageResource(R.drawable.gkamount2normal);
			gkofferamt3.setImageResource(R.drawable.gkamount3normal);
			gkofferamt4.setImageResource(R.drawable.gkamount4normal);
			gkofferamt5.setImageResource(R.drawable.gkamount5normal);
			gkofferamt6.setImageResource(R.drawable.gkamount6normal);
			gkofferamt7.setImageResource(R.drawable.gkamount7normal);
			gkofferamt8.setImageResource(R.drawable.gkamount8normal);
			gkofferamt9.setImageResource(R.drawable.gkamount9normal);
			gkofferamt10.setImageResource(R.drawable.gkamount10normal);
			gkofferamt11.setImageResource(R.drawable.gkamount11normal);
			gkofferamt12.setImageResource(R.drawable.gkamount12normal);
			break;

		default:
			break;
		}

		// When the slide-in ends the slide-out starts, and when that ends the panel is hidden.
		animate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				laytotincm.startAnimation(animate2);
			}
		});

		animate2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				laytotincm.setVisibility(View.GONE);
			}
		});

		// Cleared for the new question; an answer click or the time-out sets it again.
		gkisnasc = false;
		Random random = new Random();
		// endindex - startindex + 1 equals the list size, so nextInt picks any index from 0 to
		// size-1 with equal chance; the list is not changed, so a question can be drawn again in a
		// later round.
		int startindex = 0, endindex = gkqanslist.size() - 1;
		int randomindex = random.nextInt(endindex - startindex + 1)
				+ startindex;
		gkquesansmodel = gkqanslist.get(randomindex);

		// A new looping player is created for every question, and gktimecomplt is cleared for it.
		// Every path that leaves a question stops and releases it first.
		gktimecomplt = false;
		gkmusicplyr2 = MediaPlayer.create(GKPlayActivity.this,R.raw.gktimermusic);
		gkmusicplyr2.setLooping(true);

		// The question appears 7 s after setques, while the 10 s panel animation is still running;
		// until then options and lifelines stay disabled and no countdown runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				offer5050img.setEnabled(true);
				offervdansimg.setEnabled(true);
				offeraudencimg.setEnabled(true);
				offerflipimg.setEnabled(true);
				offerdoubleansimg.setEnabled(true);

				// Labels show the next question number and the prize already won; count 12 is
				// labelled as the last question with the top prize.
				switch (gkrightanswercount) {
				case 1:
					gkcurquestxt.setText("Current Question Number : 2");
					toticmtxt.setText("Total Earning : 5000");
					break;

				case 2:
					gkcurquestxt.setText("Current Question Number : 3");
					toticmtxt.setText("Total Earning : 10,000");
					break;

				case 3:
					gkcurquestxt.setText("Current Question Number : 4");
					toticmtxt.setText("Total Earning : 20,000");
					break;

				case 4:
					gkcurquestxt.setText("Current Question Number : 5");
					toticmtxt.setText("Total Earning : 40,000");
					break;

				case 5:
					gkcurquestxt.setText("Current Question Number : 6");
					toticmtxt.setText("Total Earning : 80,000");
					break;

				case 6:
					gkcurquestxt.setText("Current Question Number : 7");
					toticmtxt.setText("Total Earning : 1,60,000");
					break;

				case 7:
					gkcurquestxt.setText("Current Question Number : 8");
					toticmtxt.setText("Total Earning : 3,20,000");
					break;

				case 8:
					gkcurquestxt.setText("Current Question Number : 9");
					toticmtxt.setText("Total Earning : 6,40,000");
					break;

				case 9:
					gkcurquestxt.setText("Current Question Number : 10");
					toticmtxt.setText("Total Earning : 12,50,000");
					break;

				case 10:
					gkcurquestxt.setText("Current Question Number : 11");
					toticmtxt.setText("Total Earning : 25,00,000");
					break;

				case 11:
					gkcurquestxt.setText("Current Question Number : 12");
					toticmtxt.setText("Total Earning : 50,00,000");
					break;

				case 12:
					gkcurquestxt.setText("Last Question");
					toticmtxt.setText("Total Earning : 1 CRORE");
					break;

				default:
					break;

				}

				gkques.setVisibility(View.VISIBLE);
				layanswer1.setVisibility(View.VISIBLE);
				layanswer2.setVisibility(View.VISIBLE);

				gkques.setText(gkquesansmodel.GKQuesname.trim());
				gkopt1.setText("A. " + gkquesansmodel.GKOpt1.trim());
				gkopt2.setText("B. " + gkquesansmodel.GKOpt2.trim());
				gkopt3.setText("C. " + gkquesansmodel.GKOpt3.trim());
				gkopt4.setText("D. " + gkquesansmodel.GKOpt4.trim());
				gkcrrightanswer = gkquesansmodel.GKAns;

				gkopt1.setEnabled(true);
				gkopt2.setEnabled(true);
				gkopt3.setEnabled(true);
				gkopt4.setEnabled(true);

				gkopt1.setVisibility(View.VISIBLE);
				gkopt2.setVisibility(View.VISIBLE);
				gkopt3.setVisibility(View.VISIBLE);
				gkopt4.setVisibility(View.VISIBLE);

				// Questions at counts 0 to 3, the first four, get 30 seconds; later ones get 60.
				if (gkrightanswercount < 4) {
					toanswercnt = 30;
					secndtxt.setText("30");
				} else {
					toanswercnt = 60;
					secndtxt.setText("60");
				}

				// Any exception from starting the player is swallowed so the countdown still
				// begins.
				try {
					if (gkmuisc) {
						gkmusicplyr2.start();
					}
				} catch (Exception ex) {
				}

				// Runs on the Timer thread and only posts work to hndlrobj, so toanswercnt is read
				// and changed on the main thread, like in the click handlers.
				timobj1 = new TimerTask() {
					@Override
					public void run() {

						hndlrobj.post(new Runnable() {
							@Override
							public void run() {
								// The value shown is the one before the decrement: with a
								// 30-second limit the ticks at 0 s to 30 s show 30 down to 0.
								secndtxt.setText(String.valueOf(toanswercnt));

								// On the tick that shows 0 the round ends as a loss: the task
								// cancels itself, the timer player is released, gktimecomplt is
								// set and the result panel opens with the prize of the current
								// count.
								if (toanswercnt == 0) {
									try {

										Log.e("isanswered", gkisnasc + "-");

										gkisnasc = true;
										gktimecomplt = true;

										timobj1.cancel();
										gkmusicplyr2.stop();
										gkmusicplyr2.release();

										showresultdialog();
									} catch (Exception e) {
									}

								} else {
									toanswercnt--;
								}

							}
						});
					}
				};

				// The first tick runs at once, then one every 1000 ms on the shared Timer.
				gkcurtim.schedule(timobj1, 0, 1000);


			}
		}, 7000);

	}

	/**
	 * Single click dispatcher for options, lifelines and overlay buttons, switched on the view id;
	 * each lifeline plays a button sound first when sound is on.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 50-50 hides the pair that does not hold the answer: for A or B it hides C and D, for C
		// or D it hides A and B, so one wrong option stays. If GKAns is none of A to D nothing is
		// hidden, yet the lifeline is still marked used.
		case R.id.gkplhalfans:
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}

			if (gkoffer5050) {
				showcustomtoast("Already taken this lifeline");
			} else {
				gkoffer5050 = true;
				offer5050img.setImageResource(R.drawable.gkoffer1press);
				if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkopt3.setVisibility(View.GONE);
					gkopt4.setVisibility(View.GONE);
				} else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkopt3.setVisibility(View.GONE);
					gkopt4.setVisibility(View.GONE);
				} else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkopt1.setVisibility(View.GONE);
					gkopt2.setVisibility(View.GONE);
				} else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkopt1.setVisibility(View.GONE);
					gkopt2.setVisibility(View.GONE);
				}
			}

			break;

		// Shows the correct letter in an overlay over the header; the countdown keeps running
		// meanwhile.
		case R.id.gkpldrctans:
			chek = false;
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}
			if (gkoffervdans) {
				showcustomtoast("Already taken this lifeline");
			} else {
				gkoffervdans = true;
				offervdansimg.setImageResource(R.drawable.gkoffer2press);

				// Turns the stored answer into an upper-case letter; an answer outside A to D
				// leaves it null, and the label then reads "Correct Answer : null".
				String rightanswer = null;
				if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					rightanswer = "A";
				} else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					rightanswer = "B";
				} else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					rightanswer = "C";
				} else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					rightanswer = "D";
				}

				layheadr.setVisibility(View.GONE);
				vwincmlay.setVisibility(View.VISIBLE);
				gkrightanstxt.setText("Correct Answer : " + rightanswer);
			}

			break;

		// Hides the header buttons and question views and shows the audience overlay with its bar
		// chart.
		case R.id.gkplaudans:
			chek = false;
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();

			}
			if (gkofferaudnc) {
				showcustomtoast("Already taken this lifeline");
			} else {
				gkofferaudnc = true;

				offeraudencimg.setImageResource(R.drawable.gkoffer3press);
				exitimg.setVisibility(View.GONE);
				offer5050img.setVisibility(View.GONE);
				offervdansimg.setVisibility(View.GONE);
				offeraudencimg.setVisibility(View.GONE);
				offerflipimg.setVisibility(View.GONE);
				offerdoubleansimg.setVisibility(View.GONE);

				gkqueslay.setVisibility(View.GONE);
				layquesans.setVisibility(View.GONE);

				vwaudncelay.setVisibility(View.VISIBLE);
				final BarChart pollchart = findViewById(R.id.audnbargrph);


				pollchart.setLegendColor(Color.BLACK);
				pollchart.setLegendTextSize(1f);

				pollchart.startAnimation();
				Random random = new Random();
				int i1, i2, i3, i4;

				// Each bar is drawn on its own: the correct option gets a random 50 to 60 and
				// every other option 10 to 40, both inclusive, so the four need not sum to 100;
				// for example 55, 20, 30 and 25 give 130.
				if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					// true ans
					i1 = random.nextInt(60 - 50 + 1) + 50;
				} else {
					i1 = random.nextInt(40 - 10 + 1) + 10;
				}
				Log.e("i1", i1 + "-");

				if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					// true ans
					i2 = random.nextInt(60 - 50 + 1) + 50;
				} else {
					i2 = random.nextInt(40 - 10 + 1) + 10;
				}
				Log.e("i2", i2 + "-");

				if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					// true ans
					i3 = random.nextInt(60 - 50 + 1) + 50;
				} else {
					i3 = random.nextInt(40 - 10 + 1) + 10;
				}
				Log.e("i3", i3 + "-");

				if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					// true ans
					i4 = random.nextInt(60 - 50 + 1) + 50;
				} else {
					i4 = random.nextInt(40 - 10 + 1) + 10;
				}

				// All bars share one colour, so only heights and labels tell the options apart.
				pollchart.addBar(new BarModel("A", i1, getResources().getColor(
						R.color.textcolor)));
				pollchart.addBar(new BarModel("B", i2, getResources().getColor(
						R.color.textcolor)));
				pollchart.addBar(new BarModel("C", i3, getResources().getColor(
						R.color.textcolor)));
				pollchart.addBar(new BarModel("D", i4, getResources().getColor(
						R.color.textcolor)));

				Log.e("i4", i4 + "-");

				// The clip is created whether or not sound is on, so the completion listener
				// always has a player to receive.
				MediaPlayer audienceplyr = MediaPlayer.create(GKPlayActivity.this,
						R.raw.gkaudiencemusic);
				// The numbers and percent labels are filled in when the audience clip finishes
				// playing, or at once when sound is off and the clip is not played.
				MediaPlayer.OnCompletionListener showpoll = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						gkgrphval1.setVisibility(View.VISIBLE);
						gkgrphval2.setVisibility(View.VISIBLE);
						gkgrphval3.setVisibility(View.VISIBLE);
						gkgrphval4.setVisibility(View.VISIBLE);

						gkgrphval1.setText(String.valueOf(i1));
						gkgrphval2.setText(String.valueOf(i2));
						gkgrphval3.setText(String.valueOf(i3));
						gkgrphval4.setText(String.valueOf(i4));

						gkgrphpercent1.setText(i1 + "%");
						gkgrphpercent2.setText(i2 + "%");
						gkgrphpercent3.setText(i3 + "%");
						gkgrphpercent4.setText(i4 + "%");

					}
				};
				audienceplyr.setOnCompletionListener(showpoll);
				if (gkmuisc) {
					audienceplyr.start();
				} else {
					showpoll.onCompletion(audienceplyr);
				}

			}
			break;

		// Change question ends this round's countdown and music, then setques draws a new question
		// at the same level with a fresh 30 or 60 second countdown; the count of correct answers
		// is unchanged.
		case R.id.gkplchngqs:
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}

			if (gkofferflip) {
				showcustomtoast("Already taken this lifeline");
			} else {
				gkofferflip = true;
				offerflipimg.setImageResource(R.drawable.gkoffer4press);
				gkmusicplyr2.stop();
				gkmusicplyr2.release();
				timobj1.cancel();
				if (gkrightanswercount < 4) {
					toanswercnt = 30;
				} else {
					toanswercnt = 60;
				}
				showcustomtoast("Question Changed");
				setques();
			}
			break;

		// Double answer only sets the flag here; the option handlers use it with gkdubanscount to
		// allow a second try.
		case R.id.gkplgv2ans:
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}
			if (gkofferdub) {
				showcustomtoast("Already taken this lifeline");
			} else {
				gkofferdub = true;
				offerdoubleansimg.setImageResource(R.drawable.gkoffer5press);
				showcustomtoast("Feel free to answer 2 time");

			}

			break;

		// Opens the quit prompt; the countdown and music go on, so time can run out while it is
		// open.
		case R.id.gkplext:
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}

			layheadr.setVisibility(View.GONE);
			vwexitlay.setVisibility(View.VISIBLE);
			mmm = false;

			break;

		// Closes the shown-answer overlay and brings the header back.
		case R.id.gkincmex:
			layheadr.setVisibility(View.VISIBLE);
			vwincmlay.setVisibility(View.GONE);

			break;

		// Quit prompt cancelled: the game goes on with whatever time is left.
		case R.id.canexitpop:
			layheadr.setVisibility(View.VISIBLE);
			vwexitlay.setVisibility(View.GONE);
			break;

		// Leaves the audience poll and restores the header, lifeline buttons and question views it
		// hid.
		case R.id.bckfromaudpop:
			vwaudncelay.setVisibility(View.GONE);
			layheadr.setVisibility(View.VISIBLE);
			exitimg.setVisibility(View.VISIBLE);
			offer5050img.setVisibility(View.VISIBLE);
			offervdansimg.setVisibility(View.VISIBLE);
			offeraudencimg.setVisibility(View.VISIBLE);
			offerflipimg.setVisibility(View.VISIBLE);
			offerdoubleansimg.setVisibility(View.VISIBLE);

			gkqueslay.setVisibility(View.VISIBLE);
			layquesans.setVisibility(View.VISIBLE);
			break;

		// Option A handler; B, C and D repeat it with their own letter and option. With the
		// double-answer lifeline taken and gkdubanscount at 1 or 2 the try is counted: a first try
		// moves it from 1 to 2, a second from 2 to 3.
		case R.id.gkplans1:

			gkisnasc = true;

			if (gkofferdub && gkdubanscount <= 2) {
				gkdubanscount++;

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				// A right answer sets gkdubanscount to 3 so later questions skip this branch,
				// stops the round and lets checkresult advance.
				if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkdubanscount = 3;
					gkofferdub = true;
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					// This reset uses the old count; the delayed step in setques sets the value
					// again from the new count, so after a right answer at count 3 this gives 30
					// while the next question still gets 60.
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(1, false);
				} else {
					// gkremainoffer marks the wrong choice. While the double-answer lifeline is
					// active the countdown keeps running, so a second try stays possible;
					// checkresult decides whether the game ends.
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt1.setBackgroundResource(R.drawable.gkremainoffer);
					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					// setlife true asks checkresult to reveal the right option when no try
					// remains.
					checkresult(1, true);

				}

			} else {
				// Reached without the lifeline, or once it is used up at count 3. Example: with
				// double answer taken and the count at 3, a wrong click does not stop the
				// countdown here; checkresult reveals the answer and ends the game because the
				// count is above 2.
				if (gkdubanscount >= 2) {
					gkofferdub = true;
				}

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(1, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt1.setBackgroundResource(R.drawable.gkremainoffer);
					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(1, true);
				}

			}
			Log.e("dca2", gkdubanscount + "-");

			break;
		// Same flow as option A, for letter B and the second option.
		case R.id.gkplans2:

			gkisnasc = true;

			Log.e("dcb1", gkdubanscount + "-");

			if (gkofferdub && gkdubanscount <= 2) {
				gkdubanscount++;

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {

					gkdubanscount = 3;
					gkofferdub = true;
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(2, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt2.setBackgroundResource(R.drawable.gkremainoffer);
					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(2, true);

				}

			} else {
				if (gkdubanscount >= 2) {
					gkofferdub = true;
				}

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(2, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt2.setBackgroundResource(R.drawable.gkremainoffer);
					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(2, true);
				}
			}

			Log.e("dcb2", gkdubanscount + "-");

			break;
		// Same flow as option A, for letter C and the third option.
		case R.id.gkplans3:

			gkisnasc = true;

			Log.e("dcc1", gkdubanscount + "-");

			if (gkofferdub && gkdubanscount <= 2) {
				gkdubanscount++;

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkdubanscount = 3;
					gkofferdub = true;
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(3, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt3.setBackgroundResource(R.drawable.gkremainoffer);

					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(3, true);

				}
			} else {
				if (gkdubanscount >= 2) {
					gkofferdub = true;
				}

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(3, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt3.setBackgroundResource(R.drawable.gkremainoffer);
					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(3, true);

				}
			}

			Log.e("dcc2", gkdubanscount + "-");

			break;
		// Same flow as option A, for letter D and the fourth option.
		case R.id.gkplans4:

			gkisnasc = true;

			Log.e("dcd1", gkdubanscount + "-");

			if (gkofferdub && gkdubanscount <= 2) {
				gkdubanscount++;

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkdubanscount = 3;
					gkofferdub = true;
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(4, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,
							R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt4.setBackgroundResource(R.drawable.gkremainoffer);

					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}

					checkresult(4, true);

				}
			} else {
				if (gkdubanscount >= 2) {
					gkofferdub = true;
				}

				gkopt1.setEnabled(false);
				gkopt2.setEnabled(false);
				gkopt3.setEnabled(false);
				gkopt4.setEnabled(false);

				if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gktrueans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}
					gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
					isgkrghtans = true;
					gktimecomplt = true;
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
					timobj1.cancel();
					if (gkrightanswercount < 4) {
						toanswercnt = 30;
					} else {
						toanswercnt = 60;
					}
					checkresult(4, false);
				} else {
					gkmusicplyr = MediaPlayer.create(GKPlayActivity.this,R.raw.gkwrongans);
					if (gkmuisc) {
						gkmusicplyr.start();
					}

					gkopt4.setBackgroundResource(R.drawable.gkremainoffer);

					isgkrghtans = false;

					if (!gkofferdub) {
						gktimecomplt = true;
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
						timobj1.cancel();
						if (gkrightanswercount < 4) {
							toanswercnt = 30;
						} else {
							toanswercnt = 60;
						}
					}
					checkresult(4, true);

				}
			}

			Log.e("dcd2", gkdubanscount + "-");

			break;

		// Quit confirmed: the countdown and timer player are stopped unless already released, any
		// exception from that is printed and ignored, and the result panel then shows the prize of
		// the current count, after an interstitial when one is loaded.
		case R.id.exitpopok:
			try {

				if (!gktimecomplt) {

					if (timobj1 != null) {
						timobj1.cancel();
					}

					if (gkmusicplyr2 != null) {
						gkmusicplyr2.stop();
						gkmusicplyr2.release();
					}
				}

				if (gkmusicplyr2 != null && gkmusicplyr2.isPlaying()) {
					gkmusicplyr2.stop();
					gkmusicplyr2.release();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 
			// Marks the player released so onDestroy and checkresult do not release it again.
			gktimecomplt = true;
			vwexitlay.setVisibility(View.GONE);
			id = 101;
			if (interstitialAd != null && interstitialAd.isAdLoaded()) {
				interstitialAd.show();
			} else {
				showresultdialog();
			}

			break;

		// Closing the result panel: with four or more correct answers the rate dialog opens;
		// otherwise a typed name is saved and step 102 starts a new game, after an interstitial
		// when one is loaded.
		case R.id.gkwondgex:
			if (gkrightanswercount >= 4) {
				rateUsDialog();
			} else {
				// An empty name field leaves the stored name as it was.
				if (!entrusername.getText().toString()
						.equalsIgnoreCase("")) {
					SharedPreferences psh = getSharedPreferences("kbcpref", MODE_PRIVATE);
					SharedPreferences.Editor pe = psh.edit();
					pe.putString("playername", entrusername.getText().toString());
					pe.commit();
				}
				id = 102;
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				} else {
					startActivity(new Intent(GKPlayActivity.this,
							GKPlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				}

			}

			break;

		}

	}

	/**
	 * Shown when the result panel is left after at least four correct answers; it offers the store
	 * page or a return to the menu.
	 */
	public void rateUsDialog() {

		AlertDialog alertDialog = new AlertDialog.Builder(
				GKPlayActivity.this).setCancelable(true).setTitle("Rate Us")
				.setMessage("We Loved Feedback From You "
						+ "if you've enjoyed it," + "your support"
						+ " means a" + " lot to us!")
				// The positive button opens the app's store page
				.setPositiveButton("LET'S GO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details" + "?id="
											+ getApplicationContext().getPackageName())));
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com"
											+ "/store/apps/details?id="
											+ getApplicationContext().getPackageName())));
						}
					}
				})
				// The negative button saves the player name and returns to the menu
				.setNegativeButton("NOT NOW!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!entrusername.getText().toString()
								.equalsIgnoreCase("")) {
							SharedPreferences psh = getSharedPreferences(
									"kbcpref", MODE_PRIVATE);
							SharedPreferences.Editor pe = psh.edit();
							pe.putString("playername",
									entrusername.getText().toString());
							pe.commit();
						}
						// Step 103 goes to the menu and finishes this activity, after an
						// interstitial when one is loaded.
						id = 103;
						if (interstitialAd != null
								&& interstitialAd.isAdLoaded()) {
							interstitialAd.show();
						} else {
							startActivity(new Intent(GKPlayActivity.this,
									GKMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
							finish();
						}

					}

				}).create();

		alertDialog.show();

	}

	/**
	 * Runs after each answer click with the chosen option (1 to 4) and whether it was wrong; it
	 * blinks the choice, may reveal the right option, and when the blink ends picks the next step.
	 * The parameter id shadows the field id, so the switch uses the option number, not the ad
	 * step.
	 */
	void checkresult(int id, boolean setlife) {

		// Lifelines stay locked while the result plays out; they come back only when setques
		// starts the next round.
		offer5050img.setEnabled(false);
		offervdansimg.setEnabled(false);
		offeraudencimg.setEnabled(false);
		offerflipimg.setEnabled(false);
		offerdoubleansimg.setEnabled(false);

		// One blink animation is loaded per call and shared by the chosen option and the revealed
		// right option.
		Animation blinkanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gkblinkanimation);

		switch (id) {
		case 1:
			gkopt1.startAnimation(blinkanim);
			break;

		case 2:
			gkopt2.startAnimation(blinkanim);
			break;
		case 3:
			gkopt3.startAnimation(blinkanim);
			break;
		case 4:
			gkopt4.startAnimation(blinkanim);
			break;
		default:
			break;

		}


		// The right option is revealed only for a wrong answer with no try left: no double answer
		// taken, or gkdubanscount above 2. Example: a first wrong try under double answer leaves
		// the count at 2, so nothing is revealed and the player may answer again.
		if ((setlife && ((gkofferdub && gkdubanscount > 2) || !gkofferdub))) {
			if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
				gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
				gkopt1.startAnimation(blinkanim);
			} else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
				gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
				gkopt2.startAnimation(blinkanim);

			} else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
				gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
				gkopt3.startAnimation(blinkanim);

			} else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
				gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
				gkopt4.startAnimation(blinkanim);
			}
		}

		// The end of the blink, not the click, decides whether the game advances, ends or waits
		// for a second try.
		blinkanim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (isgkrghtans) {

					if (gkofferdub) {
						gkofferdub = true;
					}

					// A correct answer at counts 0 to 11 moves to the next question. A correct
					// answer at count 12, the "Last Question", ends the game without incrementing,
					// so the top prize is paid at count 12. The right-answer click has already
					// stopped the countdown and released the timer player.
					if (gkrightanswercount < 12) {
						gkrightanswercount++;
						setques();
					} else {
						showresultdialog();

					}
				} else {
					// Wrong answer without double answer: the click already released the player,
					// so only the result panel opens.
					if (!gkofferdub) {
						if (!gktimecomplt) {
							gktimecomplt = true;
							gkmusicplyr2.stop();
							gkmusicplyr2.release();
							timobj1.cancel();
						}
						showresultdialog();
					} else {
						// Second wrong try under double answer, count 3: the click kept the
						// countdown running, so it is stopped and the player released here before
						// the result panel.
						if (gkdubanscount > 2) {

							if (!gktimecomplt) {
								gktimecomplt = true;
								gkmusicplyr2.stop();
								gkmusicplyr2.release();
								timobj1.cancel();
							}
							showresultdialog();

						} else {
							// First wrong try: the options are enabled again with the countdown
							// still running, so the player can answer once more or run out of
							// time.
							gkofferdub = true;
							gkopt1.setEnabled(true);
							gkopt2.setEnabled(true);
							gkopt3.setEnabled(true);
							gkopt4.setEnabled(true);
						}
					}
				}

			}
		});

	}

	/**
	 * Fills and shows the result panel, adding the prize for the current count to the stored
	 * running total.
	 */
	void showresultdialog() {

		long fnlamt = 0;
		long curamt = 0;
		// Today's date in day/month/year form, using the default locale and time zone.
		String dateString = new SimpleDateFormat("dd/MM/yyyy")
				.format(Calendar.getInstance().getTime());
		tv_chequedate.setText(dateString);

		layheadr.setVisibility(View.GONE);
		SharedPreferences psh = getSharedPreferences(
				"kbcpref", MODE_PRIVATE);
		SharedPreferences.Editor pe = psh.edit();
		// Shows the saved player name; the close and back paths save the field again when it is
		// not empty.
		entrusername.setText(psh.getString("playername", null));

		// The total is stored as a decimal string, 0 when absent; text that is not a long makes
		// parseLong throw NumberFormatException.
		String totlearn = psh.getString("totalearning", "0");
		curamt = Long.parseLong(totlearn);

		// Prize by count: 5000 at count 1, doubling each step up to 6,40,000 at count 8, then
		// 12,50,000, 25,00,000, 50,00,000 and 1 crore at count 12. Example: a stored "15000" and
		// count 3 give 20000 + 15000 = 35000, saved as "35000".
		switch (gkrightanswercount) {
		case 1:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 5000");
			fnlamt = 5000 + curamt;
			pe.putString("totalearning",String.valueOf(fnlamt));
			pe.commit();
			break;

		case 2:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 10,000");
			fnlamt = 10000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 3:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 20,000");
			fnlamt = 20000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 4:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 40,000");
			fnlamt = 40000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 5:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 80,000");
			fnlamt = 80000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 6:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 1,60,000");
			fnlamt = 160000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 7:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 3,20,000");
			fnlamt = 320000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 8:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 6,40,000");
			fnlamt = 640000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 9:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 12,50,000");
			fnlamt = 1250000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 10:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 25,00,000");
			fnlamt = 2500000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 11:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 50,00,000");
			fnlamt = 5000000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		case 12:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 1 CRORE");
			fnlamt = 10000000 + curamt;
			pe.putString("totalearning", String.valueOf(fnlamt));
			pe.commit();
			break;

		// Count 0 shows 0 and leaves the stored total unchanged.
		default:
			gkamounttxt.setText("Amount : " + getResources().getString(R.string.Rs) + " 0");
			break;
		}

		// bottomview becomes visible together with the result panel.
		vwwonlay.setVisibility(View.VISIBLE);
		bottomview.setVisibility(View.VISIBLE);
		chek = false;

	}

	/**
	 * Shows msg in the custom toast layout, centred vertically, for the long duration.
	 */
	void showcustomtoast(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.gktoastlayout, null);
		TextView text = view.findViewById(R.id.toasttext);
		text.setText(msg);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();

	}

	/**
	 * Back closes whichever overlay is open, checked in this order: audience poll, result panel,
	 * quit prompt, shown answer. With none open it opens the quit prompt, so back does not leave a
	 * running game directly.
	 */
	@Override
	public void onBackPressed() {

		try {
			// The countdown and the timer music go on while an overlay is open. mmm is only reset.
			if (!gktimecomplt) {

				if (gkmusicplyr2 != null) {
					mmm = false;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (vwaudncelay.getVisibility() == View.VISIBLE) {
			vwaudncelay.setVisibility(View.GONE);
			vwaudncelay.setVisibility(View.GONE);
			layheadr.setVisibility(View.VISIBLE);
			exitimg.setVisibility(View.VISIBLE);
			offer5050img.setVisibility(View.VISIBLE);
			offervdansimg.setVisibility(View.VISIBLE);
			offeraudencimg.setVisibility(View.VISIBLE);
			offerflipimg.setVisibility(View.VISIBLE);
			offerdoubleansimg.setVisibility(View.VISIBLE);
			gkqueslay.setVisibility(View.VISIBLE);
			layquesans.setVisibility(View.VISIBLE);
		} else if (vwwonlay.getVisibility() == View.VISIBLE) {
			// Leaving the result panel by back matches its close button, except that a count below
			// four goes to the menu through step 104 instead of starting a new game.
			vwwonlay.setVisibility(View.GONE);
			if (gkrightanswercount >= 4) {
				rateUsDialog();
			} else {
				if (!entrusername.getText().toString()
						.equalsIgnoreCase("")) {
					SharedPreferences psh = getSharedPreferences("kbcpref", MODE_PRIVATE);
					SharedPreferences.Editor pe = psh.edit();
					pe.putString("playername",entrusername.getText().toString());
					pe.commit();
				}
				id = 104;
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				} else {
					startActivity(new Intent(GKPlayActivity.this,
							GKMenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					finish();
				}

			}
		} else if (vwexitlay.getVisibility() == View.VISIBLE) {
			vwexitlay.setVisibility(View.GONE);
			layheadr.setVisibility(View.VISIBLE);
			vwexitlay.setVisibility(View.GONE);
		} else if (vwincmlay.getVisibility() == View.VISIBLE) {
			vwincmlay.setVisibility(View.GONE);
			layheadr.setVisibility(View.VISIBLE);
			vwincmlay.setVisibility(View.GONE);
		} else {
			// No overlay is open: the button sound plays when sound is on and the quit prompt is
			// shown.
			Log.e("OnBackPressed", "Else");
			if (gkmuisc) {
				MediaPlayer.create(GKPlayActivity.this,R.raw.gkgamemusicopt).start();
			}
			layheadr.setVisibility(View.GONE);
			vwexitlay.setVisibility(View.VISIBLE);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {

			// The countdown stops, and the timer player is released unless an answer, the quit
			// prompt or the time-out already released it (gktimecomplt).
			gkcurtim.cancel();
			if (gkmusicplyr2 != null && !gktimecomplt) {
				gkmusicplyr2.stop();
				gkmusicplyr2.release();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The activity finishes whenever it leaves the foreground, so a game is never resumed after
	 * the app is paused. onDestroy then stops the countdown and releases the timer music.
	 */
	@Override
	protected void onPause() {
		finish();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
