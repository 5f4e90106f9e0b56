// Plain stand-in for the ad widget SDK's alpha-video play settings: holds what it is given.
package com.tencent.ams.fusion.widget.alphaplayer;

import com.tencent.ams.fusion.widget.alphaplayer.gl.FormatType;
import com.tencent.ams.fusion.widget.alphaplayer.gl.ScaleType;

public class PlayInfo {

    private String mVideoPath;
    private boolean mLoopPlay;
    private FormatType mFormatType;
    private ScaleType mScaleType;
    private boolean mZOrderOnTop;
    private boolean mOutputMute;

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setLoopPlay(boolean loopPlay) {
        mLoopPlay = loopPlay;
    }

    public void setFormatType(FormatType formatType) {
        mFormatType = formatType;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setZOrderOnTop(boolean zOrderOnTop) {
        mZOrderOnTop = zOrderOnTop;
    }

    public void setOutputMute(boolean outputMute) {
        mOutputMute = outputMute;
    }
}
