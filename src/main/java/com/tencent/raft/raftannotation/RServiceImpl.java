package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the implementation of a contract interface; key "" is the default implementation, other
 * keys are reached with RAFT.get(contract, key). The entry classes named by RaftServiceEntryMap
 * register these classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RServiceImpl {
    Class<?> bindInterface();

    String key() default "";
}
