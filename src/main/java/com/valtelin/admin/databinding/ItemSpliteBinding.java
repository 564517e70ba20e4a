/*
 * Binds the item_splite layout, the largest of these rows in this group besides the tenant one,
 * with fourteen child views: seven Buttons, two LinearLayouts, one ImageView and four TextViews.
 * The inflate overloads inflate the layout and delegate to bind. bind walks the fourteen IDs in
 * field order and returns an instance only when all are present, otherwise throwing with the first
 * missing ID's name. Holders built this way keep their child references for as long as the binding
 * lives and never look them up again.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

/**
 * Every field is final and filled once by the private constructor, so callers can read children
 * directly without null checks.
 */
public final class ItemSpliteBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type before constructing the
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * btnP1M through btnP6M are five separate required Buttons, each resolved under its own ID in
   * bind.
   */
  @NonNull
  public final Button btnP1M;

  @NonNull
  public final Button btnP1Y;

  @NonNull
  public final Button btnP2Y;

  @NonNull
  public final Button btnP3M;

  @NonNull
  public final Button btnP6M;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout cardHeader;

  /**
   * Named expandedContent here rather than expandedSection, so code shared with the other item
   * bindings must use this name for this layout.
   */
  @NonNull
  public final LinearLayout expandedContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCompanyEmail;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvImei;

  private ItemSpliteBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnP1M, @NonNull Button btnP1Y, @NonNull Button btnP2Y,
      @NonNull Button btnP3M, @NonNull Button btnP6M, @NonNull Button btnSave,
      @NonNull LinearLayout cardHeader, @NonNull LinearLayout expandedContent,
      @NonNull ImageView ivArrow, @NonNull TextView tvCompanyEmail, @NonNull TextView tvExpired,
      @NonNull TextView tvExpiry, @NonNull TextView tvImei) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnP1M = btnP1M;
    this.btnP1Y = btnP1Y;
    this.btnP2Y = btnP2Y;
    this.btnP3M = btnP3M;
    this.btnP6M = btnP6M;
    this.btnSave = btnSave;
    this.cardHeader = cardHeader;
    this.expandedContent = expandedContent;
    this.ivArrow = ivArrow;
    this.tvCompanyEmail = tvCompanyEmail;
    this.tvExpired = tvExpired;
    this.tvExpiry = tvExpiry;
    this.tvImei = tvImei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout params are not applied and the view stays detached.
   */
  @NonNull
  public static ItemSpliteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.item_splite, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fourteen lookups search below rootView, from btnDelete to tvImei. With several IDs absent,
   * only the earliest in that sequence is reported. A found view whose class does not match its
   * local's type throws ClassCastException at the assignment.
   */
  @NonNull
  public static ItemSpliteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnP1M;
      Button btnP1M = ViewBindings.findChildViewById(rootView, id);
      if (btnP1M == null) {
        break missingId;
      }

      id = R.id.btnP1Y;
      Button btnP1Y = ViewBindings.findChildViewById(rootView, id);
      if (btnP1Y == null) {
        break missingId;
      }

      id = R.id.btnP2Y;
      Button btnP2Y = ViewBindings.findChildViewById(rootView, id);
      if (btnP2Y == null) {
        break missingId;
      }

      id = R.id.btnP3M;
      Button btnP3M = ViewBindings.findChildViewById(rootView, id);
      if (btnP3M == null) {
        break missingId;
      }

      id = R.id.btnP6M;
      Button btnP6M = ViewBindings.findChildViewById(rootView, id);
      if (btnP6M == null) {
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

      id = R.id.expandedContent;
      LinearLayout expandedContent = ViewBindings.findChildViewById(rootView, id);
      if (expandedContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvCompanyEmail;
      TextView tvCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmail == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each failed lookup left the block before
      // the constructor was reached.
      return new ItemSpliteBinding((LinearLayout) rootView, btnDelete, btnP1M, btnP1Y, btnP2Y,
          btnP3M, btnP6M, btnSave, cardHeader, expandedContent, ivArrow, tvCompanyEmail, tvExpired,
          tvExpiry, tvImei);
    }
    // Converts the stored ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
