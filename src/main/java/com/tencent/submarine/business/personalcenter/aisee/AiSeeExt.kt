/*
 * Derives a 10-digit id from the Android ID: digits are kept, and any other character becomes its
 * char code mod 10 ('a', code 97, becomes 7).
 */
package com.tencent.submarine.business.personalcenter.aisee

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil

fun getAnonymousUserId(): String {
    val androidId = DeviceUtil.getAndroidId()
    return androidId.map {
        if (it.isDigit()) {
            Integer.parseInt(it.toString())
        } else {
            it.code % 10
        }
    }
        .joinToString(separator = "")
        .substring(0, 10)
}
