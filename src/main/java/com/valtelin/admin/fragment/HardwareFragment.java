/*
 * Lists hardware products from the server and lets the user add, edit and delete them.
 * loadProducts fetches on the executor and swaps the shared products list on the main thread
 * through handler, keeping the open row on the same product id. The floating button opens an add
 * dialog. Each open row offers edit, which opens a prefilled dialog, and delete, which asks for
 * confirmation first. Each of these ends in an API call that reloads the whole list on success.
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
import com.valtelin.admin.model.HardwareProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HardwareFragment extends Fragment {

    private ApiClient apiClient;
    private RecyclerView rvHardware;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvEmpty;
    private FloatingActionButton fabAdd;
    private HardwareAdapter adapter;
    /**
     * The adapter's data, replaced in place only inside handler posts; the adapter's
     * expandedPosition is an index into it.
     */
    private final List<HardwareProduct> products = new ArrayList<>();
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
        return inflater.inflate(R.layout.fragment_hardware, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = ApiClient.getInstance(requireContext());
        rvHardware = view.findViewById(R.id.rvHardware);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        fabAdd = view.findViewById(R.id.fabAdd);

        adapter = new HardwareAdapter();
        rvHardware.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvHardware.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.accent_blue);
        swipeRefresh.setOnRefreshListener(this::loadProducts);

        // The button only opens a dialog; nothing is sent until the dialog's positive button is
        // pressed.
        fabAdd.setOnClickListener(v -> showAddDialog());

        loadProducts();
    }

    private void loadProducts() {
        // Switched on here for both the first load and a pull; each outcome below switches it off.
        swipeRefresh.setRefreshing(true);
        // Network work runs on the fragment's executor. Results come back through handler.
        executor.execute(() -> {
            try {
                List<HardwareProduct> data = apiClient.getHardwareProducts();
                handler.post(() -> {
                    // The open row follows its product id, as another row may now stand at its
                    // index.
                    int open = adapter.expandedPosition;
                    // openKey must be read before the clear, while open still indexes the old
                    // list. Example: row 1 with id "b" is open and the server now returns a, c, b.
                    // openKey is "b", the loop finds it at 2, and row 2 stays open. If "b" is
                    // gone, or nothing was open, the index stays -1, since equals with a null
                    // openKey is false for every id.
                    String openKey = open >= 0 ? products.get(open).getId() : null;
                    products.clear();
                    products.addAll(data);
                    adapter.expandedPosition = -1;
                    for (int i = 0; i < products.size(); i++) {
                        if (products.get(i).getId().equals(openKey)) adapter.expandedPosition = i;
                    }
                    // A full redraw is used because any row may have changed, moved or
                    // disappeared.
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                    swipeRefresh.setRefreshing(false);
                });
            } catch (Exception e) {
                handler.post(() -> {
                    swipeRefresh.setRefreshing(false);
                    // On failure the current list and open row stay as they were; only the spinner
                    // stops and the error text is shown.
                    Toast.makeText(requireContext(), "Gagal: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    // ────────────── Dialog: Tambah ──────────────

    private void showAddDialog() {
        // The dialog view is inflated with no parent because the AlertDialog supplies its own
        // container.
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_hardware, null);
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Tambah Produk")
                .setView(dv)
                .setPositiveButton("Simpan", (d, w) -> {
                    // The inputs are read and trimmed only when the positive button is pressed.
                    // Empty fields go through as empty strings, as nothing here checks them.
                    EditText etName = dv.findViewById(R.id.etName);
                    EditText etDesc = dv.findViewById(R.id.etDescription);
                    EditText etPrice = dv.findViewById(R.id.etPrice);
                    // The new product starts with an empty id. The three trimmed texts follow in
                    // name, description, price order, the same order the edit dialog uses.
                    HardwareProduct product = new HardwareProduct("",
                            etName.getText().toString().trim(),
                            etDesc.getText().toString().trim(),
                            etPrice.getText().toString().trim());
                    addProduct(product);
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    // ────────────── Dialog: Edit ──────────────

    private void showEditDialog(HardwareProduct product) {
        View dv = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_hardware, null);
        // The fields are looked up once, before show, so the prefill and the Simpan lambda work on
        // the same EditTexts.
        EditText etName = dv.findViewById(R.id.etName);
        EditText etDesc = dv.findViewById(R.id.etDescription);
        EditText etPrice = dv.findViewById(R.id.etPrice);

        etName.setText(product.getName());
        etDesc.setText(product.getDescription());
        etPrice.setText(product.getPrice());

        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Edit Produk")
                .setView(dv)
                .setPositiveButton("Simpan", (d, w) -> {
                    // A copy is sent, so the list keeps the stored values until a successful
                    // save reloads it.
                    updateProduct(new HardwareProduct(product.getId(),
                            etName.getText().toString().trim(),
                            etDesc.getText().toString().trim(),
                            etPrice.getText().toString().trim()));
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    // ────────────── API calls ──────────────

    private void addProduct(HardwareProduct product) {
        executor.execute(() -> {
            try {
                // The result flag picks the success or failure toast. Only success reloads, so a
                // failed add leaves the list unchanged.
                boolean ok = apiClient.addHardware(product);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Berhasil ditambahkan" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadProducts();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    private void updateProduct(HardwareProduct product) {
        executor.execute(() -> {
            try {
                boolean ok = apiClient.updateHardware(product);
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Tersimpan" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadProducts();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Nothing is deleted until this dialog's positive button is tapped; the product's name appears
     * in the question.
     */
    private void confirmDelete(HardwareProduct product) {
        new AlertDialog.Builder(requireContext(), R.style.Theme_SNRCustom_Dialog)
                .setTitle("Hapus Produk")
                .setMessage("Yakin hapus " + product.getName() + "?")
                .setPositiveButton("Hapus", (d, w) -> deleteProduct(product))
                .setNegativeButton("Batal", null)
                .show();
    }

    private void deleteProduct(HardwareProduct product) {
        executor.execute(() -> {
            try {
                // After a successful delete, the reload drops the row. If that row was open,
                // loadProducts resets the open index to -1 because its id is gone.
                boolean ok = apiClient.deleteHardware(product.getId());
                handler.post(() -> {
                    Toast.makeText(requireContext(), ok ? "Dihapus" : "Gagal", Toast.LENGTH_SHORT).show();
                    if (ok) loadProducts();
                });
            } catch (Exception e) {
                handler.post(() -> Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }

    // ────────────── Adapter ──────────────

    class HardwareAdapter extends RecyclerView.Adapter<HardwareAdapter.ViewHolder> {
        /**
         * Index into products of the one open row, or -1. loadProducts writes it directly to keep
         * it on the same product across reloads.
         */
        private int expandedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hardware, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HardwareProduct product = products.get(position);
            holder.tvName.setText(product.getName());
            holder.tvDescription.setText(product.getDescription());
            // The collapsed row shows the description too; the open section repeats it in
            // tvFullDescription.
            holder.tvPrice.setText("Rp " + product.getPrice());

            boolean isExpanded = position == expandedPosition;
            holder.expandedSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.ivArrow.setRotation(isExpanded ? 180f : 0f);

            holder.cardHeader.setOnClickListener(v -> {
                int prev = expandedPosition;
                // A tap on a closed row opens it and rebinds the previously open one so that it
                // collapses; a tap on the open row closes it. position and isExpanded are the
                // values from this bind.
                expandedPosition = isExpanded ? -1 : position;
                if (prev >= 0) notifyItemChanged(prev);
                notifyItemChanged(position);
            });

            // The full description and the edit and delete actions are set up only for the open
            // row. The product captured here is the one that stood at this position when the row
            // was bound.
            if (isExpanded) {
                holder.tvFullDescription.setText(product.getDescription());
                holder.btnEdit.setOnClickListener(v -> showEditDialog(product));
                holder.btnDelete.setOnClickListener(v -> confirmDelete(product));
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View cardHeader, expandedSection, ivArrow;
            TextView tvName, tvDescription, tvPrice, tvFullDescription;
            View btnEdit, btnDelete;

            ViewHolder(View v) {
                super(v);
                cardHeader = v.findViewById(R.id.cardHeader);
                expandedSection = v.findViewById(R.id.expandedSection);
                ivArrow = v.findViewById(R.id.ivArrow);
                tvName = v.findViewById(R.id.tvName);
                tvDescription = v.findViewById(R.id.tvDescription);
                tvPrice = v.findViewById(R.id.tvPrice);
                tvFullDescription = v.findViewById(R.id.tvFullDescription);
                btnEdit = v.findViewById(R.id.btnEdit);
                btnDelete = v.findViewById(R.id.btnDelete);
            }
        }
    }
}
