package com.newland.lqq.sep.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.webkit.WebView;

import com.newland.lqq.sep.base.BaseAsynctask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a snapshot of the whole page of a WebView as a PNG in the folder dirName on external
 * storage. The page is drawn in onPre (UI thread), the file is written in the background, and
 * onPost receives null on success or the exception that stopped it.
 */
public class WebViewSnapAsynctask extends BaseAsynctask<Exception, Object> {

	private final Context context;
	private final WebView webView;
	private final String dirName;
	private Bitmap snapshot;
	private Exception captureError;
	private File savedFile;

	public WebViewSnapAsynctask(Context context, WebView webView, String dirName) {
		this.context = context;
		this.webView = webView;
		this.dirName = dirName;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPre() {
		super.onPre();
		try {
			int width = webView.getWidth();
			int height = Math.max(webView.getHeight(),
					(int) (webView.getContentHeight() * webView.getScale()));
			snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			webView.draw(new Canvas(snapshot));
		} catch (RuntimeException e) {
			captureError = e;
		}
	}

	@Override
	public Exception doInbackground() {
		if (captureError != null) {
			return captureError;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return new IOException("cannot create " + dir);
		}
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		File file = new File(dir, "snap_" + time + ".png");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!snapshot.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				return new IOException("cannot encode snapshot");
			}
			savedFile = file;
			return null;
		} catch (IOException e) {
			return e;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			snapshot.recycle();
		}
	}

	@Override
	public void onPost(Exception obj) {
		super.onPost(obj);
		// Lets the gallery list the new picture.
		if (obj == null && savedFile != null) {
			MediaScannerConnection.scanFile(context, new String[] { savedFile.getPath() }, null, null);
		}
	}
}
