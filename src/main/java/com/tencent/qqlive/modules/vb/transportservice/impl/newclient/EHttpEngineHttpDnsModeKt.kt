/*
 * Maps an integer code back to its HTTP DNS mode; an unknown code, such as 7 or -1, falls back to
 * NO_USE.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

internal fun getHttpDnsModeByCode(modeCode: Int): EHttpEngineHttpDnsMode {
    return when (modeCode) {
        0 -> EHttpEngineHttpDnsMode.NO_USE
        1 -> EHttpEngineHttpDnsMode.PRE_MODE
        2 -> EHttpEngineHttpDnsMode.SUB_MODE
        else -> EHttpEngineHttpDnsMode.NO_USE
    }
}
