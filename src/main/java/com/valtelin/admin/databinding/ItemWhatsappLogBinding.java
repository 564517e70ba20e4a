/*
 * Binds the item_whatsapp_log layout to typed fields: a root LinearLayout, two inner LinearLayouts
 * for a header and an expandable section, and four TextViews for message, phone, status and
 * timestamp. inflate creates the view tree and passes its root to bind. bind fetches every child
 * by id in a fixed order and throws as soon as one is missing, so a caller gets either a fully
 * populated binding or an exception.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

public final class ItemWhatsappLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout expandedSection;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimestamp;

  private ItemWhatsappLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardHeader,
      @NonNull LinearLayout expandedSection, @NonNull TextView tvMessage, @NonNull TextView tvPhone,
      @NonNull TextView tvStatus, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.expandedSection = expandedSection;
    this.tvMessage = tvMessage;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item view itself rather than the parent. Attaching
    // is done by hand below, with the parent's layout params already applied.
    View root = inflater.inflate(R.layout.item_whatsapp_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: cardHeader, expandedSection, tvMessage, tvPhone, tvStatus,
    // tvTimestamp. The first null breaks out with id still set to that view's id, so a layout
    // lacking tvStatus reports tvStatus, even if tvTimestamp is missing too.
    missingId: {
      id = R.id.cardHeader;
      LinearLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.expandedSection;
      LinearLayout expandedSection = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      return new ItemWhatsappLogBinding((LinearLayout) rootView, cardHeader, expandedSection,
          tvMessage, tvPhone, tvStatus, tvTimestamp);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // for an id it cannot resolve it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
