package talvarix.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached server IP list with the time (ms) at which it expires.
 */
public final class DnsCacheEntry {
    public long expireTime;
    public List<String> ips;

    public DnsCacheEntry(long expireTime, List<String> ips) {
        this.expireTime = expireTime;
        this.ips = ips;
    }

    /**
     * Valid while it has not expired and holds at least one IP.
     */
    public final boolean isValid() {
        return expireTime > System.currentTimeMillis() && ips != null && ips.size() > 0;
    }

    /**
     * Copies the non-empty entries of a list (null gives an empty list). With unique set, an entry
     * that is already in the result is not added again.
     */
    public static List<String> buildIpList(List<String> list, boolean unique) {
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (String ip : list) {
            if (TextUtils.isEmpty(ip) || (unique && result.contains(ip))) {
                continue;
            }
            result.add(ip);
        }
        return result;
    }
}
