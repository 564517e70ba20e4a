/*
 * Binds the splite layout, whose root is a LinearLayout, to typed fields for its search text
 * input, floating action button, RecyclerView, SwipeRefreshLayout and tvEmpty TextView. The two
 * inflate methods differ only in whether a parent supplies layout params and receives the view;
 * both finish in bind. bind looks up all five children by id in a fixed order and constructs the
 * binding only when none is missing. If any view is missing, it throws with that view's resource
 * name, so callers either get a complete binding or an exception.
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
import com.google.android.material.textfield.TextInputEditText;
import com.valtelin.admin.R;

public final class FragmentSpliteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvSplite;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called only from bind with five views that were all found, plus the root cast to LinearLayout.
   */
  private FragmentSpliteBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull FloatingActionButton fabAdd,
      @NonNull RecyclerView rvSplite, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.rvSplite = rvSplite;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpliteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is done separately
    // below so that bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_splite, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpliteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in the order etSearch, fabAdd, rvSplite, swipeRefresh, tvEmpty; the first one
    // that is missing ends the block.
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      // findChildViewById is generic, so assigning its result to FloatingActionButton throws
      // ClassCastException if the view with this id has another type.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvSplite;
      RecyclerView rvSplite = ViewBindings.findChildViewById(rootView, id);
      if (rvSplite == null) {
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSpliteBinding((LinearLayout) rootView, etSearch, fabAdd, rvSplite,
          swipeRefresh, tvEmpty);
    }
    // id still holds the id of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
