/*
 * Resolves and caches objects produced by generated factory methods, keyed by a target name. Each
 * public getBean reads a per-target map of BeanMeta entries by reflection and narrows the
 * candidates. With a property, the narrowing is by bean id; otherwise every entry is a candidate.
 * It then ranks the candidates by return type, bound and name, and keeps the best one. The winner
 * is looked up in the ScopeManager container for its scope, and is created by reflective
 * invocation and registered there only when the container has nothing yet.
 */
package com.tencent.raft.raftannotation.impl;

import com.tencent.raft.raftannotation.RaftScope;
import com.tencent.raft.raftannotation.entity.BeanMeta;
import com.tencent.raft.raftannotation.entity.RaftPropertyMeta;
import com.tencent.raft.raftannotation.utils.ReflectionUtils;
import com.tencent.raft.raftannotation.utils.Utils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

class BeanFactory {

    /**
     * The head of the queue is the highest priority. Plain subtraction cannot overflow because
     * priorities only range from 0 to 3.
     */
    static Comparator<PriorityNode<BeanMeta>> cmp = new Comparator<PriorityNode<BeanMeta>>() {

        // 按priority从大到小排
        @Override
        public int compare(PriorityNode<BeanMeta> e1, PriorityNode<BeanMeta> e2) {
            return e2.priority - e1.priority;
        }
    };

    /**
     * Pairs a candidate with its match score so the PriorityQueue can order candidates without
     * changing BeanMeta.
     */
    static class PriorityNode<T> {
        public final int priority;
        public final T node;

        public PriorityNode(int priority, T node) {
            this.priority = priority;
            this.node = node;
        }
    }

    /**
     * Narrows the target's metas to the property's bean ids first, so only those ids compete in
     * the type, bound and name ranking.
     */
    static Object getBean(String targetName, RaftPropertyMeta property, String beanName) {
        // 首先根据beanIds来找到匹配的beanMeta
        List<BeanMeta> beanMetas = findMatchBeanMetasByBeanIds(getTargetBeanMetaMap(targetName),property.getBeanIds());

        // 然后根据返回类型和bound来找到最合适的一个
        BeanMeta meta = findMatchBeanMeta(beanMetas, property.getParentClassName(), property.getName(), property.getClassType(), beanName);
        return getBean(targetName,meta);
    }

    /**
     * Uses every meta of the target as a candidate, with no id filter. A missing map gives a null
     * list, which findMatchBeanMeta turns into a null result.
     */
    static Object getBean(String targetName, String className, String name, String fieldReturnType, String beanName) {
        Map<Integer, BeanMeta> beanMetaMap = getTargetBeanMetaMap(targetName);
        List<BeanMeta> metas = beanMetaMap != null ? new ArrayList<>(beanMetaMap.values()) : null;

        BeanMeta beanMeta = findMatchBeanMeta(metas, className, name, fieldReturnType, beanName);
        return getBean(targetName,beanMeta);
    }

    /**
     * A null meta yields null. The scope decides which container is searched, so the same meta may
     * give a shared or a fresh instance depending on its scope.
     */
    private static Object getBean(final String target, BeanMeta beanMeta) {
        if (beanMeta == null) return null;

        // 判断当前的scope
        RaftScope scope = ScopeManager.getInstance().getScopeType(beanMeta);

        // 到bean容器中根据scope来找bean
        Object bean = ScopeManager.getInstance().getObject(scope, target, beanMeta);
        if (bean == null) {
            // Created only on a cache miss and stored right away, so later calls with the same
            // scope, target and meta get this object back.
            bean = makeBean(beanMeta);
            ScopeManager.getInstance().addObject(scope, target, beanMeta, bean);
        }
        return bean;
    }

    private static Object makeBean(BeanMeta beanMeta) {
        // Compares the whole modifier value with Modifier.STATIC, so only that exact value takes
        // the static path; any other value goes through invokeInternalMethod.
        if (beanMeta.getModifier() == Modifier.STATIC) {
            // 调用静态方法创建
            return ReflectionUtils.invokeStaticMethod(beanMeta.getConfigClassName(), beanMeta.getMethodName());
        }
        else {
            // 调用非静态方法创建
            return ReflectionUtils.invokeInternalMethod(beanMeta.getConfigClassName(), beanMeta.getMethodName());
        }
    }

    /**
     * 根据beanIds来找到beanMetas
     */
    private static List<BeanMeta> findMatchBeanMetasByBeanIds(Map<Integer,BeanMeta> beanMetaMap, List<Integer> beanIds) {
        // Returns null instead of an empty list for a missing or empty map; findMatchBeanMeta
        // treats both the same way.
        if (beanMetaMap == null || beanMetaMap.isEmpty()) {
            return null;
        }

        // A null id list means no restriction, so every meta in the map competes.
        if (beanIds == null) {
            return new ArrayList<>(beanMetaMap.values());
        }

        List<BeanMeta> metas = new ArrayList<>();
        for (int i = 0; i < beanIds.size(); i++) {
            // Ids absent from the map are skipped silently, and an id listed twice adds its meta
            // twice.
            BeanMeta beanMeta = beanMetaMap.get(beanIds.get(i));
            if (beanMeta != null) {
                metas.add(beanMeta);
            }
        }
        return metas;
    }

    /**
     * 根据returnType和bounds来找到最匹配的一个BeanMeta
     */
    private static BeanMeta findMatchBeanMeta(List<BeanMeta> metas, String className, String name, String fieldReturnType, String beanName) {
        if (metas == null || metas.isEmpty()) {
            return null;
        }

        // An explicit bean name overrides the property or field name for name matching.
        if (!Utils.isEmpty(beanName)) {
            name = beanName;
        }

        // 构造四种组合
        final Queue<PriorityNode<BeanMeta>> queue = new PriorityQueue<>(4, cmp);

        for (int i = 0; i < metas.size(); i++) {
            BeanMeta metadata = metas.get(i);
            // Candidates whose return type differs are discarded before any scoring.
            if (!fieldReturnType.equals(metadata.getReturnType())) {
                continue;
            }

            // 根据边界匹配
            int boundMatch = Utils.isEmpty(metadata.getBounds()) ? -1 : (metadata.getBounds().contains(className) ? 1 : 0);

            // 根据name匹配
            int nameMatch = (Utils.isEmpty(name) || Utils.isEmpty(metadata.getName())) ? -1 : (name.equals(metadata.getName()) ? 1 : 0);

            // 按照优先级，name > bound
            int priority = -1;
            // Example: bounds include the class and the names are equal, giving 1/1 → 3. A name
            // match without bounds gives -1/1 → 2. A bound match with no name gives 1/-1 → 1.
            // Neither declared gives -1/-1 → 0. Any explicit mismatch (a 0) leaves priority at -1.
            if (boundMatch == 1 && nameMatch == 1) {
                priority = 3;
            } else if (boundMatch == 1 && nameMatch == -1) {
                priority = 1;
            } else if (boundMatch == -1 && nameMatch == 1) {
                priority = 2;
            } else if (boundMatch == -1 && nameMatch == -1) {
                priority = 0;
            }

            // A candidate with priority -1 contradicts the request on bound or name, so it never
            // enters the queue.
            if (priority >= 0) {
                queue.add(new PriorityNode<BeanMeta>(priority, metadata));
            }

            // Nothing can outrank 3, so the scan stops at the first full match.
            if (priority == 3) {
                break;
            }
        }

        // For equal priorities, PriorityQueue gives no ordering guarantee, so any of the tied
        // candidates may be returned.
        PriorityNode<BeanMeta> node = queue.poll();
        return node != null ? node.node : null;
    }


    private static Map<Integer, BeanMeta> getTargetBeanMetaMap(String target) {
        // An empty target falls back to a fixed default target name. The map is read from a static
        // field of a class whose name is formed from that target.
        target = Utils.isEmpty(target) ? "DefaultGlobalTarget" : target;
        return (Map<Integer, BeanMeta>) ReflectionUtils.getStaticState("com.tencent.raft.generator.annotation.RAFT$$Target$$" + target, "sBeanMap");
    }
}
