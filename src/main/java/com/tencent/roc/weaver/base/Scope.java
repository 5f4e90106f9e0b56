package com.tencent.roc.weaver.base;

/**
 * Which classes a hook annotation (HookClass, ImplementedInterface) matches: the named class
 * itself (SELF), its direct subclasses (DIRECT), its leaf subclasses (LEAF), every subclass (ALL),
 * the class and every subclass (ALL_SELF), or the library class as called from app code (LIBRARY).
 */
public enum Scope {
    SELF,
    DIRECT,
    LEAF,
    ALL,
    ALL_SELF,
    LIBRARY
}
