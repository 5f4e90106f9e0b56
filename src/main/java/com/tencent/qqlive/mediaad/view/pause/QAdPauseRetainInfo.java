package com.tencent.qqlive.mediaad.view.pause;

import android.content.DialogInterface;

/**
 * What the retain dialog of a reward pause ad shows: title, button texts, the pause type it
 * belongs to, whether the reward is unlocked, and the listener for its buttons.
 */
public class QAdPauseRetainInfo {
    public String mTitle;
    public int mPauseType;
    public String positionMsg;
    public String negativeMsg;
    public boolean mUnlocked;
    public DialogInterface.OnClickListener mOnClickListener;
}
