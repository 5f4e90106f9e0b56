package com.tencent.track.util

class DebugFlag {

    //是否开启debug模式，为true时输出sdk内的log信息
    companion object {

        /**
         * Off by default. Set by AppContext.init and read by Logger before every
         * log call.
         */
        var enabled = false
    }
}
