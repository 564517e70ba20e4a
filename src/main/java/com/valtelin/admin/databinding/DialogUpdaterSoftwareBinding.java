/*
 * Connects the dialog_updater_software layout to two typed text input fields under a LinearLayout
 * root. Use an inflate overload to create the views, or bind to adopt a tree that already exists.
 * Either way bind verifies both ids before the private constructor runs, so no instance is ever
 * partly filled.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

public final class DialogUpdaterSoftwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etLink;

  @NonNull
  public final TextInputEditText etSoftwareName;

  private DialogUpdaterSoftwareBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etLink, @NonNull TextInputEditText etSoftwareName) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.etSoftwareName = etSoftwareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdaterSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdaterSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the root's layout params fit that container, but left
    // detached; only attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.dialog_updater_software, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdaterSoftwareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etLink;
      TextInputEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.etSoftwareName;
      TextInputEditText etSoftwareName = ViewBindings.findChildViewById(rootView, id);
      if (etSoftwareName == null) {
        break missingId;
      }

      return new DialogUpdaterSoftwareBinding((LinearLayout) rootView, etLink, etSoftwareName);
    }
    // getResourceName turns the numeric id into readable text. If etLink is found but
    // etSoftwareName is not, the message names etSoftwareName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
