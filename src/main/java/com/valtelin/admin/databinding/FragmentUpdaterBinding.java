/*
 * Binds the updater layout, whose root is a LinearLayout, to typed fields for its floating action
 * button, RecyclerView, SwipeRefreshLayout and tvEmpty TextView. Both inflate methods inflate the
 * layout and then call bind. bind resolves the four children by id and constructs the binding only
 * when all four are present, so every public field is non-null. A missing id throws a
 * NullPointerException carrying its resource name.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtelin.admin.R;

public final class FragmentUpdaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvUpdater;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private FragmentUpdaterBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView rvUpdater,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.rvUpdater = rvUpdater;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, gets no parent layout params, and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent, which is
    // what bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_updater, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdaterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Views are looked up in the order fabAdd, rvUpdater, swipeRefresh, tvEmpty. With both
    // rvUpdater and tvEmpty missing, only rvUpdater is reported.
    missingId: {
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvUpdater;
      RecyclerView rvUpdater = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdater == null) {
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

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new FragmentUpdaterBinding((LinearLayout) rootView, fabAdd, rvUpdater, swipeRefresh,
          tvEmpty);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
