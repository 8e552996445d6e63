/*
 * Copies a database file from a raw resource into a given directory when it is not already there,
 * then opens it through a SQLiteOpenHelper. The constructor starts the work at once:
 * doInbackground of a BaseAsynctask does the copy, and onPost creates the helper, sets inited and
 * hands the helper to the OnInitFinished listener. Until then, getDbhelper returns null and
 * isInited returns false.
 */
package com.newland.lqq.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 已存在的数据库访问实体
 */
public class ExitedDBOpenHelper {
	private String path;//保存路径
	private String name;//保存名称
	private int res;
	private SQLiteOpenHelper dbhelper;// 数据库访问实体
	private boolean inited;// 是否已初始化
	private OnInitFinished oif;
	private Context context;//当前的系统环境

	public ExitedDBOpenHelper(Context context, String path, String name, int res, OnInitFinished oif) {
		this.context = context;
		this.path = path;
		this.name = name;
		this.res = res;
		this.oif = oif;
		init();
	}

	public interface OnInitFinished {
		void initFinished(SQLiteOpenHelper osh);
	}

	private void init() {
		inited = false;
		BaseAsynctask<Exception, String> ba = new BaseAsynctask<Exception, String>() {

			@Override
			public void onPre() {
				super.onPre();
			}

			@Override
			public Exception doInbackground() {
				String databaseFilename = null;
				if (path.endsWith("/")) {
					databaseFilename = path + name;
				} else {
					databaseFilename = path + "/" + name;
				}
				
				//首先创建当前的目录
				File dir = new File(path);
				// mkdir creates only the last directory, so the parent of path must already exist.
				if(!dir.exists()) {
					dir.mkdir();
				}
				
				//如果当前路径下没有文件
				File dbfile = new File(databaseFilename);
				// An existing file is never overwritten, so a newer resource is not copied over
				// it.
				if (!(dbfile.exists())) {//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库 
					InputStream is = context.getResources().openRawResource(res); // 欲导入的数据库
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(databaseFilename);
						byte[] buffer = new byte[8 * 1024];
						int count = 0;
						
						while ((count = is.read(buffer)) > 0) {
							fos.write(buffer, 0, count);
						}
						fos.flush();
						fos.close();
						is.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return e;
					} catch (IOException e) {
						e.printStackTrace();
						// The partial copy is deleted so that the next run copies again instead of
						// opening a truncated file.
						dbfile.delete();
						return e;
					} finally {
						FileUtil.closeQuietly(fos);
						FileUtil.closeQuietly(is);
					}
				}
				return null;
			}

			@Override
			public void onPost(Exception obj) {
				super.onPost(obj);
				// On an error no helper is built, inited stays false and the listener is not
				// called.
				if (obj == null) {
					dbhelper = new BaseSQLiteOpenHelper(context, path.endsWith("/") ? path + name : path + "/" + name) {

						@Override
						public Class<?>[] create() {
							return null;
						}
					};

					if (dbhelper != null) {
						inited = true;
					}

					if (oif != null) {
						oif.initFinished(dbhelper);
					}
				}
			}
		};
		ba.run();
	}

	public SQLiteOpenHelper getDbhelper() {
		return dbhelper;
	}

	public boolean isInited() {
		return inited;
	}
}
