// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.HashMap;
import java.util.Map;

public class TnetStats {
    private final Map<String, String> mStats = new HashMap<>();

    public Map<String, String> buildReportMap() {
        return new HashMap<>(mStats);
    }
}
