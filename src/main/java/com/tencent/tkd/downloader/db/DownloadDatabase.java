package com.tencent.tkd.downloader.db;

/**
 * Where a task writes each field it changes.
 */
public interface DownloadDatabase {
    void updateColumn(int taskId, ColumnType type, String column, Object value);
}
