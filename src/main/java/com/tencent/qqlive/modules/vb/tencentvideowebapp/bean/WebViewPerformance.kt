/*
 * Holds a page's load timing marks and carries them across Android Parcels. There are twenty-one
 * Long fields, whose names match the W3C Navigation Timing attributes, plus the page URL. Every
 * mark starts at 0 and is set from outside. The parcel constructor and writeToParcel form one wire
 * format and must list the same fields in the same order.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.bean

import android.os.Parcel
import android.os.Parcelable

open class WebViewPerformance : Parcelable {
    /**
     * Fields are listed by name rather than in load order, and the parcel code follows this
     * listing. A mark left unset stays 0, which cannot be told apart from a real 0.
     */
    var connectEnd: Long = 0
    var connectStart: Long = 0
    var domComplete: Long = 0
    var domContentLoadedEventEnd: Long = 0
    var domContentLoadedEventStart: Long = 0
    var domInteractive: Long = 0
    var domLoading: Long = 0
    var domainLookupEnd: Long = 0
    var domainLookupStart: Long = 0
    var fetchStart: Long = 0
    var loadEventEnd: Long = 0
    var loadEventStart: Long = 0
    var navigationStart: Long = 0
    var redirectEnd: Long = 0
    var redirectStart: Long = 0
    var requestStart: Long = 0
    var responseEnd: Long = 0
    var responseStart: Long = 0
    var secureConnectionStart: Long = 0
    var unloadEventEnd: Long = 0
    var unloadEventStart: Long = 0
    /**
     * This is the only nullable field and the only non-Long one; it is written and read last.
     */
    var url: String? = null


    constructor()
    /**
     * Reads twenty-one longs and then one string, mirroring writeToParcel step for step. Because
     * every timing has the same type, swapping two reads still parses without error but silently
     * exchanges the values. For example, with connectStart=100 and connectEnd=150 written, reading
     * connectStart first would yield connectStart=150 and connectEnd=100.
     */
    constructor(parcel: Parcel) : this() {
        connectEnd = parcel.readLong()
        connectStart = parcel.readLong()
        domComplete = parcel.readLong()
        domContentLoadedEventEnd = parcel.readLong()
        domContentLoadedEventStart = parcel.readLong()
        domInteractive = parcel.readLong()
        domLoading = parcel.readLong()
        domainLookupEnd = parcel.readLong()
        domainLookupStart = parcel.readLong()
        fetchStart = parcel.readLong()
        loadEventEnd = parcel.readLong()
        loadEventStart = parcel.readLong()
        navigationStart = parcel.readLong()
        redirectEnd = parcel.readLong()
        redirectStart = parcel.readLong()
        requestStart = parcel.readLong()
        responseEnd = parcel.readLong()
        responseStart = parcel.readLong()
        secureConnectionStart = parcel.readLong()
        unloadEventEnd = parcel.readLong()
        unloadEventStart = parcel.readLong()
        url = parcel.readString()
    }

    /**
     * Prints every field in declaration order; only url is quoted, so a null url prints as
     * url='null'.
     */
    override fun toString(): String {
        return "WebViewPerformance{" +
                "connectEnd=" + connectEnd +
                ", connectStart=" + connectStart +
                ", domComplete=" + domComplete +
                ", domContentLoadedEventEnd=" + domContentLoadedEventEnd +
                ", domContentLoadedEventStart=" + domContentLoadedEventStart +
                ", domInteractive=" + domInteractive +
                ", domLoading=" + domLoading +
                ", domainLookupEnd=" + domainLookupEnd +
                ", domainLookupStart=" + domainLookupStart +
                ", fetchStart=" + fetchStart +
                ", loadEventEnd=" + loadEventEnd +
                ", loadEventStart=" + loadEventStart +
                ", navigationStart=" + navigationStart +
                ", redirectEnd=" + redirectEnd +
                ", redirectStart=" + redirectStart +
                ", requestStart=" + requestStart +
                ", responseEnd=" + responseEnd +
                ", responseStart=" + responseStart +
                ", secureConnectionStart=" + secureConnectionStart +
                ", unloadEventEnd=" + unloadEventEnd +
                ", unloadEventStart=" + unloadEventStart +
                ", url='" + url + '\'' +
                '}'
    }

    /**
     * This write order is the wire format and must match the parcel constructor exactly. flags is
     * not consulted because every field is a primitive or a string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(connectEnd)
        dest.writeLong(connectStart)
        dest.writeLong(domComplete)
        dest.writeLong(domContentLoadedEventEnd)
        dest.writeLong(domContentLoadedEventStart)
        dest.writeLong(domInteractive)
        dest.writeLong(domLoading)
        dest.writeLong(domainLookupEnd)
        dest.writeLong(domainLookupStart)
        dest.writeLong(fetchStart)
        dest.writeLong(loadEventEnd)
        dest.writeLong(loadEventStart)
        dest.writeLong(navigationStart)
        dest.writeLong(redirectEnd)
        dest.writeLong(redirectStart)
        dest.writeLong(requestStart)
        dest.writeLong(responseEnd)
        dest.writeLong(responseStart)
        dest.writeLong(secureConnectionStart)
        dest.writeLong(unloadEventEnd)
        dest.writeLong(unloadEventStart)
        dest.writeString(url)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the class's static CREATOR field when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<WebViewPerformance> {
        override fun createFromParcel(parcel: Parcel): WebViewPerformance {
            return WebViewPerformance(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<WebViewPerformance?> {
            return arrayOfNulls(size)
        }
    }
}
