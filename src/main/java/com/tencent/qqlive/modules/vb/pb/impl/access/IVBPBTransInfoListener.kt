/*
 * Receives a call's base info and mutable byte-string transfer map, at request time and at
 * response time.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access

import okio.ByteString

interface IVBPBTransInfoListener {

    fun onReqTransInfo(
        baseReqInfo: VBPBBaseReqInfo?,
        reqTransInfo: MutableMap<String, ByteString>?
    )

    fun onRspTransInfo(
        baseReqInfo: VBPBBaseReqInfo?,
        rspTransInfo: MutableMap<String, ByteString>?
    )
}
