/*
 * Downloads one URL to a file as a BaseAsynctask, reporting total size and percentage through
 * publish and onUpdate. doInbackground returns null on success or the exception that stopped it.
 * onPost turns that result into onDownloadSuccess, with the output file rebuilt by the same path
 * rule, or into onDownloadFailed. The four abstract callbacks are package-private, so subclasses
 * must live in this package.
 */
package com.newland.lqq.sep.netutil;

import android.content.Context;

import com.newland.lqq.sep.base.BaseAsynctask;
import com.newland.lqq.sep.kit.FileUtil;
import com.newland.lqq.sep.kit.SuitKit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public abstract class DownloadAsynctask extends BaseAsynctask<Exception, String> {
	private String downloadUrl;
	private String filename;
	private String cer;
	private String outputPath;
	private Context context;

	public DownloadAsynctask(Context context, String downloadurl, String filename, String outputpath,
			String certId) {
		this.context = context;
		this.downloadUrl = downloadurl;
		this.outputPath = outputpath;
		this.filename = filename;
		this.cer = certId;
	}

	@Override
	public void onPre() {
		super.onPre();
	}

	/**
	 * Progress messages are code:value strings: code 0 carries the formatted total size, code 1 an
	 * integer percentage, and other codes are ignored.
	 */
	@Override
	public void onUpdate(String obj) {
		super.onUpdate(obj);
		String[] strs = obj.split(":");
		switch (Integer.parseInt(strs[0])) {
		case 0:
			onUpdateTotalSize(strs[1]);
			break;
		case 1:
			onUpdateProgress(Integer.parseInt(strs[1]));
			break;
		}
	}

	@Override
	public Exception doInbackground() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			HttpGet downloadGet = new HttpGet(downloadUrl);

			HttpClient httpClient = null;
			// https without a cert id uses the port-443 client, otherwise the cert id is passed
			// with the context; a URL not starting with http fails before any request.
			if (downloadUrl.startsWith("https")) {
				if (SuitKit.isEmpty(cer)) {
					httpClient = HttpUtil.getClient(443);
				} else {
					httpClient = HttpUtil.getClient(context, cer);
				}
			} else if (downloadUrl.startsWith("http")) {
				httpClient = HttpUtil.getClient();
			} else {
				return new Exception("download url is not valid!");
			}

			HttpResponse response = httpClient.execute(downloadGet);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			if (is != null) {
				long length = entity.getContentLength();

				publish("0:" + FileUtil.formetFileSize(length));

				BufferedInputStream bis = new BufferedInputStream(is);
				// An empty outputPath writes into the app's private files directory; otherwise
				// outputPath and filename are joined directly, so outputPath needs its trailing
				// separator, e.g. /sdcard/dl/ plus a.apk.
				if (SuitKit.isEmpty(outputPath)) {
					fos = context.openFileOutput(filename, Context.MODE_WORLD_READABLE);
				} else {
					fos = new FileOutputStream(outputPath + filename);
				}

				BufferedOutputStream bos = new BufferedOutputStream(fos);
				long count = 0;
				byte[] buffer = new byte[1024];
				while (true) {
					int read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					bos.write(buffer, 0, read);
					count += read;
					// Progress is skipped when the length is not positive (unknown); 512 bytes of
					// 2048 give 25.
					if (length > 0) {
						int progress = (int) ((count / (double) (length)) * 100);
						publish("1:" + progress);
					}
				}
				// The finally block closes only fos, not bos, so this flush is what writes the
				// buffered tail.
				bos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return e;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public void onPost(Exception obj) {
		super.onPost(obj);
		if (obj != null) {
			onDownloadFailed(obj);
		} else {
			File tempFile = null;
			if (SuitKit.isEmpty(outputPath)) {
				tempFile = new File(context.getFilesDir(), filename);
			} else {
				tempFile = new File(outputPath + filename);
			}

			onDownloadSuccess(tempFile);
		}
	}

	abstract void onUpdateTotalSize(String size);

	abstract void onUpdateProgress(int position);

	abstract void onDownloadSuccess(File output);

	abstract void onDownloadFailed(Exception e);

}
