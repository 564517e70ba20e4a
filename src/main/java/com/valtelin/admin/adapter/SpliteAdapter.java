/*
 * Shows a list of SpliteDevice records as RecyclerView cards, and at most one card is expanded at
 * a time. onCreateViewHolder inflates item_splite, and ViewHolder looks up its child views once.
 * onBindViewHolder fills in the header, reformats the expiry date and sets up click handlers. The
 * expandedPosition field records the open card. A header tap changes it and then rebinds the old
 * and new rows. Taps on the expiry text and the delete button in the open card go to the two
 * listener interfaces.
 */
package com.valtelin.admin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.admin.R;
import com.valtelin.admin.model.SpliteDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpliteAdapter extends RecyclerView.Adapter<SpliteAdapter.ViewHolder> {

    private final List<SpliteDevice> devices;
    private final OnDeviceClickListener listener;
    private final OnDeviceDeleteListener deleteListener;
    /**
     * Holds the index of the expanded row, or -1 when every row is collapsed; only header taps
     * change it.
     */
    private int expandedPosition = -1;

    public SpliteAdapter(List<SpliteDevice> devices, OnDeviceClickListener listener,
            OnDeviceDeleteListener deleteListener) {
        this.devices = devices;
        this.listener = listener;
        this.deleteListener = deleteListener;
    }

    /**
     * With a null delete listener, onBindViewHolder never gives the delete button a click handler
     * or makes it visible.
     */
    public SpliteAdapter(List<SpliteDevice> devices, OnDeviceClickListener listener) {
        this(devices, listener, null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_splite, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpliteDevice d = devices.get(position);

        holder.tvImei.setText(d.getImei());
        holder.tvCompanyEmail.setText(d.getCompany() + " • " + d.getEmail());

        // Accordion toggle logic
        boolean isExpanded = position == expandedPosition;
        holder.expandedContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.ivArrow.setRotation(isExpanded ? 180f : 0f);

        holder.cardHeader.setOnClickListener(v -> {
            // The click handler uses the isExpanded and position values from bind time: a tap on
            // the open card sets -1, and a tap on a closed card opens it. For example, if row 2 is
            // open and row 5 is tapped, prev is 2, the field becomes 5, and rows 2 and 5 are
            // rebound.
            int prev = expandedPosition;
            expandedPosition = isExpanded ? -1 : position;
            // When nothing was open, prev is -1 and there is no old row to collapse.
            if (prev >= 0) notifyItemChanged(prev);
            notifyItemChanged(position);
        });

        // Expired in header
        SimpleDateFormat dateUiFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Raw expiry strings are read as year-month-day and shown as day-month-year.
        SimpleDateFormat dateRawFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = dateRawFormat.parse(d.getExpired());
            if (date != null) {
                holder.tvExpired.setText("Exp: " + dateUiFormat.format(date));
            } else {
                holder.tvExpired.setText("Exp: " + d.getExpired());
            }
        } catch (ParseException e) {
            // If the text does not parse, the raw string is shown after the "Exp: " prefix.
            holder.tvExpired.setText("Exp: " + d.getExpired());
        }

        // Expired inside expanded section
        if (isExpanded) {
            // The expanded section shows the raw expiry string, and tapping it sends the device to
            // the click listener.
            holder.tvExpiry.setText(d.getExpired());

            holder.tvExpiry.setOnClickListener(v -> {
                if (listener != null) listener.onDeviceClick(d);
            });

            // The layout may have no btnDelete view, so it is checked for null before use.
            if (holder.btnDelete != null && deleteListener != null) {
                holder.btnDelete.setOnClickListener(v -> deleteListener.onDeleteClick(d));
                holder.btnDelete.setVisibility(View.VISIBLE);
            }
        } else if (holder.btnDelete != null) {
            // Collapsed rows hide the button so that a recycled holder does not keep it from an
            // earlier expanded binding.
            holder.btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardHeader, expandedContent;
        TextView tvImei, tvCompanyEmail, tvExpired, tvExpiry;
        ImageView ivArrow;
        View btnDelete;

        ViewHolder(@NonNull View v) {
            super(v);
            cardHeader = v.findViewById(R.id.cardHeader);
            expandedContent = v.findViewById(R.id.expandedContent);
            tvImei = v.findViewById(R.id.tvImei);
            tvCompanyEmail = v.findViewById(R.id.tvCompanyEmail);
            tvExpired = v.findViewById(R.id.tvExpired);
            tvExpiry = v.findViewById(R.id.tvExpiry);
            ivArrow = v.findViewById(R.id.ivArrow);
            btnDelete = v.findViewById(R.id.btnDelete);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(SpliteDevice device);
    }

    public interface OnDeviceDeleteListener {
        void onDeleteClick(SpliteDevice device);
    }
}
