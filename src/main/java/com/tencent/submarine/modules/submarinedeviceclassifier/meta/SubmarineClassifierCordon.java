/*
 * Holds five float thresholds as public mutable fields: two total-memory cut points
 * (low-to-middle, middle-to-high), one available-memory limit and two CPU cut points; the
 * constructor only copies its arguments in order.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier.meta;

public class SubmarineClassifierCordon {

    public float totalMemoryLowToMid;
    public float totalMemoryMidToHigh;
    public float availMemoryCordon;

    public float cpuLowToMid;
    public float cpuMidToHigh;

    public SubmarineClassifierCordon(float totalMemoryLowToMid, float totalMemoryMidToHigh, float availMemoryCordon,
                                     float cpuLowToMid, float cpuMidToHigh) {
        this.totalMemoryLowToMid = totalMemoryLowToMid;
        this.totalMemoryMidToHigh = totalMemoryMidToHigh;
        this.availMemoryCordon = availMemoryCordon;

        this.cpuLowToMid = cpuLowToMid;
        this.cpuMidToHigh = cpuMidToHigh;
    }
}
