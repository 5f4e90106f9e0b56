package com.tencent.rmonitor.base.reporter.quantile;

/**
 * Told when the sampled maximum Pss of this process grows.
 */
public interface IMaxPssUpdateListener {

    void onMaxPssUpdate(long maxPss);
}
