package com.vivo.push;

/** Plain stand-in for the vivo push SDK's action listener. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
