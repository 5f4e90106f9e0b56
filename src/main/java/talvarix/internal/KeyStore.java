package talvarix.internal;

import java.util.List;

/**
 * The server address lists of one shark instance, by store index: TCP lists hold "host:port"
 * entries, HTTP lists hold URLs. The carrier-aware lists also take the SIM carrier type
 * (DnsResolver.resolveCarrierType).
 */
public interface KeyStore {
    /** TCP, IPv4. */
    List<String> getPrimaryKeys(int index);

    /** TCP, IPv4, for the carrier. */
    List<String> getRegularKeys(int index, int carrier);

    /** HTTP, IPv4. */
    List<String> getSecondaryKeys(int index);

    /** TCP, IPv6. */
    List<String> getKeychainKeys(int index);

    /** HTTP for requests flagged 2560. */
    List<String> getBackupKeys(int index);

    /** TCP, IPv6, for the carrier. */
    List<String> getFilteredKeys(int index, int carrier);

    /** HTTP, IPv6. */
    List<String> getOrderedKeys(int index);

    /** The number of stores. */
    int getCount();
}
