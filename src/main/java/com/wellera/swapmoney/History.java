/*
 * Loads a list of withdrawal requests from the backend and shows it in a RecyclerView. onCreate
 * builds the config, session and adapter, then calls loadList, which POSTs the stored email and
 * password to the URL from listUrl. When the reply's error flag is false, loadList rebuilds the
 * shared items list from the reply's list array and notifies the adapter. Subclasses change only
 * listUrl, as LastPayment_Activity does, and reuse the rest.
 */
package com.wellera.swapmoney;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The user's own withdrawal requests. */
public class History extends AppCompatActivity {
    AppConfig apiConfig;
    SessionStore session;
    final List<RedeemItem> items = new ArrayList<>();
    RedeemAdapter adapter;

    /** The list that this screen shows. */
    protected String listUrl() {
        return apiConfig.redeemHistoryUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_list);
        apiConfig = new AppConfig();
        session = new SessionStore(this);
        RecyclerView list = findViewById(R.id.redeemlist);
        list.setLayoutManager(new LinearLayoutManager(this));
        // apiConfig and adapter must both be set before loadList runs, because listUrl reads
        // apiConfig and the reply handler calls adapter.notifyDataSetChanged.
        adapter = new RedeemAdapter(items, this);
        list.setAdapter(adapter);
        loadList();
    }

    public void loadList() {
        Request<String> request = new StringRequest(Request.Method.POST, listUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        JSONArray rows = jsonObject.getJSONArray("list");
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them, and the rows keep the order the backend sent. A reply whose error
                        // flag is true leaves the old rows shown.
                        items.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // Each row's name joins method and account with a space, so method
                            // Paypal and account x show as "Paypal x". The points string becomes
                            // the coin text unchanged.
                            items.add(new RedeemItem(row.getString("method") + " " + row.getString("account"),
                                    row.getString("points"), row.getString("image")));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getHash());
                return params;
            }
        };
        // This gives a 50-second timeout and one retry; Volley grows the retry's timeout by the
        // 1.0 multiplier, to 100 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
