/*
 * Wraps the dialog_splite_edit layout, whose LinearLayout root must contain one text input field
 * that bind resolves. An inflate overload builds the tree and optionally adds it to a parent. bind
 * then looks the field up and either returns the holder or throws.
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

public final class DialogSpliteEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEditExpired;

  private DialogSpliteEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etEditExpired) {
    this.rootView = rootView;
    this.etEditExpired = etEditExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; etEditExpired is a descendant of it.
    return rootView;
  }

  @NonNull
  public static DialogSpliteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpliteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_splite_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpliteEditBinding bind(@NonNull View rootView) {
    int id;
    // With only one view to find, id can only be R.id.etEditExpired when the block is left early,
    // so that is the sole name the error message can report.
    missingId: {
      id = R.id.etEditExpired;
      TextInputEditText etEditExpired = ViewBindings.findChildViewById(rootView, id);
      if (etEditExpired == null) {
        break missingId;
      }

      return new DialogSpliteEditBinding((LinearLayout) rootView, etEditExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
