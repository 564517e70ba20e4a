/*
 * Shows a pull-to-refresh list of timer records and lets the user edit one at a time.
 * onViewCreated wires the views and starts loadTimers, which fetches the list on the executor.
 * Through the main-thread handler it then replaces the shared timers list and redraws the adapter.
 * The adapter reads that same list: tapping a row header opens its edit section, and Save copies
 * the inputs into the timer and calls updateTimer, whose success triggers another loadTimers.
 */
package com.valtelin.admin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.AdmobTimerDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdmobTimerFragment extends Fragment {

    private ApiClient apiClient;
    private RecyclerView rvTimers;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvEmpty;
    private TimerAdapter adapter;
    /**
     * Backing list for the adapter. It is only cleared and refilled inside handler posts, so the
     * adapter never sees it change off the main thread.
     */
    private final List<AdmobTimerDto> timers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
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
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admob_timer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());
        rvTimers = view.findViewById(R.id.rvTimers);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        adapter = new TimerAdapter();
        rvTimers.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTimers.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        swipeRefresh.setOnRefreshListener(this::loadTimers);

        // The first load runs as soon as the views exist. loadTimers turns the spinner on itself,
        // so it shows for this load as well as for a pull.
        loadTimers();
    }

    private void loadTimers() {
        // The spinner is switched on before the work is queued; both result paths below switch it
        // off again.
        swipeRefresh.setRefreshing(true);
        // The API call runs off the main thread on the fragment's executor.
        executor.execute(() -> {
            try {
                List<AdmobTimerDto> data = apiClient.getAdmobTimers();
                // The list swap and the view updates must happen on the main thread, so the result
                // is posted back rather than applied on the worker.
                handler.post(() -> {
                    timers.clear();
                    timers.addAll(data);
                    adapter.notifyDataSetChanged();
                    // The empty message appears only when the server returns no timers. An error
                    // leaves the old list and this visibility as they were.
                    tvEmpty.setVisibility(timers.isEmpty() ? View.VISIBLE : View.GONE);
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

    private void updateTimer(AdmobTimerDto timer) {
        executor.execute(() -> {
            try {
                // ok is the API's success flag: false gets a short toast and no reload, while a
                // thrown exception gets a longer toast with its message.
                boolean ok = apiClient.updateAdmobTimer(timer);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Tersimpan" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadTimers();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    // ────────────── Adapter ──────────────

    class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {
        /**
         * Index of the single open row, or -1 when none is open. It is an index into timers, not a
         * timer id.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_admob_timer, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AdmobTimerDto timer = timers.get(position);
            holder.tvTimerId.setText(timer.getTimerId());
            holder.tvAppPackage.setText(timer.getAppPackage());
            holder.tvInterval.setText("Interval: " + timer.getIntervalMinutes() + " min");
            holder.tvStatus.setText(timer.isEnabled() ? "ON" : "OFF");
            holder.tvStatus.setBackgroundResource(timer.isEnabled() ? R.drawable.bg_badge_active : R.drawable.bg_badge_expired);

            // isExpanded and position are captured at bind time, so the click handler acts on the
            // state shown when the row was bound.
            boolean isExpanded = position == expandedPosition;
            holder.expandedSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.ivArrow.setRotation(isExpanded ? 180f : 0f);

            holder.cardHeader.setOnClickListener(v -> {
                // Opening row 5 while row 2 is open: prev is 2, expandedPosition becomes 5, and
                // both rows are rebound, so 2 collapses and 5 opens. Tapping the open row sets -1
                // and rebinds it closed.
                int prev = expandedPosition;
                expandedPosition = isExpanded ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);
            });

            // Inputs are filled and Save is wired only for the open row. Closed rows hide the
            // section, so their buttons cannot be tapped.
            if (isExpanded) {
                holder.etInterval.setText(String.valueOf(timer.getIntervalMinutes()));
                holder.etNote.setText(timer.getNote());
                holder.switchEnabled.setChecked(timer.isEnabled());

                holder.btnSave.setOnClickListener(v2 -> {
                    try {
                        // A blank or non-numeric interval such as "abc" throws and is skipped. The
                        // timer then keeps its earlier interval, while the note and enabled values
                        // are still taken.
                        timer.setIntervalMinutes(Integer.parseInt(holder.etInterval.getText().toString().trim()));
                    } catch (NumberFormatException ignored) {}
                    timer.setNote(holder.etNote.getText().toString().trim());
                    timer.setEnabled(holder.switchEnabled.isChecked());
                    // The fields have already been written into the list's own timer object before
                    // this request is sent.
                    updateTimer(timer);
                });
            }
        }

        @Override
        public int getItemCount() {
            return timers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View cardHeader, expandedSection, ivArrow;
            TextView tvTimerId, tvAppPackage, tvInterval, tvStatus;
            EditText etInterval, etNote;
            Switch switchEnabled;
            View btnSave;

            ViewHolder(View v) {
                super(v);
                cardHeader = v.findViewById(R.id.cardHeader);
                expandedSection = v.findViewById(R.id.expandedSection);
                ivArrow = v.findViewById(R.id.ivArrow);
                tvTimerId = v.findViewById(R.id.tvTimerId);
                tvAppPackage = v.findViewById(R.id.tvAppPackage);
                tvInterval = v.findViewById(R.id.tvInterval);
                tvStatus = v.findViewById(R.id.tvStatus);
                etInterval = v.findViewById(R.id.etInterval);
                etNote = v.findViewById(R.id.etNote);
                switchEnabled = v.findViewById(R.id.switchEnabled);
                btnSave = v.findViewById(R.id.btnSave);
            }
        }
    }
}
