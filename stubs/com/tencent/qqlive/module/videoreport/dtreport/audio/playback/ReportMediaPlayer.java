// Small working replacement for DT analytics' ReportMediaPlayer: the platform MediaPlayer; the
// analytics SDK's audio-playback report hooks are not rebuilt.
package com.tencent.qqlive.module.videoreport.dtreport.audio.playback;

import android.media.MediaPlayer;

public class ReportMediaPlayer extends MediaPlayer {
}
