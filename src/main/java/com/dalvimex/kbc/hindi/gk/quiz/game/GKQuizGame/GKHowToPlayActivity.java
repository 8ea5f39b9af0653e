/*
 * Shows a two-step how-to-play guide. The first step shows a background image and one button;
 * tapping it turns the background black and reveals the rest of the guide along with a close
 * control that ends the activity. Four rotating icons take their images from Utils.listIcon1 and
 * their links from Utils.listUrl1, but only when the lists are filled and the network is up.
 * Tapping an icon opens its link through openApp.
 */
package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.Splashscreen.Utils;
import com.dalvimex.kbc.hindi.gk.quiz.game.R;
import com.squareup.picasso.Picasso;

public class GKHowToPlayActivity extends Activity {

    TextView closescr,secondscr;

    ImageView ivAppIcon1,ivAppIcon2,ivAppIcon3,ivAppIcon4;

    LinearLayout bottomview,linrlay1;

    RelativeLayout helplay;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gk_howtoplay_activity);

        linrlay1=findViewById(R.id.laylife);
        helplay=findViewById(R.id.mnguide);
        secondscr=findViewById(R.id.gotohelp2);
        closescr=findViewById(R.id.closehelp);
        helplay.setBackgroundResource(R.drawable.gkguidebkg1);
        bottomview=findViewById(R.id.bottomview);

        // Switches to the second step; the button hides itself, so the switch happens once per
        // visit.
        secondscr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helplay.setBackgroundColor(Color.BLACK);
                secondscr.setVisibility(View.GONE);
                linrlay1.setVisibility(View.VISIBLE);
                closescr.setVisibility(View.VISIBLE);
                bottomview.setVisibility(View.VISIBLE);
            }});

        closescr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivAppIcon1 = findViewById(R.id.imgApp1);
        ivAppIcon2 = findViewById(R.id.imgApp2);
        ivAppIcon3 = findViewById(R.id.imgApp3);
        ivAppIcon4 = findViewById(R.id.imgApp4);

        // The icons spin whether or not the images and links below get loaded.
        Animation animation1  = AnimationUtils.loadAnimation(this, R.anim.rotate_my);
        ivAppIcon1.startAnimation(animation1);
        ivAppIcon2.startAnimation(animation1);
        ivAppIcon3.startAnimation(animation1);
        ivAppIcon4.startAnimation(animation1);

        // Entries 2 to 5 of each list feed the four icons, so at least six entries are required.
        // With fewer entries, or offline, the icons keep their layout image and get no tag, which
        // openApp treats as nothing to do.
        if (Utils.listName1 != null && Utils.listIcon1 != null && Utils.isNetworkAvailable(this)) {
            if (Utils.listIcon1.size() >= 6 && Utils.listName1.size() >= 6 && Utils.listUrl1.size() >= 6) {
                ivAppIcon1.setTag(Utils.listUrl1.get(2));
                ivAppIcon2.setTag(Utils.listUrl1.get(3));
                ivAppIcon3.setTag(Utils.listUrl1.get(4));
                ivAppIcon4.setTag(Utils.listUrl1.get(5));

                Picasso.with(GKHowToPlayActivity.this).load(Utils.listIcon1.get(2)).into(ivAppIcon1);
                Picasso.with(GKHowToPlayActivity.this).load(Utils.listIcon1.get(3)).into(ivAppIcon2);
                Picasso.with(GKHowToPlayActivity.this).load(Utils.listIcon1.get(4)).into(ivAppIcon3);
                Picasso.with(GKHowToPlayActivity.this).load(Utils.listIcon1.get(5)).into(ivAppIcon4);
            }
        }

    }

    /**
     * Handles icon taps by opening the tag string as a URI with ACTION_VIEW. If no installed app
     * can handle the link, a short toast is shown instead of letting the exception escape.
     */
    public void openApp(View v) {
        // An icon with no link, as when the promo lists were not loaded, does nothing.
        if (v.getTag() == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v.getTag().toString())));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
