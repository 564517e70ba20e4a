/*
 * Holds typed references to the views of the item_updater_version layout: its root LinearLayout, a
 * delete ImageView, and the note and version TextViews. Either inflate method builds the layout
 * and passes the root to bind. bind looks up each child by id and fails at once if one is absent,
 * so a constructed instance always has all three fields filled.
 */
package com.valtelin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtelin.admin.R;

public final class ItemUpdaterVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeleteVersion;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvVersion;

  private ItemUpdaterVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDeleteVersion, @NonNull TextView tvNote, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnDeleteVersion = btnDeleteVersion;
    this.tvNote = tvNote;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdaterVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdaterVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, because LayoutInflater
    // returns the parent rather than the new view when it attaches. The parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.item_updater_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdaterVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps to the shared error below. id still holds the id last tried, so the
    // message names the first missing view: tvNote if btnDeleteVersion was found but tvNote was
    // not.
    missingId: {
      id = R.id.btnDeleteVersion;
      ImageView btnDeleteVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteVersion == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemUpdaterVersionBinding((LinearLayout) rootView, btnDeleteVersion, tvNote,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
