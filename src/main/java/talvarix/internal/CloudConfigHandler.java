/*
 * Decodes a pushed envelope payload into a list of strings and, depending on the command id,
 * copies positional fields into the default key-value config. It then reports back through
 * SharkResponseHandler.reportResult: 1 when the list held the command's minimum field count, 2
 * when it did not or could not be parsed. Fields are written only when non-empty, numbers that
 * fail to parse are skipped without stopping later fields, and switch fields become true only for
 * the exact text "1". Command ids outside the switch cause no write and no report.
 */
package talvarix.internal;

import android.text.TextUtils;

/**
 * Applies configuration commands pushed from the cloud to the local preferences.
 *
 */

public final class CloudConfigHandler extends BaseHandler {

	/**
	 * True when the pushed list holds at least count strings.
	 */
	public static boolean hasAtLeast(StringList content, int count) {
		// Returns false for a null list, which is what onPush holds after a parse failure, or for
		// a null inner list, so a true result lets callers read indexes 0 to count-1 directly; for
		// example, four strings with count 3 give true.
		return content != null && content.strings != null && content.strings.size() >= count;
	}

	/**
	 * Looks the config up through ServiceLocator on every call, so each write in onPush goes to
	 * whatever default store ConfigService returns at that moment.
	 */
	public static KeyValueStore getConfig() {
		return ServiceLocator.get(ConfigService.class).getDefaultConfig();
	}

	@Override
	public final void onPush(int commandId, long sequence, long timestamp, Envelope envelope) {
		// A null envelope ends the call with no report at all, while a bad payload still gets
		// result 2.
		if (envelope == null)
			return;

		StringList content = null;
		// A parse failure is swallowed and leaves content null, so each known command falls into
		// its else branch and reports 2.
		try {
			content = StructCodec.parseFrom(envelope.payload, new StringList());
		} catch (Throwable e) {
			Logger.noop();
		}

		switch (commandId) {
			case 6040:
				if (hasAtLeast(content, 3)) {
					String p1 = content.strings.get(0);
					String p2 = content.strings.get(1);
					String p3 = content.strings.get(2);
					String p4 = content.strings.size() > 3 ? content.strings.get(3) : null;
					if (!TextUtils.isEmpty(p1)) {
						try {
							// A non-numeric value such as "abc" throws NumberFormatException,
							// which is swallowed, so the stored version keeps its previous value.
							getConfig().putLong(PrefKeys.POLICY_VERSION, Long.parseLong(p1));
						} catch (Exception ex) {
						}
					}
					if (!TextUtils.isEmpty(p2)) {
						getConfig().putString(PrefKeys.POLICY_CONTENT, p2);
					}
					if (!TextUtils.isEmpty(p3)) {
						// Any text other than "1", for example "0" or "true", stores false.
						getConfig().putBoolean(PrefKeys.POLICY_ENABLED, "1".equals(p3));
					}
					if (!TextUtils.isEmpty(p4)) {
						try {
							getConfig().putLong(PrefKeys.POLICY_UPDATE_TIME, Long.parseLong(p4));
						} catch (Exception ex) {
						}
					}
					// Success only means the minimum field count was present; it is reported even
					// when some fields were empty or failed to parse.
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {
					// 参数错误
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6039:
				// This command needs five fields; a sixth, seventh and eighth are each read only
				// when the list is long enough.
				if (hasAtLeast(content, 5)) {
					String p1 = content.strings.get(0);
					String p2 = content.strings.get(1);
					String p3 = content.strings.get(2);
					String p4 = content.strings.get(3);
					String p5 = content.strings.get(4);

					if (!TextUtils.isEmpty(p1)) {
						try {
							getConfig().putLong(PrefKeys.PHONE_CACHE_TIMEOUT, Long.parseLong(p1));
						} catch (Exception localException) {
						}
					}
					if (!TextUtils.isEmpty(p2)) {
						try {
							getConfig().putLong(PrefKeys.FAILURE_CACHE_TIMEOUT, Long.parseLong(p2));
						} catch (Exception localException) {
						}
					}
					if (!TextUtils.isEmpty(p3)) {
						getConfig().putString(PrefKeys.CACHE_POLICY, p3);
					}
					if (!TextUtils.isEmpty(p4)) {
						try {
							getConfig().putLong(PrefKeys.NO_IMSI_CACHE_TIMEOUT, Long.parseLong(p4));
						} catch (Exception localException) {
						}
					}
					if (!TextUtils.isEmpty(p5)) {
						try {
							getConfig().putLong(PrefKeys.FORCED_CACHE_TIMEOUT, Long.parseLong(p5));
						} catch (Exception localException) {
						}
					}

					if (content.strings.size() >= 6) {
						String p6 = content.strings.get(5);
						if (!TextUtils.isEmpty(p6)) {
							try {
								getConfig().putLong(ConfigKeys.EXTRA_TIMEOUT, Long.parseLong(p6));
							} catch (Exception ex) {
							}
						}
					}

					if (content.strings.size() >= 7) {
						String p7 = content.strings.get(6);
						if (!TextUtils.isEmpty(p7)) {
							try {
								getConfig().putInt(ConfigKeys.MAX_RETRY_COUNT, Integer.parseInt(p7));
							} catch (Exception ex) {
							}
						}
					}

					if (content.strings.size() > 7) {
						String p8 = content.strings.get(7);
						if (!TextUtils.isEmpty(p8)) {
							// The eighth field packs up to three switches separated by semicolons,
							// in the order stored IMSI, offline query, extra; "1;0" sets the first
							// two and leaves the third unchanged. String.split drops trailing
							// empty parts, so "1;;" yields one item, while ";1" turns the first
							// switch off.
							String[] items = p8.split(";");
							if (items.length > 0) {
								getConfig().putBoolean(ConfigKeys.ALLOW_STORED_IMSI, "1".equals(items[0]));
							}
							if (items.length > 1) {
								getConfig().putBoolean(ConfigKeys.ALLOW_OFFLINE_QUERY, "1".equals(items[1]));
							}
							if (items.length > 2) {
								getConfig().putBoolean(ConfigKeys.EXTRA_SWITCH, "1".equals(items[2]));
							}
						}
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6041:
				if (hasAtLeast(content, 2)) {
					String p1 = content.strings.get(0);
					String p2 = content.strings.get(1);
					if (!TextUtils.isEmpty(p1)) {
						// Only the exact value "1" triggers the reset: the last fetch time goes to
						// 0 and the result code to -1, and the stored number and IMSI are cleared
						// before the result cache is cleared and listeners are notified.
						if ("1".equals(p1)) {
							getConfig().putLong(PrefKeys.LAST_FETCH_TIME, 0L);
							getConfig().putInt(PrefKeys.LAST_RESULT_CODE, -1);
							getConfig().putString(PrefKeys.LAST_PHONE_NUMBER, null);
							getConfig().putString(PrefKeys.STORED_IMSI, null);

							ResultStore.getInstance();
							ResultStore.clearCache(true);

							OrderEventPublisher.getInstance().notifyCheck("CLOAD_CLEAR_CACHE", false, null);
						}
					}
					if (!TextUtils.isEmpty(p2)) {
						getConfig().putBoolean(PrefKeys.PRIMARY_SWITCH, "1".equals(p2));
					}
					if (content.strings.size() >= 3) {
						String p3 = content.strings.get(2);
						if (!TextUtils.isEmpty(p3)) {
							getConfig().putBoolean(PrefKeys.SECONDARY_SWITCH, "1".equals(p3));
						}
					}
					if (content.strings.size() >= 4) {
						String p4 = content.strings.get(3);
						if (!TextUtils.isEmpty(p4)) {
							try {
								getConfig().putLong(ConfigKeys.CACHE_RESET_INTERVAL, Long.parseLong(p4));
							} catch (Exception ex) {
							}
						}
					}
					if (content.strings.size() >= 5) {
						String p5 = content.strings.get(4);
						if (!TextUtils.isEmpty(p5)) {
							try {
								// Stored as the int 1 for "1" and 0 for any other text, not as a
								// boolean.
								getConfig().putInt(ConfigKeys.CACHE_RESET_FLAG, "1".equals(p5) ? 1 : 0);
							} catch (Exception ex) {
							}
						}
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6048:
				// Four fields form two version and content pairs; each version is parsed as long
				// and each content string is stored verbatim.
				if (hasAtLeast(content, 4)) {
					String p1 = content.strings.get(0);
					String p2 = content.strings.get(1);
					if (!TextUtils.isEmpty(p1)) {
						try {
							getConfig().putLong(ConfigKeys.FIRST_CONFIG_VERSION, Long.parseLong(p1));
						} catch (Exception ex) {
						}
					}
					if (!TextUtils.isEmpty(p2)) {
						getConfig().putString(ConfigKeys.FIRST_CONFIG_CONTENT, p2);
					}
					String p3 = content.strings.get(2);
					String p4 = content.strings.get(3);
					if (!TextUtils.isEmpty(p3)) {
						try {
							getConfig().putLong(ConfigKeys.SECOND_CONFIG_VERSION, Long.parseLong(p3));
						} catch (Exception ex) {
						}
					}
					if (!TextUtils.isEmpty(p4)) {
						getConfig().putString(ConfigKeys.SECOND_CONFIG_CONTENT, p4);
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6200:
				if (hasAtLeast(content, 1)) {
					String p1 = content.strings.get(0);
					// Only the interval is mandatory here; the delay and timeout are read when the
					// list has a second and third element.
					String p2 = content.strings.size() > 1 ? content.strings.get(1) : null;
					if (!TextUtils.isEmpty(p1)) {
						try {
							getConfig().putLong(PrefKeys.SYNC_INTERVAL, Long.parseLong(p1));
						} catch (Exception ex) {
						}
					}
					if (!TextUtils.isEmpty(p2)) {
						try {
							getConfig().putLong(PrefKeys.SYNC_DELAY, Long.parseLong(p2));
						} catch (Exception ex) {
						}
					}
					if (content.strings.size() > 2) {
						String p3 = content.strings.get(2);
						if (!TextUtils.isEmpty(p3)) {
							try {
								getConfig().putLong(PrefKeys.SYNC_TIMEOUT, Long.parseLong(p3));
							} catch (Exception ex) {
							}
						}
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6032:
				// Server parameter strings are stored verbatim with no parsing; the extra and
				// backup values are optional.
				if (hasAtLeast(content, 1)) {
					String p1 = content.strings.get(0);
					if (!TextUtils.isEmpty(p1)) {
						getConfig().putString(PrefKeys.SERVER_PARAMS, p1);
					}
					if (content.strings.size() >= 2) {
						String p2 = content.strings.get(1);
						if (!TextUtils.isEmpty(p2)) {
							getConfig().putString(ConfigKeys.SERVER_PARAMS_EXTRA, p2);
						}
					}
					if (content.strings.size() >= 3) {
						String p3 = content.strings.get(2);
						if (!TextUtils.isEmpty(p3)) {
							getConfig().putString(ConfigKeys.SERVER_PARAMS_BACKUP, p3);
						}
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 6034:

				StringList list = content;
				if (hasAtLeast(list, 2)) {
					String p1 = list.strings.get(0);
					String p2 = list.strings.get(1);
					// Unlike the other commands, the name is written without an emptiness check,
					// so an empty first field stores an empty string; the value is written only
					// when it parses as an int.
					getConfig().putString(ConfigKeys.TARGET_NAME, p1);
					try {
						getConfig().putInt(ConfigKeys.TARGET_VALUE, Integer.parseInt(p2));
					} catch (Exception localException13) {
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			case 2071:
				if (hasAtLeast(content, 1)) {
					String p1 = content.strings.get(0);
					if (!TextUtils.isEmpty(p1)) {
						try {
							getConfig().putInt(ConfigKeys.MODE, Integer.parseInt(p1));
						} catch (Exception ex) {
						}
					}
					try {
						if (content.strings.size() > 1) {
							String p2 = content.strings.get(1);
							if (!TextUtils.isEmpty(p2)) {
								getConfig().putInt(ConfigKeys.SUB_MODE, Integer.parseInt(p2));
							}
						}
					} catch (Exception localException3) {
					}
					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 1);
				} else {

					SharkResponseHandler.reportResult(sequence, timestamp, envelope, 2);
				}

				break;
			// Unknown ids fall here and are neither applied nor answered.
			default:
				break;
		}
	}

	/**
	 * The legacy push path is accepted but ignored, so commands arriving through it change
	 * nothing.
	 */
	@Override
	public final void onPushLegacy(int commandId, long sequence, long timestamp, Envelope envelope) {
	}
}
