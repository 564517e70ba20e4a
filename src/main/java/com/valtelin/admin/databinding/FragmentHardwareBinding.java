/*
 * Gives typed handles to the fragment_hardware layout: a floating action button, a RecyclerView, a
 * SwipeRefreshLayout and an empty-state TextView, all under a LinearLayout root. Inflation always
 * passes through bind. bind searches for the four views in a fixed order and either returns a
 * fully populated holder or throws NullPointerException naming the first id it could not resolve.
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

public final class FragmentHardwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction, because bind builds no holder unless this button was found.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvHardware;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentHardwareBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView rvHardware,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.rvHardware = rvHardware;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root itself. When
    // attachToParent is true the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hardware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHardwareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a resource name below.
    int id;
    missingId: {
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvHardware;
      RecyclerView rvHardware = ViewBindings.findChildViewById(rootView, id);
      if (rvHardware == null) {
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

      return new FragmentHardwareBinding((LinearLayout) rootView, fabAdd, rvHardware, swipeRefresh,
          tvEmpty);
    }
    // For instance, if fabAdd and rvHardware resolve but swipeRefresh does not, id is
    // R.id.swipeRefresh here and the exception text ends with id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
