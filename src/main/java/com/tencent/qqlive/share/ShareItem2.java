/*
 * Immutable title and URL pair for one share item, parcelled so ShareContent can carry a list of
 * them. The getters never return null: the title falls back to "" and the URL falls back to the
 * title.
 */
package com.tencent.qqlive.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShareItem2 implements Parcelable {
    private final String title;
    private final String url;

    public ShareItem2(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Falls back to getTitle when the url is null or empty; for example, a null url with the title
     * "A" gives "A", and with both null it gives "".
     */
    public String getUrl() {
        return TextUtils.isEmpty(url) ? getTitle() : url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, so null values survive the trip. CREATOR reads the title, then the
     * url, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public static final Creator<ShareItem2> CREATOR = new Creator<ShareItem2>() {
        @Override
        public ShareItem2 createFromParcel(Parcel source) {
            final String title = source.readString();
            final String url = source.readString();
            return new ShareItem2(title, url);
        }

        @Override
        public ShareItem2[] newArray(int size) {
            return new ShareItem2[size];
        }
    };
}
