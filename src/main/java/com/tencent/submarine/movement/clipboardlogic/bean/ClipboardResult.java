/*
 * Carries the result of a clipboard check: a link and an optional string map. It can be sent
 * through an Android Parcel, but only the link crosses it.
 */
package com.tencent.submarine.movement.clipboardlogic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ClipboardResult implements Parcelable {
    private Map<String, String> info;
    private String url;

    public ClipboardResult() {
    }

    /**
     * Reads only the url string, matching writeToParcel, so a rebuilt instance always has a null
     * info map.
     */
    public ClipboardResult(Parcel in) {
        url = in.readString();
    }

    public static final Creator<ClipboardResult> CREATOR = new Creator<ClipboardResult>() {
        @Override
        public ClipboardResult createFromParcel(Parcel in) {
            return new ClipboardResult(in);
        }

        @Override
        public ClipboardResult[] newArray(int size) {
            return new ClipboardResult[size];
        }
    };

    public Map<String, String> getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public void setInfo(Map<String, String> info) {
        this.info = info;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes just url; info is never written, so callers must not expect it to survive parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

}
