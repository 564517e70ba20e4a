/*
 * Binds the item_saved_data layout to an object holding its nine child views, two Buttons, two
 * LinearLayouts and five TextViews. Either inflate overload creates the tree and passes the root
 * to bind, which looks up each child by ID in a fixed order and builds the instance only when
 * every lookup succeeds. Any missing child makes bind throw, so an instance always holds a
 * complete set of non-null references. The class holds no state beyond those references.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

/**
 * Instances come only from bind; every reference is final and set once in the constructor.
 */
public final class ItemSavedDataBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the cast in bind limits the root to a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout expandedSection;

  @NonNull
  public final TextView tvActivationCode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSoftware;

  private ItemSavedDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnDelete, @NonNull LinearLayout cardHeader,
      @NonNull LinearLayout expandedSection, @NonNull TextView tvActivationCode,
      @NonNull TextView tvAddress, @NonNull TextView tvCompany, @NonNull TextView tvSn,
      @NonNull TextView tvSoftware) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.cardHeader = cardHeader;
    this.expandedSection = expandedSection;
    this.tvActivationCode = tvActivationCode;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvSn = tvSn;
    this.tvSoftware = tvSoftware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root loses the layout params declared on it in
   * XML.
   */
  @NonNull
  public static ItemSavedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params without adding it,
    // which lets attachToParent decide that separately below.
    View root = inflater.inflate(R.layout.item_saved_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup starts at btnCopy and ends at tvSoftware, and the first absent ID in that order is the
   * one named in the exception. A view found under an ID but of an incompatible class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemSavedDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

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

      id = R.id.tvActivationCode;
      TextView tvActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCode == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvSoftware;
      TextView tvSoftware = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftware == null) {
        break missingId;
      }

      // All nine locals are non-null here because every null result left the block early.
      return new ItemSavedDataBinding((LinearLayout) rootView, btnCopy, btnDelete, cardHeader,
          expandedSection, tvActivationCode, tvAddress, tvCompany, tvSn, tvSoftware);
    }
    // The message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
