/*
 * The code-to-name table is built once by reflection over the class named by pKey. It is then kept
 * in a static field for all later calls, whatever pKey they pass.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names a content provider binder call from its transaction code: IContentProvider keeps its codes
 * in int constants named like QUERY_TRANSACTION, which give "QUERY". Unknown codes give null.
 */
public class ContentProviderMethodNameResolver extends AbsMethodNameResolver {
    private static final String TAG = "ContentProviderMethodNameResolver";
    private static final String TRANSACTION_SUFFIX = "_TRANSACTION";
    private static volatile Map<Integer, String> sCodeNames;

    @Override
    public String resolveMethodName(String pKey, int code, Parcel data) {
        Map<Integer, String> codeNames = sCodeNames;
        if (codeNames == null) {
            codeNames = new ConcurrentHashMap<>();
            try {
                // pKey must be a loadable class name; every static int field whose name ends in
                // _TRANSACTION counts.
                for (Field field : Class.forName(pKey).getDeclaredFields()) {
                    if (field.getType() == Integer.TYPE && Modifier.isStatic(field.getModifiers())
                            && field.getName().endsWith(TRANSACTION_SUFFIX)) {
                        field.setAccessible(true);
                        String name = field.getName();
                        // Drops the 12-character suffix: DELETE_TRANSACTION, 18 characters,
                        // becomes its first 6, DELETE. A code shared by two fields keeps the name
                        // read last.
                        codeNames.put(field.getInt(null), name.substring(0, name.length() - TRANSACTION_SUFFIX.length()));
                    }
                }
            } catch (Exception e) {
                SGLogger.w(TAG, "Failed to resolve content provider method names: " + e.getMessage());
            }
            // Stored even after an exception, so a lookup that failed part way keeps the names
            // gathered so far and is not retried.
            sCodeNames = codeNames;
        }
        return codeNames.get(code);
    }
}
