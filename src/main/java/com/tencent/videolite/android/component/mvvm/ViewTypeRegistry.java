/*
 * Hands out one integer view type per class, keyed by class name.
 */
package com.tencent.videolite.android.component.mvvm;

import java.util.HashMap;

public class ViewTypeRegistry {

    public static int maxCount = 500;

    private static HashMap<String, Integer> typeIds    = new HashMap<>();
    private static int                      nextTypeId = 5;

    /**
     * The first class seen gets 5, the next gets 6, and so on. Asking again for a class returns
     * its stored id.
     */
    public static int getTypeId(Class cls) {
        String key = cls.getName();
        Integer typeId = typeIds.get(key);
        if (typeId == null) {
            typeId = nextTypeId;
            typeIds.put(key, nextTypeId);
            nextTypeId++;
        }
        return typeId;
    }
}
