/*
 * Keeps a list of icon controllers and shares one control-bar action requester and one player
 * status getter with all of them. Setting either dependency pushes it to every registered
 * controller. Controllers added later receive whatever is already set, so the setters and
 * addController can be called in any order. release tears down each controller and empties the
 * list.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.controller.AbsPlayerIconController;
import com.tencent.submarine.android.component.playerwithui.controller.controllbar.ControlBarActionRequester;

import java.util.ArrayList;
import java.util.List;

public class IconControllerManager {
    private static final String TAG = "IconControllerManager";
    @Nullable
    private ControlBarActionRequester actionRequester;
    @Nullable
    private PlayerStatusLiveDataGetter liveDataGetter;

    @NonNull
    private final List<AbsPlayerIconController> controllerList = new ArrayList<>();

    public boolean addController(@NonNull AbsPlayerIconController iconController) {
        // A controller already in the list is rejected, and the caller gets false because nothing
        // was wired.
        if (controllerList.contains(iconController)) {
            return false;
        }
        controllerList.add(iconController);
        if (liveDataGetter != null) {
            iconController.setPlayerStatusLiveDataGetter(liveDataGetter);
        }
        if (actionRequester != null) {
            iconController.setControlBarActionRequester(actionRequester);
        }
        return true;
    }

    public void release() {
        for (AbsPlayerIconController iconController : controllerList) {
            iconController.release();
        }
        // The stored requester and getter are kept, so a controller added after release is still
        // wired to them.
        controllerList.clear();
    }

    public void setControlBarActionRequester(@NonNull ControlBarActionRequester actionRequester) {
        // Passing the same instance again is a no-op, so controllers are not notified a second
        // time.
        if (this.actionRequester == actionRequester) {
            return;
        }
        this.actionRequester = actionRequester;
        for (AbsPlayerIconController iconController : controllerList) {
            iconController.setControlBarActionRequester(actionRequester);
        }
    }

    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // The reference check works the same way as for the requester.
        if (this.liveDataGetter == liveDataGetter) {
            return;
        }
        this.liveDataGetter = liveDataGetter;
        for (AbsPlayerIconController iconController : controllerList) {
            iconController.setPlayerStatusLiveDataGetter(liveDataGetter);
        }
    }

}
