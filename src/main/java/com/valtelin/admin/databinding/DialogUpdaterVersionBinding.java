/*
 * Provides typed access to the two text input fields of the dialog_updater_version layout. Control
 * flows from inflate to bind to the private constructor. bind is also public for callers who
 * already hold the inflated root. It rejects a tree that lacks either field by throwing
 * NullPointerException with that field's resource name.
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

public final class DialogUpdaterVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etChangelog;

  @NonNull
  public final TextInputEditText etVersion;

  private DialogUpdaterVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etChangelog, @NonNull TextInputEditText etVersion) {
    this.rootView = rootView;
    this.etChangelog = etChangelog;
    this.etVersion = etVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdaterVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached and its root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdaterVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_updater_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdaterVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run changelog first, then version. When both are missing only the changelog id is
    // reported, because the first failure breaks out before the second search.
    missingId: {
      id = R.id.etChangelog;
      TextInputEditText etChangelog = ViewBindings.findChildViewById(rootView, id);
      if (etChangelog == null) {
        break missingId;
      }

      id = R.id.etVersion;
      TextInputEditText etVersion = ViewBindings.findChildViewById(rootView, id);
      if (etVersion == null) {
        break missingId;
      }

      return new DialogUpdaterVersionBinding((LinearLayout) rootView, etChangelog, etVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
