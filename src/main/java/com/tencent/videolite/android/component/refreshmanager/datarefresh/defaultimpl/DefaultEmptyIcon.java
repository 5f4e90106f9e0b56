package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * The empty/error/end page icon as an image address ("res:///" + drawable id): it draws nothing
 * itself, and the empty view loads the image from {@link #getImage()} into its icon view.
 */
public class DefaultEmptyIcon extends ColorDrawable {

    private String uri;

    public DefaultEmptyIcon() {
        super(Color.TRANSPARENT);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getImage() {
        return uri;
    }
}
