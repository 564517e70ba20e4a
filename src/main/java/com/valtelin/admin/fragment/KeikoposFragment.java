/*
 * Lists tenants fetched from the API, lets an admin narrow them by expiry status and by text, and
 * edit, extend or delete one from an expandable row. loadTenants fetches on a pool thread and
 * hands the list to the main thread, which replaces allTenants, recounts the stat cards and
 * rebuilds filteredTenants through applyFilter. The adapter reads filteredTenants and the expanded
 * index directly, so both change on the main thread and are followed by a notify. A main-looper
 * handler repeats loadTenants every 30 seconds while the fragment is resumed. Save, delete and
 * quick-extend calls use the same pool and reload the list on success.
 */
package com.valtelin.admin.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.Tenant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KeikoposFragment extends Fragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvTenants;
    private TextInputEditText etSearch;
    private TextView tvEmpty, tvStatTotal, tvStatActive, tvStatExpired, tvStatExpiring;
    private TenantAdapter adapter;
    private ApiClient apiClient;
    /**
     * allTenants holds the last full server list, and filteredTenants the subset on screen,
     * indexed by adapter position; both are changed only in main-thread code.
     */
    private List<Tenant> allTenants = new ArrayList<>();
    private List<Tenant> filteredTenants = new ArrayList<>();
    private View cardTotal, cardActive, cardExpired, cardExpiring;

    /**
     * Runs every API call. Threads are reused, and one left idle for a minute ends.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so each timed loadTenants starts on the main thread, just as a
     * swipe refresh does.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper());
    private Runnable refreshRunnable;
    private static final long REFRESH_INTERVAL = 30000; // 30 detik

    // Filter status: 0=semua, 1=active, 2=expired, 3=expiring
    private int activeFilter = -1;
    /**
     * Kept lowercased so the contains checks in applyFilter ignore case; empty means no text
     * filter.
     */
    private String searchQuery = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keikopos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiClient = ApiClient.getInstance(requireContext());
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvTenants = view.findViewById(R.id.rvTenants);
        etSearch = view.findViewById(R.id.etSearch);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        tvStatTotal = view.findViewById(R.id.tvStatTotal);
        tvStatActive = view.findViewById(R.id.tvStatActive);
        tvStatExpired = view.findViewById(R.id.tvStatExpired);
        tvStatExpiring = view.findViewById(R.id.tvStatExpiring);
        cardTotal = view.findViewById(R.id.cardTotal);
        cardActive = view.findViewById(R.id.cardActive);
        cardExpired = view.findViewById(R.id.cardExpired);
        cardExpiring = view.findViewById(R.id.cardExpiring);

        adapter = new TenantAdapter();
        rvTenants.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTenants.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        // A swipe runs the same load path as the timer.
        swipeRefresh.setOnRefreshListener(this::loadTenants);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Each edit refilters the cached list locally; no network call is made.
            @Override public void afterTextChanged(Editable s) {
                searchQuery = s.toString().toLowerCase();
                applyFilter();
            }
        });

        setupStatCards();
        // The first load runs now and the first timed reload follows 30 seconds later.
        loadTenants();
        startAutoRefresh();
    }

    // === Auto-refresh ===

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so no reload reaches views that no longer exist.
        stopAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show onResume follows onViewCreated, so startAutoRefresh runs twice; the stop
        // at its start keeps a single loop.
        startAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    private void startAutoRefresh() {
        // Drop any previously scheduled refresh so only one loop runs
        stopAutoRefresh();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadTenants();
                // Reposting the same Runnable keeps reloads going every 30 seconds, and lets
                // removeCallbacks(refreshRunnable) cancel the whole chain.
                refreshHandler.postDelayed(this, REFRESH_INTERVAL);
            }
        };
        // The first run is delayed a full interval, not run at once.
        refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
    }

    private void stopAutoRefresh() {
        // refreshRunnable is null until the first start, so there is nothing to remove then.
        if (refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    // === Stat Cards (tap to filter) ===

    private void setupStatCards() {
        // Each card toggles: tapping the selected card again sets -1 (no status filter), tapping
        // another switches to it. Example: with filter 1, tapping Active gives -1, and tapping
        // Expired then gives 2.
        cardTotal.setOnClickListener(v -> {
            activeFilter = (activeFilter == 0) ? -1 : 0;
            applyFilter();
        });
        cardActive.setOnClickListener(v -> {
            activeFilter = (activeFilter == 1) ? -1 : 1;
            applyFilter();
        });
        cardExpired.setOnClickListener(v -> {
            activeFilter = (activeFilter == 2) ? -1 : 2;
            applyFilter();
        });
        cardExpiring.setOnClickListener(v -> {
            activeFilter = (activeFilter == 3) ? -1 : 3;
            applyFilter();
        });
    }

    /**
     * Counts over allTenants, so the figures ignore search and status filter. A tenant counts as
     * expired if its date is before now, expiring if within the next seven days, otherwise active;
     * unparseable dates count as expired. Example: an expiry 3 days ahead counts as expiring, 10
     * days ahead as active.
     */
    private void updateStatCards() {
        int total = allTenants.size();
        int active = 0, expired = 0, expiring = 0;
        // parse(String) reads only the leading yyyy-MM-dd part, so a value with a time, such as
        // one from the picker, still parses; the result is local midnight, so an expiry of today
        // already counts as expired.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date now = new Date();
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, computed as a long.
        Date sevenDaysLater = new Date(now.getTime() + 7L * 24 * 60 * 60 * 1000);

        for (Tenant t : allTenants) {
            try {
                Date exp = sdf.parse(t.getExpired());
                // A null date is skipped, so that tenant appears only in the total.
                if (exp == null) continue;
                if (exp.before(now)) expired++;
                else if (exp.before(sevenDaysLater)) expiring++;
                else active++;
            } catch (ParseException e) {
                expired++;
            }
        }

        tvStatTotal.setText(String.valueOf(total));
        tvStatActive.setText(String.valueOf(active));
        tvStatExpired.setText(String.valueOf(expired));
        tvStatExpiring.setText(String.valueOf(expiring));
    }

    /**
     * Rebuilds filteredTenants from allTenants with the status test and the search test, restores
     * the open row, then redraws the whole list; it runs on the main thread because the adapter
     * reads the same list.
     */
    private void applyFilter() {
        // The open row follows its tenant's email, as another tenant may now stand at its index,
        // and closes when that tenant is filtered out.
        int open = adapter.expandedPosition;
        // The key is read before the list is cleared, while the old index still points at the
        // right tenant.
        String openKey = open >= 0 ? filteredTenants.get(open).getEmail() : null;
        filteredTenants.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date now = new Date();
        Date sevenDaysLater = new Date(now.getTime() + 7L * 24 * 60 * 60 * 1000);

        for (Tenant t : allTenants) {
            boolean statusMatch = true;

            // Filter by status
            if (activeFilter >= 0) {
                try {
                    Date exp = sdf.parse(t.getExpired());
                    if (exp != null) {
                        switch (activeFilter) {
                            // With exp null, statusMatch stays true and the tenant passes. Case 1
                            // keeps every tenant not yet expired, including those within seven
                            // days.
                            case 0: statusMatch = true; break; // total = semua
                            case 1: statusMatch = !exp.before(now); break; // active
                            case 2: statusMatch = exp.before(now); break; // expired
                            case 3: statusMatch = !exp.before(now) && exp.before(sevenDaysLater); break; // expiring
                        }
                    }
                } catch (ParseException e) {
                    // Total shows every tenant, as its card counts them all.
                    statusMatch = activeFilter == 0 || activeFilter == 2; // parse error = expired
                }
            }

            // Filter by search
            boolean searchMatch = searchQuery.isEmpty()
                    || t.getEmail().toLowerCase().contains(searchQuery)
                    || t.getNama().toLowerCase().contains(searchQuery)
                    || t.getType().toLowerCase().contains(searchQuery);

            // A tenant stays only when both tests pass; with filter -1 and an empty query every
            // tenant is kept.
            if (statusMatch && searchMatch) {
                filteredTenants.add(t);
            }
        }

        // If the open email is no longer listed the index stays -1 and the row closes. Example:
        // the open row was index 4 for one email; after a search that email sits at index 1, so 1
        // becomes the open row.
        adapter.expandedPosition = -1;
        for (int i = 0; i < filteredTenants.size(); i++) {
            if (filteredTenants.get(i).getEmail().equals(openKey)) adapter.expandedPosition = i;
        }
        // A full notify is used because any number of positions may have shifted.
        adapter.notifyDataSetChanged();
        // The empty label also shows when the server returns no tenants at all.
        tvEmpty.setVisibility(filteredTenants.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // === Load Data ===

    private void loadTenants() {
        // The spinner shows for timed reloads as well as for swipes.
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> {
            try {
                List<Tenant> tenants = apiClient.getTenants();
                // getActivity is null when the fragment was detached during the request; the
                // result is then dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // The list object is reused, so the field keeps pointing at the same list.
                    allTenants.clear();
                    allTenants.addAll(tenants);
                    // Stats first, then the filter, so the cards and the rows come from the same
                    // new list.
                    updateStatCards();
                    applyFilter();
                    swipeRefresh.setRefreshing(false);
                });
            } catch (Exception e) {
                // On failure the cached list is kept, so the previous rows stay visible.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(requireContext(),
                            "Gagal: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    // === Date Picker ===

    private void showDateTimePicker(TextView target) {
        // The pickers open on the current date and time, not on the tenant's existing expiry.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(requireContext(),
                R.style.Theme_SNRCustom_Dialog,
                (view, y, m, d) -> {
                    TimePickerDialog timePicker = new TimePickerDialog(requireContext(),
                            R.style.Theme_SNRCustom_Dialog,
                            (v, h, mn) -> {
                                // DatePicker months are 0-based, so m + 1 turns month 0 into 01;
                                // with h = 9 and mn = 7 the time part is 09:07:00. Seconds are
                                // always 00 and the clock is 24-hour, from the true argument.
                                String formatted = String.format(Locale.US,
                                        "%04d-%02d-%02d %02d:%02d:00", y, m + 1, d, h, mn);
                                // Only fills the field; nothing is sent until Save is pressed.
                                target.setText(formatted);
                            },
                            cal.get(Calendar.HOUR_OF_DAY),
                            cal.get(Calendar.MINUTE), true);
                    timePicker.show();
                }, year, month, day);
        datePicker.show();
    }

    // === Save ===

    private void saveSubscription(String email, String type, String expired) {
        // Sends the change on the pool thread and shows the outcome; on success the list reloads
        // so rows and cards show the new expiry.
        executor.execute(() -> {
            try {
                boolean ok = apiClient.updateSubscription(email, type, expired);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    Toast.makeText(requireContext(),
                            ok ? "Berhasil" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadTenants();
                });
            } catch (Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() ->
                        Toast.makeText(requireContext(),
                                "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Deletion needs confirmation; the negative button only closes the dialog.
     */
    private void confirmDelete(String email) {
        new AlertDialog.Builder(requireContext(),
                R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Tenant")
                .setMessage("Yakin hapus " + email + "?")
                .setPositiveButton("Hapus", (d, w) -> deleteTenant(email))
                .setNegativeButton("Batal", null)
                .show();
    }

    private void deleteTenant(String email) {
        executor.execute(() -> {
            try {
                // Same pattern as saveSubscription: toast the outcome and reload only on success.
                boolean ok = apiClient.deleteTenant(email);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    Toast.makeText(requireContext(),
                            ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadTenants();
                });
            } catch (Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() ->
                        Toast.makeText(requireContext(),
                                "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Extends from the tenant's current expiry, or from today when it cannot be parsed, and saves
     * at once without using the row's editor fields.
     */
    private void quickAddExpiry(String email, String currentExpired, int months) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date expDate = sdf.parse(currentExpired);
            // A null parse result also falls back to today.
            if (expDate == null) expDate = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(expDate);
            // Calendar.add keeps the day where it can and clamps it otherwise: day 31 plus one
            // month in a 30-day month gives day 30. An expiry two months past plus one month is
            // still in the past.
            cal.add(Calendar.MONTH, months);
            // Only the date is written; any time of day from the old value is dropped.
            saveSubscription(email, "", sdf.format(cal.getTime()));
        } catch (ParseException e) {
            // Here the months count from today.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, months);
            saveSubscription(email, "", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime()));
        }
    }

    // === Adapter ===

    class TenantAdapter extends RecyclerView.Adapter<TenantAdapter.ViewHolder> {
        /**
         * Index into filteredTenants of the one open row, or -1 for none; applyFilter reads and
         * rewrites it directly.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tenant, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Binds from the fragment's filteredTenants, so this list and getItemCount must change
            // together.
            Tenant tenant = filteredTenants.get(position);
            holder.bind(tenant, position == expandedPosition);

            // position is the one captured at this bind; because applyFilter notifies the whole
            // set, every row is rebound with a fresh value after a refilter.
            holder.itemView.setOnClickListener(v -> {
                int prev = expandedPosition;
                // Tapping the open row closes it; tapping another opens that one, and the previous
                // row is rebound so it closes.
                expandedPosition = (expandedPosition == position) ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            return filteredTenants.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvEmail, tvName, tvRegistered, tvExpired, tvStatus;
            View expandSection, ivChevron;
            Spinner spinnerType;
            TextView etExpired;
            View btnQuick1m, btnQuick3m, btnQuick6m, btnQuick1y, btnQuick2y;
            View btnSave, btnDelete;

            ViewHolder(@NonNull View v) {
                super(v);
                tvEmail = v.findViewById(R.id.tvEmail);
                tvName = v.findViewById(R.id.tvName);
                tvRegistered = v.findViewById(R.id.tvRegistered);
                tvExpired = v.findViewById(R.id.tvExpired);
                tvStatus = v.findViewById(R.id.tvStatus);
                expandSection = v.findViewById(R.id.expandSection);
                ivChevron = v.findViewById(R.id.ivChevron);
                spinnerType = v.findViewById(R.id.spinnerType);
                etExpired = v.findViewById(R.id.etExpired);
                btnQuick1m = v.findViewById(R.id.btnQuick1m);
                btnQuick3m = v.findViewById(R.id.btnQuick3m);
                btnQuick6m = v.findViewById(R.id.btnQuick6m);
                btnQuick1y = v.findViewById(R.id.btnQuick1y);
                btnQuick2y = v.findViewById(R.id.btnQuick2y);
                btnSave = v.findViewById(R.id.btnSave);
                btnDelete = v.findViewById(R.id.btnDelete);
            }

            /**
             * Holders are reused, so every bind resets text, badge and expanded state, and
             * reattaches the editor listeners to the tenant now shown.
             */
            void bind(Tenant tenant, boolean isExpanded) {
                tvEmail.setText(tenant.getEmail());
                tvName.setText(tenant.getNama());

                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                SimpleDateFormat pf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date now = new Date();

                try {
                    // The registration date is shown as dd-MM-yyyy; an unparseable value is shown
                    // as it stands.
                    Date r = pf.parse(tenant.getRegistered());
                    if (r != null) tvRegistered.setText("Daftar: " + df.format(r));
                } catch (ParseException e) {
                    tvRegistered.setText("Daftar: " + tenant.getRegistered());
                }

                try {
                    Date e = pf.parse(tenant.getExpired());
                    if (e != null) tvExpired.setText("Expired: " + df.format(e));
                } catch (ParseException e) {
                    tvExpired.setText("Expired: " + tenant.getExpired());
                }

                // Status badge
                try {
                    // Same rule as the stat cards: before now is Expired, within seven days is
                    // Expiring, later is Active; an unparseable date shows Unknown on the expired
                    // background.
                    Date expDate = pf.parse(tenant.getExpired());
                    if (expDate != null) {
                        if (expDate.before(now)) {
                            tvStatus.setText("Expired");
                            tvStatus.setBackgroundResource(R.drawable.bg_badge_expired);
                        } else {
                            Date sevenDaysLater = new Date(now.getTime() + 7L * 24 * 60 * 60 * 1000);
                            if (expDate.before(sevenDaysLater)) {
                                tvStatus.setText("Expiring");
                                tvStatus.setBackgroundResource(R.drawable.bg_badge_expiring);
                            } else {
                                tvStatus.setText("Active");
                                tvStatus.setBackgroundResource(R.drawable.bg_badge_active);
                            }
                        }
                    }
                } catch (ParseException e) {
                    tvStatus.setText("Unknown");
                    tvStatus.setBackgroundResource(R.drawable.bg_badge_expired);
                }

                // Expand
                if (isExpanded) {
                    expandSection.setVisibility(View.VISIBLE);
                    ivChevron.setRotation(180);

                    // The empty first entry is the default; a type not in this list leaves it
                    // selected, and Save then keeps the tenant's current type.
                    String[] types = {"", "basic", "pro", "enterprise"};
                    spinnerType.setAdapter(new ArrayAdapter<>(
                            itemView.getContext(), android.R.layout.simple_spinner_dropdown_item, types));
                    for (int i = 0; i < types.length; i++) {
                        if (types[i].equals(tenant.getType())) { spinnerType.setSelection(i); break; }
                    }

                    etExpired.setText(tenant.getExpired());
                    // Not focusable, so a tap opens the picker instead of the keyboard.
                    etExpired.setFocusable(false);
                    etExpired.setOnClickListener(v -> showDateTimePicker(etExpired));

                    // Quick buttons use the tenant's stored expiry, not the field's text, so an
                    // unsaved picker choice is ignored; 12 and 24 months give one and two years.
                    btnQuick1m.setOnClickListener(v -> quickAddExpiry(tenant.getEmail(), tenant.getExpired(), 1));
                    btnQuick3m.setOnClickListener(v -> quickAddExpiry(tenant.getEmail(), tenant.getExpired(), 3));
                    btnQuick6m.setOnClickListener(v -> quickAddExpiry(tenant.getEmail(), tenant.getExpired(), 6));
                    btnQuick1y.setOnClickListener(v -> quickAddExpiry(tenant.getEmail(), tenant.getExpired(), 12));
                    btnQuick2y.setOnClickListener(v -> quickAddExpiry(tenant.getEmail(), tenant.getExpired(), 24));

                    btnSave.setOnClickListener(v -> {
                        String nt = spinnerType.getSelectedItem().toString();
                        String ne = etExpired.getText().toString().trim();
                        // A blank type choice falls back to the current type; the expiry is sent
                        // as shown in the field, with the time if the picker set one.
                        saveSubscription(tenant.getEmail(), nt.isEmpty() ? tenant.getType() : nt, ne);
                    });

                    btnDelete.setOnClickListener(v -> confirmDelete(tenant.getEmail()));
                } else {
                    // Collapsing only hides the section; its listeners stay attached but cannot be
                    // tapped.
                    expandSection.setVisibility(View.GONE);
                    ivChevron.setRotation(0);
                }
            }
        }
    }
}
