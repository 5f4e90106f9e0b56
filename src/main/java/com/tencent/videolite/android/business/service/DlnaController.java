/*
 * Declares the casting control surface for DLNA devices. It covers starting discovery, listing,
 * choosing and connecting devices, and controlling and querying playback. Seek and volume calls
 * report through a progress listener. It also keeps play-state listeners and the current cast
 * info. DlnaPlayListener receives a state along with its DlnaVideoInfo and a DlnaRecord, and
 * isSameCastInfo and setCastInfo work with DlnaCallbackInfo.
 */
package com.tencent.videolite.android.business.service;

import android.content.Context;

import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;

import java.util.List;

public interface DlnaController {
    /**
     * Starts the casting SDK and refreshes the device search.
     */
    void start(Context context);

    List<AbsDlnaDevice> getDevices(Context context);

    void setDevice(AbsDlnaDevice device);

    AbsDlnaDevice getDevice();

    void showDeviceList(Context context, DlnaVoidCallback callback);

    void connectDevice(AbsDlnaDevice device);

    int getPriority(AbsDlnaDevice device);

    void notifyPlayState(int state);

    void addPlayListener(DlnaPlayListener listener);

    void removePlayListener(DlnaPlayListener listener);

    boolean castVideo(DlnaVideoInfo info, Context context, DlnaPlayListener listener);

    void play();

    void pause();

    void stop();

    void reset();

    int getPosition();

    int getDuration();

    void seek(int positionInMillSeconds, DlnaProgressListener listener);

    void setVolume(int volume, DlnaProgressListener listener);

    void queryVolume(DlnaProgressListener listener);

    boolean isSameCastInfo(DlnaCallbackInfo info);

    void setCastInfo(DlnaCallbackInfo info);

    void startProjectActivity(Context context);

    interface DlnaVoidCallback {
        void onCallback();
    }

    interface DlnaProgressListener {
        void onProgress(int progress);
    }

    public interface DlnaPlayListener {
        void onPlayState(DlnaVideoInfo info, int state, DlnaRecord record);
    }

    /**
     * Implicitly public and static as a member of an interface. The constructor leaves tag null
     * and sets enabled to true. Both fields are package-private, so code outside this package can
     * only read tag through its getter and cannot see enabled.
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
     * Implicitly public and static; passes a code and a message alongside a play state to
     * DlnaPlayListener.
     */
    class DlnaRecord {
        public int code;
        public String message;
    }

}
