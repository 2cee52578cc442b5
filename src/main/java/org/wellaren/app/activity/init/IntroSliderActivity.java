/*
 * Starts the app. On a first launch it inflates a two-page ViewPager; the Start button clears the
 * first-launch flag and hands routing to SessionManager.checkLogin. On any later launch it calls
 * checkLogin before setContentView, so no layout is ever inflated.
 */
package org.wellaren.app.activity.init;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.wellaren.app.R;
import org.wellaren.app.adapter.IntroSliderAdapter;
import org.wellaren.app.extras.PreferenceManager;
import org.wellaren.app.extras.SessionManager;

/**
 * The app's start. The intro pages show on the first launch only; after that the session decides
 * at once between the login and the dashboard.
 */
public class IntroSliderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PreferenceManager preferenceManager = new PreferenceManager(this);
        // The early return skips the layout, so view_pager does not exist on this path.
        if (!preferenceManager.isFirstTimeLaunch()) {
            new SessionManager(this).checkLogin();
            return;
        }
        setContentView(R.layout.activity_intro_slider);
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(
                new IntroSliderAdapter(this, new int[]{R.layout.intro_slide1, R.layout.intro_slide2}));
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before routing, so even if the user comes back here, the
                // intro does not show again.
                preferenceManager.setFirstTimeLaunch(false);
                new SessionManager(IntroSliderActivity.this).checkLogin();
            }
        });
    }
}
