/*
 * Binds a list screen layout made of a RecyclerView, a SwipeRefreshLayout and an empty-state
 * TextView beneath a LinearLayout root. The inflate overloads create the tree and defer to bind.
 * bind resolves the three views in declaration order and fails fast on the first absent id.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

public final class FragmentAdmobTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTimers;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentAdmobTimerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTimers, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvTimers = rvTimers;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdmobTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdmobTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only layout the class inflates. bind, by contrast, accepts any view and relies
    // on the id checks and the cast to reject one of the wrong shape.
    View root = inflater.inflate(R.layout.fragment_admob_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdmobTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is searched first, so a layout missing both it and tvEmpty reports
      // rvTimers.
      id = R.id.rvTimers;
      RecyclerView rvTimers = ViewBindings.findChildViewById(rootView, id);
      if (rvTimers == null) {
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

      // Reached only when all three lookups returned non-null, which is what lets the fields carry
      // @NonNull.
      return new FragmentAdmobTimerBinding((LinearLayout) rootView, rvTimers, swipeRefresh,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
