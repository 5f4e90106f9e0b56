/*
 * Maps numeric command values to names and tags by building one flat list from the enum classes
 * and scanning it linearly on each lookup.
 */
package com.tencent.qqlive.network;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Command table read by reflection from JCE command enum classes (their static __values array and
 * each constant's __value and __T), one tag per class. Lookups return the first match in init
 * order; before init they return null.
 */
public class CmdEnumClass {
    private static volatile List<CmdEnumClass> sList;
    private final int value;
    private final String name;
    private final String tag;

    private CmdEnumClass(int value, String name, String tag) {
        this.value = value;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Replaces any earlier table. A class without the JCE enum fields is skipped.
     */
    public static void init(Class[] classes, String[] tags) {
        List<CmdEnumClass> list = new ArrayList<>();
        if (classes != null) {
            for (int i = 0; i < classes.length; i++) {
                // Tags pair with classes by index; a class past the end of tags, or any class when
                // tags is null, gets "", e.g. three classes and two tags leave the third with "".
                String tag = tags != null && i < tags.length ? tags[i] : "";
                try {
                    Field valuesField = classes[i].getDeclaredField("__values");
                    valuesField.setAccessible(true);
                    Field valueField = classes[i].getDeclaredField("__value");
                    valueField.setAccessible(true);
                    Field nameField = classes[i].getDeclaredField("__T");
                    nameField.setAccessible(true);
                    Object values = valuesField.get(null);
                    // Array.getLength and Array.get work on any array type, so __values needs no
                    // fixed element class; null entries are skipped.
                    for (int j = 0, len = Array.getLength(values); j < len; j++) {
                        Object item = Array.get(values, j);
                        if (item != null) {
                            list.add(new CmdEnumClass(valueField.getInt(item), (String) nameField.get(item), tag));
                        }
                    }
                } catch (Exception e) {
                    // A class whose fields are missing or unreadable is logged and passed over;
                    // entries it added before the failure stay, and later classes are still read.
                    e.printStackTrace();
                }
            }
        }
        // The finished list is published in one volatile write, so lookups on other threads see
        // either the old table or the complete new one.
        sList = list;
    }

    public static CmdEnumClass convert(String name) {
        List<CmdEnumClass> list = sList;
        if (list == null || name == null) {
            return null;
        }
        for (CmdEnumClass item : list) {
            // Calling equals on the argument keeps a constant whose __T is null from throwing.
            if (name.equals(item.name)) {
                return item;
            }
        }
        return null;
    }

    public static CmdEnumClass convert(int value) {
        List<CmdEnumClass> list = sList;
        if (list == null) {
            return null;
        }
        for (CmdEnumClass item : list) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
