/*
 * Maps classes marked with DataTable to SQLite tables by reflection. Each field marked with
 * DataField becomes a column named by its fname, or by the field name when fname is empty. Read
 * methods run a select through the given SQLiteOpenHelper, build an instance of the class with its
 * no-argument constructor, and copy each found column into the field according to the field's
 * javatype. Write methods go the other way, gathering field values into ContentValues; update and
 * delete find the row through the field flagged primarykey. All data methods are static
 * synchronized on DaoUtil, so they run one at a time, and each closes the database it fetched at
 * the end of its work.
 */
package com.newland.lqq.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DaoUtil
{
	/**
	 * Returns the rows of the class's table that match whereCaluse, as instances of tc, cast
	 * unchecked to the caller's list type. The clause is pasted as-is after "where", so it must be
	 * complete SQL text such as "id>3", with any string values already quoted. Returns an empty
	 * list when tc lacks DataTable or mdbh is null, but null when no database could be obtained.
	 */
	public synchronized static <T extends List<?>> T queryObjects(SQLiteOpenHelper mdbh,Class<?> tc,String whereCaluse)
	{
		// Starting with an empty list means the paths that skip the query still return a non-null,
		// empty result.
		List<Object> objs = new ArrayList<Object>();
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db;
				try
				{
					db = mdbh.getReadableDatabase();
				} catch (Exception e)
				{
		            // If the helper throws while opening, a second attempt opens the database file
		            // at the helper's path directly, creating it if needed and without localized
		            // collators.
		            db = SQLiteDatabase.openDatabase(mdbh.getReadableDatabase().getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				}
				if(db == null)return null;
				String qry = "select * from "+tablename+" where "+ whereCaluse;
				Cursor cs = db.rawQuery(qry, null);
				try
				{
				// An empty result has count 0, so the loop is skipped and the empty list is
				// returned.
				if(cs.getCount()>0)
				{
					cs.moveToFirst();
					while(!cs.isAfterLast())
					{
						try
						{
							// Needs a no-argument constructor that reflection can call. A failure
							// here is printed, and that row adds nothing to the list.
							Object obj = (Object) Class.forName(tc.getName()).newInstance();
							// getDeclaredFields covers only fields declared on tc itself, so
							// annotated fields inherited from a superclass are never filled.
							Field[] fs = tc.getDeclaredFields();
							for(Field f:fs)
							{
								if(f.isAnnotationPresent(DataField.class))
								{
									// Lets private annotated fields be written.
									f.setAccessible(true);
									DataField df = f.getAnnotation(DataField.class);
									// getColumnIndex gives -1 when the result has no such column;
									// the field then keeps the value its constructor left.
									int index = cs.getColumnIndex(columnName(f, df));
									if(index!=-1)
									{
										if(df.javatype()==DataField.DataType.INT)
										{
											// The field's type must accept the boxed value, e.g.
											// int or Integer for INT. A mismatch makes Field.set
											// throw IllegalArgumentException, which none of these
											// catches handle.
											f.set(obj, cs.getInt(index));
										}
										else if(df.javatype()==DataField.DataType.DOUBLE)
										{
											f.set(obj, cs.getDouble(index));
										}
										else if(df.javatype()==DataField.DataType.STRING)
										{
											f.set(obj, cs.getString(index));
										}
										else if(df.javatype()==DataField.DataType.BOOLEAN)
										{
											// Booleans are read as text: only "1" gives true, so a
											// stored integer 1 reads back true, while 0, "true" or
											// SQL NULL give false.
											f.set(obj, "1".equals(cs.getString(index)));
										}
									}
								}
							}
							objs.add(obj);
						}catch (InstantiationException e) {e.printStackTrace();}
						catch (IllegalAccessException e) {e.printStackTrace();}
						catch (ClassNotFoundException e) {e.printStackTrace();}
						// Advancing outside the inner try means a row whose mapping failed is
						// still passed over rather than read again.
						cs.moveToNext();
					}
				}
				}finally
				{
					// The finally closes cursor and database even when an unchecked exception
					// leaves the loop.
					cs.close();
					db.close();
				}
			}
		}
		// Unchecked cast: T is inferred at the call site, while the elements are instances of tc.
		return (T) objs;
	}
	/**
	 * Same row-to-object mapping as queryObjects, but over the whole table with no where clause,
	 * and opening through getWritableDatabase with no fallback.
	 */
	public synchronized static <T extends List<?>> T queryAllObjects(SQLiteOpenHelper mdbh,Class<?> tc)
	{
		List<Object> objs = new ArrayList<Object>();
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				Cursor cs = db.rawQuery("select * from "+tablename, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToFirst();
					// Each pass maps the current row and then steps forward, ending once the
					// cursor moves past the last row.
					while(!cs.isAfterLast())
					{
						try
						{
							Object obj = (Object) Class.forName(tc.getName()).newInstance();
							Field[] fs = tc.getDeclaredFields();
							for(Field f:fs)
							{
								if(f.isAnnotationPresent(DataField.class))
								{
									f.setAccessible(true);
									DataField df = f.getAnnotation(DataField.class);
									int index = cs.getColumnIndex(columnName(f, df));
									if(index!=-1)
									{
										if(df.javatype()==DataField.DataType.INT)
										{
											f.set(obj, cs.getInt(index));
										}
										else if(df.javatype()==DataField.DataType.DOUBLE)
										{
											f.set(obj, cs.getDouble(index));
										}
										else if(df.javatype()==DataField.DataType.STRING)
										{
											f.set(obj, cs.getString(index));
										}
										else if(df.javatype()==DataField.DataType.BOOLEAN)
										{
											f.set(obj, "1".equals(cs.getString(index)));
										}
									}
								}
							}
							objs.add(obj);
						}catch (InstantiationException e) {e.printStackTrace();}
						catch (IllegalAccessException e) {e.printStackTrace();}
						catch (ClassNotFoundException e) {e.printStackTrace();}
						cs.moveToNext();
					}
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return (T) objs;
	}
	/**
	 * Maps only the first row the where clause selects; further matches are ignored. Returns null
	 * when nothing matches, tc lacks DataTable or mdbh is null.
	 */
	public synchronized static Object querySingleObject(SQLiteOpenHelper mdbh,Class<?> tc,String whereClause)
	{
		Object obj = null;
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				String qry = "select * from "+tablename+" where "+ whereClause;
				// Logs the full query text under the tag "Sqlite".
				Log.i("Sqlite", qry);
				Cursor cs = db.rawQuery(qry, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToFirst();
					try
					{
						// If a field assignment fails after this point, the partly filled instance
						// is still returned. If construction itself fails, obj stays null.
						obj = (Object) Class.forName(tc.getName()).newInstance();
						Field[] fs = tc.getDeclaredFields();
						for(Field f:fs)
						{
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								int index = cs.getColumnIndex(columnName(f, df));
								if(index!=-1)
								{
									if(df.javatype()==DataField.DataType.INT)
									{
										f.set(obj, cs.getInt(index));
									}
									else if(df.javatype()==DataField.DataType.DOUBLE)
									{
										f.set(obj, cs.getDouble(index));
									}
									else if(df.javatype()==DataField.DataType.STRING)
									{
										f.set(obj, cs.getString(index));
									}
									else if(df.javatype()==DataField.DataType.BOOLEAN)
									{
										f.set(obj, "1".equals(cs.getString(index)));
									}
								}
							}
						}
					}catch (InstantiationException e) {e.printStackTrace();}
						catch (IllegalAccessException e) {e.printStackTrace();}
						catch (ClassNotFoundException e) {e.printStackTrace();}
					
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return obj;
	}
	
	/**
	 * Maps the row reached by moveToLast on an unordered select of the whole table, i.e. the last
	 * row in the order SQLite returns them.
	 */
	public synchronized static Object getLast(SQLiteOpenHelper mdbh,Class<?> tc)
	{
		Object obj = null;
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				Cursor cs = db.rawQuery("select * from "+tablename, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToLast();
					try
					{
						obj = (Object) Class.forName(tc.getName()).newInstance();
						Field[] fs = tc.getDeclaredFields();
						for(Field f:fs)
						{
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								int index = cs.getColumnIndex(columnName(f, df));
								if(index!=-1)
								{
									if(df.javatype()==DataField.DataType.INT)
									{
										f.set(obj, cs.getInt(index));
									}
									else if(df.javatype()==DataField.DataType.DOUBLE)
									{
										f.set(obj, cs.getDouble(index));
									}
									else if(df.javatype()==DataField.DataType.STRING)
									{
										f.set(obj, cs.getString(index));
									}
									else if(df.javatype()==DataField.DataType.BOOLEAN)
									{
										f.set(obj, "1".equals(cs.getString(index)));
									}
								}
							}
						}
					}catch (InstantiationException e) {e.printStackTrace();}
						catch (IllegalAccessException e) {e.printStackTrace();}
						catch (ClassNotFoundException e) {e.printStackTrace();}
					
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return obj;
	}
	/**
	 * Returns the row count places before the last: count 0 gives the last row, 1 the row before
	 * it. A negative count returns null before the database is touched.
	 */
	public synchronized static Object getBeforeLast(SQLiteOpenHelper mdbh,Class<?> tc,int count)
	{
		Object obj = null;
		if(count<0)return null;
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				Cursor cs = db.rawQuery("select * from "+tablename, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToLast();
					// Each step moves back one row. Example with 3 rows: count 2 leaves the cursor
					// at position 0 and the first row is returned; count 3 moves it to position
					// -1, before the first row.
					for(int i=0;i<count;i++)
					{
						cs.moveToPrevious();
					}
					// A cursor stepped past the first row sits before it, so too large a count
					// yields null instead of a row.
					if(!cs.isBeforeFirst())
					{
						try
						{
							obj = (Object) Class.forName(tc.getName()).newInstance();
							Field[] fs = tc.getDeclaredFields();
							for(Field f:fs)
							{
								if(f.isAnnotationPresent(DataField.class))
								{
									f.setAccessible(true);
									DataField df = f.getAnnotation(DataField.class);
									int index = cs.getColumnIndex(columnName(f, df));
									if(index!=-1)
									{
										if(df.javatype()==DataField.DataType.INT)
										{
											f.set(obj, cs.getInt(index));
										}
										else if(df.javatype()==DataField.DataType.DOUBLE)
										{
											f.set(obj, cs.getDouble(index));
										}
										else if(df.javatype()==DataField.DataType.STRING)
										{
											f.set(obj, cs.getString(index));
										}
										else if(df.javatype()==DataField.DataType.BOOLEAN)
										{
											f.set(obj, "1".equals(cs.getString(index)));
										}
									}
								}
							}
						}catch (InstantiationException e) {e.printStackTrace();}
							catch (IllegalAccessException e) {e.printStackTrace();}
							catch (ClassNotFoundException e) {e.printStackTrace();}
					}
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return obj;
	}
	
	/**
	 * Maps the first row of an unordered select of the whole table, or returns null when the table
	 * is empty.
	 */
	public synchronized static Object getFirst(SQLiteOpenHelper mdbh,Class<?> tc)
	{
		Object obj = null;
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				Cursor cs = db.rawQuery("select * from "+tablename, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToFirst();
					try
					{
						obj = (Object) Class.forName(tc.getName()).newInstance();
						Field[] fs = tc.getDeclaredFields();
						for(Field f:fs)
						{
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								int index = cs.getColumnIndex(columnName(f, df));
								if(index!=-1)
								{
									if(df.javatype()==DataField.DataType.INT)
									{
										f.set(obj, cs.getInt(index));
									}
									else if(df.javatype()==DataField.DataType.DOUBLE)
									{
										f.set(obj, cs.getDouble(index));
									}
									else if(df.javatype()==DataField.DataType.STRING)
									{
										f.set(obj, cs.getString(index));
									}
									else if(df.javatype()==DataField.DataType.BOOLEAN)
									{
										f.set(obj, "1".equals(cs.getString(index)));
									}
								}
							}
						}
					}catch (InstantiationException e) {e.printStackTrace();}
						catch (IllegalAccessException e) {e.printStackTrace();}
						catch (ClassNotFoundException e) {e.printStackTrace();}
					
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return obj;
	}
	
	/**
	 * Mirror of getBeforeLast from the front: count 0 gives the first row, 1 the second. A
	 * negative count returns null at once.
	 */
	public synchronized static Object getAfterFirst(SQLiteOpenHelper mdbh,Class<?> tc,int count)
	{
		Object obj = null;
		if(count<0)return null;
		if(tc.isAnnotationPresent(DataTable.class))
		{
			String tablename = tc.getAnnotation(DataTable.class).tablename();
			if(mdbh!=null)
			{
				SQLiteDatabase db = mdbh.getWritableDatabase();
				Cursor cs = db.rawQuery("select * from "+tablename, null);
				try
				{
				if(cs.getCount()>0)
				{
					cs.moveToFirst();
					// Example with 3 rows: count 2 lands on the third row; count 3 moves past it,
					// so isAfterLast holds and null is returned.
					for(int i=0;i<count;i++)
					{
						cs.moveToNext();
					}
					if(!cs.isAfterLast())
					{
						try
						{
							obj = (Object) Class.forName(tc.getName()).newInstance();
							Field[] fs = tc.getDeclaredFields();
							for(Field f:fs)
							{
								if(f.isAnnotationPresent(DataField.class))
								{
									f.setAccessible(true);
									DataField df = f.getAnnotation(DataField.class);
									int index = cs.getColumnIndex(columnName(f, df));
									if(index!=-1)
									{
										if(df.javatype()==DataField.DataType.INT)
										{
											f.set(obj, cs.getInt(index));
										}
										else if(df.javatype()==DataField.DataType.DOUBLE)
										{
											f.set(obj, cs.getDouble(index));
										}
										else if(df.javatype()==DataField.DataType.STRING)
										{
											f.set(obj, cs.getString(index));
										}
										else if(df.javatype()==DataField.DataType.BOOLEAN)
										{
											f.set(obj, "1".equals(cs.getString(index)));
										}
									}
								}
							}
						}catch (InstantiationException e) {e.printStackTrace();}
							catch (IllegalAccessException e) {e.printStackTrace();}
							catch (ClassNotFoundException e) {e.printStackTrace();}
					}
				}
				}finally
				{
					cs.close();
					db.close();
				}
			}
		}
		return obj;
	}
	
	/**
	 * Inserts each element as a new row in the table named by that element's own class, so one
	 * list may mix classes. Elements whose class lacks DataTable are passed over. A null or empty
	 * list returns before any database is opened.
	 */
	public synchronized static void insertObjects(SQLiteOpenHelper mdbh,List<Object> objs)
	{
		if(objs==null||objs.size()<=0)return;
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			for(Object obj:objs)
			{
				try
				{
					// A null element throws NullPointerException here, which is not among the
					// caught exceptions and reaches the caller.
					Class<?> cls = obj.getClass();
					String tablename = null;
					if(cls.isAnnotationPresent(DataTable.class))
					{
						tablename = cls.getAnnotation(DataTable.class).tablename();
					}
					if(tablename != null)
					{
						Field[] fs = cls.getDeclaredFields();
						ContentValues cv = new ContentValues();
						for(Field f:fs)
						{
							String v_name = null;
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								v_name = df.fname();
								if(v_name==null||"".equals(v_name))
								{
									v_name = f.getName();
								}
								// Primary-key fields are left out so SQLite assigns the key,
								// matching the autoincrement column createTableSQL declares.
								// Fields flagged other are never stored.
								if(!df.primarykey() && !df.other())
								{
									if(df.javatype()==DataField.DataType.INT)
									{
										// The value must be the boxed type matching javatype, or
										// the cast throws ClassCastException. A null value is
										// stored as SQL NULL.
										cv.put(v_name, (Integer)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.DOUBLE)
									{
										cv.put(v_name, (Double)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.STRING)
									{
										cv.put(v_name, (String)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.BOOLEAN)
									{
										// Stored as a number, 1 or 0, which the read methods turn
										// back into a boolean through the "1" comparison.
										cv.put(v_name, (Boolean)f.get(obj));
									}
								}
							}
						}
						// insert returns the new rowid or -1; the result is discarded, so the
						// object's key field is not set from it.
						db.insert(tablename, null, cv);
					}
				}catch (IllegalArgumentException e) {e.printStackTrace();}
					catch (IllegalAccessException e) {e.printStackTrace();}
			}
			// One database handle serves the whole list and is closed once after the last element.
			db.close();
		}
	}
	
	/**
	 * Single-object form of insertObjects, with the same column rules. obj must not be null.
	 */
	public synchronized static void insertSingleObject(SQLiteOpenHelper mdbh,Object obj)
	{
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			try
			{
				Class<?> cls = obj.getClass();
				String tablename = null;
				if(cls.isAnnotationPresent(DataTable.class))
				{
					tablename = cls.getAnnotation(DataTable.class).tablename();
				}
				if(tablename != null)
				{
					Field[] fs = cls.getDeclaredFields();
					ContentValues cv = new ContentValues();
					for(Field f:fs)
					{
						String v_name = null;
						if(f.isAnnotationPresent(DataField.class))
						{
							f.setAccessible(true);
							DataField df = f.getAnnotation(DataField.class);
							v_name = df.fname();
							if(v_name==null||"".equals(v_name))
							{
								v_name = f.getName();
							}
							if(!df.primarykey() && !df.other())
							{
								if(df.javatype()==DataField.DataType.INT)
								{
									cv.put(v_name, (Integer)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.DOUBLE)
								{
									cv.put(v_name, (Double)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.STRING)
								{
									cv.put(v_name, (String)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.BOOLEAN)
								{
									cv.put(v_name, (Boolean)f.get(obj));
								}
							}
						}
					}
					db.insert(tablename, null, cv);
				}
			}catch (IllegalArgumentException e) {e.printStackTrace();}
				catch (IllegalAccessException e) {e.printStackTrace();}
			db.close();
		}
	}
	
	/**
	 * Rewrites each element's row, found by its primarykey field, with every other stored field.
	 * An element with no primary-key field changes nothing.
	 */
	public synchronized static void updateObjects(SQLiteOpenHelper mdbh,List<Object> objs) throws NullPointerException
	{
		if(objs==null||objs.size()<=0)return;
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			for(Object obj:objs)
			{
				try
				{
					Class<?> cls = obj.getClass();
					String tablename = null;
					if(cls.isAnnotationPresent(DataTable.class))
					{
						tablename = cls.getAnnotation(DataTable.class).tablename();
					}
					if(tablename != null)
					{
						Field[] fs = cls.getDeclaredFields();
						ContentValues cv = new ContentValues();
						String whereClause = null;
						for(Field f:fs)
						{
							String v_name = null;
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								v_name = df.fname();
								if(v_name==null||"".equals(v_name))
								{
									v_name = f.getName();
								}
								if(df.primarykey() && !df.other())
								{
									// The key is cast to Integer and written straight into the
									// clause: field id holding 7 gives "id=7". A key that is not
									// an Integer throws ClassCastException.
									whereClause = v_name+"="+(Integer)f.get(obj);
									// Skipping ahead keeps the key out of ContentValues, so the
									// update never rewrites it.
									continue;
								}
								if(!df.other())
								{
									if(df.javatype()==DataField.DataType.INT)
									{
										cv.put(v_name, (Integer)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.DOUBLE)
									{
										cv.put(v_name, (Double)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.STRING)
									{
										cv.put(v_name, (String)f.get(obj));
									}
									else if(df.javatype()==DataField.DataType.BOOLEAN)
									{
										cv.put(v_name, (Boolean)f.get(obj));
									}
								}
							}
						}
						// Each primarykey field overwrites whereClause, so with several of them
						// only the last one found selects the row.
						if(whereClause != null)db.update(tablename, cv, whereClause, null);
					}
				}catch (IllegalArgumentException e) {e.printStackTrace();}
					catch (IllegalAccessException e) {e.printStackTrace();}
			}
			db.close();
		}
	}
	
	/**
	 * Single-object form of updateObjects, with the same key and column rules.
	 */
	public synchronized static void updateSingleObject(SQLiteOpenHelper mdbh,Object obj) throws NullPointerException
	{
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			try
			{
				Class<?> cls = obj.getClass();
				String tablename = null;
				if(cls.isAnnotationPresent(DataTable.class))
				{
					tablename = cls.getAnnotation(DataTable.class).tablename();
				}
				if(tablename != null)
				{
					Field[] fs = cls.getDeclaredFields();
					ContentValues cv = new ContentValues();
					String whereClause = null;
					for(Field f:fs)
					{
						String v_name = null;
						if(f.isAnnotationPresent(DataField.class))
						{
							f.setAccessible(true);
							DataField df = f.getAnnotation(DataField.class);
							v_name = df.fname();
							if(v_name==null||"".equals(v_name))
							{
								v_name = f.getName();
							}
							if(df.primarykey() && !df.other())
							{
								whereClause = v_name+"="+(Integer)f.get(obj);
								continue;
							}
							if(!df.other())
							{
								if(df.javatype()==DataField.DataType.INT)
								{
									cv.put(v_name, (Integer)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.DOUBLE)
								{
									cv.put(v_name, (Double)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.STRING)
								{
									cv.put(v_name, (String)f.get(obj));
								}
								else if(df.javatype()==DataField.DataType.BOOLEAN)
								{
									cv.put(v_name, (Boolean)f.get(obj));
								}
							}
						}
					}
					// Without a primary-key field there is no clause, and the update is skipped,
					// never applied to the whole table.
					if(whereClause != null)db.update(tablename, cv, whereClause, null);
				}
			}catch (IllegalArgumentException e) {e.printStackTrace();}
				catch (IllegalAccessException e) {e.printStackTrace();}
			db.close();
		}
	}
	
	/**
	 * Deletes each element's row, found by its first primarykey field. Elements without one, or
	 * whose class lacks DataTable, are passed over.
	 */
	public synchronized static void deleteObjects(SQLiteOpenHelper mdbh,List<Object> objs)
	{
		if(objs==null||objs.size()<=0)return;
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			for(Object obj:objs)
			{
				try
				{
					Class<?> cls = obj.getClass();
					String tablename = null;
					if(cls.isAnnotationPresent(DataTable.class))
					{
						tablename = cls.getAnnotation(DataTable.class).tablename();
					}
					if(tablename != null)
					{
						Field[] fs = cls.getDeclaredFields();
						String whereClause = null;
						for(Field f:fs)
						{
							String v_name = null;
							if(f.isAnnotationPresent(DataField.class))
							{
								f.setAccessible(true);
								DataField df = f.getAnnotation(DataField.class);
								v_name = df.fname();
								if(v_name==null||"".equals(v_name))
								{
									v_name = f.getName();
								}
								if(df.primarykey() && !df.other())
								{
									whereClause = v_name+"="+(Integer)f.get(obj);
									// Stops at the first primarykey field, whereas update keeps
									// the last one it finds.
									break;
								}
							}
						}
						// The null check keeps delete from running with no clause, which would
						// empty the table.
						if(whereClause != null)db.delete(tablename, whereClause, null);
					}
				}catch (IllegalArgumentException e) {e.printStackTrace();}
					catch (IllegalAccessException e) {e.printStackTrace();}
			}
			db.close();
		}
	}
	
	/**
	 * Empties the class's table, since delete with a null where clause removes every row. Any
	 * exception is printed and swallowed.
	 */
	public synchronized static void deleteAll(SQLiteOpenHelper mdbh,Class<?> obj)
	{
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			String tablename = null;
			try
			{
				if(obj.isAnnotationPresent(DataTable.class))
				{
					tablename = obj.getAnnotation(DataTable.class).tablename();
				}
				if(tablename != null)
				{
					db.delete(tablename, null, null);
				}
			}catch(Exception e){e.printStackTrace();}
			db.close();
			// Logged after the close; tablename is still null here when the class lacks DataTable.
			Log.i("Sqlite","delete all from "+tablename);
		}
	}
	
	/**
	 * Deletes the rows matching whereClause. The clause is appended to the table argument, so the
	 * delete statement reads "DELETE FROM t where ...". Exceptions are printed and swallowed.
	 */
	public synchronized static void deleteAll(SQLiteOpenHelper mdbh,Class<?> obj,String whereClause)
	{
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			String tablename = null;
			try
			{
				if(obj.isAnnotationPresent(DataTable.class))
				{
					tablename = obj.getAnnotation(DataTable.class).tablename();
				}
				if(tablename != null)
				{
					db.delete(tablename+" where "+whereClause, null, null);
				}
			}catch(Exception e){e.printStackTrace();}
			db.close();
		}
	}
	
	/**
	 * Single-object form of deleteObjects: removes the row whose key equals obj's first primarykey
	 * field.
	 */
	public synchronized static void deleteSingleObject(SQLiteOpenHelper mdbh,Object obj)
	{
		if(mdbh!=null)
		{
			SQLiteDatabase db = mdbh.getWritableDatabase();
			try
			{
				Class<?> cls = obj.getClass();
				String tablename = null;
				if(cls.isAnnotationPresent(DataTable.class))
				{
					tablename = cls.getAnnotation(DataTable.class).tablename();
				}
				if(tablename != null)
				{
					Field[] fs = cls.getDeclaredFields();
					String whereClause = null;
					for(Field f:fs)
					{
						String v_name = null;
						if(f.isAnnotationPresent(DataField.class))
						{
							f.setAccessible(true);
							DataField df = f.getAnnotation(DataField.class);
							v_name = df.fname();
							if(v_name==null||"".equals(v_name))
							{
								v_name = f.getName();
							}
							if(df.primarykey()&&!df.other())
							{
								// Same clause form as in update: field id holding 7 gives "id=7".
								whereClause = v_name+"="+(Integer)f.get(obj);
								break;
							}
						}
						
					}
					if(whereClause != null)db.delete(tablename, whereClause, null);
				}
			}catch (IllegalArgumentException e) {e.printStackTrace();}
				catch (IllegalAccessException e) {e.printStackTrace();}
			db.close();
		}
	}
	
	/** The column of an annotated field: its fname, or the field's own name when fname is empty. */
	private static String columnName(Field f, DataField df)
	{
		String v_name = df.fname();
		if(v_name==null||"".equals(v_name))
		{
			v_name = f.getName();
		}
		return v_name;
	}
	/**
	 * Builds the create statement for a DataTable class, or null when the annotation is missing or
	 * building fails. Example: table t with INT primarykey id, STRING name of sqltype "text" and
	 * BOOLEAN flag gives "create table if not exists t (id integer primary key autoincrement,name
	 * text,flag bool)".
	 */
	public static String createTableSQL(Class<?> cls)
	{
		// Collects the non-key column definitions in the order getDeclaredFields returns them,
		// which Java does not specify.
		StringBuffer sb = new StringBuffer();
		try
		{
			String key = null;
			if(cls.isAnnotationPresent(DataTable.class))
			{
				String tablename = cls.getAnnotation(DataTable.class).tablename();
				Field[] fs = cls.getDeclaredFields();
				for(Field f:fs)
				{
					String v_name = null;
					if(f.isAnnotationPresent(DataField.class))
					{
						f.setAccessible(true);
						DataField df = f.getAnnotation(DataField.class);
						v_name = df.fname();
						if(v_name==null||"".equals(v_name))
						{
							v_name = f.getName();
						}
						// Fields flagged other get no column, matching the write methods, which
						// never store them.
						if(df.other())continue;
						if(df.javatype()==DataField.DataType.INT)
						{
							if(df.primarykey())
							{
								// A key is recognized only on INT fields and held apart so it
								// comes first, wherever the field is declared. A primarykey flag
								// on another type gives an ordinary column.
								key = v_name + " integer primary key autoincrement,";
							}
							else sb.append(v_name+" "+df.sqltype()+",");
						}
						else if(df.javatype()==DataField.DataType.DOUBLE)
						{
							sb.append(v_name+" "+df.sqltype()+",");
						}
						else if(df.javatype()==DataField.DataType.STRING)
						{
							sb.append(v_name+" "+df.sqltype()+",");
						}
						else if(df.javatype()==DataField.DataType.BOOLEAN)
						{
							// Boolean columns ignore sqltype and always use "bool".
							sb.append(v_name+" "+"bool,");
						}
					}
				}
				String cols = (key==null?"":key)+sb.toString();
				// The substring drops the comma that ends the last definition. With no columns
				// cols is empty, substring(0,-1) throws, and the catch below returns null.
				return "create table if not exists "+tablename+" ("+cols.substring(0,cols.length()-1)+")";
			}
			else return null;
		}catch(Exception e){e.printStackTrace();}
		return null;
	}
}
