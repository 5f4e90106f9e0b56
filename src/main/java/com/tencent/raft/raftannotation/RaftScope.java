package com.tencent.raft.raftannotation;

/**
 * Lifetime of a bean that BeanFactory makes, by the RService scope names: one instance kept, one
 * kept while anything holds it, or a new one on every lookup.
 */
public enum RaftScope {
    SINGLETON(RService.Scope.Singleton),
    WEAK_SINGLETON(RService.Scope.WeakSingleton),
    PROTOTYPE(RService.Scope.Prototype);

    private final String alias;

    RaftScope(String alias) {
        this.alias = alias;
    }

    /**
     * The scope of that name; an unknown or null name is SINGLETON, RService's default.
     */
    public static RaftScope fromAlias(String alias) {
        for (RaftScope scope : values()) {
            if (scope.alias.equalsIgnoreCase(alias)) {
                return scope;
            }
        }
        return SINGLETON;
    }
}
