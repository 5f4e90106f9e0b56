/*
 * Completes AttaEvent records in place: any field the caller left null or empty gets a default
 * from app, user or device information, and set values are kept. eventTime keeps a positive caller
 * value, otherwise it becomes the current time. reportTime is overwritten with the current time on
 * every call. fillBaseInfoList applies the same filling to each element in list order.
 */
package com.tencent.rmonitor.sla

import android.text.TextUtils
import com.tencent.rmonitor.base.meta.BaseInfo
import com.tencent.rmonitor.common.util.AppInfo
import com.tencent.rmonitor.common.util.OSVersionFormatUtil
import privacy.PrivacyInformation

internal object AttaEventHelper {

    fun fillBaseInfoList(data: List<AttaEvent>) {
        for (attaEvent in data) {
            fillBaseInfo(attaEvent)
        }
    }

    fun fillBaseInfo(attaEvent: AttaEvent) {
        // Filling with an empty string makes a null field non-null but leaves it empty.
        attaEvent.eventId = attaEvent.eventId.fillIfEmpty {
            ""
        }
        attaEvent.appName = attaEvent.appName.fillIfEmpty {
            AppInfo.getAppName(BaseInfo.app)
        }
        attaEvent.packageName = attaEvent.packageName.fillIfEmpty {
            BaseInfo.app?.packageName ?: ""
        }
        attaEvent.appKey = attaEvent.appKey.fillIfEmpty {
            // Joins key and id with a hyphen. Example: key "k1" and id "42" give "k1-42".
            BaseInfo.userMeta.let {
                "${it.appKey}-${it.appId}"
            }
        }
        attaEvent.eventType = attaEvent.eventType.fillIfEmpty {
            ""
        }
        attaEvent.sdkVersion = attaEvent.sdkVersion.fillIfEmpty {
            "1.4.16.6"
        }
        // Zero or negative counts as unset.
        attaEvent.eventTime = if (attaEvent.eventTime > 0) {
            attaEvent.eventTime
        } else {
            System.currentTimeMillis()
        }
        // Refilling an already filled event still moves this to the latest call.
        attaEvent.reportTime = System.currentTimeMillis()
        attaEvent.deviceId = attaEvent.deviceId.fillIfEmpty {
            BaseInfo.userMeta.deviceId
        }
        attaEvent.osVersion = attaEvent.osVersion.fillIfEmpty {
            OSVersionFormatUtil.formatOsVersion(
                PrivacyInformation.getInstance().sdkInt,
                PrivacyInformation.getInstance().osVersion
            )
        }
        attaEvent.manufacturer = attaEvent.manufacturer.fillIfEmpty {
            PrivacyInformation.getInstance().manufacture
        }
        attaEvent.model = attaEvent.model.fillIfEmpty {
            PrivacyInformation.getInstance().model
        }
        attaEvent.eventDetail = attaEvent.eventDetail.fillIfEmpty {
            ""
        }
        attaEvent.osVersionDetail = attaEvent.osVersionDetail.fillIfEmpty {
            OSVersionFormatUtil.makeOsVersion(
                PrivacyInformation.getInstance().sdkInt,
                PrivacyInformation.getInstance().osVersion
            )
        }
    }

    /**
     * The block only runs when the value is null or empty, so device and app lookups happen only
     * when needed. The !! cannot fail, because TextUtils.isEmpty returns true for null.
     */
    fun String?.fillIfEmpty(block: () -> String): String = if (TextUtils.isEmpty(this)) {
        block()
    } else {
        this!!
    }
}
