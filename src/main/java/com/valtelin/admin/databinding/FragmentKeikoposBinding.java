/*
 * Binds the fragment_keikopos layout: a LinearLayout root holding twelve views. These are four
 * CardViews, a search text input field, a RecyclerView, a SwipeRefreshLayout, an empty-state
 * TextView and four stat TextViews. Callers get an instance only through inflate or bind. bind
 * checks all twelve ids in field order before the private constructor assigns them, so a screen
 * using this holder can touch every field at once.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

public final class FragmentKeikoposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four cards and the four tvStat text views come in matching sets of active, expired,
   * expiring and total. The cards are looked up first and the stat texts last.
   */
  @NonNull
  public final CardView cardActive;

  @NonNull
  public final CardView cardExpired;

  @NonNull
  public final CardView cardExpiring;

  @NonNull
  public final CardView cardTotal;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView rvTenants;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStatActive;

  @NonNull
  public final TextView tvStatExpired;

  @NonNull
  public final TextView tvStatExpiring;

  @NonNull
  public final TextView tvStatTotal;

  /**
   * Thirteen parameters, the root plus twelve children, each assigned to its own field. Argument
   * order must match the call in bind: several share the type CardView or TextView, so a swap
   * would still compile.
   */
  private FragmentKeikoposBinding(@NonNull LinearLayout rootView, @NonNull CardView cardActive,
      @NonNull CardView cardExpired, @NonNull CardView cardExpiring, @NonNull CardView cardTotal,
      @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvTenants,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty,
      @NonNull TextView tvStatActive, @NonNull TextView tvStatExpired,
      @NonNull TextView tvStatExpiring, @NonNull TextView tvStatTotal) {
    this.rootView = rootView;
    this.cardActive = cardActive;
    this.cardExpired = cardExpired;
    this.cardExpiring = cardExpiring;
    this.cardTotal = cardTotal;
    this.etSearch = etSearch;
    this.rvTenants = rvTenants;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvStatActive = tvStatActive;
    this.tvStatExpired = tvStatExpired;
    this.tvStatExpiring = tvStatExpiring;
    this.tvStatTotal = tvStatTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeikoposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeikoposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached by addView afterwards when
    // attachToParent is true, so the returned binding always wraps the inflated LinearLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_keikopos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeikoposBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in sequence, and any of them can break out. The search stops at the first
    // miss; for example, a layout lacking etSearch breaks after five lookups and never checks
    // rvTenants.
    missingId: {
      id = R.id.cardActive;
      CardView cardActive = ViewBindings.findChildViewById(rootView, id);
      if (cardActive == null) {
        break missingId;
      }

      id = R.id.cardExpired;
      CardView cardExpired = ViewBindings.findChildViewById(rootView, id);
      if (cardExpired == null) {
        break missingId;
      }

      id = R.id.cardExpiring;
      CardView cardExpiring = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiring == null) {
        break missingId;
      }

      id = R.id.cardTotal;
      CardView cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvTenants;
      RecyclerView rvTenants = ViewBindings.findChildViewById(rootView, id);
      if (rvTenants == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvStatActive;
      TextView tvStatActive = ViewBindings.findChildViewById(rootView, id);
      if (tvStatActive == null) {
        break missingId;
      }

      id = R.id.tvStatExpired;
      TextView tvStatExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvStatExpired == null) {
        break missingId;
      }

      id = R.id.tvStatExpiring;
      TextView tvStatExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvStatExpiring == null) {
        break missingId;
      }

      // The last check; passing it means all twelve fields are non-null.
      id = R.id.tvStatTotal;
      TextView tvStatTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotal == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. cardExpired and cardExpiring,
      // or tvStatExpired and tvStatExpiring, are the easiest pairs to transpose.
      return new FragmentKeikoposBinding((LinearLayout) rootView, cardActive, cardExpired,
          cardExpiring, cardTotal, etSearch, rvTenants, swipeRefresh, tvEmpty, tvStatActive,
          tvStatExpired, tvStatExpiring, tvStatTotal);
    }
    // id now holds whichever of the twelve resource ids failed, and getResourceName renders it as
    // package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
