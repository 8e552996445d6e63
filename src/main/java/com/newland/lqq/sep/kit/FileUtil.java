package com.newland.lqq.sep.kit;

import java.io.Closeable;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtil {

	/**
	 * Human-readable size with two decimals: B below 1 KB, then KB, MB, GB (units of 1024).
	 */
	public static String formetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/** Closes c unless it is null; a failed close is only logged. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
