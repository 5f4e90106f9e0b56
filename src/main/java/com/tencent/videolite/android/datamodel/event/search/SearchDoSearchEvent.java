package com.tencent.videolite.android.datamodel.event.search;

/**
 * Asks the search screen to search for a key word; the source tells where it was given (the input
 * box's button or keyboard, the rank list, the smart box).
 */
public class SearchDoSearchEvent {
    public final String searchKeyWord;
    public final String source;

    public SearchDoSearchEvent(String searchKeyWord, String source) {
        this.searchKeyWord = searchKeyWord;
        this.source = source;
    }
}
