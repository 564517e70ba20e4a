/*
 * Inflates or wraps the dialog_hardware layout and keeps typed references to its three text input
 * fields under a LinearLayout root. Both inflate overloads end in bind. bind looks up each field
 * by id in a fixed order and then either builds the holder or throws, naming the first id it could
 * not find. The constructor is private and only bind calls it, so every instance has all three
 * fields set.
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

public final class DialogHardwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPrice;

  private DialogHardwareBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPrice) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etName = etName;
    this.etPrice = etPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_*
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived. Attaching is always deferred, so
    // when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_hardware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHardwareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      return new DialogHardwareBinding((LinearLayout) rootView, etDescription, etName, etPrice);
    }
    // Reached only through a break, while id still holds the lookup that failed. getResourceName
    // then yields a package:type/entry name; for example, the message ends in id/etName when only
    // etName is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
