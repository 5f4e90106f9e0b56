/*
 * Hooks for the stages of a refresh, each with an empty default body, so subclasses override just
 * the stages they need.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import java.util.ArrayList;

public abstract class RefreshCallbacks {
    public void onStart() {

    }

    public void onDataLoaded(ArrayList data) {

    }

    public void onFinish() {

    }

    public void onFinishData(ArrayList data) {

    }
}
