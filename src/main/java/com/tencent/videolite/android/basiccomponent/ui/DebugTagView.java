package com.tencent.videolite.android.basiccomponent.ui;

/**
 * A layout that shows a debug tag over its content (UiInjector builds one in place of the plain
 * layout for ids that have a tag).
 */
public interface DebugTagView {

    void setDebugTag(String tag);
}
