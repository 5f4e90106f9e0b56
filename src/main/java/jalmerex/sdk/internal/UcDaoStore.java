/*
 * Lazily created singleton that keeps the es value, pct time, es retry time, jf key and jf retry
 * time for each phone key in the ucdao KeyValueStore from ConfigService. Each entry's key is a
 * fixed prefix followed by XorCodec.xorEncode of the phone key, so the same phone key always maps
 * to the same slots.
 */
package jalmerex.sdk.internal;

import talvarix.internal.ConfigService;
import talvarix.internal.KeyValueStore;
import talvarix.internal.ServiceLocator;
import talvarix.internal.XorCodec;

public class UcDaoStore {

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so only one
     * instance is created.
     */
    private static class InstanceHolder {
        private static final UcDaoStore INSTANCE = new UcDaoStore();
    }

    private UcDaoStore() {
    }

    public static UcDaoStore getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public String getEsValue(String phoneKey) {
        KeyValueStore store = getStore();
        //key超过30个时全部清除
        if (store.getAll() != null && store.getAll().keySet().size() > 30) {
            store.clear();
        }
        String es = "l_es";
        return store.getStringWithDefault(es + XorCodec.xorEncode(phoneKey), null);
    }

    public KeyValueStore getStore() {
        // Looked up on every access instead of being cached.
        return ServiceLocator.get(ConfigService.class).getConfig("ucdao");
    }

    //设置pct时间
    public void setPctTime(String phoneKey, long time) {
        String s = "l_pct";
        String k2 = XorCodec.xorEncode(phoneKey);
        getStore().putLong(s + k2, time);
    }

    //设置es
    public void setEsValue(String phoneKey, String value) {
        String s = "l_es";
        String k1 = XorCodec.xorEncode(phoneKey);
        getStore().putString(s + k1, value);
    }

    public long getEsRetryTime(String phoneKey) {
        String s = "l_es_r_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        // Missing retry and pct times read as 0.
        return getStore().getLong(s + k1, 0L);
    }


    //设置es重试时间
    public void setEsRetryTime(String phoneKey, long time) {
        String s = "l_es_r_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        getStore().putLong(s + k1, time);
    }

    public void setJfKey(String phoneKey, String value) {
        String s = "jf_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        getStore().putString(s + k1, value);
    }

    public long getPctTime(String phoneKey) {
        String s = "l_pct";
        String k1 = XorCodec.xorEncode(phoneKey);
        return getStore().getLong(s + k1, 0L);
    }

    public void setJfRetryTime(String phoneKey, long time) {
        // jf_l_r_t is separate from the es retry prefix l_es_r_t, so the two throttles do not
        // affect each other.
        String s = "jf_l_r_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        getStore().putLong(s + k1, time);
    }

    public String getJfKey(String phoneKey) {
        String s = "jf_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        return getStore().getStringWithDefault(s + k1, null);
    }

    public long getJfRetryTime(String phoneKey) {
        String s = "jf_l_r_t";
        String k1 = XorCodec.xorEncode(phoneKey);
        return getStore().getLong(s + k1, 0L);
    }

}
