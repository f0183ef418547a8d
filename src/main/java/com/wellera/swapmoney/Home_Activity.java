/*
 * A home screen whose public methods, each taking a View, are click handlers that open one screen
 * apiece through open, which starts the activity and applies the slide animations.
 */
package com.wellera.swapmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The screen after log-in: one control for each of the app's screens. */
public class Home_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // This runs right after startActivity so that the slide_left and slide_right animations
        // apply to this transition.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void mathQuiz(View view) {
        open(Math_Quiz.class);
    }

    public void spin(View view) {
        open(Spin_play.class);
    }

    public void watchAds(View view) {
        open(Watchads.class);
    }

    public void offerwall(View view) {
        open(Offerwall.class);
    }

    public void withdraw(View view) {
        open(Withdrow.class);
    }

    public void privacyPolicy(View view) {
        open(Privacy_Policy.class);
    }
}
