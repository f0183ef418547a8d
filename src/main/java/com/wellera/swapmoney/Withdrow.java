/*
 * Withdrawal screen. onCreate shows the wallet and payout texts from SessionStore, opens a spinner
 * and calls loadPoints, which posts the stored email and hash to userDataUrl and writes the
 * returned "poin" value into pointsView. Each payout button handler passes a method label to
 * showPaymentDialog, whose form calls submitWithdrawal once both fields are filled in.
 * submitWithdrawal posts the account, points and method to paymentRequestUrl, refreshes the points
 * on success, and shows the server's message in a dialog whose ok button finishes the activity.
 * All of these share one progressDialog and one alertBuilder, so onCreate must create both before
 * any request starts.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdrow extends AppCompatActivity {
    /**
     * One builder is reused for every result dialog; each use sets the icon, title, message and
     * button again, replacing the previous values.
     */
    AlertDialog.Builder alertBuilder;
    AppConfig apiConfig;
    SessionStore session;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    TextView pointsView;

    private StartAppAd startAppAd;

    private void showPaymentDialog(String method) {
        // Closes the spinner in case loadPoints has not answered yet, so it does not cover the
        // form.
        progressDialog.dismiss();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.reddem_data);
        // The dialog fills the whole window, and its background is made transparent below, so only
        // the layout's own drawing shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText accountInput = dialog.findViewById(R.id.paymentnumberid2);
        EditText pointsInput = dialog.findViewById(R.id.howmychpaymentid2);
        ImageView imageView = dialog.findViewById(R.id.imageid);
        // Only these seven labels change the image and hint; other labels such as "Amazon" or
        // "Gcash" keep the defaults from R.layout.reddem_data.
        if (method.equals("Paypal")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.paypal_ic));
            accountInput.setHint("Paypal Email");
        } else if (method.equals("Bitcoin")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.coinbase));
            accountInput.setHint("Coinbase Email");
        } else if (method.equals("Bkash")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.bkash_ic));
            accountInput.setHint("Bkash Number");
        } else if (method.equals("Nagad")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.nagad));
            accountInput.setHint("Nagad Number");
        } else if (method.equals("Paytm")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.paytm));
            accountInput.setHint("Paytm Number");
        } else if (method.equals("Topup")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.topup_ic));
            accountInput.setHint("Recharge Number");
        } else if (method.equals("Roket")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.rocket_whit));
            accountInput.setHint("Roket Account");
        }
        dialog.findViewById(R.id.paymentrequestsent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = accountInput.getText().toString().trim();
                String points = pointsInput.getText().toString().trim();
                // This only checks that the fields are not empty; points is sent as the trimmed
                // text typed in, with no number check here.
                if (account.isEmpty()) {
                    accountInput.setError(" Entry your Account Number");
                    accountInput.requestFocus();
                } else if (points.isEmpty()) {
                    pointsInput.setError(" Entry Amount Coin ");
                    pointsInput.requestFocus();
                } else {
                    // The form closes and the spinner appears before the request is sent, and
                    // submitWithdrawal's handlers dismiss that spinner.
                    dialog.dismiss();
                    progressDialog.show();
                    submitWithdrawal(account, points, method);
                }
            }
        });
        dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog cannot be cancelled, so the user leaves it only through the send or close
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void Paypal(View view) {
        showPaymentDialog("Paypal");
    }

    // Fetches the user's current points and shows them.
    public void loadPoints() {
        Request<String> request = new StringRequest(Request.Method.POST, this.apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing; the catch below
                    // handles it and the old points stay on screen.
                    if (!jsonObject.getBoolean("error")) {
                        pointsView.setText(jsonObject.getString("poin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the spinner; pointsView keeps whatever it was
                // showing.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These values go as form fields in the POST body, with the stored hash sent under
                // the name "password".
                HashMap<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getHash());
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        // A new queue is created on each call. The policy sets a 50000 ms timeout, one retry and a
        // backoff multiplier of 1.0, so the retry's timeout grows to 50000 + 50000 × 1.0 = 100000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        queue.add(request);
    }

    public void submitWithdrawal(final String account, final String points, final String method) {
        Request<String> request = new StringRequest(Request.Method.POST, this.apiConfig.paymentRequestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, as in loadPoints, so every reply closes the spinner.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        // Refreshes pointsView while the result dialog is open; its own dismiss
                        // call finds the spinner already closed.
                        loadPoints();
                        alertBuilder.setIcon(R.drawable.win2);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Thanks... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                // Pressing ok ends the activity after either outcome and returns
                                // the user to the previous screen.
                                finish();
                            }
                        });
                        AlertDialog resultDialog = alertBuilder.create();
                        resultDialog.show();
                        // Moves the result dialog to the bottom of the screen.
                        resultDialog.getWindow().setGravity(Gravity.BOTTOM);
                    } else {
                        alertBuilder.setIcon(R.drawable.aler);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Sorry... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                finish();
                            }
                        });
                        AlertDialog resultDialog = alertBuilder.create();
                        resultDialog.show();
                        resultDialog.getWindow().setGravity(Gravity.BOTTOM);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed shows the exception text in a toast; no dialog
                    // appears and the activity stays open.
                    Toast.makeText(Withdrow.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                alertBuilder.setIcon(R.drawable.worning3);
                alertBuilder.setMessage(error.toString());
                alertBuilder.setTitle(" Oops... !");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        finish();
                    }
                });
                // The dialog is built and shown in one step, so unlike the reply dialogs it keeps
                // the default gravity.
                alertBuilder.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getHash());
                params.put("paying_account", account);
                params.put("points", points);
                // method is the label passed to showPaymentDialog, for example "Topup" from the
                // flaxiload button.
                params.put("method", method);
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        queue.add(request);
    }

    public void amazon(View view) {
        showPaymentDialog("Amazon");
    }

    public void bitcoin(View view) {
        showPaymentDialog("Bitcoin");
    }

    public void bkash(View view) {
        showPaymentDialog("Bkash");
    }

    public void flaxiload(View view) {
        // The flaxiload button sends the label "Topup", which showPaymentDialog maps to the
        // recharge image and hint.
        showPaymentDialog("Topup");
    }

    public void freefire(View view) {
        showPaymentDialog("Freefiredimon");
    }

    public void gcash(View view) {
        showPaymentDialog("Gcash");
    }

    public void history(View view) {
        startActivity(new Intent(this, History.class));
        // Slide animations replace the default transition for the screen being opened.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void jazzcash(View view) {
        showPaymentDialog("Jazzcash");
    }

    public void lastpayment(View view) {
        startActivity(new Intent(this, LastPayment_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void nagad(View view) {
        showPaymentDialog("Nagad");
    }

    @Override
    public void onBackPressed() {
        // The ad SDK receives the back press before the activity closes.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before StartAppSDK.init below; the SDK id comes from SessionStore and is "00"
        // until setStartAppId stores one.
        StartAppAd.disableSplash();
        setContentView(R.layout.withdrow_activity);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.apiConfig = new AppConfig();
        this.session = new SessionStore(this);
        StartAppSDK.init(this, this.session.getStartAppId());
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
        this.pointsView = findViewById(R.id.cointextid);
        ((TextView) findViewById(R.id.wallet)).setText("" + this.session.getWallet());
        ((TextView) findViewById(R.id.recharge1)).setText("" + this.session.getRechargeText());
        ((TextView) findViewById(R.id.bkashtext1)).setText("" + this.session.getBkashText());
        ((TextView) findViewById(R.id.nagadtext1)).setText("" + this.session.getNagadText());
        ((TextView) findViewById(R.id.coinbasetext1)).setText("" + this.session.getCoinbaseText());
        ((TextView) findViewById(R.id.coinphtext1)).setText("" + this.session.getCoinphText());
        // Both dialogs must exist before loadPoints runs, because its handlers dismiss
        // progressDialog and the later result paths use alertBuilder.
        this.alertBuilder = new AlertDialog.Builder(this);
        this.progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
        // The spinner is shown before loading and is closed by loadPoints' reply or error handler.
        loadPoints();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here; it closes the screen directly, without the
        // ad call that onBackPressed makes.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void paytm(View view) {
        showPaymentDialog("Paytm");
    }

    public void playgift(View view) {
        showPaymentDialog("Playgift");
    }

    public void pubguc(View view) {
        showPaymentDialog("Pubgeuc");
    }

    public void roket(View view) {
        showPaymentDialog("Roket");
    }
}
