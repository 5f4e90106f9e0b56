package com.tencent.tddiag.protocol

/** The device facts that the diagnosis requests carry. */
interface DeviceInfoAdapter {
    val brand: String
    val model: String
}
