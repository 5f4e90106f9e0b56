/*
 * The SQLite table that holds download tasks, with each column's name and SQL type. TaskDatabase
 * builds the CREATE TABLE statement by walking this enum in declaration order. It also reads and
 * writes each column by the names given here.
 */
package com.tencent.tkd.downloader.db;

/**
 * The tasks table: one row a task, one column a stored field.
 */
public final class DownloadTable {
    public static final String TABLE_NAME = "download_task";

    private DownloadTable() {
    }

    /**
     * One constant per stored field. onCreate emits them in declaration order, and readTask reads
     * each by name. Changing a name makes older files unreadable for that column, because
     * getColumnIndexOrThrow then throws.
     */
    public enum Columns {
        ID("id", "INTEGER PRIMARY KEY"),
        URL("url", "TEXT"),
        FILE_NAME("file_name", "TEXT"),
        FOLDER_PATH("folder_path", "TEXT"),
        TEMP_FILE_NAME("temp_file_name", "TEXT"),
        UNIQUE_ID("unique_id", "TEXT"),
        BUSINESS_ID("business_id", "TEXT"),
        EXTRA("extra", "TEXT"),
        EXT_MAP("ext_map", "TEXT"),
        PRIORITY("priority", "INTEGER"),
        NETWORK_POLICY("network_policy", "INTEGER"),
        DOWNLOAD_TYPE("download_type", "INTEGER"),
        FILE_SIZE("file_size", "INTEGER"),
        STATUS("status", "INTEGER"),
        DOWNLOAD_SIZE("download_size", "INTEGER"),
        PROGRESS("progress", "INTEGER"),
        PAUSE_REASON("pause_reason", "INTEGER"),
        ERROR_CODE("error_code", "INTEGER"),
        ERROR_MSG("error_msg", "TEXT"),
        CREATE_TIME("create_time", "INTEGER"),
        DONE_TIME("done_time", "INTEGER"),
        REMOTE_FILE_SIZE("remote_file_size", "INTEGER"),
        REMOTE_MD5("remote_md5", "TEXT"),
        E_TAG("e_tag", "TEXT"),
        REAL_PATH("real_path", "TEXT"),
        RUN_PATH("run_path", "TEXT"),
        STAGE("stage", "INTEGER"),
        HOST("host", "TEXT"),
        DETECT_RESULT("detect_result", "INTEGER");

        /** The column's name in the table. */
        public final String name;
        /**
         * The SQL text that follows the column name in CREATE TABLE. ID's definition makes the
         * task id the row key, so a second row with an existing id is rejected.
         */
        final String definition;

        Columns(String name, String definition) {
            this.name = name;
            this.definition = definition;
        }
    }
}
