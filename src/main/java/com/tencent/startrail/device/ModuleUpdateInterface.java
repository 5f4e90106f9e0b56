/*
 * Pluggable loader that E's static initializer uses in place of default loading.
 */
package com.tencent.startrail.device;

/**
 * 当前模块加载so的方式
 */
public interface ModuleUpdateInterface {
    public boolean loadLibrary(String libName);
}
