/*
 * Each lookup picks a scope with getScopeType, then getObject and addObject read and write under
 * that scope. Entries are keyed by target and bean id joined with "#", so target "main" with bean
 * id "7" is "main#7", and the same bean id under another target is a separate entry.
 */
package com.tencent.raft.raftannotation.impl;

import com.tencent.raft.raftannotation.RService;
import com.tencent.raft.raftannotation.RaftScope;
import com.tencent.raft.raftannotation.entity.BeanMeta;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * BeanFactory's bean store: a bean's scope is the RService scope of its return type (SINGLETON when
 * that type names none); singletons are kept, weak singletons kept weakly, prototypes not at all.
 * Beans are kept per target and bean id.
 */
class ScopeManager {
    private static final ScopeManager INSTANCE = new ScopeManager();
    private final Map<String, Object> singletons = new HashMap<>();
    private final Map<String, WeakReference<Object>> weakSingletons = new HashMap<>();

    static ScopeManager getInstance() {
        return INSTANCE;
    }

    RaftScope getScopeType(BeanMeta beanMeta) {
        try {
            // getAnnotation sees RService only because it has RUNTIME retention; a null return
            // type ends in a RuntimeException, which the catch also turns into SINGLETON.
            RService service = Class.forName(beanMeta.getReturnType()).getAnnotation(RService.class);
            return service == null ? RaftScope.SINGLETON : RaftScope.fromAlias(service.scope());
        } catch (ClassNotFoundException | RuntimeException e) {
            return RaftScope.SINGLETON;
        }
    }

    /**
     * Both maps are plain HashMaps, so getObject and addObject lock the same instance.
     */
    synchronized Object getObject(RaftScope scope, String target, BeanMeta beanMeta) {
        String key = key(target, beanMeta);
        switch (scope) {
            case SINGLETON:
                return singletons.get(key);
            case WEAK_SINGLETON:
                WeakReference<Object> ref = weakSingletons.get(key);
                // Once the weak bean has been collected, this answers null although its entry
                // stays until addObject replaces it.
                return ref == null ? null : ref.get();
            default:
                // PROTOTYPE beans are never stored, so they always miss here.
                return null;
        }
    }

    synchronized void addObject(RaftScope scope, String target, BeanMeta beanMeta, Object bean) {
        // A null bean is not stored, so a later getObject still answers null.
        if (bean == null) {
            return;
        }
        String key = key(target, beanMeta);
        if (scope == RaftScope.SINGLETON) {
            singletons.put(key, bean);
        } else if (scope == RaftScope.WEAK_SINGLETON) {
            weakSingletons.put(key, new WeakReference<>(bean));
        }
    }

    private static String key(String target, BeanMeta beanMeta) {
        return target + "#" + beanMeta.getBeanId();
    }
}
