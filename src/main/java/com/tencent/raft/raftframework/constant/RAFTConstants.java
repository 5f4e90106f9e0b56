/*
 * Holds the scope aliases that ServiceWrapper and entries use, and the process names.
 */
package com.tencent.raft.raftframework.constant;

public class RAFTConstants {

    /**
     * Lifetime of a service instance; the alias is the scope string that entries and
     * ServiceWrapper use.
     */
    public enum Scope {
        SINGLETON("Singleton"),
        WEAK_SINGLETON("WeakSingleton"),
        PROTOTYPE("Prototype");

        private final String alias;

        Scope(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * The match ignores case, so "weaksingleton" gives WEAK_SINGLETON; an unknown or null
         * alias falls back to SINGLETON.
         */
        public static Scope fromAlias(String alias) {
            for (Scope scope : values()) {
                if (scope.alias.equalsIgnoreCase(alias)) {
                    return scope;
                }
            }
            return SINGLETON;
        }
    }

    /**
     * Same strings as RService.ProcessName.
     */
    public static class Process {
        public static final String ALL = "ALL";
        public static final String MAIN = "MAIN";
    }
}
