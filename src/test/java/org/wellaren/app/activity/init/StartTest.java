/*
 * Robolectric tests for the start-up route and the login form. They set first-launch and session
 * state through PreferenceManager and SessionManager before building an activity. They then check
 * which activity is started next and that the current one finishes.
 */
package org.wellaren.app.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wellaren.app.R;
import org.wellaren.app.activity.DashBoardActivity;
import org.wellaren.app.extras.PreferenceManager;
import org.wellaren.app.extras.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Both routes must start the expected class and finish the activity they leave.
     * getNextStartedActivity consumes the intent, so call this helper once per start.
     */
    public static void assertStarted(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void firstLaunchShowsTwoIntroPagesAndStartLeadsToLogin() {
        IntroSliderActivity activity = Robolectric.buildActivity(IntroSliderActivity.class).setup().get();
        // One page for each layout passed to IntroSliderAdapter.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());

        activity.findViewById(R.id.btn_start).performClick();

        assertFalse(new PreferenceManager(activity).isFirstTimeLaunch());
        assertStarted(activity, LoginActivity.class);
    }

    @Test
    public void laterLaunchRoutesAtOnceToTheDashboardOfALoggedInUser() {
        Context context = RuntimeEnvironment.getApplication();
        // State is written before the activity is built, so onCreate sees a later launch with a
        // stored session.
        new PreferenceManager(context).setFirstTimeLaunch(false);
        new SessionManager(context).createLoginSession("u1", "Ann", "R1", "", "", "", "", "");

        IntroSliderActivity activity = Robolectric.buildActivity(IntroSliderActivity.class).setup().get();

        // Null because setContentView never ran on this path.
        assertNull(activity.findViewById(R.id.view_pager));
        assertStarted(activity, DashBoardActivity.class);
    }

    /**
     * Fills the three fields and taps Login, then returns the activity so callers can inspect
     * errors, stored data and started intents.
     */
    private static LoginActivity login(String userId, String userName, String referralCode) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.et_referral_code)).setText(referralCode);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginWithAnEmptyFieldMarksItAndStoresNothing() {
        // Only the user name is empty, so it alone must carry the error.
        LoginActivity activity = login("u1", "", "R1");

        assertNotNull(((EditText) activity.findViewById(R.id.et_user_name)).getError());
        assertFalse(new SessionManager(activity).isLoggedIn());
        // Null means no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithAllFieldsStoresTheSessionAndOpensTheDashboard() {
        LoginActivity activity = login("u1", "Ann", "R1");

        HashMap<String, String> user = new SessionManager(activity).getUserDetails();
        assertEquals("u1", user.get(SessionManager.KEY_USERID));
        assertEquals("Ann", user.get(SessionManager.KEY_USERNAME));
        assertEquals("R1", user.get(SessionManager.KEY_REFERRAL_CODE));
        assertStarted(activity, DashBoardActivity.class);
    }
}
