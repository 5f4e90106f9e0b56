package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.reshub.ResConfig

/** The resource config that the entry's value holds, or null when it holds none. */
fun RDeliveryData.toResConfig(): ResConfig? {
    val value = configValue
    if (value.isNullOrBlank()) {
        return null
    }
    return try {
        ResConfig.fromJson(value).apply { if (id.isEmpty()) id = key }
    } catch (e: Exception) {
        null
    }
}
