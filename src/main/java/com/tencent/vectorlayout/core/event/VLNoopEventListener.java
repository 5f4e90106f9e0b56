/*
 * Provides an event listener that drops events. It is built with a null card context and
 * hasEventHandler always answers false. Its overridden notify methods and onBindEvent have empty
 * bodies, so they post nothing to the DOM thread and create no script objects. Header and footer
 * notifications, callJSEvent and triggerEventWithReturn are inherited unchanged.
 */
package com.tencent.vectorlayout.core.event;

import com.tencent.vectorlayout.core.widget.IVLWidget;

/**
 * 空事件监听器，不会监听任何事件
 */
public class VLNoopEventListener extends VLEventListener {

    /**
     * Passes null because none of the overridden methods reads the card context.
     */
    public VLNoopEventListener() {
        super(null);
    }

    /**
     * Answers false without any lookup, since there is no context to look in.
     */
    @Override
    public boolean hasEventHandler(IVLWidget widget, String eventName) {
        return false;
    }

    @Override
    public void notifyAnimationStateChanged(IVLWidget widget, String animation, String state) {
    }

    @Override
    public void notifyClicked(IVLWidget widget, String href) {
    }

    @Override
    public void notifyImageLoad(IVLWidget widget, boolean isSuccess, int width, int height) {
    }

    @Override
    public void notifyListItemAttach(IVLWidget widget, int position, IVLWidget cellWidget,
                                     int direction) {
    }

    @Override
    public void notifyListItemClick(IVLWidget widget, int position) {
    }

    @Override
    public void notifyListItemDetach(IVLWidget widget, int position, IVLWidget cellWidget) {
    }

    @Override
    public void notifyPageChange(IVLWidget widget, int position) {
    }

    @Override
    public void notifyScrollStateChanged(IVLWidget widget, int newState) {
    }

    @Override
    public void notifyScrolled(IVLWidget widget, float dx, float dy, double offsetX, double offsetY) {
    }

    @Override
    public void notifyVideoEnded(IVLWidget widget) {
    }

    @Override
    public void notifyVideoError(IVLWidget widget, int error, String message) {
    }

    @Override
    public void notifyVideoPause(IVLWidget widget) {
    }

    @Override
    public void notifyVideoStart(IVLWidget widget) {
    }

    @Override
    public void notifyVideoStop(IVLWidget widget) {
    }

    @Override
    public void notifyVideoTimeUpdate(IVLWidget widget, long currentTime, int duration) {
    }

    @Override
    public void notifyVideoWaiting(IVLWidget widget) {
    }

    @Override
    public void onBindEvent(IVLWidget widget, String eventName) {
    }
}
