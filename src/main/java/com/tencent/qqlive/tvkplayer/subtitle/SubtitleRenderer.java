package com.tencent.qqlive.tvkplayer.subtitle;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;

/**
 * Shows the subtitle of the playing video over its view: the player hands it the subtitle track,
 * the text or image frames it decodes and the video's size.
 */
public interface SubtitleRenderer {
    void attach(ViewGroup parentView, boolean useSurfaceView);

    void setSubtitleInfo(TVKNetVideoInfo.SubTitle subtitle);

    void setLanguage(String language);

    void onTrackChanged(int trackIndex);

    void onSubtitleData(TPSubtitleData subtitleData);

    void updateSubtitle(TPSubtitleFrameBuffer frameBuffer);

    void onVideoSizeChanged(int width, int height);

    void refreshLayout();

    void redrawSubtitle();

    void clear();
}
