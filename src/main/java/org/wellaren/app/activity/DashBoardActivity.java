/*
 * Builds the dashboard. It shows the session user's id, name and referral code, wires logout, and
 * parses one JSON resource into four Model lists. Each of four buttons puts its adapter into the
 * single shared ListView. The pending and wallet adapters report row button taps back to this
 * activity through its two callbacks. The activity then changes the lists and notifies that
 * adapter so the visible rows redraw.
 */
package org.wellaren.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.wellaren.app.R;
import org.wellaren.app.adapter.DownwardsAdapter;
import org.wellaren.app.adapter.EarningListAdapter;
import org.wellaren.app.adapter.PaytmNumberListAdapter;
import org.wellaren.app.adapter.PendingListAdapter;
import org.wellaren.app.extras.SessionManager;
import org.wellaren.app.models.Model;

/**
 * Shows the logged-in user and the four lists. The lists are read from res/raw/dashboard.json,
 * which stands in for the server that fills them in the full app.
 */
public class DashBoardActivity extends AppCompatActivity
        implements PaytmNumberListAdapter.ButtonClickPosition, PendingListAdapter.AcceptButtonClickListner {

    /**
     * The one ListView that every list button fills, so only one list shows at a time and the last
     * button tapped decides which.
     */
    private ListView listView;
    /**
     * These three are fields because the row callbacks change them after onCreate; the downline
     * list is never changed, so it stays local.
     */
    private List<Model> earnings, pending, paytmNumbers;
    /**
     * Kept so onAcceptButtonClick can call notifyDataSetChanged on the same adapter the ListView
     * shows.
     */
    private PendingListAdapter pendingListAdapter;
    private PaytmNumberListAdapter paytmNumberListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Final so the logout listener below can capture it.
        final SessionManager sessionManager = new SessionManager(this);

        // Each header line is label + ": " + stored value; if the map lacks a key, get returns
        // null and the line reads "...: null".
        HashMap<String, String> user = sessionManager.getUserDetails();
        ((TextView) findViewById(R.id.tv_user_id)).setText(getString(R.string.user_id) + ": " + user.get(SessionManager.KEY_USERID));
        ((TextView) findViewById(R.id.tv_user_name)).setText(getString(R.string.user_name) + ": " + user.get(SessionManager.KEY_USERNAME));
        ((TextView) findViewById(R.id.tv_referral_code)).setText(getString(R.string.referral_code) + ": " + user.get(SessionManager.KEY_REFERRAL_CODE));
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.logoutUser();
            }
        });

        List<Model> downwards;
        // Try-with-resources closes the scanner and the raw stream. The "\A" delimiter matches
        // only at the start of input, so next() returns the whole file as one token; on an empty
        // resource next() throws NoSuchElementException instead.
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.dashboard), "UTF-8")) {
            JSONObject data = new JSONObject(scanner.useDelimiter("\\A").next());
            // getJSONArray throws JSONException if any of the four keys is missing or not an
            // array, so all four must be present; an empty array gives an empty list.
            downwards = readModels(data, "downwards");
            earnings = readModels(data, "earnings");
            pending = readModels(data, "pending");
            paytmNumbers = readModels(data, "paytm_numbers");
        } catch (JSONException e) {
            // Bad data stops the launch with the parse error as the cause, rather than showing
            // partly filled lists.
            throw new IllegalStateException("res/raw/dashboard.json is not valid", e);
        }

        // Assigned before any button can be tapped; the listeners read listView only at click
        // time.
        listView = findViewById(R.id.list);
        showOnClick(R.id.btn_downline, new DownwardsAdapter(this, downwards));
        showOnClick(R.id.btn_earnings, new EarningListAdapter(this, earnings));
        pendingListAdapter = new PendingListAdapter(this, pending);
        // The listener is registered before the adapter can reach the screen, so no Accept tap
        // goes unreported.
        pendingListAdapter.setOnAcceptButtonClickListner(this);
        showOnClick(R.id.btn_pending, pendingListAdapter);
        paytmNumberListAdapter = new PaytmNumberListAdapter(this, paytmNumbers);
        paytmNumberListAdapter.setOnButtonClickListner(this);
        showOnClick(R.id.btn_wallets, paytmNumberListAdapter);
    }

    /**
     * The listener captures the adapter, and each tap sets it again, which redraws that list from
     * its first row.
     */
    private void showOnClick(int buttonId, final BaseAdapter adapter) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * A missing wallet or BTC key stays null in its Model, and a JSON null reads as the text
     * "null": the adapters skip both. Other missing keys read as "".
     */
    private static List<Model> readModels(JSONObject data, String name) throws JSONException {
        // getJSONObject(i) throws JSONException when an element is not an object, which fails the
        // whole read.
        JSONArray array = data.getJSONArray(name);
        List<Model> models = new ArrayList<Model>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            Model model = new Model();
            model.setUserName(entry.optString("user_name"));
            model.setMobileNumber(entry.optString("mobile_number"));
            model.setTransactionId(entry.optString("transactionId"));
            model.setAmount(entry.optString("amount"));
            model.setSenderName(entry.optString("senderName"));
            // Only the four wallet keys and btc use a null fallback, so an absent value stays
            // distinguishable from an empty one.
            model.setPaytm(entry.optString("paytm", null));
            model.setPhonePay(entry.optString("phonePay", null));
            model.setTez(entry.optString("tez", null));
            model.setBhim(entry.optString("bhim", null));
            model.setBTC(entry.optString("btc", null));
            model.setTransferStatus(entry.optString("trans_status"));
            model.setTv_paytm_username(entry.optString("tv_paytm_username"));
            models.add(model);
        }
        return models;
    }

    /**
     * Send Request on a wallet row: the request is marked sent, so the row shows Pending.
     */
    @Override
    public void onButtonClick(int position) {
        // "1" is the status the wallet adapter draws as Pending ("0" Send Request, "2" Accepted,
        // per ListRowsTest). The Model is changed in place and the notify rebinds the visible
        // rows.
        paytmNumbers.get(position).setTransferStatus("1");
        paytmNumberListAdapter.notifyDataSetChanged();
    }

    /**
     * Accept on a pending row moves the entry to the earnings.
     */
    @Override
    public void onAcceptButtonClick(int position) {
        // remove returns the taken Model, which is appended at the end of earnings. Only the
        // pending adapter is notified; the earnings list redraws when btn_earnings sets its
        // adapter again.
        earnings.add(pending.remove(position));
        pendingListAdapter.notifyDataSetChanged();
    }
}
