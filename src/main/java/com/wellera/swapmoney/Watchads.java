/*
 * Ad-watching reward screen. onCreate shows a blocking progress dialog and calls refreshBalance,
 * which fills in the coin balance. When the server reports a wait time instead of "Claim",
 * refreshBalance covers the screen with a countdown dialog. watchads shows a StartApp ad, waits 10
 * seconds, sends a 10-point reward and counts one watch in the session store. Once the count
 * reaches config.quizAvailable, install sends the bonus requests and resets the count. Every
 * successful sendReward calls refreshBalance again, so the balance and wait check repeat after
 * each reward.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Watchads extends AppCompatActivity {
    Toolbar toolbar;
    AppConfig config;
    LinearLayout watchLayout,watchButtonLayout;
    ProgressDialog progressDialog;
    SessionStore prefs;
    TextView coinText,counterText;
    private StartAppAd startAppAd;
    /**
     * Shared by watchads and install. The wait dialog's close button cancels whichever timer is
     * running and clears the field.
     */
    CountDownTimer timer;

    /**
     * Sends the stored email and hash with the country, the points and a "way" label. Only an
     * "error": false reply triggers refreshBalance; other replies and parse failures are dropped
     * silently.
     */
    private void sendReward(final String points, final String way){
        // Post params to be sent to the server
        Request<String> strr = new StringRequest(Request.Method.POST,config.rateUpdateUrl ,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    if(!error){
                        refreshBalance();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("" + error);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // part where we will be sending params
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", prefs.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", prefs.getCountry());
                params.put("FCM_APP_ID", config.serviceKey);
                params.put("password", prefs.getHash());


                return params;
            }

        };
        // A new queue per call. The first attempt gets 50 s and one retry is allowed.
        RequestQueue queue = Volley.newRequestQueue(this);
        strr.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1.0f));
        queue.add(strr);
    }

    /**
     * Fetches the balance and wait state for the stored email and hash. It runs once from onCreate
     * and again after each successful reward.
     */
    public void refreshBalance(){
        // Post params to be sent to the server
        Request<String> strr = new StringRequest(Request.Method.POST, config.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // This also clears the dialog that onCreate shows. If an ad listener already
                    // dismissed it, dismissing again does nothing.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {

                        coinText.setText(jsonObject.getString("poin"));

                        // Any value other than exactly "Claim" is treated as remaining-time text:
                        // a value "10 min" displays as "10 min Left".
                        if (!jsonObject.getString("watchads_timer").equals("Claim")){
                            final Dialog dialog = new Dialog(Watchads.this);
                            dialog.setContentView(R.layout.waiter_layout);
                            // The dialog fills the screen and cannot be cancelled, so its close
                            // button is the only way past it, and that button finishes the
                            // activity.
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;

                            TextView timerText = dialog.findViewById(R.id.timer);
                            timerText.setText(jsonObject.getString("watchads_timer")+" Left");
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    finish();
                                    // Cancelling stops a pending onFinish, so no reward is sent
                                    // after the screen is closed.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();



                        }




                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showToast("" + error);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // part where we will be sending params
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getHash());

                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        strr.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1.0f));
        queue.add(strr);
    }

    public void showToast(String str) {
        // Concatenating with "" turns a null message into the text "null".
        Toast.makeText(this, ""+str, Toast.LENGTH_LONG).show();
    }

    /**
     * Loads an ad and shows it, then shows again with a listener that dismisses the progress
     * dialog once an ad appears. The other callbacks do nothing.
     */
    protected void loadAndShowAd() {
        startAppAd.loadAd();
        startAppAd.showAd();
        // Show the ad

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {
                // Ad was displayed to the user

                progressDialog.dismiss();

            }

            @Override
            public void adClicked(Ad ad) {
                // Ad was clicked by the user


            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // Ad was not displayed to the user

            }

            @Override
            public void adHidden(Ad ad) {
                // Ad has been closed




            }
        });
    }

    /**
     * Performs the same steps as loadAndShowAd; watchads calls this one before starting its timer.
     */
    public void loadAndShowAdWithDismiss() {
        startAppAd.loadAd();
        startAppAd.showAd();
        // Show the ad

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {
                // Ad was displayed to the user

                progressDialog.dismiss();

            }

            @Override
            public void adClicked(Ad ad) {
                // Ad was clicked by the user


            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // Ad was not displayed to the user

            }

            @Override
            public void adHidden(Ad ad) {
                // Ad has been closed




            }
        });
    }




    public void install(View view){

        // The bonus opens only once the watch count has reached config.quizAvailable. watchads
        // requires the count to be below that limit, so for any given count exactly one of the two
        // proceeds.
        if(prefs.getWatchAds() >= config.quizAvailable){
            loadAndShowAd();
            watchButtonLayout.setClickable(false);
            // "0.00" points with way "watchads_timer" are sent at once; the 5-point "watch_adsc"
            // reward follows 10 seconds later.
            sendReward("0.00", "watchads_timer");
            // Adding the negative resets the count: with 5 stored, adding -5 leaves 0.
            prefs.addWatchAds(-prefs.getWatchAds());

            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {


                }

                @Override
                public void onFinish() {

                    sendReward("5", "watch_adsc");


                }

            }.start();


        }else{
            showToast(" Watch All ads got this offer ! ");
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off StartApp's splash ad. It runs before the layout is set and before the SDK is
        // initialised.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_watchads);
        prefs = new SessionStore(this);
        config = new AppConfig();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // Set back button to true
        getSupportActionBar().setHomeButtonEnabled(true);

        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Shown before the request is queued. refreshBalance's callbacks, or an ad's display
        // callback, dismiss it.
        progressDialog.show();
        refreshBalance();
        counterText = findViewById(R.id.watchadstv);
        // Shows the local watch count against the limit, such as "3/5".
        counterText.setText(prefs.getWatchAds()+"/"+config.quizAvailable);

        watchButtonLayout = findViewById(R.id.watchads);

        // Both layout fields are bound to the same view id, so disabling one disables the view the
        // other holds.
        watchLayout = findViewById(R.id.watchads);
        coinText = findViewById(R.id.cointextid);
        // When config.isNetworkAvailable returns false, a notice whose button finishes the screen
        // is shown. The ad setup below still runs meanwhile.
        if(!config.isNetworkAvailable(this)){
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Watchads.this);
            alertBuilder.setIcon(R.drawable.bell_ic);
            alertBuilder.setMessage(" Please connect VPN with UK,USA,Germany,& Canada server and back again \u0964 ");
            alertBuilder.setTitle(" Notice !");
            alertBuilder.setCancelable(false);

            alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    dialog.dismiss();
                    finish();
                }
            });
            alertBuilder.show();
        }

        // The SDK is initialised with the stored StartApp id before any StartAppAd is created or
        // loaded.
        StartAppSDK.init(this, prefs.getStartAppId());
        startAppAd = new StartAppAd(this);

        // Load the ad
        startAppAd.loadAd();
        startAppAd.showAd();



    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so the toolbar shows no items beyond the
        // back arrow.
        getMenuInflater();
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void watchads(View view){
        final TextView timerText = findViewById(R.id.wtimer);
        // Counts 0 through quizAvailable-1 allow a watch. With a limit of 5, the sixth watch is
        // refused until install resets the count.
        if(prefs.getWatchAds() < config.quizAvailable){
            watchButtonLayout.setClickable(false);
            loadAndShowAdWithDismiss();
            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Shows whole seconds left: 7400 ms displays "7".
                    timerText.setText(""+(millisUntilFinished/1000));


                }

                @Override
                public void onFinish() {
                    timerText.setText("Watch");
                    watchButtonLayout.setClickable(true);
                    // The reward request goes out before the count is raised. The local count goes
                    // up whether or not the server accepts the reward.
                    sendReward("10", "watch_ads");
                    loadAndShowAd();
                    prefs.addWatchAds(1);
                    counterText.setText(prefs.getWatchAds() + "/" + config.quizAvailable);


                }

            }.start();

        }else{
            showToast("Please Get Bonus try again after some time !");
        }
    }


}
