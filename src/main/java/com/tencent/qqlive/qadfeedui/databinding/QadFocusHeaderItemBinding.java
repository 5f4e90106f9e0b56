/*
 * Holds typed references to the views of the qad_focus_header_item layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up the inner ConstraintLayout and the
 * QAdImageView by ID and throws if either is absent, then keeps both in final fields.
 */
package com.tencent.qqlive.qadfeedui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadview.image.QAdImageView;

/**
 * A view Binding class for the layout qad_focus_header_item.xml.
 */
public final class QadFocusHeaderItemBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's root must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adFocusHeaderItem;

  @NonNull
  public final QAdImageView adFocusHeaderItemImg;

  private QadFocusHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adFocusHeaderItem, @NonNull QAdImageView adFocusHeaderItemImg) {
    this.rootView = rootView;
    this.adFocusHeaderItem = adFocusHeaderItem;
    this.adFocusHeaderItemImg = adFocusHeaderItemImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QadFocusHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QadFocusHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout parameters, and
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.qad_focus_header_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QadFocusHeaderItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Views are checked in order, so only the first missing one is named, e.g. "Missing required
    // view with ID: adFocusHeaderItem".
    ConstraintLayout adFocusHeaderItem = rootView.findViewById(R.id.ad_focus_header_item);
    if (adFocusHeaderItem != null) {
      QAdImageView adFocusHeaderItemImg = rootView.findViewById(R.id.ad_focus_header_item_img);
      if (adFocusHeaderItemImg != null) {
        return new QadFocusHeaderItemBinding((ConstraintLayout) rootView, adFocusHeaderItem,
            adFocusHeaderItemImg);
      }
      missingId = "adFocusHeaderItemImg";
    } else {
      missingId = "adFocusHeaderItem";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
