/*
 * Stores check results and related settings in the KeyValueStore taken from ConfigService. Results
 * are saved as JSON text passed through XorCodec. The getters read configured values with fixed
 * defaults, and the setters write single keys. clearCache resets the cached entries, and
 * loadValidResults keeps only results from the current month, newest first.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 结果存储与查询
 */
public class ResultStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ResultStore instance;

    public static ResultStore getInstance(){
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads from both creating one.
        if(instance==null){
            synchronized (ResultStore.class){
                if(instance==null){
                    instance = new ResultStore();
                }
            }
        }
        return instance;
    }

    /**
     * The store is looked up through ServiceLocator on every call rather than kept in a field.
     */
    public static KeyValueStore getStorage(){
        ConfigService cloudConfigLoader = ServiceLocator.get(ConfigService.class);
        return cloudConfigLoader.getDefaultConfig();
    }

    public static void clearCache(boolean checkResult2){
        // These three setters are not inside a try, so a store failure here ends clearCache before
        // the result keys are cleared.
        setFetchTime(0L);
        setCardState(-1);
        setPhoneNumber(null);
        // Each removal has its own try, so one failure does not stop the later keys from being
        // cleared.
        try {
            getStorage().putString(CacheKeys.FIRST_RESULT, null);
            getStorage().putString(CacheKeys.SECOND_RESULT, null);
        } catch (Throwable th) {
        }
        // Passing true also clears the third result and the single saved result read by
        // loadSavedResult.
        if (checkResult2) {
            try {
                getStorage().putString(CacheKeys.thirdResultKey, null);
            } catch (Throwable th2) {
            }
            try {
                getStorage().putString(CacheKeys.resultKey, null);
            } catch (Throwable th3) {
            }
        }
        // The last IMSI is cleared last, after the result keys.
        setLastImsi(null);
    }

    public List<OrderCheckResult2> loadValidResults() {
        // The list is built before the try, so an exception returns whatever was added so far,
        // possibly an empty list.
        List<OrderCheckResult2> result = new ArrayList<>();
        try {
            String firstJson = getStorage().getString(CacheKeys.FIRST_RESULT);
            String secondJson = getStorage().getString(CacheKeys.SECOND_RESULT);
            OrderCheckResult2 first = parseResult(firstJson);
            OrderCheckResult2 second = parseResult(secondJson);
            // A result counts only if its fetchTime falls in the current calendar month, so a
            // result from last month is dropped.
            if (first != null && isSameMonth(first.fetchTime)) {
                result.add(first);
            }
            if (second != null && isSameMonth(second.fetchTime)) {
                result.add(second);
            }
            if (result.size() > 1) {
                // 按获取时间倒序
                Collections.sort(result, new Comparator<OrderCheckResult2>() {
                    // Sorts in descending fetchTime: the later time comes first, and equal times
                    // compare as 0.
                    public final int compare(OrderCheckResult2 orderCheckResult, OrderCheckResult2 orderCheckResult2) {
                        long time1 = orderCheckResult.fetchTime;
                        long time2 = orderCheckResult2.fetchTime;
                        if (time1 > time2) {
                            return -1;
                        }
                        return time1 < time2 ? 1 : 0;
                    }
                });
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static OrderCheckResult2 loadSavedResult() {
        String saved = getStorage().getString(CacheKeys.resultKey);
        // A missing or empty stored string gives null without trying to parse.
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        return parseResult(saved);
    }

    public static OrderCheckResult2 parseResult(String jsonStr) {
        try {
            // The stored string is XOR-decoded first. Any failure, including a null input or
            // malformed JSON, is caught and gives null.
            String decoded = XorCodec.xorDecode(jsonStr);
            JSONObject json = new JSONObject(decoded);
            OrderCheckResult2 result = new OrderCheckResult2();
            // opt getters fill missing keys with defaults: 0 for numbers, false for booleans and
            // "" for strings.
            result.errorCode = json.optInt("errorCode");
            result.subErrCode = json.optInt("subErrCode");
            result.isJalmeRex = json.optBoolean("isJalmeRex");
            result.freeType = json.optInt("freeType");
            result.requestType = json.optInt("requestType");
            result.requestParamType = json.optInt("requestParamType")+10;
            result.requestParamValue = json.optString("requestParamValue");
            result.requestParamValue = json.optString("requestParamValue");
            result.requestParamValue = json.optString("requestParamValue");
            result.networkCode = json.optInt("networkCode");
            result.otherData = json.optString("otherData");
            result.phoneNum = json.optString("phoneNum");
            result.imsi = json.optString("imsi");
            result.fetchTime = json.optLong("fetchTime");
            result.apnName = json.optString("apnName");
            JSONObject detailInfo = json.optJSONObject("detailInfo");
            // The nested detailInfo and phoneGetResult objects are created only when their JSON
            // object is present, so an absent key leaves the field as the constructor set it.
            if (detailInfo != null) {
                if (result.detailInfo == null) {
                    result.detailInfo = new StateResult();
                }
                result.detailInfo.result = detailInfo.optInt("result");
                result.detailInfo.productIdentity = detailInfo.optInt("productIdentity");
                result.detailInfo.stateTag = detailInfo.optString("stateTag");
                result.detailInfo.stateTime = detailInfo.optString("stateTime");
                result.detailInfo.message = detailInfo.optString("message");
            }
            JSONObject phoneGetResult = json.optJSONObject("phoneGetResult");
            if (phoneGetResult != null) {
                if (result.phoneGetResult == null) {
                    // PhoneGetResult is an inner class, so it is created through the result
                    // instance.
                    result.phoneGetResult = result.new PhoneGetResult();
                }
                result.phoneGetResult.errCode = phoneGetResult.optInt("errCode");
                result.phoneGetResult.networkCode = phoneGetResult.optInt("networkCode");
                result.phoneGetResult.detailSource = phoneGetResult.optInt("detailSource");
                result.phoneGetResult.subErrCode = phoneGetResult.optInt("subErrCode");
                result.phoneGetResult.ipAddr = phoneGetResult.optString("ipAddr");
                result.phoneGetResult.imsi = phoneGetResult.optString("imsi");
            }
            return result;
        } catch (Throwable th) {
        }
        return null;
    }

    public static boolean isSameMonth(long time) {
        // Both calendars use the device's default time zone. For example, a fetchTime in March of
        // this year, read in March, matches; the same month of last year does not.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        Calendar instance2 = Calendar.getInstance();
        return instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance2.get(Calendar.MONTH);
    }

    public static void setRequestCount(int value) {
        getStorage().putInt(CacheKeys.requestCountKey, value);
    }

    public static void setCounter(int value) {
        getStorage().putInt(CacheKeys.counterKey, value);
    }

    public static void setCardState(int value) {
        getStorage().putInt(CacheKeys.cardStateKey, value);
    }

    public static void setPhoneNumber(String phone) {
        getStorage().putString(CacheKeys.phoneNumberKey, phone);
    }

    public static void setLastImsi(String imsi) {
        getStorage().putString(CacheKeys.lastImsiKey, imsi);
    }

    public static void setFetchTime(long time) {
        getStorage().putLong(CacheKeys.fetchTimeKey, time);
    }

    public static long getLastCheckTime() {
        return getStorage().getLong(CacheKeys.lastCheckTimeKey, -1L);
    }

    public static long getExpireTime() {
        return getStorage().getLong(CacheKeys.expireTimeKey, -1L);
    }

    public static long getRetryInterval() {
        // With no value set, the default is 1800.
        return getStorage().getLong(CacheKeys.retryIntervalKey, 1800L);
    }

    public static boolean isFetchExpired(long fetchTime) {
        // The window in seconds comes from the override key. A zero override falls back to the
        // config key, which defaults to 86400, and an explicit 0 there falls back to 604800.
        long expireSeconds = getStorage().getLong(CacheKeys.expireOverrideKey,0L);
        if (expireSeconds == 0) {
            expireSeconds = getStorage().getLong(CacheKeys.expireConfigKey, 86400L);
        }
        if (expireSeconds == 0) {
            expireSeconds = 604800;
        }
        // Returns true while the time since fetchTime is inside the window. For example, a fetch
        // 1,000 s ago with an 86400 s window gives 1,000,000 < 86,400,000, which is true.
        return System.currentTimeMillis() - fetchTime < expireSeconds * 1000;
    }

    public static boolean isFeatureEnabled() {
        // The feature counts as enabled when the key was never stored.
        return getStorage().getBoolean(CacheKeys.featureEnabledKey, true);
    }

    public static long getTimeout() {
        return getStorage().getLong(CacheKeys.timeoutKey, 1800L);
    }

    public static String getStoredPhone() {
        // Null comes back when no phone number has been stored.
        return getStorage().getStringWithDefault(CacheKeys.storedPhoneKey, null);
    }

    public static String getStoredCardInfo() {
        return getStorage().getStringWithDefault(CacheKeys.storedCardInfoKey, null);
    }

    /**
     * serializeResult gives null on failure, for example with a null result, and that null is then
     * written under resultKey.
     */
    public static void saveResult(OrderCheckResult2 result) {
        try {
            String jsonStr = serializeResult(result);
            getStorage().putString(CacheKeys.resultKey, jsonStr);
        } catch (Throwable th) {
        }
    }

    public static String serializeResult(OrderCheckResult2 result) {
        try {
            // Writes the same keys that parseResult reads, and the nested objects only when they
            // are non-null. The JSON text is XOR-encoded before it is returned.
            JSONObject json = new JSONObject();
            json.put("errorCode", result.errorCode);
            json.put("subErrCode", result.subErrCode);
            json.put("isJalmeRex", result.isJalmeRex);
            json.put("freeType", result.freeType);
            json.put("requestType", result.requestType);
            json.put("requestParamType", result.requestParamType);
            json.put("requestParamValue", result.requestParamValue);
            json.put("networkCode", result.networkCode);
            json.put("otherData", result.otherData);
            json.put("phoneNum", result.phoneNum);
            json.put("imsi", result.imsi);
            json.put("fetchTime", result.fetchTime);
            json.put("apnName", result.apnName);
            if (result.detailInfo != null) {
                JSONObject detailInfo = new JSONObject();
                detailInfo.put("result", result.detailInfo.result);
                detailInfo.put("productIdentity", result.detailInfo.productIdentity);
                detailInfo.put("stateTag", result.detailInfo.stateTag);
                detailInfo.put("stateTime", result.detailInfo.stateTime);
                detailInfo.put("message", result.detailInfo.message);
                json.put("detailInfo", detailInfo);
            }
            if (result.phoneGetResult != null) {
                JSONObject phoneGetResult = new JSONObject();
                phoneGetResult.put("errCode", result.phoneGetResult.errCode);
                phoneGetResult.put("networkCode", result.phoneGetResult.networkCode);
                phoneGetResult.put("detailSource", result.phoneGetResult.detailSource);
                phoneGetResult.put("subErrCode", result.phoneGetResult.subErrCode);
                phoneGetResult.put("ipAddr", result.phoneGetResult.ipAddr);
                phoneGetResult.put("imsi", result.phoneGetResult.imsi);
                json.put("phoneGetResult", phoneGetResult);
            }
            return XorCodec.xorEncode(json.toString());
        } catch (Throwable th) {
            return null;
        }
    }
}
