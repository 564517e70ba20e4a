/*
 * Shows a searchable list of devices fetched through the API client, and lets the user add a
 * device, change its expiry date or delete it. allDevices holds the last fetched list, and
 * filteredDevices holds the part that matches the search box. The adapter is given filteredDevices
 * itself, so filterDevices refills that list in place and then notifies the adapter. Every API
 * call runs on the executor and posts its outcome to the main-thread handler. A successful add,
 * update or delete calls loadDevices again, which replaces allDevices and reapplies the current
 * search text.
 */
package com.valtelin.admin.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtelin.admin.R;
import com.valtelin.admin.adapter.SpliteAdapter;
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.SpliteDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpliteFragment extends Fragment {

    private RecyclerView rvSplite;
    private SwipeRefreshLayout swipeRefresh;
    private EditText etSearch;
    private TextView tvEmpty;
    private FloatingActionButton fabAdd;
    private SpliteAdapter adapter;
    /**
     * Every device from the last successful fetch. Only loadDevices replaces its contents, and
     * rows are never shown from it directly.
     */
    private List<SpliteDevice> allDevices   = new ArrayList<>();
    /**
     * The same list object the adapter holds, so it is cleared and refilled in place and never
     * reassigned; a new list here would leave the adapter showing the old one.
     */
    private List<SpliteDevice> filteredDevices = new ArrayList<>();
    private ApiClient apiClient;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());

        rvSplite     = view.findViewById(R.id.rvSplite);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        etSearch     = view.findViewById(R.id.etSearch);
        tvEmpty      = view.findViewById(R.id.tvEmpty);
        fabAdd       = view.findViewById(R.id.fabAdd);

        // Each row calls back into showEditDialog or confirmDelete with the device it shows.
        adapter = new SpliteAdapter(filteredDevices, this::showEditDialog, this::confirmDelete);
        rvSplite.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSplite.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        swipeRefresh.setOnRefreshListener(this::loadDevices);

        // Filtering reruns after every change to the search text, on the main thread.
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { filterDevices(s.toString()); }
        });

        fabAdd.setOnClickListener(v -> showAddDialog());
        loadDevices();
    }

    /**
     * Keeps devices whose IMEI, company or email contains the query, ignoring case, in allDevices
     * order. For example "ab" keeps a device whose company is "Abadi", as the lowercased "abadi"
     * contains "ab". An empty query keeps every device.
     */
    private void filterDevices(String query) {
        filteredDevices.clear();
        String q = query.toLowerCase();
        for (SpliteDevice d : allDevices) {
            if (q.isEmpty() || d.getImei().toLowerCase().contains(q)
                    || d.getCompany().toLowerCase().contains(q)
                    || d.getEmail().toLowerCase().contains(q)) {
                filteredDevices.add(d);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view shows both when the fetch returned nothing and when nothing matches the
        // search.
        tvEmpty.setVisibility(filteredDevices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the refresh spinner and fetches on the executor, then on the main thread swaps
     * allDevices and refilters with whatever the search box holds at that moment. The spinner
     * stops on both paths. On an exception, allDevices and the shown rows stay as they were.
     */
    private void loadDevices() {
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> {
            try {
                List<SpliteDevice> devices = apiClient.getSpliteDevices();
                handler.post(() -> {
                    // The swap happens inside the posted block rather than on the worker, so the
                    // lists change only on the main thread, where the adapter reads them.
                    allDevices.clear();
                    allDevices.addAll(devices);
                    filterDevices(etSearch.getText().toString());
                    swipeRefresh.setRefreshing(false);
                });
            } catch (Exception e) {
                handler.post(() -> {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(requireContext(), "Gagal: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    private void showAddDialog() {
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_splite, null);
        EditText etImei    = dv.findViewById(R.id.etDialogImei);
        EditText etCompany = dv.findViewById(R.id.etDialogCompany);
        EditText etEmail   = dv.findViewById(R.id.etDialogEmail);
        EditText etExpired = dv.findViewById(R.id.etDialogExpired);

        // The field takes no focus, so no keyboard opens and a tap opens the date picker instead.
        etExpired.setFocusable(false);
        etExpired.setOnClickListener(v -> showDatePicker(etExpired));

        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle(R.string.dialog_add_splite)
                .setView(dv)
                .setPositiveButton(R.string.btn_save, (d, w) -> {
                    // The constructor takes IMEI, company, expiry, email, in that order, which
                    // differs from the order the fields were read in. Every value is trimmed
                    // first.
                    SpliteDevice device = new SpliteDevice(
                            etImei.getText().toString().trim(),
                            etCompany.getText().toString().trim(),
                            etExpired.getText().toString().trim(),
                            etEmail.getText().toString().trim()
                    );
                    addDevice(device);
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Only the expiry date is editable. A copy with the new date is sent, so the list keeps the
     * stored date until a successful save triggers a reload.
     */
    private void showEditDialog(SpliteDevice device) {
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_splite_edit, null);
        EditText etExpired = dv.findViewById(R.id.etEditExpired);
        etExpired.setText(device.getExpired());
        etExpired.setFocusable(false);
        etExpired.setOnClickListener(v -> showDatePicker(etExpired));

        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle(R.string.dialog_edit_splite)
                .setView(dv)
                .setPositiveButton(R.string.btn_save, (d, w) -> {
                    updateDevice(new SpliteDevice(device.getImei(), device.getCompany(),
                            etExpired.getText().toString().trim(), device.getEmail()));
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * The picker opens on today's date, not on the date already in the field. Calendar months
     * count from 0, so a picked March arrives as m=2 and is written as 03, and day 5 is written as
     * 05, giving year-03-05.
     */
    private void showDatePicker(EditText target) {
        Calendar cal = Calendar.getInstance();
        new DatePickerDialog(requireContext(), R.style.Theme_SNRCustom_Dialog,
                (view, y, m, d) -> target.setText(
                        String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * On true it shows a toast and reloads the whole list; on false it shows only the toast; on an
     * exception it shows the exception message. updateDevice and deleteDevice follow the same
     * pattern.
     */
    private void addDevice(SpliteDevice device) {
        executor.execute(() -> {
            try {
                boolean ok = apiClient.addSplite(device);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Berhasil ditambahkan" : "Gagal menambahkan", Toast.LENGTH_SHORT).show();
                    if (ok) loadDevices();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Receives the copy built in showEditDialog, so the server gets the original IMEI, company and
     * email with only the expiry changed.
     */
    private void updateDevice(SpliteDevice device) {
        executor.execute(() -> {
            try {
                boolean ok = apiClient.updateSplite(device);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Tersimpan" : "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                    if (ok) loadDevices();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Nothing is deleted until the user confirms in a dialog that names the IMEI.
     */
    private void confirmDelete(SpliteDevice device) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus SPLite")
                .setMessage("Yakin hapus IMEI " + device.getImei() + "?")
                .setPositiveButton("Hapus", (d, w) -> deleteDevice(device))
                .setNegativeButton("Batal", null)
                .show();
    }

    private void deleteDevice(SpliteDevice device) {
        executor.execute(() -> {
            try {
                // The device is identified to the server by its IMEI alone.
                boolean ok = apiClient.deleteSplite(device.getImei());
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Dihapus" : "Gagal menghapus", Toast.LENGTH_SHORT).show();
                    if (ok) loadDevices();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }
}
