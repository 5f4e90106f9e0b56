package com.tencent.tkd.downloader.db;

/**
 * Storage type of a task column.
 */
public enum ColumnType {
    INT,
    LONG,
    STRING
}
