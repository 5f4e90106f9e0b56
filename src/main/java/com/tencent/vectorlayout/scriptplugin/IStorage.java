/*
 * Declares storage get, set, remove and clear operations, each driven by a script parameter
 * object. It also defines constants for the stored header's version, data types and size, and
 * result codes for getStorage.
 */
package com.tencent.vectorlayout.scriptplugin;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * IStorage api 定义
 */
public interface IStorage {

    // char 类型用于存储2字节无符号数据
    char STORAGE_HEADER_VERSION = 1;
    char STORAGE_DATA_TYPE_JSON = 0;
    char STORAGE_DATA_TYPE_STRING = 1;
    int STORAGE_HEADER_SIZE = 28;

    // getStorage 操作结果码
    int STORAGE_RESULT_OK = 0;
    /**
     * Every failure code is negative, and only STORAGE_RESULT_OK is zero.
     */
    int STORAGE_RESULT_DATA_NOT_FIND = -1;
    int STORAGE_RESULT_EXPIRED = -2;
    int STORAGE_RESULT_FILE_OPERATION_FAILED = -3;
    int STORAGE_RESULT_MAGIC_NUMBER_ERROR = -4;
    int STORAGE_RESULT_DATA_DAMAGED = -5;
    int STORAGE_RESULT_INVALID_PARAMS = -6;

    void getStorage(ScriptValue params);
    void setStorage(ScriptValue params);
    void removeStorage(ScriptValue params);
    void clearStorage(ScriptValue params);
}
