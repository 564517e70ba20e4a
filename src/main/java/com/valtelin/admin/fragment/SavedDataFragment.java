/*
 * Lists saved activation records from the server in a pull-to-refresh list. Tapping a card's
 * header expands it to show the activation code and address, with buttons to copy the code or
 * delete the record. API calls run on the executor and their results come back through the
 * handler, so rows and the views change only on the main thread. The adapter keeps track of which
 * row is expanded, and loadData carries that choice across a reload by SN. A delete that the
 * server reports as done triggers a reload.
 */
package com.valtelin.admin.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valtelin.admin.model.SavedDataRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SavedDataFragment extends Fragment {

    private RecyclerView rvSavedData;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvEmpty;
    /**
     * Shared with the adapter and refilled in place, only from runnables posted to the main
     * looper.
     */
    private List<SavedDataRow> rows = new ArrayList<>();
    private SavedDataAdapter adapter;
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
    private ApiClient apiClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());
        rvSavedData = view.findViewById(R.id.rvSavedData);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        adapter = new SavedDataAdapter();
        rvSavedData.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSavedData.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        swipeRefresh.setOnRefreshListener(this::loadData);

        loadData();
    }

    private void loadData() {
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> {
            try {
                List<SavedDataRow> data = apiClient.getSavedData();
                handler.post(() -> {
                    // The open row follows its SN, as another row may now stand at its index.
                    int open = adapter.expandedPosition;
                    // Read before rows is cleared, since afterwards the old index no longer refers
                    // to the old row; with nothing open the key stays null, and no card reopens.
                    String openKey = open >= 0 ? rows.get(open).getSn() : null;
                    rows.clear();
                    rows.addAll(data);
                    adapter.expandedPosition = -1;
                    // Example: the card at index 2 with SN "A" is open, and the new data has "A"
                    // at index 0, so index 0 opens; if "A" is gone the value stays -1 and every
                    // card is collapsed. The loop has no break, so with a repeated SN the last
                    // match is the one opened.
                    for (int i = 0; i < rows.size(); i++) {
                        if (rows.get(i).getSn().equals(openKey)) adapter.expandedPosition = i;
                    }
                    // A full rebind is needed because both the row contents and the open card may
                    // have moved.
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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

    private void copyToClipboard(String text) {
        ClipboardManager clipboard =
                (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("activation_code", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireContext(), "Disalin", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletion runs only from the positive button; "Batal" just closes the dialog.
     */
    private void confirmDelete(SavedDataRow row) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Data")
                .setMessage("Yakin hapus SN " + row.getSn() + "?")
                .setPositiveButton("Hapus", (dialog, which) -> deleteRow(row))
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Sends the SN to the server on an executor thread; a true result reloads the list, while
     * false or an exception only shows a toast and leaves rows unchanged.
     */
    private void deleteRow(SavedDataRow row) {
        executor.execute(() -> {
            try {
                boolean ok = apiClient.deleteSavedData(row.getSn());
                handler.post(() -> {
                    Toast.makeText(requireContext(),
                            ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadData();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(),
                        "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    class SavedDataAdapter extends RecyclerView.Adapter<SavedDataAdapter.ViewHolder> {

        /**
         * Index into rows of the one card shown expanded, or -1 when none is, so at most one card
         * is open at a time. Header taps write it, and loadData rewrites it after a reload.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_saved_data, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SavedDataRow row = rows.get(position);
            holder.tvSn.setText(row.getSn());
            holder.tvSoftware.setText(row.getSoftware());
            holder.tvCompany.setText(row.getCompany() != null && !row.getCompany().isEmpty()
                    ? row.getCompany() : "-");

            // isExpanded is fixed at bind time and the header listener below reads it, so each
            // bind must set a fresh listener.
            boolean isExpanded = (position == expandedPosition);
            holder.expandedSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // Tapping toggles this card and closes any other. Example: card 3 is open and card 5
            // is tapped, so prev is 3, expandedPosition becomes 5, and both cards are rebound.
            // Tapping card 5 again sets -1 and rebinds card 5.
            holder.cardHeader.setOnClickListener(v -> {
                int prev = expandedPosition;
                expandedPosition = isExpanded ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);
            });

            // Copy and delete listeners are set only for the open card. A recycled holder may keep
            // stale ones, but its expanded section is then GONE, so they cannot be tapped.
            if (isExpanded) {
                holder.tvActivationCode.setText(row.getActivationCode());
                // A null or empty address shows "-", as the company does.
                holder.tvAddress.setText(row.getAddress() != null && !row.getAddress().isEmpty()
                        ? row.getAddress() : "-");

                holder.btnCopy.setOnClickListener(v -> copyToClipboard(row.getActivationCode()));
                holder.btnDelete.setOnClickListener(v -> confirmDelete(row));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View cardHeader, expandedSection;
            TextView tvSn, tvSoftware, tvCompany;
            TextView tvActivationCode, tvAddress;
            View btnCopy, btnDelete;

            ViewHolder(@NonNull View v) {
                super(v);
                cardHeader = v.findViewById(R.id.cardHeader);
                expandedSection = v.findViewById(R.id.expandedSection);
                tvSn = v.findViewById(R.id.tvSn);
                tvSoftware = v.findViewById(R.id.tvSoftware);
                tvCompany = v.findViewById(R.id.tvCompany);
                tvActivationCode = v.findViewById(R.id.tvActivationCode);
                tvAddress = v.findViewById(R.id.tvAddress);
                btnCopy = v.findViewById(R.id.btnCopy);
                btnDelete = v.findViewById(R.id.btnDelete);
            }
        }
    }
}
