/*
 * Robolectric tests for the wallet chips of the earning, pending and wallet adapters, run against
 * the same four Models. Each chip test binds rows through getView, often reusing one row view, to
 * show that a rebind clears what the last bind drew. The last two tests check the request button's
 * label, background and click reporting, and that Accept reports the row position of its latest
 * bind.
 */
package org.wellaren.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wellaren.app.R;
import org.wellaren.app.activity.DashBoardActivity;
import org.wellaren.app.models.Model;

/**
 * The rules that the rows of the wallet lists rest on, for each adapter that draws wallet chips.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

    /**
     * The activity serves only as the context the adapters inflate rows with.
     */
    private final DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    private static Model model(String status, String paytm, String phonePay, String tez, String bhim, String btc) {
        Model model = new Model();
        model.setTransferStatus(status);
        model.setPaytm(paytm);
        model.setPhonePay(phonePay);
        model.setTez(tez);
        model.setBhim(bhim);
        model.setBTC(btc);
        return model;
    }

    /**
     * The four rows are all values set; a mix of "" and the text "null"; all null; and "null" read
     * from JSON. Statuses "0", "1" and "2" on the first three drive the button test.
     */
    private final List<Model> models = Arrays.asList(
            model("0", "p1", "q1", "t1", "b1", "BTC1"),
            model("1", "p2", "", "t2", "null", ""),
            model("2", null, null, null, null, null),
            model("0", parsed("null"), parsed("null"), parsed("null"), parsed("null"), parsed("null")));

    /**
     * Puts the text inside a JSON string literal, so getString yields the text "null" as parsed
     * text rather than a literal. Text with a quote or backslash would break the JSON and end in
     * AssertionError.
     */
    private static String parsed(String text) {
        try {
            return new JSONObject("{\"value\": \"" + text + "\"}").getString("value");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each test loops over all three adapters, so the chip rules hold for every list that draws
     * wallets.
     */
    private List<BaseAdapter> walletAdapters() {
        return Arrays.<BaseAdapter>asList(new EarningListAdapter(activity, models),
                new PendingListAdapter(activity, models), new PaytmNumberListAdapter(activity, models));
    }

    /**
     * Collects each chip's label in child order, so list equality checks both which chips exist
     * and their order.
     */
    private static List<String> chips(View row, int rowId) {
        LinearLayout layout = row.findViewById(rowId);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void chipsFillRowOneThenRowTwoAndSkipMissingValuesAlsoOnARecycledRow() {
        for (BaseAdapter adapter : walletAdapters()) {
            // Row 0 has all values: row1 takes Paytm and Phone Pay, row2 takes Tez and Bhim, and
            // the BTC line shows.
            View row = adapter.getView(0, null, null);
            assertEquals(Arrays.asList("Paytm: p1", "Phone Pay: q1"), chips(row, R.id.row1));
            assertEquals(Arrays.asList("Tez: t1", "Bhim: b1"), chips(row, R.id.row2));
            assertEquals(View.VISIBLE, row.findViewById(R.id.btc).getVisibility());
            assertEquals("BTC1", ((TextView) row.findViewById(R.id.btc)).getText().toString());

            // Getting the same view back proves the row is recycled. Phone Pay "" is skipped, so
            // Tez moves up into row1; Bhim "null" is skipped, leaving row2 empty; and BTC "" hides
            // the line.
            assertEquals(row, adapter.getView(1, row, null));
            assertEquals(Arrays.asList("Paytm: p2", "Tez: t2"), chips(row, R.id.row1));
            assertEquals(Arrays.asList(), chips(row, R.id.row2));
            assertEquals(View.GONE, row.findViewById(R.id.btc).getVisibility());

            adapter.getView(2, row, null);
            assertEquals(Arrays.asList(), chips(row, R.id.row1));
            assertEquals(View.GONE, row.findViewById(R.id.btc).getVisibility());

            // Binding the full row 0 first means row 3 must clear four chips and the BTC line, not
            // just start empty.
            adapter.getView(0, row, null);
            adapter.getView(3, row, null);
            assertEquals(Arrays.asList(), chips(row, R.id.row1));
            assertEquals(Arrays.asList(), chips(row, R.id.row2));
            assertEquals(View.GONE, row.findViewById(R.id.btc).getVisibility());
        }
    }

    @Test
    public void aTapOnAChipOrTheBtcLineOpensADialogWithItsText() {
        for (BaseAdapter adapter : walletAdapters()) {
            View row = adapter.getView(0, null, null);
            ((LinearLayout) row.findViewById(R.id.row2)).getChildAt(1).performClick();
            assertEquals("Bhim: b1", dialogMessage());
            row.findViewById(R.id.btc).performClick();
            // The dialog adds the "BTC: " label, while the line itself shows only BTC1.
            assertEquals("BTC: BTC1", dialogMessage());
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts the newest dialog is showing, so the text read is from the current tap.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theRequestButtonFollowsTheStatusAndOnlySendRequestReportsItsRow() {
        final List<Integer> clicked = new ArrayList<Integer>();
        PaytmNumberListAdapter adapter = new PaytmNumberListAdapter(activity, models);
        adapter.setOnButtonClickListner(new PaytmNumberListAdapter.ButtonClickPosition() {
            @Override
            public void onButtonClick(int position) {
                clicked.add(position);
            }
        });
        String[] labels = {"Send Request", "Pending", "Accepted"};
        int[] backgrounds = {R.drawable.capsule_button0, R.drawable.capsule_button1, R.drawable.capsule_button2};
        View row = null;
        // Positions 0, 1 and 2 carry statuses "0", "1" and "2". The row view is reused each time,
        // so each bind must reset the label and background.
        for (int position = 0; position < 3; position++) {
            row = adapter.getView(position, row, null);
            Button button = row.findViewById(R.id.btn_request);
            assertEquals(labels[position], button.getText().toString());
            assertEquals(backgrounds[position], shadowOf(button.getBackground()).getCreatedFromResId());
            // performClick returns true only when a click listener is attached, so only Send
            // Request may be clickable.
            assertEquals(position == 0, button.performClick());
        }
        assertEquals(Arrays.asList(0), clicked);
    }

    @Test
    public void acceptReportsTheRowItWasLastBoundTo() {
        final List<Integer> clicked = new ArrayList<Integer>();
        PendingListAdapter adapter = new PendingListAdapter(activity, models);
        adapter.setOnAcceptButtonClickListner(new PendingListAdapter.AcceptButtonClickListner() {
            @Override
            public void onAcceptButtonClick(int position) {
                clicked.add(position);
            }
        });
        // Binds row 0, then rebinds the same view to row 1. The click must report 1, so the
        // listener uses the latest bound position.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        row.findViewById(R.id.btn_request).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
