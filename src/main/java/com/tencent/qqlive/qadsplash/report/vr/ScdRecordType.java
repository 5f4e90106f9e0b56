package com.tencent.qqlive.qadsplash.report.vr;

/**
 * Kinds of the splash order selection flow that ScdRecordData records: the mode of the whole flow
 * and the path a record belongs to.
 */
public class ScdRecordType {

    /**
     * 选单流程：串行或并行
     */
    public enum Mode {
        SERIAL,
        PARALLEL,
    }

    /**
     * 选单路径：本地或在线
     */
    public enum Path {
        LOCAL,
        ONLINE,
    }
}
