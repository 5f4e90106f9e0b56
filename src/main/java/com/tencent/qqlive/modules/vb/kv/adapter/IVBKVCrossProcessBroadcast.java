/*
 * Declares how a change to one key in a named key-value file is announced to other processes:
 * primitive, string and byte values are identified by a VBValueType tag, while object values carry
 * their class instead.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

interface IVBKVCrossProcessBroadcast {

    void sendBasicValueChangeBroadcast(@NonNull String fileName, @NonNull String key,
                                       @VBValueType String valueType);

    <T> void sendObjectValueChangeBroadcast(@NonNull String fileName, @NonNull String key,
                                            Class<T> valueObjectClass);

    /**
     * Source-only annotation, so at runtime the tag is just a plain String; its constants list the
     * tags that a valueType parameter marked with it takes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VBValueType {
        String VALUE_TYPE_BOOLEAN = "value_type_boolean";
        String VALUE_TYPE_INT = "value_type_int";
        String VALUE_TYPE_FLOAT = "value_type_float";
        String VALUE_TYPE_LONG = "value_type_long";
        String VALUE_TYPE_DOUBLE = "value_type_double";
        String VALUE_TYPE_BYTES = "value_type_bytes";
        String VALUE_TYPE_STRING = "value_type_string";
        String VALUE_TYPE_STRING_SET = "value_type_string_set";
        String VALUE_TYPE_OBJECT = "value_type_object";
    }
}
