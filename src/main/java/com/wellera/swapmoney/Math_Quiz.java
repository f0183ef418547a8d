/*
 * Runs a coin-earning addition quiz in which each round shows two random numbers and the user
 * types their sum. A correct answer shows a win dialog whose button starts an 8-second countdown.
 * When it ends, submitPoints reports the coins, the quiz count goes up by one and the progress
 * label updates. Once the count reaches appConfig.quizAvailable, a bonus dialog reports bonus
 * coins after 40 seconds instead. A successful submit calls checkQuizStatus, which may block the
 * screen with a waiting dialog. StartApp and AdColony ads are shown along the way, and one loading
 * dialog is shared by the requests and the ad callbacks.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.adcolony.sdk.k_2;
import com.adcolony.sdk.l_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Math_Quiz extends AppCompatActivity {
    EditText answerInput;
    ProgressDialog loadingDialog;
    TextView firstNumberView, secondNumberView, progressView;
    /**
     * Operands of the current question; the submit handler compares the typed number with their
     * sum.
     */
    int firstNumber, secondNumber;
    Button submitButton, bonusButton;
    AppConfig appConfig;
    SessionStore session;
    /**
     * Holds only the most recently started countdown, which is the one onDestroy cancels.
     */
    CountDownTimer countDownTimer;
    private StartAppAd startAppAd;
    /**
     * Set by the listener's i callback. While it is null, showAdColonyAd falls back to a StartApp
     * ad.
     */
    private k_2 rewardedAd;
    private l_2 adListener;
    private com.adcolony.sdk.c_2 adOptions;

    /**
     * Opened by the bonus button or when the quiz count has reached quizAvailable. It is not
     * cancelable, so Back and outside taps do not close it.
     */
    public void showBonusDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.bonus1);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView freespin = dialog.findViewById(R.id.freespintext);
        // The text combines the configured bonus amount with the notice string kept in the
        // session.
        freespin.setText("You Won " + appConfig.quizBonusCoins + " Bonus." + session.getFreeQuizNotice());
        dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAdColonyAd();
                dialog.dismiss();
                // Reports zero points with way add_quizc first. A successful reply triggers
                // checkQuizStatus, which can show the waiting dialog.
                submitPoints("0.00", "add_quizc");
                // addQuizNo receives the negated current count, for example -10 after ten answered
                // questions.
                session.addQuizNo(-session.getQuizNo());
                // Only the win countdown's onFinish makes the submit button clickable again.
                submitButton.setClickable(false);
                // 40000 ms in total with 1000 ms ticks, but only onFinish acts: after 40 seconds
                // it reports quizBonusCoins with way quiz_play_bonus.
                countDownTimer = new CountDownTimer(40000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        submitPoints("" + appConfig.quizBonusCoins, "quiz_play_bonus");
                        // checkQuizStatus dismisses this dialog once the submit succeeds, or the
                        // submit's error listener does.
                        loadingDialog.show();

                    }
                }.start();
            }
        });
        dialog.findViewById(R.id.closeid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without claiming also disables submitting.
                submitButton.setClickable(false);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Asks userDataUrl for the account state, using the stored email and password. If the reply
     * has no error and quiz_addc is anything other than Claim, that value plus " Left" appears in
     * a full-screen waiting dialog whose close button finishes the activity. A Claim value leaves
     * the quiz open.
     */
    public void checkQuizStatus() {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, appConfig.userDataUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed first; this covers both the onCreate spinner and the one
                            // shown by the bonus countdown.
                            loadingDialog.dismiss();
                            final JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                if (!obj.getString("quiz_addc").equals("Claim")) {
                                    final Dialog dialog = new Dialog(Math_Quiz.this);
                                    dialog.setContentView(R.layout.waiter_layout);
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
                                    TextView countpin = dialog.findViewById(R.id.timer);
                                    countpin.setText(obj.getString("quiz_addc") + " Left");
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.show();


                                }

                            }


                        } catch (JSONException j) {
                            // Parse failures are only logged and the quiz stays usable.
                            j.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("password", session.getHash());
                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        // Timeout 50000 ms, one retry, backoff multiplier 1. After a failure Volley adds timeout ×
        // multiplier, so the retry waits up to 100000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy
                (50000,
                        1,
                        1));
        queue.add(stringRequest);
    }

    /**
     * Both buttons dismiss the dialog and finish the activity, so the notice ends the quiz either
     * way.
     */
    public void showNoticeDialog(final String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setIcon(R.drawable.bell_ic);
        alertBuilder.setMessage(" " + message);
        alertBuilder.setTitle("  Notice !");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertBuilder.show();
    }

    public void showToast(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
    }

    /**
     * nextInt(20) gives 0 to 19, so expected answers range from 0 to 38; for example, 7 and 12
     * expect 19. The progress label is refreshed from the session on every call.
     */
    public void generateQuestion() {
        firstNumber = new Random().nextInt(20);
        firstNumberView.setText("" + firstNumber);
        secondNumber = new Random().nextInt(20);
        secondNumberView.setText("" + secondNumber);
        progressView.setText(session.getQuizNo() + "/" + appConfig.quizAvailable);
    }

    /**
     * Loads and shows a StartApp interstitial. The listener's adDisplayed is one of the places
     * that dismisses the shared loading dialog.
     */
    public void showAd() {
        startAppAd.loadAd();
        startAppAd.showAd();
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }

            @Override
            public void adDisplayed(Ad ad) {
                loadingDialog.dismiss();
            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });
    }

    /**
     * If an ad object is stored, calls w() on it and dismisses the loading dialog. Otherwise it
     * passes the zone id, listener and options to b_2.k and shows a StartApp ad meanwhile.
     */
    protected void showAdColonyAd() {
        if (rewardedAd != null) {
            rewardedAd.w();
            loadingDialog.dismiss();
        } else {
            if (rewardedAd == null || rewardedAd.t()) {
                com.adcolony.sdk.b_2.k(session.getAdcolonyZoneId(), adListener, adOptions);
            }
            showAd();
        }
    }

    /**
     * Shows an ad and a full-screen, non-cancelable dialog announcing quizWinCoins. The win is
     * reported only after the countdown started by its button ends.
     */
    public void showWinDialog() {
        showAd();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView wincointextview = dialog.findViewById(R.id.wincointext);
        wincointextview.setText(" Congratulation \n you win " + appConfig.quizWinCoins + " coin.");
        dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAd();
                submitButton.setClickable(false);
                // 8000 ms with 1000 ms ticks. The button shows whole seconds left by integer
                // division, so 5400 ms displays 5.
                countDownTimer = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long l) {
                        submitButton.setText("" + l / 1000);


                    }

                    @Override
                    public void onFinish() {
                        submitButton.setText(" Submit ");
                        submitButton.setClickable(true);
                        submitPoints("" + appConfig.quizWinCoins, "math_quiz");
                        showToast("You Got " + appConfig.quizWinCoins + " Coin .");
                        session.addQuizNo(1);
                        showAdColonyAd();
                        progressView.setText(session.getQuizNo() + "/" + appConfig.quizAvailable);
                    }
                }.start();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Posts a points update to rateUpdateUrl with points as text; for example, the bonus countdown
     * sends quizBonusCoins and the bonus button sends 0.00. way names the reason for the update,
     * and the stored country, service key and password are sent with it.
     */
    public void submitPoints(final String points, final String way) {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, appConfig.rateUpdateUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only a successful reply re-checks the quiz status. A reply with
                            // error true, or one that is not valid JSON, leads to nothing further.
                            if (!obj.getBoolean("error")) {
                                checkQuizStatus();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        showToast("" + error);
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", session.getCountry());
                params.put("FCM_APP_ID", appConfig.serviceKey);
                params.put("password", session.getHash());
                return params;
            }

        };
        RequestQueue queue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy
                (50000,
                        1,
                        1));
        queue.add(stringRequest);
    }

    /**
     * Bound from the layout's onClick.
     */
    public void closee(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_math_quiz);
        session = new SessionStore(this);
        appConfig = new AppConfig();
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown at once; checkQuizStatus's reply or a displayed ad dismisses it.
        loadingDialog.show();
        StartAppSDK.init(this, session.getStartAppId(), true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
        // AdColony is set up with the app id and zone id kept in the session.
        com.adcolony.sdk.b_2.g(this, session.getAdcolonyAppId(), session.getAdcolonyZoneId());
        adListener = new l_2() {
            @Override
            public void i(k_2 ad) {
                rewardedAd = ad;
            }

        };
        // i stores the delivered ad in rewardedAd. e passes the zone id, this same listener and
        // the options back to b_2.k.
        adListener = new l_2() {
            @Override
            public void i(k_2 ad) {
                rewardedAd = ad;
            }

            @Override
            public void e(k_2 ad) {
                com.adcolony.sdk.b_2.k(session.getAdcolonyZoneId(), this, adOptions);
            }

            @Override
            public void j(com.adcolony.sdk.o error) {
            }

            @Override
            public void h(k_2 ad) {
            }
        };
        progressView = findViewById(R.id.quizno);
        // generateQuestion, called at the end of onCreate, replaces the fixed 10 here with
        // appConfig.quizAvailable.
        progressView.setText(session.getQuizNo() + "/" + "10");
        submitButton = findViewById(R.id.submitid);
        bonusButton = findViewById(R.id.bonusid);
        answerInput = findViewById(R.id.textinput);
        firstNumberView = findViewById(R.id.math1);
        secondNumberView = findViewById(R.id.math2);
        // Runs while the loading dialog is showing; its reply dismisses that dialog and may block
        // the quiz.
        checkQuizStatus();
        // When isNetworkAvailable returns false, the notice dialog finishes the activity whichever
        // button is pressed.
        if (!appConfig.isNetworkAvailable(this)) {
            showNoticeDialog("This Offer Not Available on your Country .Used VPN And Selected US or UK");

        }
        // The bonus button disables itself after opening the dialog, so it works once per activity
        // instance.
        bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBonusDialog();
                bonusButton.setClickable(false);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ans = answerInput.getText().toString().trim();
                if (ans.isEmpty()) {
                    answerInput.setError(" Entry your Result ");
                    answerInput.requestFocus();
                } else {
                    int result = Integer.parseInt(ans);
                    int answer = firstNumber + secondNumber;
                    // A correct sum shows an ad first. If the count has reached quizAvailable (for
                    // example, count 10 with quizAvailable 10), the bonus dialog opens instead of
                    // a new question.
                    if (result == answer) {
                        showAd();
                        if (session.getQuizNo() >= appConfig.quizAvailable) {
                            showBonusDialog();
                        } else {
                            // The typed result is saved through setSpinWine, then the input is
                            // cleared, the next question is drawn and the win dialog follows.
                            session.setSpinWine(""+result);
                            answerInput.setText("");
                            generateQuestion();
                            showWinDialog();
                        }

                    } else {
                        showToast("Please try again !");
                    }
                }

            }
        });
        generateQuestion();

    }

    @Override
    protected void onResume() {

        // Runs before super.onResume each time the activity returns. If no ad is stored, or t() on
        // it returns true, the zone id, listener and options go to b_2.k again.
        if (rewardedAd == null || rewardedAd.t()) {
            com.adcolony.sdk.b_2.k(session.getAdcolonyZoneId(), adListener, adOptions);
        }

        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Only the timer held in countDownTimer is cancelled; without this its onFinish could
        // still report points after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
