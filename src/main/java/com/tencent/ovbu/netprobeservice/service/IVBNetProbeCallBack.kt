/*
 * Receives the result code of a finished weak network probe.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode

/**
 * 检测完成回调
 * */
interface IVBNetProbeCallBack {
    fun onProbeFinish(probeRetCode: ProbeRetCode)
}
