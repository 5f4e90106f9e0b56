package jalmerex.sdk.internal;

import talvarix.internal.ConfigService;
import talvarix.internal.KeyValueStore;
import talvarix.internal.ServiceLocator;
import talvarix.internal.XorCodec;

public class UcDaoStore {

    private static class InstanceHolder {
        private static final UcDaoStore INSTANCE = new UcDaoStore();
    }

    private UcDaoStore() {
    }

    public static UcDaoStore getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public String getEsValue(String str) {
        KeyValueStore store = getStore();
        //key超过30个时全部清除
        if (store.getAll() != null && store.getAll().keySet().size() > 30) {
            store.clear();
        }
        String es = "l_es";
        return store.getStringWithDefault(es + XorCodec.xorEncode(str), null);
    }

    public KeyValueStore getStore() {
        return ServiceLocator.get(ConfigService.class).getConfig("ucdao");
    }

    //设置pct时间
    public void setPctTime(String str, long l) {
        String s = "l_pct";
        String k2 = XorCodec.xorEncode(str);
        getStore().putLong(s + k2, l);
    }

    //设置es
    public void setEsValue(String str, String str2) {
        String s = "l_es";
        String k1 = XorCodec.xorEncode(str);
        getStore().putString(s + k1, str2);
    }

    public long getEsRetryTime(String str) {
        String s = "l_es_r_t";
        String k1 = XorCodec.xorEncode(str);
        return getStore().getLong(s + k1, 0L);
    }


    //设置es重试时间
    public void setEsRetryTime(String str, long l) {
        String s = "l_es_r_t";
        String k1 = XorCodec.xorEncode(str);
        getStore().putLong(s + k1, l);
    }

    public void setJfKey(String str, String str2) {
        String s = "jf_t";
        String k1 = XorCodec.xorEncode(str);
        getStore().putString(s + k1, str2);
    }

    public long getPctTime(String str) {
        String s = "l_pct";
        String k1 = XorCodec.xorEncode(str);
        return getStore().getLong(s + k1, 0L);
    }

    public void setJfRetryTime(String str, long l) {
        String s = "jf_l_r_t";
        String k1 = XorCodec.xorEncode(str);
        getStore().putLong(s + k1, l);
    }

    public String getJfKey(String str) {
        String s = "jf_t";
        String k1 = XorCodec.xorEncode(str);
        return getStore().getStringWithDefault(s + k1, null);
    }

    public long getJfRetryTime(String str) {
        String s = "jf_l_r_t";
        String k1 = XorCodec.xorEncode(str);
        return getStore().getLong(s + k1, 0L);
    }

}
