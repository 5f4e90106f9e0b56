/*
 * Declares the callbacks a dynamic-render splash presenter sends to its listener: clicks and
 * touches, bind and inflate results, dialog and show events, ad end, and an init step that hands
 * over the ad loader and the event and report handlers.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.event.Event;

public interface IPresenterListener {

    void onClick(View view, BaseElement baseElement);

    /**
     * Two touch overloads exist: this one takes an Android MotionEvent, the next takes the render
     * engine's Event.
     */
    void onTouch(MotionEvent event);

    void onTouch(Event event);

    void onBeginBind();

    void onEndBind(boolean success);

    void onInflate(boolean success);

    void onDialogShow();

    void onShow(View view);

    void init(QADSplashAdLoader qadSplashAdLoader, IQADSplashViewEventHandler iqadSplashViewEventHandler, IQADSplashViewReportHandler iqadSplashViewReportHandler);

    void onAdEnd();
}
