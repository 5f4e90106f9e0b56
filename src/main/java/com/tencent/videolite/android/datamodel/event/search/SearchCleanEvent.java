package com.tencent.videolite.android.datamodel.event.search;

/**
 * The search input was cleared: the screen goes back to its rank list.
 */
public class SearchCleanEvent {
}
