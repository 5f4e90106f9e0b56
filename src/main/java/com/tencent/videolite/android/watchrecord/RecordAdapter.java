/*
 * Base for playback hooks that feed a RecordManager. RecordManager.init calls setManager before
 * onStart. The play, pause, seek and stop callbacks then each receive a time in milliseconds.
 */
package com.tencent.videolite.android.watchrecord;

public abstract class RecordAdapter {
    protected RecordManager manager;

    public void setManager(RecordManager manager) {
        this.manager = manager;
    }

    public abstract void onStart();

    /**
     * 播放
     */
    public abstract void onPlay(int timeMS);

    /**
     * 后台或者停止
     */
    public abstract void onPause(int timeMS);

    /**
     * seek
     */
    public abstract void onSeek(int timeMS);

    /**
     * 完成或者结束
     */
    public abstract void onStop(int timeMS);
}
