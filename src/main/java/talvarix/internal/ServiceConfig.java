package talvarix.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The address lists ServiceHolder gives its shark instances. The product's server addresses are
 * not in the tree, so every list starts empty: a request then goes to the addresses the server
 * pushed into the instance's IP cache (IpCacheStore.putEntry), or fails for want of one. A caller
 * that knows its server fills the lists.
 */
public final class ServiceConfig implements KeyStore {
    public final List<String> tcpV4 = new ArrayList<>();
    public final List<String> tcpV6 = new ArrayList<>();
    public final List<String> httpV4 = new ArrayList<>();
    public final List<String> httpV6 = new ArrayList<>();
    public final List<String> httpBackup = new ArrayList<>();

    private static List<String> copy(List<String> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    @Override
    public List<String> getPrimaryKeys(int index) {
        return copy(tcpV4);
    }

    @Override
    public List<String> getRegularKeys(int index, int carrier) {
        return new ArrayList<>();
    }

    @Override
    public List<String> getSecondaryKeys(int index) {
        return copy(httpV4);
    }

    @Override
    public List<String> getKeychainKeys(int index) {
        return copy(tcpV6);
    }

    @Override
    public List<String> getBackupKeys(int index) {
        return copy(httpBackup);
    }

    @Override
    public List<String> getFilteredKeys(int index, int carrier) {
        return new ArrayList<>();
    }

    @Override
    public List<String> getOrderedKeys(int index) {
        return copy(httpV6);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
