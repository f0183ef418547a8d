/*
 * Shows the privacy policy layout with StartApp ads. onCreate initializes the SDK, disables its
 * splash and shows an ad, and Back goes through startAppAd.onBackPressed before the normal back
 * handling.
 */
package com.wellera.swapmoney;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Privacy_Policy extends AppCompatActivity {

    private StartAppAd startAppAd;

    /**
     * Bound from the layout's onClick; it finishes directly, without the ad call made in
     * onBackPressed.
     */
    public void backbutton31(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_privacy__policy);
        startAppAd = new StartAppAd(this);
        startAppAd.showAd();
    }
}
