/*
 * Provides one shared helper for the local database "mylocaldb", whose create list names the
 * record classes to make tables from.
 */
package com.newland.qtopay.db;

import android.content.Context;

import com.newland.lqq.database.BaseSQLiteOpenHelper;

public class CpDbOpenHelper extends BaseSQLiteOpenHelper {
	private static CpDbOpenHelper record = null;
	public CpDbOpenHelper(Context context, String dbname) {
		super(context, dbname);
	}
	public static CpDbOpenHelper getInstance(Context context) {
		// Created once from the application context; later calls ignore their context argument.
		if (record == null) {
			record = new CpDbOpenHelper(context.getApplicationContext(),
					"mylocaldb");
		}
		return record;
	}
	@Override
	public Class<?>[] create() {
		return new Class<?>[]{CardRecord.class};// 在这里添加你的数据库对象表名
	}

}
