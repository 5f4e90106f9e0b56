/*
 * Carries a payload for partial rebinds: a type, a sub-type and a list of arguments. The static
 * helpers pick payloads of one type out of a raw payload list, such as the one bindView receives.
 * Entries in that list that are not ItemPayload are skipped, and matching compares only type.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class ItemPayload {
    private int type;
    private int subType;
    private List<Object> args;

    private ItemPayload(int type, int subType, List<Object> args) {
        this.type = type;
        this.subType = subType;
        this.args = args;
    }

    /**
     * An out-of-range index returns null. An exception during the lookup is rethrown in test mode;
     * otherwise it is printed and null is returned.
     */
    public <T> T getArg(int index) {
        if (index >= 0 && index < args.size()) {
            try {
                return (T) args.get(index);
            } catch (Exception e) {
                if(AppGlobals.isTestMode()) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Copies the varargs into a new list. A null array gives an empty list, so getArg then returns
     * null for every index.
     */
    public static ItemPayload create(int type, int subType, Object... args) {
        ArrayList<Object> arrayList = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                arrayList.add(arg);
            }
        }
        return new ItemPayload(type, subType, arrayList);
    }

    /**
     * Returns the first match in list order, or null when nothing matches; subType plays no part
     * in the match.
     */
    public static ItemPayload findFirst(int type, List payloads) {
        for (Object payload : payloads) {
            if (payload instanceof ItemPayload) {
                ItemPayload itemPayload = (ItemPayload) payload;
                if (itemPayload.type == type) {
                    return itemPayload;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same match as findFirst but collects every match in order, and returns an empty
     * list rather than null when none match.
     */
    public static List<ItemPayload> findAll(int type, List payloads) {
        List<ItemPayload> list = new ArrayList<>();
        for (Object payload : payloads) {
            if (payload instanceof ItemPayload) {
                ItemPayload itemPayload = (ItemPayload) payload;
                if (itemPayload.type == type) {
                    list.add(itemPayload);
                }
            }
        }
        return list;
    }


}
