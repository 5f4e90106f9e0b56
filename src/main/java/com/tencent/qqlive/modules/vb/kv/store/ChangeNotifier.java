package com.tencent.qqlive.modules.vb.kv.store;

/**
 * Announces a stored change. Object changes carry the value class so receivers can rebuild the
 * value.
 */
interface ChangeNotifier {

    /**
     * 通知数据变化
     *
     * @param fileName 文件名
     * @param key      修改的key
     * @param typeName 变化的类型key
     */
    void notifyChange(String fileName, String key, String typeName);

    /**
     * 通知数据变化
     *
     * @param fileName      文件名
     * @param key           变化的key
     * @param valueTypeName 变化的类型key
     * @param <T>           类型
     */
    <T> void notifyObjectChange(String fileName, String key, Class<T> valueTypeName);
}
