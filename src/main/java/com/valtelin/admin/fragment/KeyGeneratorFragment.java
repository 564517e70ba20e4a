/*
 * Generates an activation key for a serial number and a chosen software, then saves it together
 * with company and address. On creation it loads the software names into the spinner; generate
 * fills the activation code field from the server's reply, and save sends the form and clears it
 * on success. Each network call runs on a pool thread and posts its outcome to a main-looper
 * handler that drops anything arriving once the fragment is no longer added.
 */
package com.valtelin.admin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class KeyGeneratorFragment extends Fragment {

    private ApiClient apiClient;
    private TextInputEditText etSn, etActivationCode, etCompany, etAddress;
    private Spinner spinnerSoftware;
    private Button btnGenerate, btnSaveKey;
    private ProgressBar progressBar;
    private TextView tvResultKey;

    /**
     * Posted runnables pass through dispatchMessage, so the isAdded check covers every
     * handler.post below.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // A result that comes back after the user has left the screen is dropped, as the
            // fragment then has no context to show it in.
            if (isAdded()) super.dispatchMessage(msg);
        }
    };
    /**
     * Runs every API call. Threads are reused, and one left idle for a minute ends.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Backs the spinner's adapter; it is refilled before the post that builds that adapter.
     */
    private List<String> softwareNames = new ArrayList<>();
    private String lastGeneratedKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_generator, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiClient = ApiClient.getInstance(requireContext());
        etSn = view.findViewById(R.id.etSn);
        etActivationCode = view.findViewById(R.id.etActivationCode);
        etCompany = view.findViewById(R.id.etCompany);
        etAddress = view.findViewById(R.id.etAddress);
        spinnerSoftware = view.findViewById(R.id.spinnerSoftware);
        btnGenerate = view.findViewById(R.id.btnGenerate);
        btnSaveKey = view.findViewById(R.id.btnSaveKey);
        progressBar = view.findViewById(R.id.progressBar);
        tvResultKey = view.findViewById(R.id.tvResultKey);

        btnGenerate.setOnClickListener(v -> generateKey());
        btnSaveKey.setOnClickListener(v -> saveKey());

        loadSoftwareNames();
    }

    /**
     * On failure the spinner stays empty, so generateKey then stops at the software check.
     */
    private void loadSoftwareNames() {
        executor.execute(() -> {
            try {
                List<String> names = apiClient.getSoftwareNames();
                softwareNames.clear();
                softwareNames.addAll(names);

                handler.post(() -> {
                    // A further guard for a fragment with no context by the time this runs.
                    if (getContext() == null) return;
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            requireContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            softwareNames);
                    spinnerSoftware.setAdapter(adapter);
                });
            } catch (Exception e) {
                handler.post(() -> {
                    Toast.makeText(requireContext(),
                            "Gagal load software: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Checks run in order: a blank SN marks the field, and only then is a software choice
     * required. The progress bar then shows and any previous result is hidden.
     */
    private void generateKey() {
        String sn = etSn.getText().toString().trim();
        if (sn.isEmpty()) {
            etSn.setError("SN harus diisi");
            return;
        }

        if (spinnerSoftware.getSelectedItem() == null) {
            Toast.makeText(requireContext(), "Pilih software", Toast.LENGTH_SHORT).show();
            return;
        }

        String software = spinnerSoftware.getSelectedItem().toString();

        progressBar.setVisibility(View.VISIBLE);
        tvResultKey.setVisibility(View.GONE);

        executor.execute(() -> {
            try {
                JSONObject result = apiClient.generateKey(sn, software);

                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (result != null) {
                        // Takes the first non-empty-looking field in order: key, activationCode,
                        // activation_code, else "". Example: a reply holding only activation_code
                        // uses that value. A null result only hides the progress bar, with no
                        // message.
                        String key = result.optString("key",
                                result.optString("activationCode",
                                        result.optString("activation_code", "")));
                        if (!key.isEmpty()) {
                            lastGeneratedKey = key;
                            tvResultKey.setVisibility(View.VISIBLE);
                            tvResultKey.setText("Key: " + key);
                            // Copying the key into the activation code field lets saveKey send it
                            // without retyping.
                            etActivationCode.setText(key);
                            Toast.makeText(requireContext(), "Key berhasil digenerate", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(requireContext(), "Gagal generate key", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {
                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(requireContext(),
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * SN and activation code are required; company and address may be empty, and software is sent
     * as "" when nothing is selected.
     */
    private void saveKey() {
        String sn = etSn.getText().toString().trim();
        String activationCode = etActivationCode.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        if (sn.isEmpty() || activationCode.isEmpty()) {
            Toast.makeText(requireContext(),
                    "SN dan Activation Code wajib diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        String software = spinnerSoftware.getSelectedItem() != null
                ? spinnerSoftware.getSelectedItem().toString() : "";

        // Disabled until a reply comes back, so one tap sends one request; both reply paths enable
        // it again.
        btnSaveKey.setEnabled(false);

        executor.execute(() -> {
            try {
                boolean ok = apiClient.saveKeyGenerator(
                        sn, software, activationCode, company, address);

                handler.post(() -> {
                    btnSaveKey.setEnabled(true);
                    Toast.makeText(requireContext(),
                            ok ? "Tersimpan" : "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                    // Success clears every text field and hides the key, while the software
                    // selection stays.
                    if (ok) {
                        etSn.setText("");
                        etActivationCode.setText("");
                        etCompany.setText("");
                        etAddress.setText("");
                        tvResultKey.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                handler.post(() -> {
                    btnSaveKey.setEnabled(true);
                    Toast.makeText(requireContext(),
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }
}
