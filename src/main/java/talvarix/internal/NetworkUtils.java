package talvarix.internal;

import android.content.Context;
import android.net.NetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The network details the phone-number fetch reports when it has no address to send: the active
 * network's state as a name/value map. The device's own addresses are an {@link OperatorInfo}.
 * The other network checks are NetworkConfig2's.
 */
public final class NetworkUtils {

    /** The device's addresses on its networks: name the IPv4 one, fallbackName the IPv6 one. */
    public static final class OperatorInfo {
        public String name;
        public String fallbackName;
    }

    public static Map<String, String> getNetworkInfoMap() {
        Map<String, String> map = new LinkedHashMap<>();
        Context context = SdkEnv.getAppContext();
        NetworkInfo info = NetworkConfig2.getActiveNetworkInfo2();
        map.put("available", String.valueOf(info != null && info.isConnectedOrConnecting()));
        if (info != null) {
            map.put("type", info.getTypeName());
            map.put("subtype", info.getSubtypeName());
            map.put("state", String.valueOf(info.getState()));
        }
        if (context != null) {
            map.put("nettype", String.valueOf(NetworkConfig2.getNetworkType(context)));
            map.put("operator", String.valueOf(NetworkConfig2.getNetworkOperator(context)));
        }
        map.put("proxy", String.valueOf(NetworkConfig2.hasProxy()));
        return map;
    }
}
