/*
 * Mutable holder that pairs an int state with a SplashAdLoader processor and a SplashAdViewCreator
 * loader. Only state is volatile, so a write from one thread is seen by readers on another.
 * initialState is private and set only by its initializer, so getInitialState always returns -1.
 */
package com.tencent.qqlive.qadsplash.loader;

import com.tencent.qqlive.qadsplash.splash.SplashAdViewCreator;

public class SplashAdState {
    private volatile int state;
    private SplashAdLoader processor;
    private SplashAdViewCreator loader;
    private int initialState = -1;


    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    public int getInitialState() {
        return initialState;
    }

    public void setLoader(SplashAdViewCreator Loader) {
        loader = Loader;
    }

    public SplashAdViewCreator getLoader() {
        return loader;
    }

    public SplashAdLoader getProcessor() {
        return processor;
    }

    public void setProcessor(SplashAdLoader processor) {
        this.processor = processor;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + state + ", " + initialState + ", " + loader + " , " + processor + "]";
    }
}
