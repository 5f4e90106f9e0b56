/*
 * Returns the phone number of the SIM that carries data traffic, holding the instance lock so
 * concurrent fetches run one at a time. It reads the IMSI from the active data slot, rejects an
 * invalid one with -20011, then answers from stored results while their timeouts last, returning
 * either the number or the cached failure -20012. Otherwise it refuses when offline without the
 * offline-query switch (-20009) or on the main thread (-20016), queries the server with retries,
 * updates daily counters and stores the new result. Any Throwable yields -20001.
 */
package talvarix.internal;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Phone number of the active SIM card
 *
 * Query sequence：
 * 1.Cache: Returns the stored result while its timeout has not passed
 * 2.Server data: Issues server requests, retried up to the configured count
 *
 */

public final class SimInfoFetcher {

	public final PhoneResponse fetch() {
		synchronized (this) {
			try {
				KeyValueStore cfg = ServiceLocator.get(ConfigService.class).getDefaultConfig();

				// SIM card IMSI
				String imsi = null;

				// On an adapter that is not dual-SIM the IMSI stays null; if RuleUtils.isValidImsi
				// accepts that, the null-IMSI cache branch below applies.
				if (SimInterfaceImpl.getInstance().isDualSimAdapter()) {
					int slot = SimInterfaceImpl.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getAppContext());
					imsi = SimInterfaceImpl.getInstance().getSlotIMSI(slot, SdkEnv.getAppContext());
				}

				if (!RuleUtils.isValidImsi(imsi)) {
					PhoneResponse.Builder imsiBuilder = new PhoneResponse.Builder();
					imsiBuilder.imsi = imsi;
					return new PhoneResponse(-20011, imsiBuilder);
				}

				// Read cached result; the first match is returned
				long now = System.currentTimeMillis();

				ResultStore.getInstance();

				if (ResultStore.getStorage().getBoolean(PrefKeys.CACHE_ENABLED, true)) {
					ResultStore.getInstance();
					String lastIMSI = ResultStore.getStorage().getStringWithDefault(PrefKeys.LAST_IMSI, null);

					ResultStore.getInstance();
					long lastCheckTime = ResultStore.getStorage().getLong(PrefKeys.LAST_FETCH_TIME, 0);

					ResultStore.getInstance();
					int lastStatus = ResultStore.getStorage().getInt(PrefKeys.LAST_RESULT_CODE, -1);

					ResultStore.getInstance();

					String lastPhoneNumber = ResultStore.getStorage().getStringWithDefault(PrefKeys.LAST_PHONE_NUMBER, null);

					PhoneResponse.Builder builder = new PhoneResponse.Builder();
					builder.status = 1;
					ResultStore.getInstance();
					builder.info = ResultStore.getStorage().getStringWithDefault(PrefKeys.LAST_INFO, null);
					builder.cardState = lastStatus;

					if (imsi != null) {
						// case 1 - imsi matches, available cached phone number
						if (lastIMSI != null) {
							if (lastIMSI.equals(imsi)) {
								if (!TextUtils.isEmpty(lastPhoneNumber)) {
									ResultStore.getInstance();
									// Timeouts are stored in seconds and compared with
									// milliseconds: with the default 21600 (six hours) and a last
									// fetch five hours ago, 18,000,000 < 21,600,000 ms, so the
									// cached number is returned without a request.
									long timeout = ResultStore.getStorage().getLong(PrefKeys.PHONE_CACHE_TIMEOUT, -1);
									if (timeout == -1) {
										ResultStore.getInstance();
										timeout = ResultStore.getStorage().getLong(PrefKeys.DEFAULT_PHONE_CACHE_TIMEOUT, 21600L);
									}
									if (now - lastCheckTime < timeout * 1000) {
										return new PhoneResponse(lastPhoneNumber, builder);
									}
								}

								// && binds tighter than ||, so a cached failure is either code 0
								// with no number or a nonzero code that
								// RuleUtils.shouldReportErrorCode accepts.
								if (lastStatus == 0 && TextUtils.isEmpty(lastPhoneNumber)
										|| (lastStatus != 0 && RuleUtils.shouldReportErrorCode(lastStatus))) {
									ResultStore.getInstance();
									// The failure window comes from ResultStore.getLastCheckTime,
									// falls back to ResultStore.getTimeout when that is -1, and is
									// read as seconds like the others.
									long timeout = ResultStore.getLastCheckTime();
									if (timeout == -1) {
										ResultStore.getInstance();
										timeout = ResultStore.getTimeout();
									}
									if (now - lastCheckTime < timeout * 1000) {
										return new PhoneResponse(-20012, builder);
									}
								}
							}
						}
					} else {
						// Without an IMSI only a successful cached number is served, for a default
						// of 1800 seconds (30 minutes).
						if (lastStatus == 0 && !TextUtils.isEmpty(lastPhoneNumber)) {
							ResultStore.getInstance();
							long timeout = ResultStore.getStorage().getLong(PrefKeys.NO_IMSI_CACHE_TIMEOUT, -1);
							if (timeout == -1) {
								ResultStore.getInstance();
								timeout = ResultStore.getStorage().getLong(PrefKeys.DEFAULT_NO_IMSI_CACHE_TIMEOUT, 1800L);
							}
							if (now - lastCheckTime < timeout * 1000) {
								return new PhoneResponse(lastPhoneNumber, builder);
							}
						}

						if (lastStatus == 0 && TextUtils.isEmpty(lastPhoneNumber)
								|| (lastStatus != 0 && RuleUtils.shouldReportErrorCode(lastStatus))) {
							ResultStore.getInstance();
							long timeout = ResultStore.getLastCheckTime();
							if (timeout == -1) {
								ResultStore.getInstance();
								timeout = ResultStore.getTimeout();
							}
							if (now - lastCheckTime < timeout * 1000) {
								return new PhoneResponse(-20012, builder);
							}
						}
					}

					// Forced cache period, independent of the IMSI
					ResultStore.getInstance();
					// When a forced period is set, any result inside it is returned from cache
					// whether or not the IMSI matched, so no server request is made.
					long timeout = ResultStore.getStorage().getLong(PrefKeys.FORCED_CACHE_TIMEOUT, -1);
					if (timeout != -1) {
						if (now - lastCheckTime < timeout * 1000) {
							if (lastStatus == 0 && !TextUtils.isEmpty(lastPhoneNumber)) {
								return new PhoneResponse(lastPhoneNumber, builder);
							} else {
								return new PhoneResponse(-20012, builder);
							}
						}
					}

				}

				// No network and query fails when not allowed
				if (!NetworkConfig.isNetworkAvailable(SdkEnv.getAppContext())) {
					if (!cfg.getBoolean(ConfigKeys.ALLOW_OFFLINE_QUERY, false)) {
						return new PhoneResponse(-20009);
					}
				}

				// The request path below sleeps between retries and makes server requests, so
				// main-thread callers get -20016 instead of blocking.
				if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
					return new PhoneResponse(-20016);
				}

				String carrier = null;
				if (TextUtils.isEmpty(imsi)) {
					// The stored IMSI is used only when none was read from the SIM and the config
					// switch allows it.
					boolean supportFetchImsiFromFile = cfg.getBoolean(ConfigKeys.ALLOW_STORED_IMSI, false);
					if (supportFetchImsiFromFile) {
						ResultStore.getInstance();
						imsi = ResultStore.getStorage().getStringWithDefault(PrefKeys.STORED_IMSI, null);
					}
				}

				// Falls back to a stored default, then to 0; a count of 0 or 1 still makes the
				// do-while run exactly once.
				int maxRetryCount = cfg.getInt(ConfigKeys.MAX_RETRY_COUNT, -1);
				if (maxRetryCount == -1) {
					ResultStore.getInstance();
					maxRetryCount = ResultStore.getStorage().getInt(PrefKeys.DEFAULT_RETRY_COUNT, 0);
				}

				// enable only gates the two removeItem calls after the request; it does not stop
				// the request itself.
				boolean enable = NetworkConfig.getActiveNetworkInfo() != null
						&& NetworkConfig.isMobileNetwork(SdkEnv.getAppContext());
				enable = enable && QbossSwitches.isReportEnabled();

				NetworkConfig.OperatorInfo operatorInfo = QbossSwitches.getCarrierInfo();
				if (operatorInfo != null) {
					carrier = operatorInfo.name != null ? operatorInfo.name : operatorInfo.fallbackName;
				}

				long t2 = System.currentTimeMillis();

				ServiceLocator.get(DataStore.class).setFlag(399316, 0);

				try {
					ResultStore.getInstance();
					long prevCheckTime = ResultStore.getStorage().getLong(PrefKeys.REQUEST_COUNT_TIME, 0);

					ResultStore.getInstance();
					int checkCount = ResultStore.getStorage().getInt(PrefKeys.REQUEST_COUNT, 0);

					// When the last counted request was on another day, that day's count is
					// recorded and reset before incrementing; a count of 4 from yesterday is
					// recorded as "4" and today's count becomes 1.
					if (prevCheckTime > 0 && !TimeUtils.isSameDay(prevCheckTime, t2)) {
						ServiceLocator.get(DataStore.class).putText(399361, String.valueOf(checkCount));
						checkCount = 0;

						ResultStore.getInstance();
						ResultStore.setRequestCount(0);
					}

					ResultStore.getInstance();
					ResultStore.setRequestCount(checkCount + 1);

					ResultStore.getInstance();
					ResultStore.getStorage().putLong(PrefKeys.REQUEST_COUNT_TIME, t2);
				} catch (Throwable localThrowable1) {
					localThrowable1.printStackTrace();
				}

				// Initiate a request
				int retry = 0;
				PhoneResponse response;
				// The loop repeats while fewer than maxRetryCount attempts have run and the code
				// is neither 0 nor reportable; with a count of 3 and repeated non-reportable
				// failures it makes three attempts one second apart, and a reportable code stops
				// it at once.
				do {
					if (retry > 0) {
						Thread.sleep(1000);// Retry interval
					}

					// Cuts the carrier name at its first '%', so "ABC%1" becomes "ABC"; later
					// passes find no '%' and leave it unchanged.
					if (!TextUtils.isEmpty(carrier) && carrier.contains("%")) {
						carrier = carrier.substring(0, carrier.indexOf("%"));
					}
					response = new PhoneNumberFetcher().fetchPhoneNumber(imsi, carrier);

					// One record per attempt in the form carrier;imsi;code;phone, with null values
					// formatted as "null".
					String checkResult = String.format("%1$s;%2$s;%3$s;%4$s", carrier, imsi, response.code, response.phone);
					ServiceLocator.get(DataStore.class).putNamed(399392, checkResult);
				} while (++retry < maxRetryCount && response.code != 0 && !RuleUtils.shouldReportErrorCode(response.code));

				try {
					// Reportable errors keep their own daily counter in the same way, with the
					// previous day's total recorded with an "r" prefix.
					if (RuleUtils.shouldReportErrorCode(response.code)) {
						ResultStore.getInstance();
						long prevErrorTime = ResultStore.getStorage().getLong(PrefKeys.ERROR_COUNT_TIME, 0);
						ResultStore.getInstance();
						int errorCount = ResultStore.getStorage().getInt(PrefKeys.ERROR_COUNT, 0);

						if (prevErrorTime > 0 && !TimeUtils.isSameDay(prevErrorTime, t2)) {
							ServiceLocator.get(DataStore.class).putText(399361, "r" + String.valueOf(errorCount));

							ResultStore.getInstance();
							ResultStore.setCounter(0);
							errorCount = 0;
						}

						ResultStore.getInstance();
						ResultStore.setCounter(errorCount + 1);

						ResultStore.getInstance();
						ResultStore.getStorage().putLong(PrefKeys.ERROR_COUNT_TIME, t2);
					}
				} catch (Throwable localThrowable2) {
				}
				if (enable && !TextUtils.isEmpty(carrier)) {
					ServiceLocator.get(DataStore.class).removeItem(399356);
				}
				if (response.code == 0) {
					ServiceLocator.get(DataStore.class).setFlag(399317, 0);
					if (enable && !TextUtils.isEmpty(carrier)) {
						ServiceLocator.get(DataStore.class).removeItem(399357);
					}
				} else {
					ServiceLocator.get(DataStore.class).putText(399318, String.valueOf(response.code));
				}

				// The result is stored whether it succeeded or failed, together with this
				// request's time and the IMSI used.
				ResultStore.getInstance();
				ResultStore.setFetchTime(t2);

				ResultStore.getInstance();
				ResultStore.setCardState(response.code);

				ResultStore.getInstance();
				ResultStore.setPhoneNumber(response.phone);

				ResultStore.getInstance();
				ResultStore.getStorage().putString(PrefKeys.LAST_IMSI, imsi);
				return response;
			} catch (Throwable e) {
			}
			// Reached after any Throwable, including an InterruptedException from the retry sleep.
			return new PhoneResponse(-20001);
		}
	}
}
