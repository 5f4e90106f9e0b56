/*
 * Holder pairing a parsed immersive video board with its report map, with getters that read the
 * poster's image URL, title and subtitle. Each getter returns an empty string when the board, its
 * video_board or the poster is missing. Otherwise it returns the poster field as is, which may
 * still be null.
 */
package com.tencent.submarine.business.mvvm.submarinevm.immersive;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.SubmarineImmersiveVideoBoard;
import com.tencent.qqlive.protocol.pb.VideoBoard;

import java.util.Map;

/**
 * Immersive 的数据
 */
public class SubmarineImmersiveData {

    public SubmarineImmersiveVideoBoard mVideoBoard;
    public Map<String, String> mReportMap;

    /**
     * Guards the whole chain mVideoBoard → video_board → poster, so the getters below never
     * dereference a null link.
     */
    private boolean isPosterValid() {
        return mVideoBoard != null && mVideoBoard.video_board != null && mVideoBoard.video_board.poster != null;
    }

    @Nullable
    public String getPoster() {
        return isPosterValid() ? mVideoBoard.video_board.poster.image_url : "";
    }

    @Nullable
    public String getSubTitle() {
        return isPosterValid() ? mVideoBoard.video_board.poster.sub_title : "";
    }

    @Nullable
    public String getTitle() {
        return isPosterValid() ? mVideoBoard.video_board.poster.title : "";
    }
}
