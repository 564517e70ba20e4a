/*
 * Binds the dialog_settings layout, a LinearLayout holding two text input fields, to typed public
 * references. Callers either inflate a fresh copy through an inflate overload or bind an existing
 * view. Both routes end in bind, which checks the fields in order and builds the holder only when
 * each one is found.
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

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAdminPass;

  @NonNull
  public final TextInputEditText etServerUrl;

  private DialogSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAdminPass, @NonNull TextInputEditText etServerUrl) {
    this.rootView = rootView;
    this.etAdminPass = etAdminPass;
    this.etServerUrl = etServerUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() into a dialog or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etAdminPass;
      TextInputEditText etAdminPass = ViewBindings.findChildViewById(rootView, id);
      if (etAdminPass == null) {
        break missingId;
      }

      id = R.id.etServerUrl;
      TextInputEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type makes this line
      // throw ClassCastException rather than the missing-view error below.
      return new DialogSettingsBinding((LinearLayout) rootView, etAdminPass, etServerUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
