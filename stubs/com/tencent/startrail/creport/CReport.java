// Plain stand-in for the risk SDK's native collector report (in native code, not in this build):
// it takes the report and only logs it.
package com.tencent.startrail.creport;

import android.util.Log;

public class CReport {

    private static final CReport INSTANCE = new CReport();

    public static CReport getInstance() {
        return INSTANCE;
    }

    public void report(int type, String data) {
        Log.i("CReport", "report " + type + ": " + (data == null ? 0 : data.length()) + " chars");
    }
}
