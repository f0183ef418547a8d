/*
 * Shows a loading spinner and loads an Audience Network interstitial, displaying it as soon as it
 * has loaded. On every resume it configures a parameter object with appConfig.surveyApiKey and
 * passes it, with this activity, to c.g.i.a_2.e. The activity implements six callback interfaces
 * whose handlers log events; q, f and r also dismiss the spinner, and f adds a toast. The spinner
 * stays up until one of those three callbacks arrives or the user cancels it.
 */
package com.wellera.swapmoney;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.g.h.e_2;
import c.g.h.f_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Offerwall extends AppCompatActivity implements c.g.h.b_2,
        c.g.h.d_2, c.g.h.c_2, c.g.h.a_2,
        e_2, f_2 {

    ProgressDialog loadingDialog;
    AppConfig appConfig;
    private InterstitialAd interstitialAd;

    public void showToast(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the value of a() on the received object and dismisses the loading dialog.
     */
    @Override
    public void q(c.g.d.a_2 surveyInfo) {
        Log.v("tag", "value resive" + surveyInfo.a());
        loadingDialog.dismiss();
    }

    @Override
    public void f() {
        Log.d("Pollfish", "onPollfishSurveyNotAvailable()");
        showToast("This Offwe Not Available at this moment !");
        loadingDialog.dismiss();
    }

    @Override
    public void e() {
        Log.d("Pollfish", "onPollfishClosed()");
    }

    @Override
    public void i() {
        Log.d("Pollfish", "onPollfishOpened()");
    }

    @Override
    public void r() {
        Log.d("Pollfish", "onUserNotEligible()");
        loadingDialog.dismiss();
    }

    @Override
    public void c(c.g.d.a_2 surveyInfo) {
        Log.d("Pollfish", "onPollfishSurveyCompleted with CPA: " + surveyInfo.b() + " and SurveyClass: " + surveyInfo.c() +
                " and LOI: " + surveyInfo.e() + " and IR: " + surveyInfo.d());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offerwall);
        appConfig = new AppConfig();

        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // Cancelable, so Back closes the spinner even if no callback ever arrives.
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, appConfig.facebookAdId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Attaches the listener above and CacheFlag.ALL before loadAd starts the request.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(CacheFlag.ALL)
                .build();
        interstitialAd.loadAd(loadAdConfig);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Filled with fixed literal values that are the same on every call.
        c.g.e.b_2 userProperties = new c.g.e.b_2();
        userProperties.h("2");
        userProperties.v("1984");
        userProperties.m("0");
        userProperties.p("0");
        userProperties.c("4");
        userProperties.f("0");
        userProperties.a("26");
        userProperties.r("3");
        userProperties.k("2");
        userProperties.d("user_email@test.com");
        userProperties.g("USER_FB");
        userProperties.j("USER_GOOGLE");
        userProperties.u("USER_TWITTER");
        userProperties.l("USER_LINKEDIN");
        userProperties.q("USER_PHONE");
        userProperties.o("USER_NAME");
        userProperties.s("USER_SURNAME");
        userProperties.b("MY_PARAM", "MY_VALUE");

        // Built from appConfig.surveyApiKey, given fixed settings and the property object, then
        // handed with this activity to c.g.i.a_2.e.
        c.g.i.a_2.e_2 pollfishParams = new c.g.i.a_2.e_2(appConfig.surveyApiKey);
        pollfishParams.m(50);
        pollfishParams.n(c.g.e.a_2.MIDDLE_RIGHT);
        pollfishParams.f(false);
        pollfishParams.x(true);
        pollfishParams.B(userProperties);
        pollfishParams.d();
        c.g.i.a_2.e(this, pollfishParams);

    }
}
