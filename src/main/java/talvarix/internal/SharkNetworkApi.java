package talvarix.internal;

import java.util.List;

/**
 * Implemented by LocalSharkClient or ConchPushAdapter2, depending on whether an outer shark
 * interface exists.
 */
public interface SharkNetworkApi {
    void onIpStackChanged(int i2);

    void queryServerIp(int i2, BaseHandler baseHandler);

    void queryServerIpv4List(List<Integer> list, BaseHandler baseHandler);

    void queryServerIpv6List(List<Integer> list, BaseHandler baseHandler);

    void reportNetworkStats(long j, long j2, int i2, int i3, int i4, int i5);
}
