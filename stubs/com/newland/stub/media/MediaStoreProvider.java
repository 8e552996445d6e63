/*
 * STAND-IN for the Android system's media provider (authority "media", MediaStore.Images), which
 * the host has and Robolectric lacks. Like the system's media scanner it finds the image files on
 * the external storage (.jpg, .jpeg, .png, any case) at each query, and answers an images query
 * with their rows: _id, _data (path), mime_type, date_modified (seconds), _display_name.
 * A selection of the form "mime_type=? or mime_type=?" keeps the rows whose type is one of the
 * arguments; the order "date_modified" sorts by that column. The call "scan_file" (MediaStore.scanFile,
 * which the system uses to turn a camera intent's file:// output into a content:// one) answers the
 * file's content uri.
 */
package com.newland.stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

	public static final String AUTHORITY = "media";

	private static final String[] COLUMNS = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED,
			MediaStore.Images.Media.DISPLAY_NAME };

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<File> files = new ArrayList<File>();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			scan(Environment.getExternalStorageDirectory(), files);
		}
		if (sortOrder != null && sortOrder.trim().startsWith(MediaStore.Images.Media.DATE_MODIFIED)) {
			Collections.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.compare(a.lastModified() / 1000, b.lastModified() / 1000);
				}
			});
		}
		List<String> types = selection != null && selection.contains(MediaStore.Images.Media.MIME_TYPE)
				&& selectionArgs != null ? Arrays.asList(selectionArgs) : null;
		MatrixCursor c = new MatrixCursor(projection != null ? projection : COLUMNS);
		long id = 0;
		for (File f : files) {
			String type = mimeType(f.getName());
			if (types != null && !types.contains(type)) {
				continue;
			}
			Object[] all = { ++id, f.getAbsolutePath(), type, f.lastModified() / 1000, f.getName() };
			String[] names = c.getColumnNames();
			Object[] row = new Object[names.length];
			for (int i = 0; i < names.length; i++) {
				int k = Arrays.asList(COLUMNS).indexOf(names[i]);
				row[i] = k < 0 ? null : all[k];
			}
			c.addRow(row);
		}
		return c;
	}

	private static void scan(File dir, List<File> into) {
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f.isDirectory()) {
				scan(f, into);
			} else if (mimeType(f.getName()) != null) {
				into.add(f);
			}
		}
	}

	private static String mimeType(String name) {
		String n = name.toLowerCase(Locale.ROOT);
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		return n.endsWith(".png") ? "image/png" : null;
	}

	private final List<String> scanned = new ArrayList<String>();

	@Override
	public synchronized Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method) || arg == null) {
			return null;
		}
		if (!scanned.contains(arg)) {
			scanned.add(arg);
		}
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				scanned.indexOf(arg) + 1));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}
}
