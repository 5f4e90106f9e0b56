/*
 * Builds ItemHolder objects from TemplateItem records by mapping each item's numeric type to an
 * EONAViewType. The name of that type gives a JCE class, and the item's bytes are decoded into it.
 * The enum's values are read once through reflection and cached in static fields; if that fails,
 * lookup falls back to EONAViewType.convert. Any failure along the way yields null, and
 * createHolders drops those nulls.
 */
package com.tencent.videolite.android.business.framework.utils;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.basicapi.helper.ReflectUtils;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.protocol.jce.codec.JceDecoder;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.EONAViewType;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class ItemHolderFactory {
    private static String jcePackageName = "com.tencent.qqlive.ona.protocol.jce";
    private static String itemPackageName = "com.tencent.videolite.android.business.framework.model.item";
    private static EONAViewType[] viewTypes;
    private static boolean viewTypesLoaded;

    public static ItemHolder createHolder(TemplateItem item) {
        // The item is dereferenced here, before createHolderWithType's null check, so it must be
        // non-null.
        return createHolderWithType(item, String.valueOf(item.itemType));
    }

    public static List<ItemHolder> createHolders(List<TemplateItem> items) {
        List<ItemHolder> holders = new ArrayList<>();
        if (items != null) {
            for (TemplateItem item : items) {
                ItemHolder holder = createHolder(item);
                if (holder != null) {
                    holders.add(holder);
                }
            }
        }
        return holders;
    }

    public static ItemHolder createHolderWithType(TemplateItem item, String clazzSuffix) {
        if (item == null) {
            return null;
        }
        byte[] itemInfo = item.itemInfo;
        int type = -1;
        try {
            // An unparsable suffix leaves type at -1 and returns null, and so does the suffix "-1"
            // itself.
            type = Integer.parseInt(clazzSuffix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == -1) {
            return null;
        }

        // After a failure, viewTypesLoaded stops further reflection attempts and leaves viewTypes
        // null for the fallback below.
        if (viewTypes == null && !viewTypesLoaded) {
            try {
                viewTypes = (EONAViewType[]) ReflectUtils.getStaticField(EONAViewType.class, "__values");
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewTypesLoaded = true;
        }

        EONAViewType viewType;
        if (viewTypes == null) {
            viewType = EONAViewType.convert(type);
        } else {
            viewType = findViewType(type);
        }

        if (viewType != null) {
            JceStruct struct = null;
            try {
                // The class name is the enum's string form without its first four characters,
                // looked up in EONAViewType's package. A missing class or a decode error is caught
                // and logged, and the method returns null.
                String className = viewType.toString().substring(4);
                struct = JceDecoder.decode(itemInfo, (Class<JceStruct>) Class.forName(EONAViewType.class.getPackage().getName() + "." + className));
                if (!isValidStruct(struct, type)) {
                    return null;
                }
                ItemHolder holder = new ItemHolder();
                holder.viewType = type;
                holder.data = struct;
                return holder;
            } catch (Exception e) {
                LogUtil.info("ONAViewTools", e.getMessage());
            }
        }
        return null;
    }

    public static EONAViewType findViewType(int value) {
        // Takes the fast path when the constant's array index equals its value, and otherwise
        // scans the array. viewTypes must already be loaded.
        if (value < viewTypes.length && viewTypes[value].value() == value) {
            return viewTypes[value];
        }

        for (int i = 0; i < viewTypes.length; i++) {
            if (viewTypes[i].value() == value) {
                return viewTypes[i];
            }
        }
        return null;
    }

    public static boolean isValidStruct(JceStruct struct, int viewType) {
        return struct != null;
    }
}
