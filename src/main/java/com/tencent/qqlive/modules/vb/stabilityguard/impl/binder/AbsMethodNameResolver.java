/*
 * Maps a binder transaction code to a method name for an interface descriptor. The static factory
 * picks a resolver by descriptor. The default resolver reflects over the descriptor's nested Stub
 * class and matches its int constants against the code. It caches both the field list for each
 * descriptor and each resolved name for each descriptor and code pair.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsMethodNameResolver {

    private static final String TAG = "AbsMethodNameResolver";

    @NonNull
    public static AbsMethodNameResolver createMethodNameResolver(String pKey) {
        if ("android.content.IContentProvider".equals(pKey)) {
            return new ContentProviderMethodNameResolver();
        } else {
            return new DefaultMethodNameResolver();
        }
    }

    public abstract String resolveMethodName(String pKey, int code, Parcel data);

    public static class DefaultMethodNameResolver extends AbsMethodNameResolver {

        private static final String TRANSACT_METHOD_CODE_PREFIX = "TRANSACTION_";

        /**
         * 从接口方法code获得接口方法名
         *  map
         *  key -> pkey, binder方法code
         *  value -> 方法名
         */
        private static final Map<Pair<String, Integer>, String> methodNameMap = new ConcurrentHashMap<>();


        /**
         * Declared fields of each descriptor's Stub class. Entries are set to null as they are
         * ruled out, so later scans skip them, and an empty array marks a descriptor whose lookup
         * failed.
         */
        private static final Map<String, Field[]> fieldsMap = new ConcurrentHashMap<>();

        @Override
        public String resolveMethodName(String pKey, int code, Parcel data) {
            Pair<String, Integer> key = new Pair<>(pKey, code);
            try {
                String methodName = methodNameMap.get(key);
                if (methodName != null) {
                    return methodName;
                }
                Field[] fields = fieldsMap.get(pKey);
                if (fields == null) {
                    // Loads the class without running its static initializers, through the class
                    // loader that loaded BcManager.
                    Class<?> cls = Class.forName(pKey + "$Stub", false, BcManager.class.getClassLoader());
                    fields = cls.getDeclaredFields();
                    fieldsMap.put(pKey, fields);
                }

                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    if (f == null) {
                        continue;
                    }
                    if (f.getType() == Integer.TYPE) {
                        f.setAccessible(true);
                        if ((Integer) f.get(null) == code) {
                            String name = f.getName();
                            // For example, an int field TRANSACTION_query whose value equals code
                            // yields "query", which is cached under (pKey, code).
                            if (name.startsWith(TRANSACT_METHOD_CODE_PREFIX)) {
                                name = name.substring(TRANSACT_METHOD_CODE_PREFIX.length());
                                methodNameMap.put(key, name);
                                fields[i] = null;
                                return name;
                            } else {
                                fields[i] = null;
                            }
                        }
                    } else {
                        fields[i] = null;
                    }
                }
            } catch (Exception e) {
                SGLogger.w(TAG, "Failed to resolve binder method name: " + e.getMessage());
                // Any reflection failure leaves an empty array, so later calls for this key return
                // null without retrying the lookup.
                fieldsMap.put(pKey, new Field[0]);
            }
            // Null also comes back when no field matches; such misses are not cached, so the
            // remaining fields are scanned again on the next call.
            return null;
        }
    }
}
