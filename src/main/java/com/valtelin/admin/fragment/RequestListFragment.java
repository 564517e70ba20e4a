/*
 * Shows the server's requests in a pull-to-refresh list and lets the user approve or delete each
 * one after a confirmation dialog. Every API call runs on the executor, and its outcome is posted
 * back through the handler, so the requests list and the views are touched only on the main
 * thread. loadRequests fills the list when the view is created, on each swipe, and again after any
 * approve or delete that the server reports as done. RequestAdapter reads the same list and calls
 * back into approveRequest and deleteRequest from its buttons.
 */
package com.valtelin.admin.fragment;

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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.RequestRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestListFragment extends Fragment {

    private RecyclerView rvRequests;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvEmpty;
    /**
     * Filled in place and never replaced, since the adapter reads this same list object; it is
     * changed only inside runnables posted to the main looper.
     */
    private List<RequestRow> requests = new ArrayList<>();
    private RequestAdapter adapter;
    /**
     * requireContext in the posted runnables below throws once the fragment is detached, so this
     * check keeps those runnables from running without a context.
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
    private ApiClient apiClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());
        rvRequests = view.findViewById(R.id.rvRequests);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        adapter = new RequestAdapter();
        rvRequests.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvRequests.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        // A swipe starts a new load even if one is still running; the cached pool then runs both
        // at once, and whichever result is posted last fills the list.
        swipeRefresh.setOnRefreshListener(this::loadRequests);

        loadRequests();
    }

    private void loadRequests() {
        // Also shows the spinner for the first load, which no swipe started; the success path and
        // the failure path both turn it off.
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> {
            try {
                List<RequestRow> data = apiClient.getRequests();
                handler.post(() -> {
                    // Clearing and refilling keeps the adapter on the same list object; an empty
                    // result empties the list and makes tvEmpty visible.
                    requests.clear();
                    requests.addAll(data);
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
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

    /**
     * Asks for confirmation, then sends the row's SN to the server on an executor thread. A true
     * result shows "Approved" and reloads the list. A false result shows a failure toast and
     * leaves the list as is. An exception shows its message without a reload.
     */
    private void approveRequest(RequestRow row) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Approve Request")
                .setMessage("Approve request untuk SN " + row.getSn() + "?\nIni akan generate key.")
                .setPositiveButton("Approve", (dialog, which) -> {
                    executor.execute(() -> {
                        try {
                            boolean ok = apiClient.approveRequest(row.getSn());
                            handler.post(() -> {
                                Toast.makeText(requireContext(),
                                        ok ? "Approved" : "Gagal approve", Toast.LENGTH_SHORT).show();
                                if (ok) loadRequests();
                            });
                        } catch (Exception e) {
                            handler.post(() -> Toast.makeText(requireContext(),
                                    "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                        }
                    });
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Same flow as approveRequest, with deleteRequest on the server: the list is reloaded only
     * when the call returns true.
     */
    private void deleteRequest(RequestRow row) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Request")
                .setMessage("Yakin hapus request SN " + row.getSn() + "?")
                .setPositiveButton("Hapus", (dialog, which) -> {
                    executor.execute(() -> {
                        try {
                            boolean ok = apiClient.deleteRequest(row.getSn());
                            handler.post(() -> {
                                Toast.makeText(requireContext(),
                                        ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                                if (ok) loadRequests();
                            });
                        } catch (Exception e) {
                            handler.post(() -> Toast.makeText(requireContext(),
                                    "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                        }
                    });
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Binds each RequestRow of the shared requests list to an item_request card; the item count
     * follows that list, so the list must change only on the main thread and together with a
     * notify call.
     */
    class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_request, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RequestRow row = requests.get(position);
            holder.tvSn.setText(row.getSn());
            holder.tvSoftware.setText(row.getSoftware());
            // A null or empty company shows "-", while a null creation time shows an empty string.
            holder.tvCompany.setText(row.getCompany() != null && !row.getCompany().isEmpty()
                    ? row.getCompany() : "-");
            holder.tvCreatedAt.setText(row.getCreatedAt() != null
                    ? row.getCreatedAt() : "");

            // Listeners are set on every bind because holders are reused for other rows; each
            // lambda captures this row, so a tap acts on the SN shown at the last bind.
            holder.btnApprove.setOnClickListener(v -> approveRequest(row));
            holder.btnDelete.setOnClickListener(v -> deleteRequest(row));
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSn, tvSoftware, tvCompany, tvCreatedAt;
            View btnApprove, btnDelete;

            ViewHolder(@NonNull View v) {
                super(v);
                tvSn = v.findViewById(R.id.tvSn);
                tvSoftware = v.findViewById(R.id.tvSoftware);
                tvCompany = v.findViewById(R.id.tvCompany);
                tvCreatedAt = v.findViewById(R.id.tvCreatedAt);
                btnApprove = v.findViewById(R.id.btnApprove);
                btnDelete = v.findViewById(R.id.btnDelete);
            }
        }
    }
}
