/*
 * Holds the outcome of one web-app page request as mutable fields and carries it across Android
 * Parcels. The fields are an error code and message, two int flags, the request URL, start and end
 * times, and the app id. The parcel constructor and writeToParcel must read and write these fields
 * in the same order and types.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.bean

import android.os.Parcel
import android.os.Parcelable

open class WebAppPageResult : Parcelable {
    var errorCode: Int = 0
    var errorMessage: String? = null
    var useLocalPackage: Int = 0
    var webViewType: Int = 0
    var requestUrl: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var appId: String? = null


    constructor()
    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or reordering a field
     * on one side only makes every later read take the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        errorCode = parcel.readInt()
        errorMessage = parcel.readString()
        useLocalPackage = parcel.readInt()
        webViewType = parcel.readInt()
        requestUrl = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        appId = parcel.readString()
    }

    /**
     * String fields are quoted, so a null errorMessage prints as errorMessage='null'.
     */
    override fun toString(): String {
        return "WebAPPPageResult{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", useLocalPackage=" + useLocalPackage +
                ", webViewType=" + webViewType +
                ", requestUrl='" + requestUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", appId='" + appId + '\'' +
                '}'
    }


    /**
     * The nullable strings round-trip because Parcel.writeString stores null and readString
     * returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
        dest.writeInt(useLocalPackage)
        dest.writeInt(webViewType)
        dest.writeString(requestUrl)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(appId)
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the class's static CREATOR field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<WebAppPageResult> {
        override fun createFromParcel(parcel: Parcel): WebAppPageResult {
            return WebAppPageResult(parcel)
        }

        override fun newArray(size: Int): Array<WebAppPageResult?> {
            return arrayOfNulls(size)
        }
    }

}
