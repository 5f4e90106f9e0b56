package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdHLSItem;

import java.util.List;

/**
 * The ads inserted in an HLS stream: the player's events tell where playback is, and the ad
 * listener hears when an inserted ad starts and ends.
 */
public interface IQAdHLSAd {

    void onPlayerEvent(int eventId, Object obj);

    void setQAdMgrListener(IQAdMgrListener listener);

    void updateHLSAdList(List<QAdHLSItem> itemList);
}
