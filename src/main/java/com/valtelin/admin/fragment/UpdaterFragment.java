/*
 * Lists software entries from the API client as expandable cards; opening a card fetches that
 * software's versions into a nested list inside it. At most one card is open at a time, tracked by
 * SoftwareAdapter.expandedPosition, and loadSoftware moves it to the software's new index after
 * each reload by matching names. Adding or deleting a software entry or a version runs on the
 * executor and posts a toast through the main-thread handler. On success it reloads the whole
 * software list, which refetches the open card's versions when that card is bound again. Both
 * adapters are inner classes that read the fragment's softwareList and call its dialogs directly.
 */
package com.valtelin.admin.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.valtelin.admin.api.ApiClient;
import com.valtelin.admin.model.UpdaterSoftware;
import com.valtelin.admin.model.UpdaterVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdaterFragment extends Fragment {

    private RecyclerView rvUpdater;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvEmpty;
    private FloatingActionButton fabAdd;
    private SoftwareAdapter adapter;
    /**
     * Backing list that SoftwareAdapter reads directly by position. Only loadSoftware replaces its
     * contents, and it does so on the main thread.
     */
    private List<UpdaterSoftware> softwareList = new ArrayList<>();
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
        return inflater.inflate(R.layout.fragment_updater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());

        rvUpdater    = view.findViewById(R.id.rvUpdater);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvEmpty      = view.findViewById(R.id.tvEmpty);
        fabAdd       = view.findViewById(R.id.fabAdd);

        // The adapter takes no list argument, because it is an inner class that reads softwareList
        // itself.
        adapter = new SoftwareAdapter();
        rvUpdater.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvUpdater.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        swipeRefresh.setOnRefreshListener(this::loadSoftware);
        fabAdd.setOnClickListener(v -> showAddSoftwareDialog());

        loadSoftware();
    }

    /**
     * Shows the spinner, fetches on the executor, then on the main thread swaps the list contents,
     * restores the open card and refreshes the empty view. On an exception the list and the open
     * card stay as they were, and a toast shows the message.
     */
    private void loadSoftware() {
        swipeRefresh.setRefreshing(true);
        executor.execute(() -> {
            try {
                List<UpdaterSoftware> data = apiClient.getUpdaterSoftwareList();
                handler.post(() -> {
                    // The open row follows its software, as another row may now stand at its index.
                    int open = adapter.expandedPosition;
                    // The name is read before clearing, while softwareList still holds the entries
                    // that open was set against. Example: if "B" was open at index 1 and the new
                    // data is A, C, B, the loop below sets expandedPosition to 2. If B is gone, it
                    // stays -1 and every card closes.
                    String openKey = open >= 0 ? softwareList.get(open).getName() : null;
                    softwareList.clear();
                    softwareList.addAll(data);
                    adapter.expandedPosition = -1;
                    // When names repeat, the last match stays open.
                    for (int i = 0; i < softwareList.size(); i++) {
                        if (softwareList.get(i).getName().equals(openKey)) {
                            adapter.expandedPosition = i;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(softwareList.isEmpty() ? View.VISIBLE : View.GONE);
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

    private void showAddSoftwareDialog() {
        // The fields are read only when Save is tapped, from this dialog view.
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_updater_software, null);
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Tambah Software")
                .setView(dv)
                .setPositiveButton("Simpan", (d, w) -> {
                    EditText etName = dv.findViewById(R.id.etSoftwareName);
                    EditText etLink = dv.findViewById(R.id.etLink);
                    addSoftware(etName.getText().toString().trim(), etLink.getText().toString().trim());
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * An empty name stops here with a toast and sends no request; an empty link is sent as is.
     */
    private void addSoftware(String name, String link) {
        if (name.isEmpty()) { Toast.makeText(requireContext(), "Nama harus diisi", Toast.LENGTH_SHORT).show(); return; }
        executor.execute(() -> {
            try {
                boolean ok = apiClient.addUpdaterSoftware(name, link);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Berhasil ditambahkan" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadSoftware();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Asks for confirmation first. The request then runs on the executor and reloads the list on
     * success.
     */
    private void deleteSoftware(UpdaterSoftware sw) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Software")
                .setMessage("Yakin hapus " + sw.getName() + "?")
                .setPositiveButton("Hapus", (d, w) -> {
                    executor.execute(() -> {
                        try {
                            // The software entry is identified by its name, as it is in addVersion
                            // and getUpdaterVersions.
                            boolean ok = apiClient.deleteUpdaterSoftware(sw.getName());
                            handler.post(() -> {
                                Toast.makeText(requireContext(), ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                                if (ok) loadSoftware();
                            });
                        } catch (Exception e) {
                            handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                        }
                    });
                })
                .setNegativeButton("Batal", null).show();
    }

    /**
     * The new version is tied to its software by name only.
     */
    private void showAddVersionDialog(UpdaterSoftware sw) {
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_updater_version, null);
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Tambah Version - " + sw.getName())
                .setView(dv)
                .setPositiveButton("Simpan", (d, w) -> {
                    EditText etVersion   = dv.findViewById(R.id.etVersion);
                    EditText etChangelog = dv.findViewById(R.id.etChangelog);
                    addVersion(sw.getName(),
                            etVersion.getText().toString().trim(),
                            etChangelog.getText().toString().trim());
                })
                .setNegativeButton("Batal", null).show();
    }

    private void addVersion(String software, String version, String note) {
        // An empty version stops here with a toast; an empty changelog is still sent.
        if (version.isEmpty()) { Toast.makeText(requireContext(), "Version harus diisi", Toast.LENGTH_SHORT).show(); return; }
        executor.execute(() -> {
            try {
                boolean ok = apiClient.addUpdaterVersion(software, version, note);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Version ditambahkan" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadSoftware();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Versions are deleted by id, unlike software entries; the dialog labels the version with
     * getLatest.
     */
    private void deleteVersion(UpdaterVersion version) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Version")
                .setMessage("Yakin hapus version " + version.getLatest() + "?")
                .setPositiveButton("Hapus", (d, w) -> {
                    executor.execute(() -> {
                        try {
                            boolean ok = apiClient.deleteUpdaterVersion(version.getId());
                            handler.post(() -> {
                                Toast.makeText(requireContext(), ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                                if (ok) loadSoftware();
                            });
                        } catch (Exception e) {
                            handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                        }
                    });
                })
                .setNegativeButton("Batal", null).show();
    }

    // ── Software Adapter ──────────────────────────────
    class SoftwareAdapter extends RecyclerView.Adapter<SoftwareAdapter.ViewHolder> {

        /**
         * Index in softwareList of the one open card, or -1 when every card is closed.
         * loadSoftware also rewrites it from outside after each reload.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_updater_software, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each bind reads expandedPosition fresh, and the click listener captures isExpanded
            // and position. A tap notifies every row it changes, so those rows are bound again and
            // pick up the new values before the next tap.
            UpdaterSoftware sw = softwareList.get(position);
            holder.tvName.setText(sw.getName());
            holder.tvLink.setText(sw.getLink());
            holder.tvVersionCount.setText(sw.getVersionCount() + " versions");

            boolean isExpanded = (position == expandedPosition);
            holder.expandedSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.ivArrow.setRotation(isExpanded ? 180f : 0f);

            // A tap on an open card closes it. A tap on a closed card opens it, and the card that
            // was open, if any, is bound again as closed. Example: card 2 is open and card 4 is
            // tapped, so prev is 2, expandedPosition becomes 4, and rows 2 and 4 are notified.
            holder.cardHeader.setOnClickListener(v -> {
                int prev = expandedPosition;
                expandedPosition = isExpanded ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);

                // Starts the fetch for a card being opened. The bind of the same row caused by
                // notifyItemChanged also calls loadVersions, because the row is then expanded.
                if (!isExpanded) loadVersions(sw, holder);
            });

            // Only an open card wires its buttons and fetches its versions. Every bind of an open
            // card, including the one after each reload, therefore fetches its versions again.
            if (isExpanded) {
                holder.btnAddVersion.setOnClickListener(v -> showAddVersionDialog(sw));
                holder.btnDeleteSoftware.setOnClickListener(v -> deleteSoftware(sw));
                loadVersions(sw, holder);
            }
        }

        /**
         * Fetches versions for one software on a background thread and installs a fresh
         * VersionAdapter on the main thread, unless the holder shows another row by then. On an
         * exception a toast tells of it, and the nested list keeps whatever it displayed before.
         */
        private void loadVersions(UpdaterSoftware sw, ViewHolder holder) {
            executor.execute(() -> {
                try {
                    List<UpdaterVersion> versions = apiClient.getUpdaterVersions(sw.getName());
                    handler.post(() -> {
                        // During the fetch the holder may have been recycled for another row or
                        // left unbound, and the results are dropped in either case. The check
                        // compares references, so versions fetched for an object that a reload has
                        // since replaced are also dropped; the bind that follows the reload starts
                        // its own fetch.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || softwareList.get(pos) != sw) return;
                        // Each successful fetch installs a new layout manager and a new adapter,
                        // replacing any nested list shown before.
                        holder.rvVersions.setLayoutManager(new LinearLayoutManager(requireContext()));
                        holder.rvVersions.setAdapter(new VersionAdapter(versions));
                    });
                } catch (Exception e) {
                    handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
                }
            });
        }

        @Override
        public int getItemCount() { return softwareList.size(); }

        class ViewHolder extends RecyclerView.ViewHolder {
            View cardHeader, expandedSection, ivArrow;
            TextView tvName, tvLink, tvVersionCount;
            RecyclerView rvVersions;
            View btnAddVersion, btnDeleteSoftware;

            ViewHolder(View v) {
                super(v);
                cardHeader         = v.findViewById(R.id.cardHeader);
                expandedSection    = v.findViewById(R.id.expandedSection);
                ivArrow            = v.findViewById(R.id.ivArrow);
                tvName             = v.findViewById(R.id.tvName);
                tvLink             = v.findViewById(R.id.tvLink);
                tvVersionCount     = v.findViewById(R.id.tvVersionCount);
                rvVersions         = v.findViewById(R.id.rvVersions);
                btnAddVersion      = v.findViewById(R.id.btnAddVersion);
                btnDeleteSoftware  = v.findViewById(R.id.btnDeleteSoftware);
            }
        }
    }

    // ── Version Adapter ───────────────────────────────
    class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.ViewHolder> {
        /**
         * Kept as passed in, without a copy; the list is never changed after that and is replaced
         * only by a new VersionAdapter.
         */
        private final List<UpdaterVersion> versions;

        VersionAdapter(List<UpdaterVersion> versions) { this.versions = versions; }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_updater_version, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UpdaterVersion version = versions.get(position);
            holder.tvVersion.setText(version.getLatest());
            holder.tvNote.setText(version.getNote());
            // Deletion goes through the fragment's confirm dialog. On success the whole software
            // list reloads, and the open card's versions are fetched again when it is bound.
            holder.btnDeleteVersion.setOnClickListener(v -> deleteVersion(version));
        }

        @Override
        public int getItemCount() { return versions.size(); }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvVersion, tvNote;
            View btnDeleteVersion;

            ViewHolder(View v) {
                super(v);
                tvVersion        = v.findViewById(R.id.tvVersion);
                tvNote           = v.findViewById(R.id.tvNote);
                btnDeleteVersion = v.findViewById(R.id.btnDeleteVersion);
            }
        }
    }
}
