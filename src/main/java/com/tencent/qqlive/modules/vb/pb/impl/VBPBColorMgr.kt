/*
 * Tracks a per-domain color flag taken from response heads (dye_flag equal to 1) and reports it
 * for tracing only when VBPBTabConfig.enableTpsTrace is on. The first value seen for a domain is
 * stored at once. Later changes apply only if more than two minutes of elapsed realtime have
 * passed since the last change.
 */
package com.tencent.qqlive.modules.vb.pb.impl

import android.os.SystemClock
import com.tencent.qqlive.protocol.vb.pb.ResponseHead
import kotlin.jvm.JvmStatic

object VBPBColorMgr {

    private const val TAG = "VBPBColorController"

    @JvmStatic
    fun enableTrace(domain:String?): Boolean {
        var res = false
        if (VBPBTabConfig.enableTpsTrace && domain != null) {
            res = colorMap[domain]?.isColor ?: false
        }
        return res
    }

    @JvmStatic
    fun onResponseHead(domain:String?, responseHead: ResponseHead?) {
        if (domain != null) {
            val isColor = responseHead?.user_status_info?.dye_flag == 1
            setColor(domain, isColor)
        }
    }

    private val colorMap = mutableMapOf<String, ColorSwitch>()

    private const val SWITCH_INTERVAL = 2 * 60 * 1000

    data class ColorSwitch(var isColor:Boolean = false, var lastSwitchTime : Long = 0)

    internal fun clear(){
        colorMap.clear()
    }

    internal fun setColor(domain:String, isColor:Boolean){
        if (colorMap.contains(domain)){
            colorMap[domain]?.let {
                if (it.isColor != isColor){
                    val now = SystemClock.elapsedRealtime()
                    // Example: a switch at 0 ms blocks another until after 120000 ms; a rejected
                    // change leaves lastSwitchTime as it was.
                    if (now - it.lastSwitchTime > SWITCH_INTERVAL){
                        it.isColor = isColor
                        it.lastSwitchTime = now
                        VBPBLog.i(TAG, "switch isColor:$isColor, domain:$domain")
                    }
                }
            }
        }else{
            colorMap[domain] = ColorSwitch(isColor, SystemClock.elapsedRealtime())
            VBPBLog.i(TAG, "set isColor:$isColor, domain:$domain")
        }
    }
}
