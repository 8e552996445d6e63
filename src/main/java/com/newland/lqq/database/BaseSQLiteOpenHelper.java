/*
 * Base helper that creates tables on first open from the classes a subclass lists, with the schema
 * version fixed at 1.
 */
package com.newland.lqq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库访问的基类
 */
public abstract class BaseSQLiteOpenHelper extends SQLiteOpenHelper {

	public BaseSQLiteOpenHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	private BaseSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 继承者实现此方法，返回所有需要创建表结构的表对应的实体的Class, 如果无需要创建的实体则返回null
	 * 
	 * @return
	 */
	public abstract Class<?>[] create();

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each listed class is turned into SQL by DaoUtil and executed. A class that yields null
		// SQL is skipped with a log line, and a null array creates nothing.
		Class<?>[] clzs = create();
		if (clzs != null) {
			for (Class<?> clz : clzs) {
				String sql = DaoUtil.createTableSQL(clz);
				if (sql != null)
					db.execSQL(sql);
				else
					Log.i("database",clz.getName()+" is not a table");
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
