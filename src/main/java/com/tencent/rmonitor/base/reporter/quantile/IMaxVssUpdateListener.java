package com.tencent.rmonitor.base.reporter.quantile;

/**
 * Told when the sampled maximum Vss of this process grows.
 */
public interface IMaxVssUpdateListener {

    void onMaxVssUpdate(long maxVss);
}
