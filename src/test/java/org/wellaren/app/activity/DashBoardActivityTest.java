/*
 * Robolectric tests drive the dashboard through its buttons. They check the header against the
 * session and each list's rows against the bundled JSON, and cover logout and the Send Request and
 * Accept callbacks. The tall h2000dp screen lets every row be laid out as a child, so
 * getChildAt(i) matches position i.
 */
package org.wellaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.wellaren.app.R;
import org.wellaren.app.activity.init.LoginActivity;
import org.wellaren.app.activity.init.StartTest;
import org.wellaren.app.extras.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DashBoardActivityTest {

    /**
     * JUnit creates a new instance per test method, so each test gets a fresh activity with lists
     * reread from the JSON.
     */
    private final DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    private ListView show(int buttonId) {
        // Passing 0 skips the click and just rereads the list currently shown, after a row action
        // has changed it.
        if (buttonId != 0) {
            activity.findViewById(buttonId).performClick();
        }
        // Idling the main looper runs the pending layout pass; without it the ListView has no
        // child rows yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndLogoutClearsTheSession() {
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        sessionManager.createLoginSession("u1", "Ann", "R1", "", "", "", "", "");
        sessionManager.addString("note", "kept");
        // A separate activity is built here because the field's activity was created before this
        // session existed.
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals("User ID: u1", text(activity.getWindow().getDecorView(), R.id.tv_user_id));
        assertEquals("User name: Ann", text(activity.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("Referral code: R1", text(activity.getWindow().getDecorView(), R.id.tv_referral_code));

        activity.findViewById(R.id.btn_logout).performClick();

        // A key set before logout reads back as "", so logout clears more than the login keys.
        assertEquals("", sessionManager.getString("note"));
        assertFalse(sessionManager.isLoggedIn());
        // The mask ignores any other flags on the intent and checks only that CLEAR_TOP is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                shadowOf(activity).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        StartTest.assertStarted(activity, LoginActivity.class);
    }

    @Test
    public void eachButtonShowsItsListFromTheDataFile() {
        ListView list = show(R.id.btn_downline);
        assertEquals(2, list.getCount());
        assertEquals("Asha Rao", text(list.getChildAt(0), R.id.name));
        assertEquals("User: asha01", text(list.getChildAt(0), R.id.tv_username));

        list = show(R.id.btn_earnings);
        assertEquals(2, list.getCount());
        assertEquals("Trans Id: T1001", text(list.getChildAt(0), R.id.transaction));
        // Two chips in row2 mean the first earning has all four wallet values, so row1 is full and
        // the rest spill over.
        assertEquals(2, ((LinearLayout) list.getChildAt(0).findViewById(R.id.row2)).getChildCount());

        list = show(R.id.btn_pending);
        assertEquals(2, list.getCount());
        assertEquals("9800000003", text(list.getChildAt(0), R.id.tv_mob_number));
        // The BTC line keeps its labelled text in the tag.
        assertEquals("BTC: 1BtcAddrMeera", list.getChildAt(0).findViewById(R.id.btc).getTag());

        list = show(R.id.btn_wallets);
        assertEquals(3, list.getCount());
        assertEquals("Kiran", text(list.getChildAt(0), R.id.tv_username));
        // The third wallet's status is drawn as Accepted.
        assertEquals("Accepted", text(list.getChildAt(2), R.id.btn_request));
    }

    @Test
    public void sendRequestTurnsItsRowToPending() {
        show(R.id.btn_wallets).getChildAt(0).findViewById(R.id.btn_request).performClick();

        // show(0) rereads the same adapter, so the new label comes only from notifyDataSetChanged.
        assertEquals("Pending", text(show(0).getChildAt(0), R.id.btn_request));
    }

    @Test
    public void acceptMovesTheEntryFromPendingToEarnings() {
        show(R.id.btn_pending).getChildAt(0).findViewById(R.id.btn_request).performClick();

        ListView list = show(0);
        // One entry is left, and the former second row (ravi04) is now at position 0.
        assertEquals(1, list.getCount());
        assertEquals("ravi04", text(list.getChildAt(0), R.id.tv_username));
        list = show(R.id.btn_earnings);
        assertEquals(3, list.getCount());
        // The accepted entry is appended after the two earnings from the file, at position 2.
        assertEquals("meera03", text(list.getChildAt(2), R.id.tv_username));
    }

    @Test
    public void aTapOnAWalletChipOpensADialogWithItsText() {
        LinearLayout row1 = (LinearLayout) show(R.id.btn_wallets).getChildAt(0).findViewById(R.id.row1);
        row1.getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first chip of row1 is the Paytm value, and the dialog shows it with its label.
        assertEquals("Paytm: 9811111115", text(dialog.getWindow().getDecorView(), android.R.id.message));
    }
}
