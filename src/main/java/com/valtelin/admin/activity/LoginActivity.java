/*
 * Launcher screen that either forwards straight to MainActivity or shows a password form. On a
 * correct password it stores the logged-in flag in ApiClient and then forwards, so later launches
 * skip the form.
 */
package com.valtelin.admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;

/**
 * Launcher. A stored logged-in state skips the form and goes straight to the main screen.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient apiClient = ApiClient.getInstance(this);
        // When the flag is already set, no layout is inflated at all; the activity only starts
        // MainActivity and finishes.
        if (apiClient.isLoggedIn()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            if (apiClient.checkPassword(etPassword.getText().toString())) {
                // The flag is set before leaving, so the check in onCreate passes on the next
                // launch.
                apiClient.setLoggedIn(true);
                openMain();
            } else {
                etPassword.setError("Password salah");
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this activity from the back stack, so Back on the main screen does not
        // return to the form.
        finish();
    }
}
