/*
 * Binds the item_tenant layout to an object exposing seventeen child views: seven Buttons, two
 * LinearLayouts, one ImageView, one Spinner and six TextViews. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the seventeen IDs one after another and aborts
 * at the first absent one. Only a layout supplying every ID produces an instance, and that
 * instance keeps the same references for its whole life. No other state is held.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

/**
 * Built only by bind; every field is final, so the set of views is fixed at creation.
 */
public final class ItemTenantBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it must be a LinearLayout because of the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * The five btnQuick buttons, for 1m, 1y, 2y, 3m and 6m, are each required and looked up by their
   * own ID.
   */
  @NonNull
  public final Button btnQuick1m;

  @NonNull
  public final Button btnQuick1y;

  @NonNull
  public final Button btnQuick2y;

  @NonNull
  public final Button btnQuick3m;

  @NonNull
  public final Button btnQuick6m;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout cardHeader;

  /**
   * Declared as TextView, so bind accepts any TextView subclass placed under this ID, and callers
   * get only TextView methods without a cast. It is a separate ID from tvExpired.
   */
  @NonNull
  public final TextView etExpired;

  @NonNull
  public final LinearLayout expandSection;

  @NonNull
  public final ImageView ivChevron;

  /**
   * Required like every other child. If the layout lacks it, bind throws before tvEmail and the
   * later views are looked up.
   */
  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvStatus;

  private ItemTenantBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnQuick1m, @NonNull Button btnQuick1y, @NonNull Button btnQuick2y,
      @NonNull Button btnQuick3m, @NonNull Button btnQuick6m, @NonNull Button btnSave,
      @NonNull LinearLayout cardHeader, @NonNull TextView etExpired,
      @NonNull LinearLayout expandSection, @NonNull ImageView ivChevron,
      @NonNull Spinner spinnerType, @NonNull TextView tvEmail, @NonNull TextView tvExpired,
      @NonNull TextView tvName, @NonNull TextView tvRegistered, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnQuick1m = btnQuick1m;
    this.btnQuick1y = btnQuick1y;
    this.btnQuick2y = btnQuick2y;
    this.btnQuick3m = btnQuick3m;
    this.btnQuick6m = btnQuick6m;
    this.btnSave = btnSave;
    this.cardHeader = cardHeader;
    this.etExpired = etExpired;
    this.expandSection = expandSection;
    this.ivChevron = ivChevron;
    this.spinnerType = spinnerType;
    this.tvEmail = tvEmail;
    this.tvExpired = tvExpired;
    this.tvName = tvName;
    this.tvRegistered = tvRegistered;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's XML layout params are dropped and nothing is
   * attached.
   */
  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach yields correct layout params, and adding
    // the view remains the job of the check below.
    View root = inflater.inflate(R.layout.item_tenant, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the subtree under rootView in field order, from btnDelete through tvStatus,
   * so the reported ID is always the first missing one in that order. A view of the wrong class
   * under a known ID throws ClassCastException, including a view that is not a Spinner under
   * spinnerType.
   */
  @NonNull
  public static ItemTenantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnQuick1m;
      Button btnQuick1m = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick1m == null) {
        break missingId;
      }

      id = R.id.btnQuick1y;
      Button btnQuick1y = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick1y == null) {
        break missingId;
      }

      id = R.id.btnQuick2y;
      Button btnQuick2y = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick2y == null) {
        break missingId;
      }

      id = R.id.btnQuick3m;
      Button btnQuick3m = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick3m == null) {
        break missingId;
      }

      id = R.id.btnQuick6m;
      Button btnQuick6m = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick6m == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      LinearLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.etExpired;
      TextView etExpired = ViewBindings.findChildViewById(rootView, id);
      if (etExpired == null) {
        break missingId;
      }

      id = R.id.expandSection;
      LinearLayout expandSection = ViewBindings.findChildViewById(rootView, id);
      if (expandSection == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegistered;
      TextView tvRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistered == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; any null result would have exited the
      // block first.
      return new ItemTenantBinding((LinearLayout) rootView, btnDelete, btnQuick1m, btnQuick1y,
          btnQuick2y, btnQuick3m, btnQuick6m, btnSave, cardHeader, etExpired, expandSection,
          ivChevron, spinnerType, tvEmail, tvExpired, tvName, tvRegistered, tvStatus);
    }
    // Builds the message from the resource name, so it shows the readable ID of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
