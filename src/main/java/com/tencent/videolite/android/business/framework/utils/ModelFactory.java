/*
 * Turns a server TemplateItem plus its numeric type string into a SimpleModel for the list
 * adapter. createModel first resolves the number to an EONAViewType, decodes itemInfo into the JCE
 * struct class found by name, and wraps it either in the model class registered for the type or in
 * a model named after the struct; if that path yields nothing it retries with ELiteVideoAdViewType
 * and protocolPackage. The EONAViewType value array is fetched by reflection once and shared in
 * static fields, with getViewType searching it. Each returned model receives the item's
 * dataKeyMap.
 */
package com.tencent.videolite.android.business.framework.utils;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.basicapi.helper.ReflectUtils;
import com.tencent.videolite.android.business.protocol.jce.codec.JceDecoder;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.ModelTypeRegistry;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.EONAViewType;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.qadjce.ELiteVideoAdViewType;
import com.tencent.videolite.android.refresh.RefreshManagerHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ModelFactory {

    /**
     * Cached copy of the enum's __values array; stays null when reflection fails, in which case
     * lookups go through EONAViewType.convert.
     */
    private static EONAViewType[] viewTypes;
    /**
     * Set after the first load attempt, success or not, so a failed reflective read is not retried
     * on each call.
     */
    private static boolean valuesLoaded = false;

    // jce package
    private static String protocolPackage = "com.tencent.qqlive.ona.protocol.jce";
    // model代码包名
    private static String modelPackage = "com.tencent.videolite.android.business.framework.model.item";

    public static Object createModel(TemplateItem templateItem, String itemTypeStr) {
        if (templateItem == null) {
            return null;
        }
        byte[] itemInfo = templateItem.itemInfo;
        Class<? extends SimpleModel> cls = getModelClass(itemTypeStr);
        int itemType;
        try {
            // A type string that is not a number becomes -1 and yields null, as does the literal
            // "-1".
            itemType = Integer.parseInt(itemTypeStr);
        } catch (Exception e) {
            e.printStackTrace();
            itemType = -1;
        }
        if (itemType == -1) {
            return null;
        }
        // 优先普通的ona struct
        if (viewTypes == null && !valuesLoaded) {
            try {
                viewTypes = (EONAViewType[]) ReflectUtils.getStaticField(EONAViewType.class, "__values");
            } catch (Exception e) {
                e.printStackTrace();
            }
            valuesLoaded = true;
        }
        EONAViewType eonaViewType = null;
        if (viewTypes == null) {
            eonaViewType = EONAViewType.convert(itemType);
        } else {
            eonaViewType = getViewType(itemType);
        }
        if (eonaViewType != null) {
            try {
                // Drops the first four characters of the constant's name and resolves a struct
                // class with the remainder in EONAViewType's package.
                String viewTypeInfo = eonaViewType.toString().substring(4);
                Class<?> structClass = Class.forName(EONAViewType.class.getPackage().getName() + "." + viewTypeInfo);
                JceStruct jceStruct = JceDecoder.decode(itemInfo, structClass);
                if (!isValidStruct(jceStruct, itemType)) {
                    return null;
                }
                // No registered model: the model class name comes from the struct name minus three
                // more characters with an "Item" suffix ensured, e.g. "ABCPoster" and
                // "ABCPosterItem" both give "PosterItem", looked up in modelPackage with a
                // constructor taking the struct.
                if (cls == null) {
                    String viewTypeInfo2 = viewTypeInfo.substring(3);
                    if (!viewTypeInfo2.endsWith("Item")) {
                        viewTypeInfo2 += "Item";
                    }
                    Class<?> modelClass = Class.forName(modelPackage + "." + viewTypeInfo2);
                    Constructor constructor = modelClass.getDeclaredConstructor(structClass);
                    // The wrapper builds a fresh item from the struct each time createItem runs
                    // and tags it with itself under "tag_wrapper"; a reflective failure gives a
                    // null item.
                    SimpleModel simpleModel = new SimpleModel(jceStruct) {
                        @Override
                        public SimpleItem createItem() {
                            Object o = null;
                            try {
                                o = constructor.newInstance(jceStruct);
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            if (o == null) {
                                return null;
                            }
                            SimpleItem item = (SimpleItem) o;
                            item.setExtra("tag_wrapper", this);
                            return item;
                        }
                    };
                    simpleModel.setDataKeyMap(templateItem.dataKeyMap);
                    return simpleModel;
                } else {
                    Object model = cls.getConstructor(structClass).newInstance(jceStruct);
                    SimpleModel simpleModel = (SimpleModel) model;
                    simpleModel.setDataKeyMap(templateItem.dataKeyMap);
                    return simpleModel;
                }

            } catch (Exception e) {
                LogUtil.info("ONAViewTools", e.getMessage());
            }
        }
        // advertise struct
        ELiteVideoAdViewType adViewType = ELiteVideoAdViewType.convert(itemType);
        if (adViewType != null && protocolPackage != null) {
            try {
                String viewTypeInfo = adViewType.toString().substring(4);
                Class<?> structClass = Class.forName(protocolPackage + "." + viewTypeInfo);
                JceStruct jceStruct = JceDecoder.decode(itemInfo, structClass);
                if (!isValidStruct(jceStruct, itemType)) {
                    return null;
                }
                // Ad structs are wrapped only through the model class registered for the type
                // string.
                Object model = cls.getConstructor(structClass).newInstance(jceStruct);
                SimpleModel simpleModel = (SimpleModel) model;
                simpleModel.setDataKeyMap(templateItem.dataKeyMap);
                return simpleModel;
            } catch (Exception e) {
                LogUtil.info("ONAViewTools", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Tries the slot whose index equals the value first, e.g. 12 checks viewTypes[12]; if that
     * slot holds another value or lies past the end, scans the whole array and returns null when
     * nothing matches. Needs viewTypes loaded.
     */
    public static EONAViewType getViewType(int viewType) {
        if (viewType < viewTypes.length && viewTypes[viewType].value() == viewType) {
            return viewTypes[viewType];
        }
        for (int i = 0; i < viewTypes.length; ++i) {
            if (viewTypes[i].value() == viewType) {
                return viewTypes[i];
            }
        }
        return null;
    }

    /**
     * Throws when the registry map has not been created; otherwise registers the model types and
     * returns the class mapped to the type string, or null when none is.
     */
    public static Class<? extends SimpleModel> getModelClass(String itemType) {
        if (ModelTypeRegistry.modelTypes == null) {
            throw new IllegalArgumentException("Type2Model.sHashMap must be implement in RefreshManager.initMap(map)");
        }
        // Registered by the older start, or here on first use when that start never ran.
        RefreshManagerHelper.registerModelTypes();
        return ModelTypeRegistry.modelTypes.get(itemType);
    }

    /**
     * Only a null decoded struct is rejected; viewType is not consulted.
     */
    public static boolean isValidStruct(JceStruct jceStruct, int viewType) {
        if (jceStruct == null) {
            return false;
        }
        return true;
    }

}
