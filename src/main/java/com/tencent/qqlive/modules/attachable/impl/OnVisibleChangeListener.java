/*
 * Told when an AttachPlayManager turns visible or hidden.
 */
package com.tencent.qqlive.modules.attachable.impl;

public interface OnVisibleChangeListener {

    void onVisibilityChange(AttachPlayManager manager, boolean visible);

}
