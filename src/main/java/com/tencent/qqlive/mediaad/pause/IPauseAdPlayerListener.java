package com.tencent.qqlive.mediaad.pause;

import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The player side of a video pause ad, as the pause controller drives it.
 */
public interface IPauseAdPlayerListener {

    void open(List<QAdVideoItem> list, boolean loop);

    void reOpenAd(ArrayList<AdPauseVideoItemWrapper> pauseItems);

    boolean startAd();

    boolean pauseAd();

    boolean setOutputMute(boolean isMute);

    long getCurrentPositionMs();
}
