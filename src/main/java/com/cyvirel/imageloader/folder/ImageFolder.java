/*
 * Holds one image folder's path, display name, first image path and image count, as used by the
 * folder popup.
 */
package com.cyvirel.imageloader.folder;

public class ImageFolder {
	private String dir;
	private String firstImagePath;
	private String name;
	private int count;

	public String getDir() {
		return dir;
	}

	/**
	 * The name keeps the leading slash: "/storage/DCIM/Camera" gives "/Camera".
	 */
	public void setDir(String dir) {
		this.dir = dir;
		int lastIndexOf = this.dir.lastIndexOf("/");
		name = this.dir.substring(lastIndexOf);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
