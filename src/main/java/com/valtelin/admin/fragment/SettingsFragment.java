/*
 * Loads the base URL, the Keikopos URL and the admin password from ApiClient into three fields. A
 * save button writes edits back, and a logout button returns to LoginActivity. The fields are
 * filled once each time the view is created, from the shared ApiClient instance.
 */
package com.valtelin.admin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtelin.admin.R;
import com.valtelin.admin.activity.LoginActivity;
import com.valtelin.admin.api.ApiClient;

public class SettingsFragment extends Fragment {

    private EditText etServerUrl, etKeikoposUrl, etAdminPass;
    private Button btnSave, btnLogout;
    private ApiClient apiClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());

        etServerUrl = view.findViewById(R.id.etServerUrl);
        etKeikoposUrl = view.findViewById(R.id.etKeikoposUrl);
        etAdminPass = view.findViewById(R.id.etAdminPass);
        btnSave = view.findViewById(R.id.btnSave);
        btnLogout = view.findViewById(R.id.btnLogout);

        etServerUrl.setText(apiClient.getBaseUrl());
        etKeikoposUrl.setText(apiClient.getKeikoposUrl());
        etAdminPass.setText(apiClient.getAdminPassword());

        btnSave.setOnClickListener(v -> {
            String url = etServerUrl.getText().toString().trim();
            String keikoposUrl = etKeikoposUrl.getText().toString().trim();
            String pass = etAdminPass.getText().toString().trim();

            // Each value is saved on its own, so a field that is empty after trimming leaves its
            // stored value in place; no URL format is checked here, and the toast shows even when
            // nothing changed.
            if (!url.isEmpty()) apiClient.setBaseUrl(url);
            if (!keikoposUrl.isEmpty()) apiClient.setKeikoposUrl(keikoposUrl);
            if (!pass.isEmpty()) apiClient.setAdminPassword(pass);

            Toast.makeText(requireContext(), "Tersimpan", Toast.LENGTH_SHORT).show();
        });

        btnLogout.setOnClickListener(v -> {
            apiClient.logout();
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            // CLEAR_TASK with NEW_TASK ends every activity in the current task before
            // LoginActivity starts, so Back cannot return to this screen after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
