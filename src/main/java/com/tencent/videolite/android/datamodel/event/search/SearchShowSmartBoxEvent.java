package com.tencent.videolite.android.datamodel.event.search;

/**
 * Asks the search screen to show its suggestions for the text typed so far.
 */
public class SearchShowSmartBoxEvent {
    public final String currentKeyWord;

    public SearchShowSmartBoxEvent(String currentKeyWord) {
        this.currentKeyWord = currentKeyWord;
    }
}
