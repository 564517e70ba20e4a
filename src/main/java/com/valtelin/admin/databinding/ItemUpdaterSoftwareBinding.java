/*
 * Binds the item_updater_software layout to an object holding its nine child views, including a
 * RecyclerView. The inflate overloads create the view tree and pass its root to bind. bind locates
 * each child by ID in declaration order, throws naming the first one absent, and otherwise
 * constructs the instance with every reference set. After that the object only hands those
 * references out; it does no further work.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

/**
 * All fields are final and set in the private constructor, which only bind calls, so no reference
 * can change afterwards.
 */
public final class ItemUpdaterSoftwareBinding implements ViewBinding {
  /**
   * Has to be a LinearLayout, because bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddVersion;

  @NonNull
  public final Button btnDeleteSoftware;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout expandedSection;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Only the list view itself is bound. Nothing here sets an adapter or layout manager on it, so
   * its rows are outside this binding.
   */
  @NonNull
  public final RecyclerView rvVersions;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersionCount;

  private ItemUpdaterSoftwareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddVersion, @NonNull Button btnDeleteSoftware,
      @NonNull LinearLayout cardHeader, @NonNull LinearLayout expandedSection,
      @NonNull ImageView ivArrow, @NonNull RecyclerView rvVersions, @NonNull TextView tvLink,
      @NonNull TextView tvName, @NonNull TextView tvVersionCount) {
    this.rootView = rootView;
    this.btnAddVersion = btnAddVersion;
    this.btnDeleteSoftware = btnDeleteSoftware;
    this.cardHeader = cardHeader;
    this.expandedSection = expandedSection;
    this.ivArrow = ivArrow;
    this.rvVersions = rvVersions;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvVersionCount = tvVersionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ItemUpdaterSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdaterSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater build layout params from it without adding the
    // view, and the attach decision is made just below.
    View root = inflater.inflate(R.layout.item_updater_software, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is searched for below rootView, starting at btnAddVersion and ending at
   * tvVersionCount, and the earliest absent ID in that order is the one reported. A matching view
   * of an incompatible class, such as a non-RecyclerView under rvVersions, throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static ItemUpdaterSoftwareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btnAddVersion;
      Button btnAddVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVersion == null) {
        break missingId;
      }

      id = R.id.btnDeleteSoftware;
      Button btnDeleteSoftware = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSoftware == null) {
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

      id = R.id.rvVersions;
      RecyclerView rvVersions = ViewBindings.findChildViewById(rootView, id);
      if (rvVersions == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersionCount;
      TextView tvVersionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCount == null) {
        break missingId;
      }

      // No argument can be null here, since every failed lookup would already have left the block.
      return new ItemUpdaterSoftwareBinding((LinearLayout) rootView, btnAddVersion,
          btnDeleteSoftware, cardHeader, expandedSection, ivArrow, rvVersions, tvLink, tvName,
          tvVersionCount);
    }
    // Looks up the readable name of the missing ID so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
