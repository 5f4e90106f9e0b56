package com.tencent.rmonitor.base.reporter.quantile;

/**
 * Told when the sampled maximum JavaHeap of this process grows.
 */
public interface IMaxJavaHeapUpdateListener {

    void onMaxJavaHeapUpdate(long maxJavaHeap);
}
