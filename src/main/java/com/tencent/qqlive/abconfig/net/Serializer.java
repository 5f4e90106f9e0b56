package com.tencent.qqlive.abconfig.net;

/**
 * Converts the config object to and from the string kept in SharedPreferences.
 */
public interface Serializer {
    String serialize(Object data);

    Object deserialize(String data);
}
