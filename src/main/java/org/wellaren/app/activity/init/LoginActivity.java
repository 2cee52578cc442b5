/*
 * Login checks that the three fields are filled in. It then writes them into the session with five
 * empty extra values and calls checkLogin. With the session now stored, checkLogin opens the
 * dashboard and finishes this activity, as StartTest checks.
 */
package org.wellaren.app.activity.init;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import org.wellaren.app.R;
import org.wellaren.app.extras.SessionManager;

/**
 * Records the typed user id, user name and referral code as the session; no server checks them.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Array order matters: indices 0, 1 and 2 are passed on as user id, user name and referral
        // code.
        final EditText[] fields = {
                findViewById(R.id.et_user_id),
                findViewById(R.id.et_user_name),
                findViewById(R.id.et_referral_code)};
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first empty field, so only that field gets the error and nothing is
                // stored. Spaces count as filled, since there is no trim.
                for (EditText field : fields) {
                    if (field.getText().toString().isEmpty()) {
                        field.setError(getString(R.string.error_required));
                        return;
                    }
                }
                SessionManager sessionManager = new SessionManager(LoginActivity.this);
                sessionManager.createLoginSession(fields[0].getText().toString(),
                        fields[1].getText().toString(), fields[2].getText().toString(),
                        "", "", "", "", "");
                sessionManager.checkLogin();
            }
        });
    }
}
