package com.tencent.videolite.android.business.service;

import android.content.Context;

import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;

import java.util.List;

/**
 * DLNA casting control covering device discovery, selection, playback, seeking and progress.
 * Positions are in milliseconds.
 */
public interface DlnaController {

    void init(Context context);
    void init(Context context, DlnaVoidCallback callback);

    List<AbsDlnaDevice> searchDevices(Context context);

    void addPlayListener(DlnaPlayListener listener);

    void removePlayListener(DlnaPlayListener listener);

    void stop();

    void pause();

    void resume();

    boolean play(DlnaVideoInfo info, Context context, DlnaPlayListener listener);

    void release();

    void seek(final int positionInMillSeconds, final DlnaProgressListener listener);

    void seek(int positionInMillSeconds);

    void addProgressListener(DlnaProgressListener listener);

    void queryProgress(int currentPosition, DlnaProgressListener listener);

    int getState();

    int getDuration();

    interface DlnaVoidCallback {
        void onCallback();
    }

    interface DlnaProgressListener {
        void onProgress(int progress);
    }

    public interface DlnaPlayListener {
        void onPlay(final DlnaVideoInfo info, final int errCode, final DlnaRecord record);
    }

    AbsDlnaDevice getCurrentDevice();

    void selectDevice(AbsDlnaDevice device);

    boolean registerCallback(DlnaCallbackInfo info);

    void unregisterCallback(DlnaCallbackInfo info);

    //断开连接
    void disconnect(AbsDlnaDevice device);

    void unbind(Context context);

    int getDeviceState(AbsDlnaDevice device);

    /**
     * The constructor leaves tag unset, so getTag returns null until code in this package assigns
     * it. enabled always starts true.
     */
    public class DlnaCallbackInfo {
        String tag;
        int type;
        Class clazz;
        Object data;

        boolean enabled;

        public DlnaCallbackInfo(int type, Class clazz, Object data) {
            this.type = type;
            this.clazz = clazz;
            this.data = data;
            this.enabled = true;
        }

        public String getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public Class getClazz() {
            return clazz;
        }

        public Object getData() {
            return data;
        }
    }

    /**
     * Plain holder passed to DlnaPlayListener.onPlay alongside the error code.
     */
    class DlnaRecord {
        public String name;
        public int index;
    }

}
