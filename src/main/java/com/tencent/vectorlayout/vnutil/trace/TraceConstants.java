package com.tencent.vectorlayout.vnutil.trace;

public class TraceConstants {

    /**
     * The card engine version a trace or error belongs to: V1 the VL card path, V2 the TDF path.
     */
    public enum BigVersion {
        V1,
        V2
    }
}
