/*
 * Holds a menu-state LiveData only through a weak reference. The getter returns null if nothing
 * was set or the referent has been collected, so the owner must keep its own strong reference.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

public class LeftMenuViewModel extends ViewModel {
    private WeakReference<MutableLiveData> menuState;

    public MutableLiveData getLiveMenuState() {
        if (menuState == null) {
            return null;
        }
        return menuState.get();
    }

    public void setLiveMenuState(MutableLiveData menuState) {
        this.menuState = new WeakReference<>(menuState);
    }
}
