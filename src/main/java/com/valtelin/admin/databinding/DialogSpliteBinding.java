/*
 * Holds the four text input fields of the dialog_splite layout under its LinearLayout root.
 * inflate builds the view tree and hands it to bind. bind resolves the fields one at a time in the
 * order company, email, expired, imei, and stops at the first absent one. The fields are public
 * and final and are assigned once in the private constructor, so callers can read them right after
 * inflate without null checks.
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

public final class DialogSpliteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etDialogCompany;

  @NonNull
  public final TextInputEditText etDialogEmail;

  @NonNull
  public final TextInputEditText etDialogExpired;

  @NonNull
  public final TextInputEditText etDialogImei;

  private DialogSpliteBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etDialogCompany, @NonNull TextInputEditText etDialogEmail,
      @NonNull TextInputEditText etDialogExpired, @NonNull TextInputEditText etDialogImei) {
    this.rootView = rootView;
    this.etDialogCompany = etDialogCompany;
    this.etDialogEmail = etDialogEmail;
    this.etDialogExpired = etDialogExpired;
    this.etDialogImei = etDialogImei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpliteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the inflated root as the value
    // handed to bind, even when it ends up attached. Inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_splite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpliteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id left at the
    // failing resource. For example, if company and email are present but expired is not, id
    // equals R.id.etDialogExpired when the block exits, and imei is never searched.
    missingId: {
      id = R.id.etDialogCompany;
      TextInputEditText etDialogCompany = ViewBindings.findChildViewById(rootView, id);
      if (etDialogCompany == null) {
        break missingId;
      }

      id = R.id.etDialogEmail;
      TextInputEditText etDialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (etDialogEmail == null) {
        break missingId;
      }

      id = R.id.etDialogExpired;
      TextInputEditText etDialogExpired = ViewBindings.findChildViewById(rootView, id);
      if (etDialogExpired == null) {
        break missingId;
      }

      id = R.id.etDialogImei;
      TextInputEditText etDialogImei = ViewBindings.findChildViewById(rootView, id);
      if (etDialogImei == null) {
        break missingId;
      }

      return new DialogSpliteBinding((LinearLayout) rootView, etDialogCompany, etDialogEmail,
          etDialogExpired, etDialogImei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
