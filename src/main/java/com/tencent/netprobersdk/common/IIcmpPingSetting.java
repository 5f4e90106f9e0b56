package com.tencent.netprobersdk.common;

import java.util.List;

/**
 * How the ICMP ping probe runs: how long a result stays valid, the ping count, interval and
 * deadline, the DNS timeout, and the hosts pinged.
 */
public interface IIcmpPingSetting {
    int getValidPeriod();

    int getCount();

    int getInterval();

    int getDeadline();

    int getDnsTimeout();

    List<String> getTargets();
}
