/*
 * Static switch lookup that forwards to a pluggable IVBJCETab; when none is set, getConfigBool
 * returns true regardless of the default passed in.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * @brief tab开关助手类
 * 此类为jce封装内部使用
 */
class VBJCETab {

    private static IVBJCETab sTabImpl;

    public VBJCETab() {
    }

    public static boolean getConfigBool(String key, boolean defValue) {
        // Reading the field once into a local keeps a concurrent setTabImpl(null) from causing a
        // NullPointerException between the check and the call.
        IVBJCETab tabImpl = sTabImpl;
        if (tabImpl == null) {
            return true;
        }
        else {
            return tabImpl.getConfigBool(key, defValue);
        }
    }

    public static IVBJCETab getTabImpl() {
        return sTabImpl;
    }

    public static void setTabImpl(IVBJCETab tabImpl) {
        sTabImpl = tabImpl;
    }
}
