/*
 * Wraps the item_hardware layout in an object that holds direct references to its nine child
 * views, so callers read fields instead of repeating ID lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each child by ID, stops at the first one it
 * cannot find, and hands the full set to the private constructor. Code that already holds an
 * inflated row, such as a recycled one, can call bind directly and skip inflation.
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
 * Every field is final and assigned once through the private constructor, which only bind calls,
 * so an instance never changes after it is built.
 */
public final class ItemHardwareBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose root is another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout expandedSection;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFullDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemHardwareBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull LinearLayout cardHeader,
      @NonNull LinearLayout expandedSection, @NonNull ImageView ivArrow,
      @NonNull TextView tvDescription, @NonNull TextView tvFullDescription, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cardHeader = cardHeader;
    this.expandedSection = expandedSection;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvFullDescription = tvFullDescription;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are dropped and the view is not
   * attached to anything.
   */
  @NonNull
  public static ItemHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_hardware, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView, so any subtree containing the nine IDs
   * will do. If a view with a matching ID has the wrong class, the assignment throws
   * ClassCastException. If two IDs are missing, the one checked first, nearer btnDelete, is the
   * one reported.
   */
  @NonNull
  public static ItemHardwareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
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

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFullDescription;
      TextView tvFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned a view, so no constructor argument is null.
      return new ItemHardwareBinding((LinearLayout) rootView, btnDelete, btnEdit, cardHeader,
          expandedSection, ivArrow, tvDescription, tvFullDescription, tvName, tvPrice);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
