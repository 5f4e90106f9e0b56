package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a contract interface that RAFT serves: scope is the lifetime of its instances, process
 * the processes it serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RService {
    String scope() default Scope.Singleton;

    String process() default ProcessName.ALL;

    final class Scope {
        public static final String Singleton = "Singleton";
        public static final String WeakSingleton = "WeakSingleton";
        public static final String Prototype = "Prototype";

        private Scope() {
        }
    }

    final class ProcessName {
        public static final String ALL = "ALL";
        public static final String MAIN = "MAIN";

        private ProcessName() {
        }
    }
}
