/*
 * Publishes through a LiveData flag whether an index lies within two items of a list's end; each
 * preloadConfirm call sets the flag to true or false for registered observers.
 */
package com.tencent.submarine.scrollplayer;

import com.tencent.submarine.basic.injector.struct.LiveData;

public class PreloadConfirm {
    private static final int CONFIRM_NUMBER = 2;
    private LiveData<Boolean> mIsPreloadData;

    public PreloadConfirm() {
        mIsPreloadData = new LiveData<>();
    }

    public void preloadConfirm(int editIndex, int totalSize) {
        // E.g. index 8 of size 10 leaves 2, giving true; index 7 leaves 3, giving false.
        if (totalSize - editIndex <= CONFIRM_NUMBER) {
            mIsPreloadData.setValue(true);
        } else {
            mIsPreloadData.setValue(false);
        }
    }

    public void registerObserve(LiveData.Observer<Boolean> observer) {
        if (mIsPreloadData != null) {
            mIsPreloadData.registerObserver(observer);
        }
    }

    public void unregisterObserve() {
        if (mIsPreloadData != null) {
            mIsPreloadData.unregisterAll();
        }
    }
}
