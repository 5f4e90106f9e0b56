/*
 * Records landing-page timing for one ad exposure and carries it across a Parcel or out as JSON.
 * Call startLoadLp when loading begins, endLoadLp when it finishes and exit when the exposure
 * ends; each step reads timestamps the earlier steps stored. Only index, the shown time, the two
 * durations and reqId are parceled, so the start and end timestamps are lost after a round trip.
 */
package com.tencent.qqlive.qadcore.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreQuality implements Parcelable {
    private static final String TAG = "AdCoreQuality";

    public int index;// 在所在广告组内对应的index
    public String reqId;// 广告唯一id
    private long adDidShownTime;// ad did shown 时间（秒）
    private long lpLoadDuration;// 落地页 load 耗时
    /**
     * A value of -1 means no stay was measured; getShownDuration still adds it, so a load of 800
     * ms with no stay reports 799.
     */
    private long lpStayDuration = -1;// 落地页 展示后调用back或者主动finish的时长
    private transient long startLoadLp;// 起始开始加载lp时间，transient不写入Parcel
    private transient long endLoadLp;// 结束开始加载lp时间

    /**
     * Reads the int, three longs and string in exactly the order writeToParcel writes them, so
     * both methods must change together.
     */
    public static final Creator<AdCoreQuality> CREATOR = new Creator<AdCoreQuality>() {
        @Override
        public AdCoreQuality createFromParcel(Parcel source) {
            AdCoreQuality adCoreQuality = new AdCoreQuality();
            adCoreQuality.index = source.readInt();
            adCoreQuality.adDidShownTime = source.readLong();
            adCoreQuality.lpLoadDuration = source.readLong();
            adCoreQuality.lpStayDuration = source.readLong();
            adCoreQuality.reqId = source.readString();
            return adCoreQuality;
        }

        @Override
        public AdCoreQuality[] newArray(int size) {
            return new AdCoreQuality[size];
        }
    };

    /**
     * 浮层开始对应 adDidShown 上报时，抓取时间
     *
     * @param muteClickTime adDidShown 上报时时间戳（毫秒）
     */
    public void setAdDidShownTime(long muteClickTime) {
        // Milliseconds become seconds rounded to the nearest: 1499 gives 1, and 1500 gives 2.
        adDidShownTime = Math.round(muteClickTime / 1000.0d);
    }

    /**
     * 开始加载lp时，抓取时间
     */
    public void startLoadLp() {
        this.startLoadLp = System.currentTimeMillis();
        QAdLog.d(TAG, "startLoadLp, startLoadLp: " + startLoadLp);
    }

    /**
     * 完成加载lp时，抓取时间
     */
    public void endLoadLp() {
        // Without a prior startLoadLp nothing is recorded, and once a positive duration exists,
        // later calls keep the first measurement.
        if (lpLoadDuration <= 0 && startLoadLp > 0) {// 避免多次调用
            endLoadLp = System.currentTimeMillis();
            lpLoadDuration = endLoadLp - startLoadLp;
        }
        QAdLog.d(TAG, "endLoadLp, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp
                + ", lpLoadDuration: " + lpLoadDuration);
    }

    /**
     * 本次广告曝光结束时，若未加载到lp，则记录lp加载时长，否则记录落地页停留时长
     */
    public void exit() {
        // If the page never finished loading, the load time runs to now and stay stays -1. After a
        // finished load, stay is measured once: start 1000, end 1800 and exit 5000 give load 800
        // and stay 3200.
        if (endLoadLp == 0 && startLoadLp > 0 && lpLoadDuration == 0) {// 未等到加载完即退出场景
            lpLoadDuration = System.currentTimeMillis() - startLoadLp;
        } else if (endLoadLp > 0 && lpStayDuration <= 0) {
            lpStayDuration = System.currentTimeMillis() - endLoadLp;
        }
        QAdLog.d(TAG, "exit, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp
                + ", lpLoadDuration: " + lpLoadDuration + ", lpStayDuration: " + lpStayDuration);
    }

    public long getShownDuration() {
        // Sum of the two durations; with the example above it returns 4000.
        return lpLoadDuration + lpStayDuration;
    }

    public long getLpLoadDuration() {
        return lpLoadDuration;
    }

    public long getLpStayDuration() {
        return lpStayDuration;
    }

    /**
     * index and reqId are left out of the JSON.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("adDidShownTime", adDidShownTime);
        object.put("lpLoadDuration", lpLoadDuration);
        object.put("lpStayDuration", lpStayDuration);
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(adDidShownTime);
        dest.writeLong(lpLoadDuration);
        dest.writeLong(lpStayDuration);
        dest.writeString(reqId);
    }
}
