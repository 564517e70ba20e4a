/*
 * Binds this fragment's layout, whose root is a LinearLayout, to typed fields for three buttons,
 * three text inputs, a RecyclerView and two text views. inflate creates the layout with no parent,
 * or with a parent that supplies layout params and can optionally receive the view, and always
 * passes the inflated root to bind. bind resolves the nine children in a fixed order and
 * constructs the binding only when every lookup succeeds, so the public fields are never null. The
 * first missing id aborts with an exception naming it.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

/**
 * Each field is final and set only by the private constructor, so the binding cannot be rebound to
 * other views after bind returns.
 */
public final class FragmentWhatsappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearLogs;

  @NonNull
  public final Button btnSaveToken;

  @NonNull
  public final Button btnTestSend;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etToken;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final TextView tvEmptyLogs;

  @NonNull
  public final TextView tvTestResult;

  /**
   * The nine view arguments come from bind and are all non-null by the time it calls this.
   */
  private FragmentWhatsappBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearLogs,
      @NonNull Button btnSaveToken, @NonNull Button btnTestSend,
      @NonNull TextInputEditText etMessage, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etToken, @NonNull RecyclerView rvLogs,
      @NonNull TextView tvEmptyLogs, @NonNull TextView tvTestResult) {
    this.rootView = rootView;
    this.btnClearLogs = btnClearLogs;
    this.btnSaveToken = btnSaveToken;
    this.btnTestSend = btnTestSend;
    this.etMessage = etMessage;
    this.etPhone = etPhone;
    this.etToken = etToken;
    this.rvLogs = rvLogs;
    this.tvEmptyLogs = tvEmptyLogs;
    this.tvTestResult = tvTestResult;
  }

  /**
   * Returns the root passed to bind on every call; it is never replaced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root; with true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_whatsapp, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Views are looked up in the order btnClearLogs, btnSaveToken, btnTestSend, etMessage,
    // etPhone, etToken, rvLogs, tvEmptyLogs, tvTestResult; the first null stops the search.
    missingId: {
      id = R.id.btnClearLogs;
      Button btnClearLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLogs == null) {
        break missingId;
      }

      id = R.id.btnSaveToken;
      Button btnSaveToken = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToken == null) {
        break missingId;
      }

      id = R.id.btnTestSend;
      Button btnTestSend = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // Each typed assignment from the generic lookup throws ClassCastException if the view with
      // that id is not of the declared type.
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etToken;
      TextInputEditText etToken = ViewBindings.findChildViewById(rootView, id);
      if (etToken == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.tvEmptyLogs;
      TextView tvEmptyLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLogs == null) {
        break missingId;
      }

      id = R.id.tvTestResult;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentWhatsappBinding((LinearLayout) rootView, btnClearLogs, btnSaveToken,
          btnTestSend, etMessage, etPhone, etToken, rvLogs, tvEmptyLogs, tvTestResult);
    }
    // id still holds the failing lookup's id. If btnTestSend were missing, the message would name
    // that id, not btnClearLogs or btnSaveToken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
