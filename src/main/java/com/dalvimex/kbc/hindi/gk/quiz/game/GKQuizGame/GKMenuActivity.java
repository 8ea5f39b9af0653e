/*
 * Shows the main menu and routes its three buttons: Play and How To Play each start their own
 * screen, and the sound button flips the stored "stsound" value between "on" and "off" and then
 * rewrites its own label. The preference file is opened once in onCreate and kept in psh, so
 * onCreate must run before showsound or onClick can use it.
 */
package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvimex.kbc.hindi.gk.quiz.game.R;

/**
 * The launcher and the menu: Play, How To Play, and the sound setting ("stsound" in "kbcpref",
 * "on" unless stored otherwise) that the game reads.
 */
public class GKMenuActivity extends Activity implements View.OnClickListener {

	Button soundbtn;
	SharedPreferences psh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gkmenu_activity);

		psh = getSharedPreferences("kbcpref", MODE_PRIVATE);
		soundbtn = findViewById(R.id.gkmnsound);
		findViewById(R.id.gkmnplay).setOnClickListener(this);
		findViewById(R.id.gkmnhelp).setOnClickListener(this);
		soundbtn.setOnClickListener(this);
		// The label is set from the stored value at start, so a setting changed on an earlier
		// visit shows at once.
		showsound();
	}

	void showsound() {
		// toUpperCase turns a stored "off" into the label "SOUND : OFF".
		soundbtn.setText("SOUND : " + psh.getString("stsound", "on").toUpperCase());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gkmnplay:
			startActivity(new Intent(this, GKPlayActivity.class));
			break;
		case R.id.gkmnhelp:
			startActivity(new Intent(this, GKHowToPlayActivity.class));
			break;
		case R.id.gkmnsound:
			// Any stored value other than "on" (ignoring case) counts as off and flips to "on".
			String snd = psh.getString("stsound", "on").equalsIgnoreCase("on") ? "off" : "on";
			// commit writes the value synchronously, so it is saved before the label is refreshed.
			psh.edit().putString("stsound", snd).commit();
			showsound();
			break;
		}
	}

}
