/*
 * Runs an admin screen that loads and saves a WhatsApp token, sends a test message built from a
 * phone field and a message field, and lists past sends with a clear-all action. onViewCreated
 * binds the views and starts loadToken and loadLogs, and each button then starts one background
 * request. Each result is posted to the handler, which re-enables the button and shows a toast or
 * a result line, and some results call loadLogs again. The log list is one shared List that
 * loadLogs refills and LogAdapter reads by position, so it is changed only inside handler
 * callbacks.
 */
package com.valtelin.admin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.WhatsAppLogRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Admin screen for the WhatsApp token, a test send and the send log. Every network call runs on
 * the fragment's executor, and results are posted back through the main-thread handler before any
 * view is touched.
 */
public class WhatsAppFragment extends Fragment {

    private ApiClient apiClient;
    private TextInputEditText etToken, etPhone, etMessage;
    private Button btnSaveToken, btnTestSend, btnClearLogs;
    private TextView tvTestResult, tvEmptyLogs;
    private RecyclerView rvLogs;
    private LogAdapter logAdapter;
    /**
     * Owned by the fragment and read directly by LogAdapter; it is cleared and refilled in place
     * and never replaced, so the adapter keeps reading the same list object.
     */
    private List<WhatsAppLogRow> logs = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Posted runnables pass through this method too, because the looper dispatches every
        // message through it, so the isAdded check covers each handler.post below.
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
        return inflater.inflate(R.layout.fragment_whatsapp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ApiClient must be set before loadToken and loadLogs run below, because their background
        // tasks call it.
        apiClient = ApiClient.getInstance(requireContext());

        etToken = view.findViewById(R.id.etToken);
        etPhone = view.findViewById(R.id.etPhone);
        etMessage = view.findViewById(R.id.etMessage);
        btnSaveToken = view.findViewById(R.id.btnSaveToken);
        btnTestSend = view.findViewById(R.id.btnTestSend);
        btnClearLogs = view.findViewById(R.id.btnClearLogs);
        tvTestResult = view.findViewById(R.id.tvTestResult);
        tvEmptyLogs = view.findViewById(R.id.tvEmptyLogs);
        rvLogs = view.findViewById(R.id.rvLogs);

        // The adapter is attached before loadLogs starts, so the posted refresh always finds
        // logAdapter set.
        logAdapter = new LogAdapter();
        rvLogs.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvLogs.setAdapter(logAdapter);

        btnSaveToken.setOnClickListener(v -> saveToken());
        btnTestSend.setOnClickListener(v -> testSend());
        btnClearLogs.setOnClickListener(v -> clearLogs());

        // Both loads run at once on the cached pool, so either may finish first; each one touches
        // only its own views.
        loadToken();
        loadLogs();
    }

    private void loadToken() {
        executor.execute(() -> {
            try {
                // Any failure is swallowed, and the token field keeps its current text.
                String token = apiClient.getWhatsAppToken();
                handler.post(() -> etToken.setText(token));
            } catch (Exception e) {
                // Ignored
            }
        });
    }

    private void saveToken() {
        String token = etToken.getText().toString().trim();
        // The text is trimmed before the check, so a token of only spaces counts as empty; the
        // error shows on the field itself and no request is sent.
        if (token.isEmpty()) {
            etToken.setError("Token harus diisi");
            return;
        }
        // The button stays disabled while the request runs, so repeated taps cannot start
        // overlapping saves; both the success callback and the failure callback turn it back on.
        btnSaveToken.setEnabled(false);
        executor.execute(() -> {
            try {
                boolean ok = apiClient.setWhatsAppToken(token);
                handler.post(() -> {
                    btnSaveToken.setEnabled(true);
                    // A false result from setWhatsAppToken shows a short fixed message, while a
                    // thrown exception shows its own text in a long toast.
                    Toast.makeText(requireContext(), ok ? "Token tersimpan" : "Gagal menyimpan", Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                handler.post(() -> {
                    btnSaveToken.setEnabled(true);
                    Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    private void testSend() {
        String phone = etPhone.getText().toString().trim();
        String message = etMessage.getText().toString().trim();

        // Both trimmed fields must be non-empty; otherwise only a toast appears, and nothing is
        // disabled or sent.
        if (phone.isEmpty() || message.isEmpty()) {
            Toast.makeText(requireContext(), "Phone dan message harus diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        btnTestSend.setEnabled(false);
        // The previous result line is hidden so that an old outcome is not on screen while the new
        // send runs.
        tvTestResult.setVisibility(View.GONE);

        executor.execute(() -> {
            try {
                JSONObject result = apiClient.testWhatsApp(phone, message);
                handler.post(() -> {
                    btnTestSend.setEnabled(true);
                    tvTestResult.setVisibility(View.VISIBLE);
                    // A missing "success" key counts as failure, and the whole JSON reply is then
                    // shown, e.g. {"success":false,"error":"x"} shows "Gagal: " followed by that
                    // JSON text in red.
                    boolean success = result.optBoolean("success", false);
                    tvTestResult.setText(success ? "Terkirim!" : "Gagal: " + result.toString());
                    tvTestResult.setTextColor(getResources().getColor(success ? R.color.green : R.color.red, null));
                    // The server logs every answered send, so the log list is reloaded.
                    loadLogs();
                });
            } catch (Exception e) {
                // After an exception the log list is not reloaded, unlike the case above where the
                // server answered.
                handler.post(() -> {
                    btnTestSend.setEnabled(true);
                    tvTestResult.setVisibility(View.VISIBLE);
                    tvTestResult.setText("Error: " + e.getMessage());
                    tvTestResult.setTextColor(getResources().getColor(R.color.red, null));
                });
            }
        });
    }

    private void loadLogs() {
        executor.execute(() -> {
            try {
                List<WhatsAppLogRow> data = apiClient.getWhatsAppLogs(50);
                handler.post(() -> {
                    // This runs on the main thread, so the adapter never reads a half-filled list;
                    // notifyDataSetChanged then rebinds every row.
                    logs.clear();
                    logs.addAll(data);
                    logAdapter.notifyDataSetChanged();
                    // The empty label follows the list size: it is shown when 0 rows come back and
                    // hidden for 1 or more.
                    tvEmptyLogs.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Gagal: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    private void clearLogs() {
        // The delete request is sent only from the positive button; "Batal" passes a null
        // listener, which just closes the dialog.
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
            .setTitle("Clear Logs")
            .setMessage("Yakin hapus semua log WhatsApp?")
            .setPositiveButton("Hapus", (d, w) -> {
                executor.execute(() -> {
                    try {
                        boolean ok = apiClient.clearWhatsAppLogs();
                        handler.post(() -> {
                            Toast.makeText(requireContext(), ok ? "Logs dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                            // The list is reloaded only when the server reports success, so a
                            // failed clear leaves the rows on screen as they were.
                            if (ok) loadLogs();
                        });
                    } catch (Exception e) {
                        handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                    }
                });
            })
            .setNegativeButton("Batal", null)
            .show();
    }

    /**
     * Draws one row for each entry of the fragment's logs list, and lets at most one row be
     * expanded at a time, tracked by its position.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

        /**
         * Position of the expanded row, or -1 when no row is expanded.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_log, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WhatsAppLogRow log = logs.get(position);
            holder.tvPhone.setText(log.getPhone());
            // Only the exact status "sent" gets the active badge below; any other value gets the
            // expired badge, including null, because the constant sits on the left of equals.
            holder.tvStatus.setText(log.getStatus());

            // Status badge
            holder.tvStatus.setBackgroundResource("sent".equals(log.getStatus()) ? R.drawable.bg_badge_active : R.drawable.bg_badge_expired);

            // Expand/collapse message
            boolean isExpanded = position == expandedPosition;
            // Visibility is set on every bind because holders are recycled; without this, a holder
            // last used for an expanded row would keep its section open.
            holder.expandedSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // The listener is created again on each bind, so isExpanded and position come from the
            // latest bind; the notifyItemChanged calls below cause that rebind.
            holder.cardHeader.setOnClickListener(v -> {
                int prev = expandedPosition;
                // Example: row 2 is open and row 5 is tapped, so prev is 2, expandedPosition
                // becomes 5, and rows 2 and 5 are rebound. Tapping row 5 again sets -1 and rebinds
                // only row 5, which is notified twice.
                expandedPosition = isExpanded ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);
            });

            // Message and timestamp are filled only for the open row; a collapsed row may hold old
            // text from recycling, but its section is hidden.
            if (isExpanded) {
                holder.tvMessage.setText(log.getMessage());
                holder.tvTimestamp.setText(log.getTimestamp());
            }
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list directly, so a change to logs shows only after a
            // notify call.
            return logs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View cardHeader, expandedSection;
            TextView tvPhone, tvStatus, tvMessage, tvTimestamp;

            /**
             * Looks up each child view once per holder, so binds do not repeat findViewById.
             */
            ViewHolder(@NonNull View v) {
                super(v);
                cardHeader = v.findViewById(R.id.cardHeader);
                expandedSection = v.findViewById(R.id.expandedSection);
                tvPhone = v.findViewById(R.id.tvPhone);
                tvStatus = v.findViewById(R.id.tvStatus);
                tvMessage = v.findViewById(R.id.tvMessage);
                tvTimestamp = v.findViewById(R.id.tvTimestamp);
            }
        }
    }
}
