/*
 * Holds the player, view and event sub controllers of one feed controller and lets subclasses
 * choose their concrete types through the three factory methods. initSubControllers fills the
 * fields in player, view, event order, and the generic getters cast them back to whatever subtype
 * the caller asks for.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.provider;

import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADViewSubController;

@SuppressWarnings({"unchecked"})
public abstract class QADBaseSubControllerProvider {
    public IQADPlayerSubController mPlayerSubController;
    public IQADViewSubController mViewSubController;
    public IQADEventSubController mEventSubController;

    // Subclass constructors call this only after storing the controller their factories read;
    // calling it earlier would hand every factory a null controller.
    public void initSubControllers() {
        mPlayerSubController = createPlayerSubController();
        mViewSubController = createViewSubController();
        mEventSubController = createEventSubController();
    }

    public abstract IQADPlayerSubController createPlayerSubController();

    public abstract IQADViewSubController createViewSubController();

    public abstract IQADEventSubController createEventSubController();

    // The cast is unchecked and erased, so asking for the wrong subtype compiles but fails with
    // ClassCastException where the caller assigns the result.
    public <S extends IQADPlayerSubController> S getPlayerSubController() {
        return (S) mPlayerSubController;
    }

    public <S extends IQADViewSubController> S getViewSubController() {
        return (S) mViewSubController;
    }

    public <S extends IQADEventSubController> S getEventSubController() {
        return (S) mEventSubController;
    }

}
