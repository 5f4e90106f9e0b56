/*
 * Decides whether the active data SIM has a qualifying order, using stored results where it can
 * before making a network query. queryOrder does the work under a class-wide lock: it gates on
 * network type and SIM carrier, looks for a stored result still valid for the active slot's ICC ID
 * or IMSI, and otherwise calls OrderProcessor and saves the new result in one of two storage
 * slots. checkOrder runs queryOrder without the gating, checkOrderAndReport runs it with the
 * gating and reports successes, and getCachedOrder may return a stored result before falling back
 * to checkOrderAndReport. checkOrderByJson decrypts a phone number from JSON and runs the check
 * off the calling thread through CheckOrderTask.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public class SimOrderManager {
    public static OrderCheckResult2 getCachedOrder() {
        // The stored result is consulted only while USE_CACHED_RESULT is true, which is the
        // default when the key is missing.
        if (ResultStore.getInstance().getStorage().getBoolean(CacheKeys.USE_CACHED_RESULT, true)) {
            String cachedResult = ResultStore.getInstance().getStorage().getString(CacheKeys.CACHED_RESULT);
            OrderCheckResult2 cachedValue = null;
            if (!TextUtils.isEmpty(cachedResult)) {
                cachedValue = ResultStore.parseResult(cachedResult);
                if (cachedValue == null || !ResultStore.isFetchExpired(cachedValue.fetchTime)) {
                    cachedValue = null;
                }
            }
            if (cachedValue != null) {
                // From API 29 the active slot's ICC ID is compared with the stored card info;
                // below API 29 its IMSI is compared with the stored phone value. When
                // CryptoUtils.isEqual reports them different, or the stored value is null, the
                // parsed result is returned. On a match, the active value is written under
                // LAST_ICC_ID or LAST_IMSI and the method falls through to a fresh check.
                if (Build.VERSION.SDK_INT >= 29) {
                    String activeIccId = getActiveDataSimIccId(SdkEnv.getAppContext());
                    String storedCardInfo = ResultStore.getInstance().getStoredCardInfo();
                    if (!CryptoUtils.isEqual(activeIccId, storedCardInfo)) {
                        return cachedValue;
                    }
                    String storedCardInfo2 = ResultStore.getInstance().getStoredCardInfo();
                    if (storedCardInfo2 == null) {
                        return cachedValue;
                    }
                    KeyValueStore storage = ResultStore.getInstance().getStorage();
                    storage.putString(CacheKeys.LAST_ICC_ID, activeIccId);
                } else {
                    String activeImsi = getActiveDataSimImsi(SdkEnv.getAppContext());
                    String storedPhone = ResultStore.getInstance().getStoredPhone();
                    if (!CryptoUtils.isEqual(activeImsi, storedPhone)) {
                        return cachedValue;
                    }
                    String storedPhone2 = ResultStore.getInstance().getStoredPhone();
                    if (storedPhone2 == null) {
                        return cachedValue;
                    }
                    KeyValueStore storage2 = ResultStore.getInstance().getStorage();
                    storage2.putString(CacheKeys.LAST_IMSI, activeImsi);
                }
            }
        }
        // The licence code, licence key and app ID fill the request's appId, channelId and
        // sdkVersion fields in that order, with no phone number.
        return checkOrderAndReport(new OrderRequest((String) null, SdkEnv.licenceCode, SdkEnv.licenceKey, SdkEnv.appId));
    }

    /**
     * Holds the fields for one check; imsi starts null, and queryOrder fills it from the active
     * data slot when it is still empty.
     */
    public static final class OrderRequest {
        public String appId;
        public String channelId;
        public String imsi;
        public String phoneNumber;
        public String sdkVersion;

        public OrderRequest(String phoneNumber, String appId, String channelId, String sdkVersion) {
            this.phoneNumber = phoneNumber;
            this.imsi = null;
            this.appId = appId;
            this.channelId = channelId;
            this.sdkVersion = sdkVersion;
        }
    }

    /**
     * Reports problems as result codes instead of exceptions. With z true it needs a mobile
     * network unless ALLOW_NON_MOBILE is set, and returns -10001 without one. Unless
     * SKIP_SIM_CHECK is set, it also needs a SIM of carrier type 1. The class lock makes
     * concurrent checks, including their network calls, run one at a time.
     */
    public static OrderCheckResult2 queryOrder(OrderRequest orderRequest, boolean z) {
        synchronized (SimOrderManager.class) {
            OrderCheckResult2 result;
            try {
                boolean isMobile = NetworkConfig.isMobileNetwork(SdkEnv.getAppContext());
                KeyValueStore defaultConfig = ServiceLocator.get(ConfigService.class).getDefaultConfig();
                if (!isMobile && !defaultConfig.getBoolean(ConfigKeys.ALLOW_NON_MOBILE, false) && z) {
                    return new OrderCheckResult2(-10001);
                }
                String activeDataSimImsi = null;
                if (!defaultConfig.getBoolean(ConfigKeys.SKIP_SIM_CHECK, false) && z) {
                    // Any failure while reading SIM state or stored results is swallowed, and the
                    // method goes on to the network query.
                    try {
                        if (SimOperatorUtil.getSimCarrierType(SdkEnv.getAppContext()) != 1) {
                            return new OrderCheckResult2((byte) 0);
                        }
                        // When the adapter reports no dual SIM support, it is refetched once and
                        // asked again.
                        boolean isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
                        if (!isDualSimAdapter && SimInterfaceImpl.getInstance().reFetchAdapterIfNeed(isDualSimAdapter)) {
                            isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
                        }
                        if (!isDualSimAdapter) {
                            // Without a dual SIM adapter the slot is unknown, so any still valid cached result is used
                            if (ResultStore.isFeatureEnabled()) {
                                List<OrderCheckResult2> cachedResults = ResultStore.getInstance().loadValidResults();
                                if (cachedResults.size() > 0) {
                                    for (OrderCheckResult2 cached : cachedResults) {
                                        int errorCode = cached.errorCode;
                                        if (errorCode != -1) {
                                            if (errorCode == 0) {
                                                // The validity period in seconds comes from
                                                // getExpireTime, or from RESULT_VALID_SECONDS (3600
                                                // by default) when that returns -1. A final value of
                                                // -1 means no limit. With 3600, a result fetched
                                                // 4000 s ago is skipped and one fetched 3000 s ago
                                                // is returned.
                                                long validSeconds = ResultStore.getExpireTime();
                                                if (validSeconds == -1L) {
                                                    validSeconds = ResultStore.getInstance().getStorage().getLong(CacheKeys.RESULT_VALID_SECONDS, 3600L);
                                                }
                                                if (validSeconds != -1L && System.currentTimeMillis() - cached.fetchTime >= validSeconds * 1000L) {
                                                    continue;
                                                }
                                                return cached;
                                            }
                                            // A reportable error younger than the retry interval
                                            // comes back as -10007 carrying the stored code, with
                                            // no network query. For example, with a 600 s
                                            // interval, an error stored 120 s ago returns -10007.
                                            if (RuleUtils.shouldReportErrorCode(errorCode)) {
                                                long errorValidSeconds = ResultStore.getRetryInterval();
                                                if (System.currentTimeMillis() - cached.fetchTime < errorValidSeconds * 1000L) {
                                                    return new OrderCheckResult2(-10007, errorCode);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The slot that carries data traffic supplies the IMSI that is used
                            // both for matching and for the request.
                            int activeDataTrafficSimSlot = SimInterfaceImpl.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getAppContext());
                            activeDataSimImsi = SimInterfaceImpl.getInstance().getSlotIMSI(activeDataTrafficSimSlot, SdkEnv.getAppContext());
                            try {
                                int sdkInt = Build.VERSION.SDK_INT;
                                String slotIccId;
                                // From API 29 the ICC ID decides: a non-empty ID without the
                                // "898601" prefix returns (0, -20011). Below API 29, an IMSI
                                // rejected by RuleUtils.isAllowedByCarrier returns the same codes,
                                // with the IMSI recorded as request parameter type 1.
                                if (sdkInt >= 29) {
                                    slotIccId = SimInterfaceImpl.getInstance().getSlotIccId(activeDataTrafficSimSlot, SdkEnv.getAppContext());
                                    if (!TextUtils.isEmpty(slotIccId)
                                            && !(slotIccId != null && slotIccId.startsWith("898601"))) {
                                        return new OrderCheckResult2(0, -20011);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(activeDataSimImsi) && !RuleUtils.isAllowedByCarrier(activeDataSimImsi)) {
                                        OrderCheckResult2 orderCheckResult2 = new OrderCheckResult2(0, -20011);
                                        orderCheckResult2.requestParamType = 1;
                                        orderCheckResult2.requestParamValue = activeDataSimImsi;
                                        return orderCheckResult2;
                                    }
                                    slotIccId = null;
                                }
                                if (ResultStore.isFeatureEnabled()) {
                                    List<OrderCheckResult2> cachedResults = ResultStore.getInstance().loadValidResults();
                                    if (cachedResults.size() > 0) {
                                        // Stored results match the slot by ICC ID from API 29 and
                                        // by IMSI below it. Unlike the single-SIM path, a -1 from
                                        // getExpireTime is not replaced by the stored default, so
                                        // it means no expiry.
                                        if (sdkInt >= 29) {
                                            for (OrderCheckResult2 cached : cachedResults) {
                                                int errorCode = cached.errorCode;
                                                if (errorCode != -1 && slotIccId != null && slotIccId.equals(cached.iccid)) {
                                                    if (errorCode == 0) {
                                                        long validSeconds = ResultStore.getExpireTime();
                                                        if (validSeconds != -1L && System.currentTimeMillis() - cached.fetchTime >= validSeconds * 1000L) {
                                                            continue;
                                                        }
                                                        return cached;
                                                    }
                                                    if (RuleUtils.shouldReportErrorCode(errorCode)) {
                                                        long errorValidSeconds = ResultStore.getRetryInterval();
                                                        if (System.currentTimeMillis() - cached.fetchTime < errorValidSeconds * 1000L) {
                                                            return new OrderCheckResult2(-10007, errorCode);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (OrderCheckResult2 cached : cachedResults) {
                                                int errorCode = cached.errorCode;
                                                if (errorCode != -1 && activeDataSimImsi != null && activeDataSimImsi.equals(cached.imsi)) {
                                                    if (errorCode == 0) {
                                                        long validSeconds = ResultStore.getExpireTime();
                                                        if (validSeconds != -1L && System.currentTimeMillis() - cached.fetchTime >= validSeconds * 1000L) {
                                                            continue;
                                                        }
                                                        return cached;
                                                    }
                                                    if (RuleUtils.shouldReportErrorCode(errorCode)) {
                                                        long errorValidSeconds = ResultStore.getRetryInterval();
                                                        if (System.currentTimeMillis() - cached.fetchTime < errorValidSeconds * 1000L) {
                                                            return new OrderCheckResult2(-10007, errorCode);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                            }
                        }
                    } catch (Throwable th) {
                    }
                }
                // Connectivity is checked again just before the query; with z false, a network
                // that is not mobile is allowed.
                if (!NetworkConfig.isNetworkAvailable(SdkEnv.getAppContext())) {
                    return new OrderCheckResult2(-10001);
                }
                if (!NetworkConfig.isMobileNetwork(SdkEnv.getAppContext()) && z) {
                    return new OrderCheckResult2(-10012, -20009);
                }
                // Returns -20016 on the main thread, so callers must run the query on a worker
                // thread, as CheckOrderTask does.
                if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                    return new OrderCheckResult2(-20016);
                }
                // A request without an IMSI takes the active slot's IMSI. That value stays null on
                // single-SIM devices and when the SIM checks were skipped.
                if (TextUtils.isEmpty(orderRequest.imsi)) {
                    orderRequest.imsi = activeDataSimImsi;
                }
                result = new OrderProcessor().process(orderRequest);
                // fetchTime is stamped here, and the validity checks above measure a stored
                // result's age from it.
                result.fetchTime = System.currentTimeMillis();
                int resultCode = result.errorCode;
                // Only successes and reportable errors go on to be stored; any other error code is
                // returned without being saved.
                if (resultCode != 0 && !RuleUtils.shouldReportErrorCode(resultCode)) {
                    return result;
                }
                ResultStore.getInstance();
            } catch (Throwable th) {
                Logger.logError("SimOrder", th);
                return new OrderCheckResult2(-10004);
            }
            // Two result slots are kept; the older one is overwritten
            try {
                // With FIRST empty the result goes to FIRST. With FIRST set and SECOND empty it
                // goes to SECOND. With both set, it overwrites SECOND when FIRST is newer and
                // FIRST otherwise. Storage errors are ignored, and the result is still returned.
                String firstJson = ResultStore.getStorage().getString(CacheKeys.FIRST_RESULT);
                if (!TextUtils.isEmpty(firstJson)) {
                    String secondJson = ResultStore.getStorage().getString(CacheKeys.SECOND_RESULT);
                    if (TextUtils.isEmpty(secondJson)) {
                        ResultStore.getStorage().putString(CacheKeys.SECOND_RESULT, ResultStore.serializeResult(result));
                        return result;
                    }
                    OrderCheckResult2 firstResult = ResultStore.parseResult(firstJson);
                    OrderCheckResult2 secondResult = ResultStore.parseResult(secondJson);
                    if (firstResult.fetchTime > secondResult.fetchTime) {
                        ResultStore.getStorage().putString(CacheKeys.SECOND_RESULT, ResultStore.serializeResult(result));
                        return result;
                    }
                    ResultStore.getStorage().putString(CacheKeys.FIRST_RESULT, ResultStore.serializeResult(result));
                } else {
                    ResultStore.getStorage().putString(CacheKeys.FIRST_RESULT, ResultStore.serializeResult(result));
                }
            } catch (Throwable th) {
            }
            return result;
        }
    }

    /**
     * With z false, the non-mobile gate and the SIM, slot and stored-result checks are all
     * skipped, so only the no-network and main-thread checks stand before the network query.
     */
    public static OrderCheckResult2 checkOrder(OrderRequest orderRequest) {
        return queryOrder(orderRequest, false);
    }

    /**
     * paramType is 3 when the result has an IMSI but no phone number, and 2 otherwise. Only
     * errorCode 0 is reported, and errors from reporting are printed and ignored.
     */
    public static OrderCheckResult2 checkOrderAndReport(OrderRequest orderRequest) {
        int paramType;
        boolean imsiOnly = true;
        OrderCheckResult2 checkOrder = queryOrder(orderRequest, true);
        try {
            if (!TextUtils.isEmpty(checkOrder.phoneNum) || TextUtils.isEmpty(checkOrder.imsi)) {
                imsiOnly = false;
            }
            if (imsiOnly) {
                paramType = 3;
            } else {
                paramType = 2;
            }
            if (checkOrder.errorCode == 0) {
                StatReporter2.report(checkOrder.isJalmeRex, checkOrder.detailInfo.productIdentity, checkOrder.phoneNum, checkOrder.imsi, paramType, checkOrder.requestParamType >= 10);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return checkOrder;
    }

    /**
     * Returns the ICC ID of the slot carrying data traffic. It returns null when no dual SIM
     * adapter is available even after one refetch, or when any call throws.
     */
    public static String getActiveDataSimIccId(Context context) {
        try {
            boolean isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
            if (!isDualSimAdapter && SimInterfaceImpl.getInstance().reFetchAdapterIfNeed(isDualSimAdapter)) {
                isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
            }
            if (!isDualSimAdapter) {
                return null;
            }
            int activeDataTrafficSimSlot = SimInterfaceImpl.getInstance().getActiveDataTrafficSimSlot(context);
            return SimInterfaceImpl.getInstance().getSlotIccId(activeDataTrafficSimSlot, context);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Follows the same steps as getActiveDataSimIccId but returns the IMSI of the slot carrying
     * data traffic, or null.
     */
    public static String getActiveDataSimImsi(Context context) {
        try {
            boolean isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
            if (!isDualSimAdapter && SimInterfaceImpl.getInstance().reFetchAdapterIfNeed(isDualSimAdapter)) {
                isDualSimAdapter = SimInterfaceImpl.getInstance().isDualSimAdapter();
            }
            if (!isDualSimAdapter) {
                return null;
            }
            int activeDataTrafficSimSlot = SimInterfaceImpl.getInstance().getActiveDataTrafficSimSlot(context);
            return SimInterfaceImpl.getInstance().getSlotIMSI(activeDataTrafficSimSlot, context);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Expects a JSON object with a "phoneNumber" string and decrypts it. It writes "1" under
     * DataStore key 399351 when decryption gives an empty value and "0" otherwise. Only a
     * non-empty number starts a check.
     */
    public static void checkOrderByJson(String str) {
        String emptyFlag;
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("phoneNumber");
            String decryptString = PhoneNumberUtil.decryptString(string);
            DataStore dataStore = ServiceLocator.get(DataStore.class);
            if (TextUtils.isEmpty(decryptString)) {
                emptyFlag = "1";
            } else {
                emptyFlag = "0";
            }
            dataStore.putText(399351, emptyFlag);
            if (!TextUtils.isEmpty(decryptString)) {
                OrderRequest orderRequest = new OrderRequest(decryptString, SdkEnv.licenceCode, SdkEnv.licenceKey, SdkEnv.appId);
                // The listener stores the positive flag and the check time, and writes "1" or "0"
                // under key 399352. Errors in its own storage writes are ignored.
                final ResultListener listener = new ResultListener() {
                    @Override
                    public final void onResult(OrderCheckResult2 orderCheckResult2) {
                        try {
                            ResultStore.getInstance().getStorage().putBoolean(CacheKeys.IS_KING_CARD, orderCheckResult2.isJalmeRex);
                            ResultStore.getInstance().getStorage().putLong(CacheKeys.LAST_CHECK_TIME, System.currentTimeMillis());
                            ServiceLocator.get(DataStore.class).putText(399352, orderCheckResult2.isJalmeRex ? "1" : "0");
                        } catch (Throwable th) {
                        }
                    }
                };
                try {
                    // If the dispatcher refuses the task or throws, the listener still gets a
                    // -10004 result, so it is called in every path after a valid number.
                    if (!ServiceLocator.get(TaskDispatcher.class).post(new CheckOrderTask(orderRequest, listener), "checkOrder")) {
                        listener.onResult(new OrderCheckResult2(-10004));
                        Logger.logError("SimOrder", "checkOrder exe failed.");
                    }
                } catch (Throwable th) {
                    listener.onResult(new OrderCheckResult2(-10004));
                    Logger.logError("SimOrder", th);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
