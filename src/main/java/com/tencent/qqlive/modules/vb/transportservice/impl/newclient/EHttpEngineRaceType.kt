/*
 * Enumerates the race types with NO_RACE first; unlike the DNS mode enum, these entries carry no
 * integer code.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

internal enum class EHttpEngineRaceType {
    NO_RACE,
    V4V6_RACE,
    IP_RACE,
    PRE_CONN_RACE
}
