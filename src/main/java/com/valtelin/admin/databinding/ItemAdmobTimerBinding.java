/*
 * Binds the timer item layout, whose root is a LinearLayout, to typed fields for eleven child
 * views: a button, two nested LinearLayouts, two text inputs, an image view, a framework Switch
 * and four text views. Both inflate methods inflate the layout and pass its root to bind, and bind
 * can also be called directly on an already inflated row. bind resolves every child by id, in a
 * fixed order, before building the binding. Every public field is therefore non-null, and a layout
 * missing any id throws with that id's resource name.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

/**
 * All twelve view fields, root included, are final and assigned only in the private constructor.
 */
public final class ItemAdmobTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * cardHeader is a LinearLayout found below the root, so it must be a different view from
   * rootView itself.
   */
  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final TextInputEditText etInterval;

  @NonNull
  public final TextInputEditText etNote;

  /**
   * expandedSection is also looked up among the root's descendants and typed as LinearLayout, so
   * the layout's view must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout expandedSection;

  @NonNull
  public final ImageView ivArrow;

  /**
   * This is the framework android.widget.Switch; the layout's view with this id must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchEnabled;

  @NonNull
  public final TextView tvAppPackage;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimerId;

  /**
   * Reached only from bind once all eleven lookups have returned views.
   */
  private ItemAdmobTimerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout cardHeader, @NonNull TextInputEditText etInterval,
      @NonNull TextInputEditText etNote, @NonNull LinearLayout expandedSection,
      @NonNull ImageView ivArrow, @NonNull Switch switchEnabled, @NonNull TextView tvAppPackage,
      @NonNull TextView tvInterval, @NonNull TextView tvStatus, @NonNull TextView tvTimerId) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardHeader = cardHeader;
    this.etInterval = etInterval;
    this.etNote = etNote;
    this.expandedSection = expandedSection;
    this.ivArrow = ivArrow;
    this.switchEnabled = switchEnabled;
    this.tvAppPackage = tvAppPackage;
    this.tvInterval = tvInterval;
    this.tvStatus = tvStatus;
    this.tvTimerId = tvTimerId;
  }

  /**
   * Returns the same LinearLayout given to bind on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row's own root, which bind searches
    // and casts; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.item_admob_timer, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobTimerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookup order is btnSave, cardHeader, etInterval, etNote, expandedSection, ivArrow,
    // switchEnabled, tvAppPackage, tvInterval, tvStatus, tvTimerId; only the first missing one is
    // reported.
    missingId: {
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

      id = R.id.etInterval;
      TextInputEditText etInterval = ViewBindings.findChildViewById(rootView, id);
      if (etInterval == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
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

      id = R.id.switchEnabled;
      // The generic lookup's result is cast on assignment, so a view with this id but another type
      // throws ClassCastException rather than breaking out.
      Switch switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.tvAppPackage;
      TextView tvAppPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPackage == null) {
        break missingId;
      }

      id = R.id.tvInterval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimerId;
      TextView tvTimerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerId == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAdmobTimerBinding((LinearLayout) rootView, btnSave, cardHeader, etInterval,
          etNote, expandedSection, ivArrow, switchEnabled, tvAppPackage, tvInterval, tvStatus,
          tvTimerId);
    }
    // id is left at the lookup that failed. With ivArrow missing, the earlier views were found and
    // the message names the ivArrow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
