package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the play position (progress event 12, a Long in ms) through the inserted ads' ranges:
 * entering one tells the listener the ad plays (type 18, the HLS ad type), leaving it that it is
 * complete; a seek out of a range ends it the same way.
 */
public class QAdHLSAdImpl implements IQAdHLSAd {
    private static final String TAG = "[QAd]QAdHLSAdImpl";
    private static final int EVENT_PROGRESS = 12;
    private static final int AD_TYPE_HLS = 18;

    private final List<QAdHLSItem> mItems = new ArrayList<>();
    private volatile IQAdMgrListener mListener;
    private QAdHLSItem mPlayingItem;

    @Override
    public synchronized void onPlayerEvent(int eventId, Object obj) {
        if (eventId != EVENT_PROGRESS || !(obj instanceof Long)) {
            return;
        }
        long position = (Long) obj;
        QAdHLSItem current = findItem(position);
        IQAdMgrListener listener = mListener;
        if (mPlayingItem != null && mPlayingItem != current) {
            QAdLog.i(TAG, "hls ad end, vid = " + mPlayingItem.getVid());
            if (listener != null) {
                listener.onAdCompletion(AD_TYPE_HLS, mPlayingItem.getDuration());
            }
            mPlayingItem = null;
        }
        if (current != null) {
            if (mPlayingItem == null) {
                QAdLog.i(TAG, "hls ad start, vid = " + current.getVid());
            }
            mPlayingItem = current;
            if (listener != null) {
                listener.onAdPlaying(AD_TYPE_HLS, position - current.getStartTime());
            }
        }
    }

    private QAdHLSItem findItem(long position) {
        for (QAdHLSItem item : mItems) {
            if (position >= item.getStartTime() && position < item.getStartTime() + item.getDuration()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void setQAdMgrListener(IQAdMgrListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void updateHLSAdList(List<QAdHLSItem> itemList) {
        mItems.clear();
        if (itemList != null) {
            mItems.addAll(itemList);
        }
        mPlayingItem = null;
    }
}
