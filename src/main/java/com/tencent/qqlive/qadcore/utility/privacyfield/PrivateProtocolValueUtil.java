/*
 * Gates a getter on consent, which is read again on each call from QAdPrivacyFieldConfigHelper's
 * current config.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

/**
 * 隐私字段的读取闸门：用户同意隐私协议后才调用 getter 取真实值，否则给出默认值。
 */
public class PrivateProtocolValueUtil {

    public interface Value<T> {
        T getValue();
    }

    public interface ValueWithArgument<A> {
        void updateValue(A argument);
    }

    public static <T> T getValueWithPrivateProtocol(Value<T> value, T defaultValue) {
        // A null getter, missing consent or a null result each yield defaultValue. For example,
        // with no host config, consent is false, so the getter never runs.
        if (value == null || !QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol()) {
            return defaultValue;
        }
        T result = value.getValue();
        return result != null ? result : defaultValue;
    }
}
