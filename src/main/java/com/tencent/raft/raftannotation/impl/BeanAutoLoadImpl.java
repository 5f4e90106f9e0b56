package com.tencent.raft.raftannotation.impl;

import android.content.Context;

import com.tencent.raft.raftannotation.entity.AutoWiredCollection;
import com.tencent.raft.raftannotation.entity.RaftPropertyMeta;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.log.PopulateLogger;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Fills a freshly built service's auto-wired fields. The fields are those that the generated
 * target class (com.tencent.raft.generator.annotation.RAFT$$Target$$DefaultGlobalTarget, which the bean
 * lookup also reads)
 * lists in its static sAutoWiredMap for the bean's class or one of its parent classes; each gets
 * the RAFT service of the field's type. Without a generated target there is nothing to fill.
 */
public class BeanAutoLoadImpl {

    private static final String TARGET_CLASS = "com.tencent.raft.generator.annotation.RAFT$$Target$$DefaultGlobalTarget";

    @SuppressWarnings("unchecked")
    public static void autoLoad(Object bean, Context context) {
        if (bean == null) {
            return;
        }
        Map<String, AutoWiredCollection> autoWiredMap;
        try {
            Field field = Class.forName(TARGET_CLASS).getDeclaredField("sAutoWiredMap");
            field.setAccessible(true);
            autoWiredMap = (Map<String, AutoWiredCollection>) field.get(null);
        } catch (Exception e) {
            return;
        }
        if (autoWiredMap == null) {
            return;
        }
        inject(bean, autoWiredMap.get(bean.getClass().getName()), autoWiredMap);
    }

    private static void inject(Object bean, AutoWiredCollection collection, Map<String, AutoWiredCollection> all) {
        if (collection == null) {
            return;
        }
        List<RaftPropertyMeta> metas = collection.getCurClassMetas();
        if (metas != null) {
            for (RaftPropertyMeta meta : metas) {
                try {
                    Class<?> owner = Class.forName(meta.getParentClassName());
                    Field field = owner.getDeclaredField(meta.getName());
                    field.setAccessible(true);
                    Object value = RAApplicationContext.getInstance().getService(Class.forName(meta.getClassType()));
                    if (value == null && meta.isRequired()) {
                        throw new IllegalStateException("no bean for required property " + meta);
                    }
                    field.set(bean, value);
                } catch (ReflectiveOperationException e) {
                    PopulateLogger.warn("BeanAutoLoad", "cannot wire ", meta, " : ", e);
                }
            }
        }
        List<String> parents = collection.getParentClasses();
        if (parents != null) {
            for (String parent : parents) {
                inject(bean, all.get(parent), all);
            }
        }
    }
}
