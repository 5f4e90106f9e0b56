/*
 * Holds a reference to the RecyclerView that the qad_focus_header_layout layout adds into a given
 * parent. inflate attaches the layout to that parent and then binds against the parent itself, so
 * the binding's root is the parent rather than a newly created view.
 */
package com.tencent.qqlive.qadfeedui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qqlive.qadfeedui.R;

import java.util.Objects;

/**
 * A view Binding class for the layout qad_focus_header_layout.xml.
 */
public final class QadFocusHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private QadFocusHeaderLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QadFocusHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate call attaches the inflated views to it, so bind must
    // search the parent.
    inflater.inflate(R.layout.qad_focus_header_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static QadFocusHeaderLayoutBinding bind(@NonNull View rootView) {
    // The search covers rootView and all of its descendants, including any unrelated children, and
    // returns the first match.
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
    }
    return new QadFocusHeaderLayoutBinding(rootView, recyclerView);
  }
}
