/*
 * Creates three SQLite tables (pabl_info, pnabl_info, user_abl_info), each indexed on its info1
 * column, either only when missing or after dropping them first. createTables and rebuildTables
 * run the same create statements. The upgrade hooks choose between them: one keeps existing data,
 * the other discards it.
 */
package pelmelix.core;

import android.database.sqlite.SQLiteDatabase;

public class AblTables {

	private static Object lockobj = new Object();

	/**
	 * 创建相关表
	 */
	public static void createTables(SQLiteDatabase db) {
		// The "if not exists" on every table and index lets this run again on an existing database
		// without error or data loss.
		db.execSQL("create table if not exists pabl_info(info1 text,info2 blob,info3 integer)");
		db.execSQL("create index if not exists path_abl_index on pabl_info(info1)");

		db.execSQL("create table if not exists pnabl_info(info1 text,info2 blob,info3 blob)");
		db.execSQL("create index if not exists path_abl_index on pnabl_info(info1)");

		db.execSQL("create table if not exists user_abl_info(info1 text,info2 blob,info3 blob)");
		db.execSQL("create index if not exists user_abl_index on user_abl_info(info1)");
	}

	public static void createTablesOnUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Only databases older than schema version 19 get the tables; newVersion is not consulted.
		if (oldVersion < 19) {
			createTables(db);
		}
	}

	/**
	 * 删除原有表，重新创建表
	 */
	public static void rebuildTables(SQLiteDatabase db) {
		db.execSQL("drop table if exists pabl_info");
		db.execSQL("create table if not exists pabl_info(info1 text,info2 blob,info3 integer)");
		db.execSQL("create index if not exists path_abl_index on pabl_info(info1)");

		db.execSQL("drop table if exists pnabl_info");
		db.execSQL("create table if not exists pnabl_info(info1 text,info2 blob,info3 blob)");
		db.execSQL("create index if not exists path_abl_index on pnabl_info(info1)");

		db.execSQL("drop table if exists user_abl_info");
		db.execSQL("create table if not exists user_abl_info(info1 text,info2 blob,info3 blob)");
		db.execSQL("create index if not exists user_abl_index on user_abl_info(info1)");
	}

	public static void rebuildTablesOnUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		// Both versions are ignored, so every upgrade that reaches this method empties all three
		// tables.
		rebuildTables(db);
	}
}
