package com.tencent.videolite.android.datamodel.event.search;

/**
 * The user cancelled the search: the screen closes.
 */
public class SearchCancelEvent {
}
