/*
 * Binds the key generator layout, whose root is a LinearLayout, to typed fields for its two
 * buttons, four text inputs, progress bar, spinner and result text view. Both inflate methods
 * inflate the layout and then hand its root to bind, and callers holding an already inflated root
 * can call bind directly. bind finds all nine child views before the private constructor runs, so
 * a built instance never holds a null field. A layout missing any of these ids throws instead of
 * producing a partial binding.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

/**
 * The fields are final and set once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class FragmentKeyGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Button btnSaveKey;

  @NonNull
  public final TextInputEditText etActivationCode;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etSn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerSoftware;

  @NonNull
  public final TextView tvResultKey;

  /**
   * This is reached only after every lookup in bind has returned a view, so each argument is
   * non-null.
   */
  private FragmentKeyGeneratorBinding(@NonNull LinearLayout rootView, @NonNull Button btnGenerate,
      @NonNull Button btnSaveKey, @NonNull TextInputEditText etActivationCode,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCompany,
      @NonNull TextInputEditText etSn, @NonNull ProgressBar progressBar,
      @NonNull Spinner spinnerSoftware, @NonNull TextView tvResultKey) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnSaveKey = btnSaveKey;
    this.etActivationCode = etActivationCode;
    this.etAddress = etAddress;
    this.etCompany = etCompany;
    this.etSn = etSn;
    this.progressBar = progressBar;
    this.spinnerSoftware = spinnerSoftware;
    this.tvResultKey = tvResultKey;
  }

  /**
   * Returns the same view on every call: the view passed to bind, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. bind needs that root to search for the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_key_generator, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyGeneratorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btnGenerate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnSaveKey;
      Button btnSaveKey = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveKey == null) {
        break missingId;
      }

      id = R.id.etActivationCode;
      TextInputEditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCompany;
      TextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etSn;
      TextInputEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerSoftware;
      Spinner spinnerSoftware = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSoftware == null) {
        break missingId;
      }

      id = R.id.tvResultKey;
      TextView tvResultKey = ViewBindings.findChildViewById(rootView, id);
      if (tvResultKey == null) {
        break missingId;
      }

      return new FragmentKeyGeneratorBinding((LinearLayout) rootView, btnGenerate, btnSaveKey,
          etActivationCode, etAddress, etCompany, etSn, progressBar, spinnerSoftware, tvResultKey);
    }
    // getResourceName turns the int id kept in id into its full package:type/entry name. If
    // btnGenerate is found but btnSaveKey is not, the message names the btnSaveKey id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
