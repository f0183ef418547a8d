/*
 * Startup screen. onCreate plays a logo animation, starts a 5-second progress bar and fires two
 * Volley requests. fetchCountryInfo stores the country name and IP from a geo-IP endpoint.
 * fetchNotice loads per-app settings into the session store and picks the next step: Home_Activity
 * when logged in, Login_Activity otherwise, an update dialog for another version, or a maintenance
 * dialog. The two requests run independently, so the routing in fetchNotice does not wait for the
 * country and IP to be stored. The screen leaves only when fetchNotice finds a matching entry.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    ImageView logoView;
    SessionStore prefs;
    AppConfig config;
    Animation animation;
    ProgressBar progressBar;
    /**
     * Each timer tick adds 1 to this counter, which is also used as the bar's progress.
     */
    int progressValue = 0;

    /**
     * A GET with no body. "country_name" is stored before "ip" is read, so if only "ip" is missing
     * the country is still saved. Parse and network errors are only printed.
     */
    private void fetchCountryInfo() {
        RequestQueue queue = Volley.newRequestQueue(this);
        Request<JSONObject> strr = new JsonObjectRequest(Request.Method.GET, config.geoIpUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    prefs.setCountry(response.getString("country_name"));
                    prefs.setIp(response.getString("ip"));

                }catch (JSONException e) {
                    e.printStackTrace();

                }
            }
    },new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
           error.printStackTrace();
        }
    });
        // The first attempt gets 50 s and one retry is allowed, with the timeout grown by the 1.0
        // multiplier.
        strr.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1.0f));
            queue.add(strr);
    }
        /**
         * The url is final because the button listener reads it when tapped. Tapping opens the url
         * in a browsable activity and closes the dialog, but this screen stays open behind it.
         */
        public void showUpdateDialog(final String url){
            final AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
            builder.setIcon(R.drawable.worning3);
            builder.setMessage(" New Version Available Updrate your apps.");
            builder.setTitle("Updrate your apps. !");
            builder.setCancelable(false);

            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {

                    final Intent intent =  new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // If no installed app can handle the Uri, startActivity throws
                    // ActivityNotFoundException.
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            builder.show();
        }

    /**
     * Posts one fixed field to config.appApiUrl. The reply holds a "Notice" array with an entry
     * per app name.
     */
    public void fetchNotice(){
        // Post params to be sent to the server
        Request<String> strr = new StringRequest(Request.Method.POST, config.appApiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("Notice");

                    // Every entry is scanned, and only entries whose "name" equals this package
                    // string are applied. If none match, nothing is stored and the screen never
                    // navigates.
                    for (int i = 0;i < jsonArray.length();i++){
                        JSONObject  object = jsonArray.getJSONObject(i);
                        if(object.getString("name").equals("com.wellera.swapmoney")){
                            // Each getString throws when its key is absent. One missing key skips
                            // the remaining setters and the routing below, while values already
                            // set stay stored.
                            prefs.setYoutube(object.getString("how_work"));
                            prefs.setTelegram(object.getString("telegram_link"));
                            prefs.setApps(object.getString("dlink"));
                            prefs.setBonusNotice(object.getString("bonus_notich"));
                            prefs.setQuizWinRate(object.getString("quiz_wine_rate"));
                            prefs.setSpinWinRate(object.getString("spin_win"));
                            prefs.setNotice(object.getString("notis"));
                            prefs.setWallet(object.getString("wallet"));
                            prefs.setFreeSpinNotice(object.getString("free_spin_notice"));
                            prefs.setFreeQuizNotice(object.getString("free_quiz_notice"));
                            prefs.setStartAppId(object.getString("android_strappsid"));
                            prefs.setGameId(object.getString("android_game_id"));
                            prefs.setAdcolonyAppId(object.getString("adcolony_appsid"));
                            prefs.setAdcolonyZoneId(object.getString("adcolony_zoneid"));
                            prefs.setRechargeText(object.getString("recharge1"));
                            prefs.setBkashText(object.getString("bkashtext1"));
                            prefs.setNagadText(object.getString("nagadtext1"));
                            prefs.setCoinbaseText(object.getString("coinbasetext1"));
                            prefs.setCoinphText(object.getString("coinphtext1"));

                            // Maintenance is checked before the version: any "maintan" other than
                            // "0" shows the maintenance dialog.
                            if(object.getString("maintan").equals("0")){
                                // Only version "1" lets the user in. Any other value shows the
                                // update dialog with the "dlink" URL, which setApps also stored
                                // above.
                                if(object.getString("version").equals("1") || object.getString("version").equals("1")) {
                                    // Login state comes from the session store, so a stored login
                                    // skips the login screen.
                                    if(prefs.isLoggedIn()){
                                        Intent intent = new Intent(Splash.this, Home_Activity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                        // Both branches finish, so back from the next screen does
                                        // not return to the splash.
                                        finish();
                                    }else{
                                        Intent intent = new Intent(Splash.this, Login_Activity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                        finish();
                                    }

                                }else{
                                    String updrate_link = object.getString("dlink");

                                    showUpdateDialog(updrate_link);

                                }
                            }else{
                                showMaintenanceDialog();
                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // display error
                Toast.makeText(getApplicationContext(), "" +error, Toast.LENGTH_SHORT).show();
                // The error is also logged at verbose level under the tag "tag".
                Log.v("tag","err"+error);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // part where we will be sending params
                HashMap<String, String> params = new HashMap<String, String>();
                // Only this fixed marker is sent; no user data goes with the request.
                params.put("mp","OK");

                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        strr.setRetryPolicy(new DefaultRetryPolicy(50000,
    1,
    1.0f));
        queue.add(strr);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The dialog cannot be cancelled. Its only button finishes the splash screen without opening
     * another.
     */
    public void showMaintenanceDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" we are Maintenance our apps .Please try again after some time ..");
        builder.setTitle(" we Maintenance Our Apps !");
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

               finish();
            }
        });
        builder.show();
    }



    /**
     * 5000 ms with 50 ms ticks gives up to about 100 ticks, so progressValue climbs toward 100, a
     * ProgressBar's default maximum. onFinish does nothing, and the bar is not tied to the
     * requests.
     */
    public void startProgressTimer(){

        new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The counter is never reset, so a second call would continue from its last value.
                progressValue++;
                progressBar.setProgress(progressValue);
            }
            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = new SessionStore(this);
        config= new AppConfig();
        logoView = findViewById(R.id.imageicon);
        animation = AnimationUtils.loadAnimation(this,R.anim.top_animation);
        logoView.setAnimation(animation);
        // Both requests are queued before the connectivity check, so they are sent even when
        // offline and then fail into their error listeners.
        fetchCountryInfo();

        fetchNotice();
        if(!isNetworkAvailable()){
            Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
        }

        // Bound before the timer starts, because the first tick uses it.
        progressBar = findViewById(R.id.progressbar1);

        startProgressTimer();

    }
}
