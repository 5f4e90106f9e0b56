/*
 * Controller for views that are not lists. It stores the view and container but has no items, so
 * every query returns null or false, and every listener or runnable registration is ignored.
 */
package com.tencent.videolite.android.feedplayer3;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.item.PlayMarker;
import com.tencent.videolite.android.feedplayer.item.PlayPositionListener;
import com.tencent.videolite.android.feedplayer.item.PlayerController;

import java.util.List;

public class PlainViewHelper implements PlayerController {
    private View view;
    private ViewGroup container;
    public PlainViewHelper(View view, ViewGroup container) {
        this.view = view;
        this.container = container;
    }

    @Override
    public PlayItem getCurrentItem() {
        // Callers must handle null, since this controller never has a current item.
        return null;
    }

    @Override
    public PlayItem getNextItem(PlayItem current) {
        return null;
    }

    @Override
    public List<PlayItem> getItemsAround(PlayItem item, int i) {
        // Returns null rather than an empty list, so callers that iterate the result need a null
        // check.
        return null;
    }

    @Override
    public void addPositionListener(PlayPositionListener playPositionListener) {

    }

    @Override
    public void addPlayListener(PlayMarker playMarker) {
    }

    /**
     * The runnable is dropped and never run.
     */
    @Override
    public void runWhenReady(PlayItem item, Runnable runnable) {

    }

    @Override
    public void removePositionListener(PlayPositionListener playPositionListener) {

    }

    @Override
    public void removePlayListener(PlayMarker playMarker) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
