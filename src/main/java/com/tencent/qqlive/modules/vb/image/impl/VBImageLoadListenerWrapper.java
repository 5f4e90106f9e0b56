/*
 * Forwards load-listener calls to an optional delegate. With no delegate, needStat answers false
 * and results are dropped, so callers can hold this wrapper without checking for null.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;

/**
 * IVBImageLoadListener 的包装类，内部已做空判断，调用方无需每次判断 IVBImageLoadListener 为空的情况。
 */
public class VBImageLoadListenerWrapper implements IVBImageLoadListener {
    private IVBImageLoadListener mListener;

    public VBImageLoadListenerWrapper(IVBImageLoadListener listener) {
        this.mListener = listener;
    }


    @Override
    public boolean needStat(String url) {
        // A missing delegate means no statistics are wanted.
        if (mListener == null) return false;
        return mListener.needStat(url);
    }

    @Override
    public void onLoadResult(VBRecordInfo recordInfo) {
        if (mListener == null) return;
        mListener.onLoadResult(recordInfo);
    }
}
