/*
 * Binds a picture-picking grid: a camera tile first, then one tile per file of a folder, with at
 * most five chosen paths kept in the shared static selectedPics set. The constructor puts a null
 * item ahead of the file names. convert draws position 0 as the camera tile and every other
 * position as a tappable thumbnail. Each tap that adds or removes a picture reports the set
 * through the optional SelectionListener. The camera tile gets a temporary file from
 * PicSelActivity and starts the capture from that activity, while the nested FileUtils collects
 * file and directory helpers that mostly report success as a boolean.
 */
package com.cyvirel.imageloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvirel.utils.BaseListAdapter;
import com.cyvirel.utils.ResourceIds.DrawableRes;
import com.cyvirel.utils.ResourceIds.IdRes;
import com.cyvirel.utils.ViewHolder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicSelAdapter extends BaseListAdapter<String> {

	/**
	 * Public and static, so one set is shared by every adapter instance and survives rebinding;
	 * entries are full file paths, and both tap handlers cap it at five.
	 */
	public static Set<String> selectedPics = new HashSet<String>();
	/**
	 * Folder that each item name is joined to with "/" to form that picture's path.
	 */
	private String dirPath;
	public SelectionListener getCallback() {
		return callback;
	}

	public void setCallback(SelectionListener onPicSelCallBack) {
		this.callback = onPicSelCallBack;
	}

	/**
	 * Optional; while null, selection changes are simply not reported.
	 */
	private SelectionListener callback;

	public interface SelectionListener {
		/**
		 * Receives the live selectedPics set itself after each add or remove, not a copy, so a
		 * listener sees later changes too.
		 */
		void onSelectionChanged(Set<String> selection);
	}

	public PicSelAdapter(Context context, List<String> mDatas,
			int itemLayoutId, String dirPath) {
		// cameraFirst shifts every file by one, so file k of mDatas appears at adapter position k
		// + 1.
		super(context, cameraFirst(mDatas), itemLayoutId);
		this.dirPath = dirPath;
	}

	/** The folder's files behind a null item, the camera tile's place at position 0. */
	private static List<String> cameraFirst(List<String> files) {
		List<String> items = new ArrayList<String>(files.size() + 1);
		items.add(null);
		items.addAll(files);
		return items;
	}

	@Override
	public void convert(final ViewHolder2 helper, final String item) {
		// A quarter of the screen width, with the remainder dropped, e.g. 1080 / 4 = 270; the
		// camera tile uses twice this value.
		int width = helper.screenWidth / 4;

		View convertView = helper.getConvertView();
		// Position 0 is the camera tile, the null item that cameraFirst puts ahead of the
		// folder's files.
		if (helper.getPosition() == 0) {
			// The camera tile takes twice the base size and spans two columns, e.g. 540 on a
			// 1080-pixel screen.
			StaggeredGridView.LayoutParams params = new StaggeredGridView.LayoutParams(width * 2);
			params.span = 2;
			convertView.setLayoutParams(params);
			helper.setImageResource(IdRes.id_item_image, DrawableRes.selpiccamera);
			final ImageView mImageView = (ImageView) helper.getView(IdRes.id_item_image);
			final ImageView mSelect = (ImageView) helper.getView(IdRes.id_item_select);
			// Views are recycled, so a select mark or tint left behind by a picture tile must be
			// cleared on the camera tile.
			mSelect.setImageResource(0);
			mImageView.setColorFilter(null);
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The same five-picture cap as the picture tiles applies, so with five already
					// chosen the camera is not opened.
					if (selectedPics
							.size() >= 5) { // 只能选五张图片
						Toast.makeText(v.getContext(),
								"图片已经超过5张",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent getImageByCamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						File tempFile = PicSelActivity.getInstance()
								.createTmpFile();
						// When the activity returns no temporary file, the intent is sent without
						// EXTRA_OUTPUT and the capture still starts.
						if (tempFile != null) {
							getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(tempFile));
						}
						// Started from the activity rather than the adapter's context, so the
						// result goes to that activity's onActivityResult with request code 201.
						PicSelActivity.getInstance().startActivityForResult(
								getImageByCamera,
								201);
					}
				}
			});
		} else {
			// Picture tiles take the base size and a single column.
			StaggeredGridView.LayoutParams params = new StaggeredGridView.LayoutParams(width);
			params.span = 1;
			convertView.setLayoutParams(params);
			// Clears the mark and tint first because a recycled view may still show another
			// picture's selected state; the check at the end puts them back if this picture is
			// chosen.
			helper.setImageResource(IdRes.id_item_select, 0);
			// The item is a bare file name, e.g. dirPath "/a" and item "b.jpg" give "/a/b.jpg".
			helper.setImageByPath(IdRes.id_item_image, dirPath + "/" + item);
			final ImageView mImageView = (ImageView) helper.getView(IdRes.id_item_image);
			final ImageView mSelect = (ImageView) helper.getView(IdRes.id_item_select);
			mImageView.setColorFilter(null);
			// 设置ImageView的点击事件
			mImageView.setOnClickListener(new View.OnClickListener() {
				// 选择，则将图片变暗，反之则反之
				@Override
				public void onClick(View v) {
					// 已经选择过该图片
					if (selectedPics.contains(dirPath + "/" + item)) {
						// Removal is checked before the cap, so a picture can still be deselected
						// while five are chosen.
						selectedPics.remove(dirPath + "/" + item);
						mSelect.setImageResource(0);
						mImageView.setColorFilter(null);
					} else {
						// A sixth picture is refused with a toast, and the early return skips the
						// callback, so listeners hear only real changes.
						if (selectedPics
								.size() >= 5) { // 只能选五张图片
							Toast.makeText(v.getContext(),
									"图片已经超过5张", Toast.LENGTH_SHORT).show();
							return;
						}
						File tf = new File(dirPath + "/" + item);
						// A name that no longer points to an existing non-directory is ignored
						// without a callback.
						if (tf.exists() && !tf.isDirectory()) {
							// The key stored is the absolute path; for an absolute dirPath this is
							// the same string that the contains and remove lookups build.
							selectedPics.add(tf.getAbsolutePath());
							mSelect.setImageResource(DrawableRes.pictures_selected);
							mImageView.setColorFilter(Color.parseColor("#d0dddfea"));
						} else {
							return;
						}
					}
					if (callback != null) {
						callback.onSelectionChanged(selectedPics);
					}

				}
			});
			// Restores the selected look on each rebind for pictures already in the shared set, so
			// scrolling away and back keeps the mark.
			if (selectedPics.contains(dirPath + "/" + item)) {
				mSelect.setImageResource(DrawableRes.pictures_selected);
				mImageView.setColorFilter(Color.parseColor("#d0dddfea"));
			}
		}
	}

	/**
	 * Helpers for files and folders that take either full paths or names relative to rootPath or
	 * appRootPath. Most path methods return false instead of throwing on null or missing input,
	 * while the open methods throw IOException.
	 */
	public static class FileUtils {
		/**
		 * Reads the asset named emoji as UTF-8 text, one entry per line without line endings; an
		 * empty asset gives an empty list, and an IOException gives null after printing the trace.
		 */
		public static List<String> readAssetLines(Context c) {
			try {
				List<String> items = new ArrayList<String>();
				InputStream in = c.getResources().getAssets().open("emoji");
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in, "UTF-8"));
					String str = null;
					while ((str = br.readLine()) != null) {
						items.add(str);
					}
					return items;
				} finally {
					// Runs in finally, so the asset stream is closed whether the loop returns
					// normally or throws.
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Ends with "/", so the InRoot methods join it to a relative name by plain concatenation,
		 * e.g. root + "pics/a.jpg". It is read once per instance, and setRootPath changes only
		 * that instance.
		 */
		private String rootPath = Environment.getExternalStorageDirectory()
				+ "/";
		/**
		 * Set only by FileUtils(Context), as is mContext; the AppRoot and Private methods need an
		 * instance built that way.
		 */
		private String appRootPath;
		private Context mContext;

		/**
		 * Returns a new instance on every call through the no-argument constructor, so appRootPath
		 * and mContext stay null on it.
		 */
		public static FileUtils getInstance() {
			return new FileUtils();
		}

		public String getRootPath() {
			return rootPath;
		}

		public void setRootPath(String value) {
			rootPath = value;
		}

		public String getAppRootPath() {
			return appRootPath;
		}

		public boolean isSdCardMounted() {
			// Makes the same comparison as isExternalStorageMounted.
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}

		public FileUtils() {
		}

		public FileUtils(Context context) {
			mContext = context;
			// The doubled slash collapses to one separator when java.io.File normalizes the joined
			// path.
			this.appRootPath = mContext.getFilesDir().getPath() + "//";
		}

		/**
		 * 检测文件或文件夹是否存在
		 */
		public boolean fileExists(String fileName) {
			// The full-path String overloads share one pattern: a null or whitespace-only name
			// gives false, otherwise the trimmed name becomes a File and the File overload
			// decides.
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return fileExists(file);
				}
			}
			return false;
		}

		/**
		 * 检测文件或文件夹是否存在
		 * 
		 * @param file
		 *            File实例
		 */
		public boolean fileExists(File file) {
			if (file == null) {
				return false;
			}
			return file.exists();
		}

		/**
		 * 检测是否是文件夹
		 */
		public boolean isDirectory2(File file) {
			if (file == null) {
				return false;
			}
			return file.isDirectory();
		}

		/**
		 * 检测是否是文件夹
		 */
		public boolean isDirectory3(String fileName) {
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return isDirectory2(file);
				}
			}
			return false;
		}

		/**
		 * 检测是否是文件
		 * 
		 * @param file
		 *            文件实例
		 */
		public boolean isFile2(File file) {
			if (file == null) {
				return false;
			}
			return file.isFile();
		}

		/**
		 * 检测是否是文件
		 */
		public boolean isFile3(String fileName) {
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return isFile2(file);
				}
			}
			return false;
		}

		/**
		 * 创建文件夹（多级）
		 * 
		 * @param file
		 *            文件实例
		 */
		public boolean makeDirs(File file) {
			// getParentFile returns null for a bare name such as "a.txt", so callers that pass a
			// parent get false here.
			if (file == null) {
				return false;
			}
			// An existing directory returns true before mkdirs is called, because mkdirs returns
			// false when the directory already exists.
			if (fileExists(file) && isDirectory2(file)) {
				return true;
			}
			return file.mkdirs();
		}

		/**
		 * 创建文件夹（多级）
		 */
		public boolean makeDirs(String fileName) {
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return makeDirs(file);
				}
			}
			return false;
		}

		/**
		 * 创建文件
		 * 
		 * @param file
		 *            文件实例
		 */
		public boolean createFile(File file) {
			if (file == null) {
				return false;
			}
			// An existing regular file counts as created; an existing directory falls through, and
			// createNewFile then returns false.
			if (fileExists(file)) {
				if (isFile2(file)) {
					return true;
				}
			}
			File parentFile = file.getParentFile();
			// A bare name has no parent, so createFile(new File("a.txt")) returns false here.
			if (!makeDirs(parentFile)) {
				return false;
			}
			try {
				return file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * 创建文件
		 */
		public boolean createFile(String fileName) {
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return createFile(file);
				}
			}
			return false;
		}

		/**
		 * 重新创建文件(若文件存在先则删除)
		 * 
		 * @param file
		 *            File实例
		 */
		public boolean recreateFile(File file) {
			if (file == null) {
				return false;
			}
			// Only a regular file is deleted first; a directory at the path stays, and createFile
			// then reports false.
			if (fileExists(file) && isFile2(file)) {
				if (!file.delete()) {
					return false;
				}
			}
			return createFile(file);
		}

		/**
		 * 重新创建文件(若文件存在先则删除)
		 */
		public boolean recreateFile(String fileName) {
			if (fileName != null) {
				fileName = fileName.trim();
				if (!fileName.equals("")) {
					File file = new File(fileName);
					return recreateFile(file);
				}
			}
			return false;
		}

		/**
		 * Copies each entry and then deletes it, recursing into subfolders, without checking
		 * per-entry results. True means only that the source is a directory and the destination
		 * exists or was created. The emptied source folder itself is kept.
		 */
		public boolean moveDir(File srcDir, File destDir) {
			if (srcDir == null) {
				return false;
			}
			if (destDir == null) {
				return false;
			}
			if (!fileExists(srcDir) || !isDirectory2(srcDir)) {
				return false;
			}
			if (!fileExists(destDir) || !isDirectory2(destDir)) {
				if (!makeDirs(destDir)) {
					return false;
				}
			}
			File[] srcDirFiles = srcDir.listFiles();
			for (int i = 0; i < srcDirFiles.length; i++) {
				if (srcDirFiles[i].isFile()) {
					File oneDestFile = new File(destDir.getPath() + "//"
							+ srcDirFiles[i].getName());
					moveFile(srcDirFiles[i], oneDestFile);
					deleteFile(srcDirFiles[i]);
				} else if (srcDirFiles[i].isDirectory()) {
					File oneDestFile = new File(destDir.getPath() + "//"
							+ srcDirFiles[i].getName());
					moveDir(srcDirFiles[i], oneDestFile);
					deleteDir(srcDirFiles[i]);
				}
			}
			return true;
		}

		/**
		 * 移动文件
		 * 
		 * @param srcFile
		 *            源文件
		 * @param destFile
		 *            目标文件
		 */
		public boolean moveFile(File srcFile, File destFile) {
			if (srcFile == null) {
				return false;
			}
			if (destFile == null) {
				return false;
			}
			// Copy then delete: if the copy succeeds but the delete fails, the method returns
			// false with both files present.
			boolean iscopy = copyFile(srcFile, destFile);
			if (!iscopy) {
				return false;
			}
			if (!deleteFile(srcFile)) {
				return false;
			}
			return true;
		}

		/**
		 * 删除文件
		 * 
		 * @param file
		 *            文件实例
		 */
		public boolean deleteFile(File file) {
			if (file == null) {
				return false;
			}
			// A missing file already counts as deleted and gives true; a directory gives false and
			// is left for deleteDir.
			if (!fileExists(file)) {
				return true;
			} else {
				if (file.isDirectory()) {
					return false;
				}
				return file.delete();
			}
		}

		/**
		 * 删除文件夹
		 * 
		 * @param dir
		 *            文件夹实例
		 */
		public boolean deleteDir(File dir) {
			if (dir == null) {
				return false;
			}
			if (!fileExists(dir)) {
				return true;
			}
			if (isDirectory2(dir)) {
				// Deletes depth first and stops at the first failing entry, returning false with
				// earlier entries already gone; the folder itself is removed last, once empty.
				File[] files = dir.listFiles();
				for (File file : files) {
					boolean ok = true;
					if (file.isFile()) {
						ok = deleteFile(file);
					} else if (file.isDirectory()) {
						ok = deleteDir(file);
					}
					if (!ok) {
						return false;
					}
				}
				return dir.delete();
			}
			// An existing path that is not a directory gives false and is not deleted.
			return false;
		}

		/**
		 * 文件复制
		 * 
		 * @param srcFile
		 *            File源文件
		 * @param destFile
		 *            File目标文件
		 */
		public boolean copyFile(File srcFile, File destFile) {
			if (srcFile == null) {
				return false;
			}
			if (destFile == null) {
				return false;
			}
			// The source must be an existing regular file. The destination may be missing or an
			// existing file, which FileOutputStream truncates and overwrites, but an existing
			// directory gives false.
			if (fileExists(srcFile) && isFile2(srcFile)) {
				if (!fileExists(destFile) || isFile2(destFile)) {
					File parentDir = destFile.getParentFile();
					if (!makeDirs(parentDir)) {
						return false;
					}
					FileInputStream fis = null;
					FileOutputStream fos = null;
					boolean copied = false;
					try {
						fis = new FileInputStream(srcFile);
						fos = new FileOutputStream(destFile);
						// Copies in 1024-byte chunks; read returns -1 only at end of file.
						byte buf[] = new byte[1024];
						int readLen = -1;
						while ((readLen = fis.read(buf)) != -1) {
							fos.write(buf, 0, readLen);
						}
						fos.flush();
						// Set only after the last write and the flush, so an exception midway
						// leaves false even though a partial destination file may remain.
						copied = true;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
							// a failed close counts as a failed copy
							copied = false;
						}
						// Each close has its own try, so the input is still closed when closing
						// the output failed.
						try {
							if (fis != null) {
								fis.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
							copied = false;
						}
					}
					return copied;
				}
			}
			return false;
		}

		/**
		 * 文件夹复制
		 * 
		 * @param srcDir
		 *            源文件夹
		 * @param destDir
		 *            目标文件夹
		 */
		public boolean copyDir(File srcDir, File destDir) {
			// Works like moveDir without the deletes: per-entry results are not checked, so true
			// means only that the source is a directory and the destination is available.
			if (srcDir == null) {
				return false;
			}
			if (destDir == null) {
				return false;
			}
			if (!fileExists(srcDir) || !isDirectory2(srcDir)) {
				return false;
			}
			if (!fileExists(destDir) || !isDirectory2(destDir)) {
				if (!makeDirs(destDir)) {
					return false;
				}
			}
			File[] srcFiles = srcDir.listFiles();
			for (int i = 0; i < srcFiles.length; i++) {
				if (srcFiles[i].isFile()) {
					File destFile = new File(destDir.getPath() + "//"
							+ srcFiles[i].getName());
					copyFile(srcFiles[i], destFile);
				} else if (srcFiles[i].isDirectory()) {
					File theDestDir = new File(destDir.getPath() + "//"
							+ srcFiles[i].getName());
					copyDir(srcFiles[i], theDestDir);
				}
			}
			return true;
		}

		/**
		 * 写入流
		 * 
		 * @param destPathAndName
		 *            目标路径名称
		 * @param is
		 *            输入流
		 */
		public boolean writeStream(String destPathAndName, InputStream is) {
			// Copies the stream to a full path in 4096-byte chunks; the caller keeps ownership of
			// is, which is read to its end but not closed here.
			if (destPathAndName != null) {
				destPathAndName = destPathAndName.trim();
				if (!destPathAndName.equals("")) {
					File file = new File(destPathAndName);
					File parentFile = file.getParentFile();
					if (!makeDirs(parentFile)) {
						return false;
					}
					OutputStream os = null;
					try {
						file = new File(destPathAndName);
						os = new FileOutputStream(file);
						byte[] buffer = new byte[4096];
						int length = -1;
						while ((length = is.read(buffer)) != -1) {
							os.write(buffer, 0, length);
						}
						os.flush();
						// Returns true before finally closes os; an exception from close is only
						// printed and does not change the result.
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							os.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			return false;
		}

		/**
		 * 打开输出流
		 * 
		 * @param pathAndName
		 *            路径名称
		 */
		public OutputStream openOutput(String pathAndName) throws IOException {
			// The result of makeDirs is ignored; if the file still cannot be opened,
			// FileOutputStream throws FileNotFoundException. The stream truncates an existing
			// file, and the caller must close it.
			File file = new File(pathAndName);
			File parentFile = file.getParentFile();
			makeDirs(parentFile);
			FileOutputStream fos = new FileOutputStream(file);
			return fos;
		}

		/**
		 * 打开输出流（追加）
		 */
		public OutputStream openAppendOutput(String pathAndName)
				throws IOException {
			File file = new File(pathAndName);
			File parentFile = file.getParentFile();
			makeDirs(parentFile);
			// The true argument opens in append mode, so writes go after existing content, and a
			// missing file is created.
			FileOutputStream fos = new FileOutputStream(file, true);
			return fos;
		}

		/**
		 * 打开输入流
		 */
		public InputStream openInput(String pathAndName) throws IOException {
			// Throws FileNotFoundException for a missing file; the caller closes the returned
			// stream.
			File file = new File(pathAndName);
			FileInputStream fis = new FileInputStream(file);
			return fis;
		}

		/**
		 * 检测外部存储是否存在
		 */
		public boolean isExternalStorageMounted() {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}

		/**
		 * 检测文件或文件夹是否在根目录下已存在
		 */
		public boolean fileExistsInRoot(String fileName) {
			// Unlike the full-path String overloads, the root methods neither trim nor reject
			// blank names, so an empty name resolves to rootPath itself.
			File file = new File(rootPath + fileName);
			return file.exists();
		}

		/**
		 * 在根目录下创建文件
		 */
		public boolean createFileInRoot(String pathAndName) {
			File file = new File(rootPath + pathAndName);
			return createFile(file);
		}

		/**
		 * 在根目录下创建文件夹
		 */
		public boolean createDirInRoot(String pathAndName) {
			File file = new File(rootPath + pathAndName);
			return makeDirs(file);
		}

		/**
		 * 在根目录下文件写入流
		 */
		public boolean writeStreamToRoot(String fileName, InputStream is) {
			fileName = rootPath + fileName;
			return writeStream(fileName, is);
		}

		/**
		 * 删除在根目录下的文件
		 */
		public boolean deleteFile(String pathAndName) {
			// Same name as deleteFile(File) but resolves against rootPath, whereas
			// fileExists(String) and createFile(String) take full paths.
			File file = new File(rootPath + pathAndName);
			return deleteFile(file);
		}

		/**
		 * 删除在根目录下的文件夹
		 */
		public boolean deleteDir(String dirName) {
			File dir = new File(rootPath + dirName);
			return deleteDir(dir);
		}

		/**
		 * 重命名在根目录下的文件
		 * 
		 * @param srcfileName
		 *            原文件(路径)名称
		 * @param newfileName
		 *            新文件(路径)名称
		 */
		public boolean renameFileInRoot(String srcfileName, String newfileName) {
			// Goes through moveFile, so the bytes are copied to the new name and the old file is
			// then deleted, rather than renamed in place.
			File oleFile = new File(rootPath + srcfileName);
			File newFile = new File(rootPath + newfileName);
			return moveFile(oleFile, newFile);
		}

		/**
		 * 复制在根目录下的文件(注意:源文件名称与目标文件名称不能一致)
		 * 
		 * @param srcFileName
		 *            源文件名称
		 * @param destFileName
		 *            目标文件名称
		 */
		public boolean copyFileInRoot(String srcFileName, String destFileName) {
			File srcFile = new File(rootPath + srcFileName);
			File destFile = new File(rootPath + destFileName);
			return copyFile(srcFile, destFile);
		}

		/**
		 * 复制在根目录下的文件夹(注意:源文件夹名称与目标文件夹名称不能一致)
		 * 
		 * @param srcDirName
		 *            源文件夹名称
		 * @param destDirName
		 *            目标文件夹名称
		 */
		public boolean copyDirInRoot(String srcDirName, String destDirName) {
			File srcDir = new File(rootPath + srcDirName);
			File destDir = new File(rootPath + destDirName);
			return copyDir(srcDir, destDir);
		}

		/**
		 * 移动在根目录下的文件
		 * 
		 * @param srcFileName
		 *            源文件名称
		 * @param destFileName
		 *            目标文件名称
		 */
		public boolean moveFileInRoot(String srcFileName, String destFileName)
				throws IOException {
			File srcFile = new File(rootPath + srcFileName);
			File destFile = new File(rootPath + destFileName);
			return moveFile(srcFile, destFile);
		}

		/**
		 * 移动在根目录下的文件夹
		 * 
		 * @param srcDirName
		 *            源文件夹名称
		 * @param destDirName
		 *            目标文件夹名称
		 */
		public boolean moveDirInRoot(String srcDirName, String destDirName) {
			File srcDir = new File(rootPath + srcDirName);
			File destDir = new File(rootPath + destDirName);
			return moveDir(srcDir, destDir);
		}

		/**
		 * 打开在根目录下的文件输出流
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public OutputStream openOutputInRoot(String fileName) throws IOException {
			fileName = rootPath + fileName;
			return openOutput(fileName);
		}

		/**
		 * 打开在根目录下的文件输出流(可追加内容)
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public OutputStream openAppendOutputInRoot(String fileName)
				throws IOException {
			fileName = rootPath + fileName;
			return openAppendOutput(fileName);
		}

		/**
		 * 打开在根目录下的文件输入流
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public InputStream openInputInRoot(String fileName) throws IOException {
			fileName = rootPath + fileName;
			return openInput(fileName);
		}

		/**
		 * 在应用(Application)根目录（/data/data/包名/files）下创建文件
		 * 
		 * @param fileName
		 *            文件名称(可包含相对路径)
		 */
		public boolean createFileInAppRoot(String fileName) {
			File file = new File(appRootPath + fileName);
			return createFile(file);
		}

		/**
		 * 在应用(Application)根目录（/data/data/包名/files）下创建文件夹
		 * 
		 * @param dirName
		 *            文件夹名称(可包含相对路径)
		 */
		public boolean createDirInAppRoot(String dirName) {
			File dir = new File(appRootPath + dirName);
			return makeDirs(dir);
		}

		/**
		 * 删除应用(Application)根目录（/data/data/包名/files）下的文件
		 * 
		 * @param fileName
		 *            文件名称(可包含相对路径)
		 */
		public boolean deleteFileInAppRoot(String fileName) {
			File file = new File(appRootPath + fileName);
			return deleteFile(file);
		}

		/**
		 * 删除应用(Application)根目录（/data/data/包名/files）下的文件夹
		 * 
		 * @param dirName
		 *            文件夹名称(可包含相对路径)
		 */
		public boolean deleteDirInAppRoot(String dirName) {
			File file = new File(appRootPath + dirName);
			return deleteDir(file);
		}

		/**
		 * 复制在应用(Application)根目录（/data/data/包名/files）下的文件
		 * 
		 * @param srcFileName
		 *            源文件名称(可包含相对路径)
		 * @param destFileName
		 *            目标文件名称(可包含相对路径)
		 */
		public boolean copyFileInAppRoot(String srcFileName, String destFileName) {
			File srcFile = new File(appRootPath + srcFileName);
			File destFile = new File(appRootPath + destFileName);
			return copyFile(srcFile, destFile);
		}

		/**
		 * 复制在应用(Application)根目录（/data/data/包名/files）下的文件夹
		 * 
		 * @param srcDirName
		 *            源文件夹名称(可包含相对路径)
		 * @param destDirName
		 *            目标文件夹名称(可包含相对路径)
		 */
		public boolean copyDirInAppRoot(String srcDirName, String destDirName) {
			File srcDir = new File(appRootPath + srcDirName);
			File destDir = new File(appRootPath + destDirName);
			return copyDir(srcDir, destDir);
		}

		/**
		 * 移动在应用(Application)根目录（/data/data/包名/files）下的文件
		 * 
		 * @param srcFileName
		 *            源文件名称(可包含相对路径)
		 * @param destFileName
		 *            目标文件名称(可包含相对路径)
		 */
		public boolean moveFileInAppRoot(String srcFileName, String destFileName) {
			File srcFile = new File(appRootPath + srcFileName);
			File destFile = new File(appRootPath + destFileName);
			return moveFile(srcFile, destFile);
		}

		/**
		 * 移动在应用(Application)根目录（/data/data/包名/files）下的文件夹
		 * 
		 * @param srcDirName
		 *            源文件夹名称(可包含相对路径)
		 * @param destDirName
		 *            目标文件夹名称(可包含相对路径)
		 */
		public boolean moveDirInAppRoot(String srcDirName, String destDirName) {
			File srcDir = new File(appRootPath + srcDirName);
			File destDir = new File(appRootPath + destDirName);
			return moveDir(srcDir, destDir);
		}

		/**
		 * 以私有的(MODE_PRIVATE)方式打开在应用(Application)根目录（/data/data/包名/files）下的文件输出流
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public OutputStream openPrivateOutput(String fileName)
				throws IOException {
			// Context.openFileOutput accepts a plain name only and throws IllegalArgumentException
			// for one containing a path separator; MODE_PRIVATE replaces existing content.
			OutputStream os = mContext.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			return os;
		}

		/**
		 * 以私有的(MODE_PRIVATE)方式打开在应用(Application)根目录（/data/data/包名/files）下的文件输出流(可追加内容)
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public OutputStream openPrivateAppendOutput(String fileName)
				throws IOException {
			// MODE_APPEND writes after any existing content instead of replacing it.
			OutputStream os = mContext.openFileOutput(fileName,
					Context.MODE_APPEND);
			return os;
		}

		/**
		 * 以私有的(MODE_PRIVATE)方式打开在应用(Application)根目录（/data/data/包名/files）下的文件输入流
		 * 
		 * @param fileName
		 *            文件名称
		 */
		public InputStream openPrivateInput(String fileName) throws IOException {
			// Throws FileNotFoundException when the name is absent from the app's files directory;
			// the caller closes the stream.
			InputStream is = mContext.openFileInput(fileName);
			return is;
		}

	}
}
