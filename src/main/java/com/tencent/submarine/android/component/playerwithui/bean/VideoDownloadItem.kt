/*
 * Holds one cached video's ids, titles, image URL, playing and ad flags, ad counts and download
 * state, and flattens it to and from an Android Parcel. A Parcel carries no field names, so the
 * parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.tencent.submarine.android.component.playerwithui.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 缓存视频信息实体
 */
data class VideoDownloadItem(
    var vid: String?,
    var cid: String?,
    var title: String?,
    var subTitle: String?,
    var thirdTitle: String?,
    var imageUrl: String?,
    var playing: Boolean = false,
    var adEnable: Boolean,
    var adTotalCount: Int,
    var adUnlockedCount: Int,
    var downloadState: VideoDownloadState
) : Parcelable {

    /**
     * Reads fields back in write order; each boolean comes from one byte, where any nonzero value
     * means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        TODO("downloadState")
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(cid)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(thirdTitle)
        parcel.writeString(imageUrl)
        // Each boolean is stored as a single byte, 1 or 0.
        parcel.writeByte(if (playing) 1 else 0)
        parcel.writeByte(if (adEnable) 1 else 0)
        parcel.writeInt(adTotalCount)
        parcel.writeInt(adUnlockedCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild items; newArray returns a null-filled array of the
     * given size.
     */
    companion object CREATOR : Parcelable.Creator<VideoDownloadItem> {
        override fun createFromParcel(parcel: Parcel): VideoDownloadItem {
            return VideoDownloadItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoDownloadItem?> {
            return arrayOfNulls(size)
        }
    }
}
