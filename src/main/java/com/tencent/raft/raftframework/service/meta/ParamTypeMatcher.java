package com.tencent.raft.raftframework.service.meta;

public interface ParamTypeMatcher {
    /**
     * Whether values of the given argument types can be passed to the given parameter types.
     */
    boolean matches(Class<?>[] argTypes, Class<?>[] parameterTypes);
}
