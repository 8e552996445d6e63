/*
 * Lets the user pick images from the device's media store, browsed folder by folder, and shows the
 * running count against MAX_SELECT. onCreate seeds the static PicSelAdapter.selectedPics set from
 * the intent, builds the views and starts a background scan of the media store. The scan fills
 * dirFolders and currentDir and then messages mHandler, which on the main thread fills the grid
 * and builds the folder popup. The grid adapter reports selection changes through
 * selectionListener, which redraws the bottom strip, and the OK button returns the selection as a
 * string list. Static helpers downsample, recompress and rotate bitmaps and draw a selection strip
 * for other screens.
 */
package com.cyvirel.imageloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.StaggeredGridView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.imageloader.DirPopupWindow.DirSelectedListener;
import com.cyvirel.imageloader.PicSelAdapter.FileUtils;
import com.cyvirel.imageloader.PicSelAdapter.SelectionListener;
import com.cyvirel.utils.ImageLoader;
import com.cyvirel.utils.ResourceIds;
import com.cyvirel.imageloader.folder.ImageFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PicSelActivity extends Activity implements DirSelectedListener {

	public static final int REQUEST_PICK = 0xc9;
	public static final int RESULT_PICKED = 0xca;

	public static final String EXTRA_RESULT_PICS = "RESULT_PICS_ARRAY";
	public interface ItemClickListener{
		void onClick(String uri);
	}
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no picker is
	 * alive.
	 */
	private static PicSelActivity instance;

	private ArrayList<String> selectedImages;

	private List<String> currentImages;

	/**
	 * Parent directories already turned into folders during the scan, so each directory is added
	 * once; it is set to null when the scan ends.
	 */
	private HashSet<String> scannedDirs;
	private List<ImageFolder> dirFolders;
	private File currentDir;
	private PicSelAdapter gridAdapter;

	private StaggeredGridView gridView;
	/**
	 * Largest per-folder image count seen so far in the scan; only a folder that beats it strictly
	 * becomes currentDir, so ties keep the earlier folder.
	 */
	private int maxDirCount;

	private DirPopupWindow dirPopup;
	private int screenHeight;
	private ProgressDialog progressDialog;
	private View topBar;
	/**
	 * Sum of matching file counts over all scanned folders, written by the scan thread.
	 */
	int totalImageCount = 0;
	private LinearLayout selectedContainer;

	private TextView selCountView;

	protected static final int MAX_SELECT = 5;

	/**
	 * Target file for the next capture; createTmpFile sets this and tmpPath, and onActivityResult
	 * adds tmpPath to the selection.
	 */
	private File tmpFile;

	private String tmpPath;

	/**
	 * Multiplies dp by the screen density and rounds half up; at density 1.5, 77dp gives
	 * (int)(115.5 + 0.5) = 116 pixels.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * The default Handler constructor binds to the thread that creates the activity, so this runs
	 * on the main thread after the scan thread posts its message; only then are currentDir and
	 * dirFolders filled.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
				progressDialog.dismiss();
			}
			showDefaultDir();
			initDirPopup();
		}
	};

	private SelectionListener selectionListener = new SelectionListener() {
		@Override
		public void onSelectionChanged(final Set<String> mSelectedImage) {
			refreshSelected(mSelectedImage);
		}

	};

	/**
	 * Rebuilds the bottom strip from scratch: each image gets a 77dp tile holding a 57dp thumbnail
	 * inset 10dp from the top and left, and the label becomes size/MAX_SELECT; a null set leaves
	 * the strip and label untouched.
	 */
	protected void refreshSelected(final Set<String> mSelectedImage) {
		if (mSelectedImage != null) {
			selectedContainer.removeAllViews();
			for (final String uri : mSelectedImage) {
				View child = getLayoutInflater().inflate(ResourceIds.layout.com_cyvirel_utils_picsel_bottom_item, null);
				ImageView img = (ImageView) child.findViewById(ResourceIds.id.id_item_image);
				ImageLoader.getInstance(5, ImageLoader.LoadOrder.LIFO).loadImage(uri, img);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toPx(PicSelActivity.this, 77), toPx(PicSelActivity.this,
						77));
				child.setLayoutParams(params);
				android.widget.RelativeLayout.LayoutParams paramsr = new android.widget.RelativeLayout.LayoutParams(toPx(PicSelActivity.this,
						57), toPx(PicSelActivity.this, 57));
				paramsr.topMargin = toPx(PicSelActivity.this, 10);
				paramsr.leftMargin = toPx(PicSelActivity.this, 10);
				img.setLayoutParams(paramsr);
				child.findViewById(ResourceIds.id.id_item_close).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The tile, the set entry and the cached thumbnail are removed, and then
						// the same adapter is set again so the grid redraws and no longer marks
						// this image as selected.
						selectedContainer.removeView((View) arg0.getParent());
						mSelectedImage.remove(uri);
						ImageLoader.getInstance().removeFromCache(uri);
						gridView.setAdapter(gridAdapter);
						selCountView.setText(mSelectedImage.size() + "/" + MAX_SELECT);
					}
				});
				selectedContainer.addView(child);
			}
			selCountView.setText(mSelectedImage.size() + "/" + MAX_SELECT);
		}
	}



	/**
	 * Same density conversion as dip2px, used for all the tile sizes and margins.
	 */
	public static int toPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * currentDir is null here when no scanned folder had a file with a matching extension. Unlike
	 * onDirSelected, this lists every entry in the folder without the extension filter.
	 */
	private void showDefaultDir() {
		if (currentDir == null) {
			Toast.makeText(getApplicationContext(), "无照片存储", Toast.LENGTH_SHORT).show();
		} else {
			currentImages = Arrays.asList(currentDir.list());
			gridAdapter = new PicSelAdapter(getApplicationContext(), currentImages,
					ResourceIds.layout.com_cyvirel_utils_picsel_grid_item, currentDir.getAbsolutePath());
			gridAdapter.setCallback(selectionListener);
			gridView.setAdapter(gridAdapter);
		}
	}

	private void initDirPopup() {
		View view = LayoutInflater.from(PicSelActivity.this.getApplicationContext()).inflate(
				ResourceIds.layout.com_cyvirel_utils_picsel_list_dir, null);
		// The popup spans the width and reaches the screen height minus 110dp.
		dirPopup = new DirPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight - toPx(PicSelActivity.this, 110), dirFolders, view);
		// Undoes the dimming that bindDirButton applies when it shows the popup.
		dirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);

			}

		});
		dirPopup.setDirSelectedListener(PicSelActivity.this);

		view.findViewById(ResourceIds.id.id_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dirPopup.dismiss();
			}
		});
	}

	/**
	 * Falls back to the app's internal files directory when fu reports no mounted card; otherwise
	 * returns rootPath + dirName, creating that directory first if it is not yet there.
	 */
	public static File getPicDir(Context context, String dirName) {
		File dir = null;
		FileUtils fu = new FileUtils();
		if (fu.isSdCardMounted() == false) {
			dir = context.getFilesDir();
		} else {
			if (fu.isDirectory3(fu.getRootPath() + dirName) == false) {
				fu.createDirInRoot(dirName);
			}
			dir = new File(fu.getRootPath() + dirName);
		}
		return dir;
	}

	public static PicSelActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared loader that the strip thumbnails were loaded through, and clears the
		// static handle so it does not keep this activity alive.
		ImageLoader.getInstance(5, ImageLoader.LoadOrder.LIFO).release();
		instance = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// instance is published before anything else so getInstance works during the rest of
		// setup.
		instance = this;
		// Window features have to be requested before setContentView adds content, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.com_cyvirel_utils_picsel);
		dirFolders = new ArrayList<ImageFolder>();
		scannedDirs = new HashSet<String>();
		// selectedPics is static and outlives earlier pickers, so it is cleared here and refilled
		// only with the paths passed in; with no extra the new picker starts empty.
		selectedImages = getIntent().getStringArrayListExtra(EXTRA_RESULT_PICS);
		if (selectedImages != null) {
			if (PicSelAdapter.selectedPics == null) {
				PicSelAdapter.selectedPics = new HashSet<String>();
			}
			PicSelAdapter.selectedPics.clear();
			PicSelAdapter.selectedPics.addAll(selectedImages);
		} else {
			if (PicSelAdapter.selectedPics != null) {
				PicSelAdapter.selectedPics.clear();
			}
		}
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Full display height in pixels, used later to size the folder popup.
		screenHeight = outMetrics.heightPixels;
		// initView has to run before scanImages and refreshSelected, since both rely on gridView,
		// selectedContainer and selCountView being found.
		initView();
		scanImages();
		bindDirButton();
		refreshSelected(PicSelAdapter.selectedPics);
	}

	/**
	 * Runs only when external storage is mounted. Otherwise no dialog is shown, mHandler is never
	 * messaged and dirPopup stays null, so the folder button does nothing.
	 */
	private void scanImages() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			progressDialog = ProgressDialog.show(this, null, "请稍候...");
			new Thread(new Runnable() {

				@Override
				public void run() {
					String firstImage = null;
					Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					ContentResolver mContentResolver = PicSelActivity.this.getContentResolver();
					// Asks for JPEG and PNG rows sorted by modification date, so the first row
					// seen for a folder becomes that folder's thumbnail.
					Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
							+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" },
							MediaStore.Images.Media.DATE_MODIFIED);
					Log.e("TAG", mCursor.getCount() + "");
					while (mCursor.moveToNext()) {

						String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
						Log.e("TAG", path);

						if (firstImage == null) {
							firstImage = path;
						}

						File parentFile = new File(path).getParentFile();
						if (parentFile == null)
							continue;
						String dirPath = parentFile.getAbsolutePath();

						// One ImageFolder per parent directory; later images in an already seen
						// directory are skipped.
						if (scannedDirs.contains(dirPath)) {
							continue;
						} else {
							scannedDirs.add(dirPath);
						}

						ImageFolder imageFloder = new ImageFolder();
						imageFloder.setDir(dirPath);// 图片的文件夹路径
						imageFloder.setFirstImagePath(path);// 第一张图片的路径
						int picSize = 0;
						// Counts files by the suffixes .jpg, .png and .jpeg, matched
						// case-sensitively, so a folder whose files end in ".JPG" counts 0 and can
						// never become currentDir; a null listing also counts 0.
						String[] plists = parentFile.list(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								if (filename == null)
									return false;
								return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
							}
						});
						if (plists != null) {
							picSize = plists.length;
						}

						totalImageCount += picSize;
						if (imageFloder != null) {
							imageFloder.setCount(picSize);// 图片的数量
							dirFolders.add(imageFloder);
						}
						// Tracks the folder with the most images; for example, counts of 3, 12 and
						// 12 pick the second folder.
						if (picSize > maxDirCount) {
							maxDirCount = picSize;
							currentDir = parentFile;
						}
					}
					mCursor.close();
					// The cursor is closed and the scan ends before the message is sent, so the
					// handler sees the finished folder list.
					scannedDirs = null;
					mHandler.sendEmptyMessage(0x110);
				}
			}).start();
		}
	}

	private void initView() {
		gridView = (StaggeredGridView) findViewById(ResourceIds.id.id_gridView);
		gridView.setColumnCount(4);
		selectedContainer = (LinearLayout) findViewById(ResourceIds.id.ly_bt_content);
		selCountView = (TextView) findViewById(ResourceIds.id.id_sel_count);
		selCountView.setText("0/" + MAX_SELECT);
		findViewById(ResourceIds.id.id_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(ResourceIds.id.id_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The result always uses RESULT_PICKED; the path list is attached only when at
				// least one image is selected.
				Intent data = new Intent();
				ArrayList<String> tmpArrayList = new ArrayList<String>();
				if (PicSelAdapter.selectedPics != null) {
					tmpArrayList.addAll(PicSelAdapter.selectedPics);
				}
				if (PicSelAdapter.selectedPics.size() > 0) {
					data.putExtra(EXTRA_RESULT_PICS, tmpArrayList);
				}
				setResult(RESULT_PICKED, data);
				finish();
			}
		});
	}

	/**
	 * Showing the popup drops the window alpha to 0.3; the popup's dismiss listener sets it back
	 * to 1.0.
	 */
	private void bindDirButton() {
		topBar = findViewById(ResourceIds.id.ly_top);
		findViewById(ResourceIds.id.sel_pic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dirPopup exists only after the scan message has been handled, so taps made
				// before that are ignored.
				if (dirPopup == null) {
					return;
				}
				dirPopup.setAnimationStyle(ResourceIds.style.anim_popup_dir);
				dirPopup.showAsDropDown(topBar, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onDirSelected(ImageFolder floder) {
		// Lists the chosen folder again with the extension filter and swaps in a new adapter over
		// those names, then closes the popup.
		currentDir = new File(floder.getDir());
		currentImages = Arrays.asList(currentDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
			}
		}));

		gridAdapter = new PicSelAdapter(getApplicationContext(), currentImages,
				ResourceIds.layout.com_cyvirel_utils_picsel_grid_item, currentDir.getAbsolutePath());
		gridAdapter.setCallback(selectionListener);
		gridView.setAdapter(gridAdapter);
		dirPopup.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Only a REQUEST_PICK call that returns RESULT_OK adds the path prepared by
			// createTmpFile to the selection and redraws the strip.
			if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK) {
				if (tmpPath != null) {
					PicSelAdapter.selectedPics.add(tmpPath);
					refreshSelected(PicSelAdapter.selectedPics);
				}
			}
	}


	/**
	 * Chooses a file name tmpN.jpg under the picture directory, where N is the smallest number
	 * from 0 to MAX_SELECT - 1 not already used by a selected tmp file. It remembers the path in
	 * tmpPath and does not create the file itself.
	 */
	public File createTmpFile() {
		File dir = getPicDir(this, "Sampleapp/images");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		ArrayList<Integer> ps = new ArrayList<Integer>();
		for (String f : PicSelAdapter.selectedPics) {
			// For ".../tmp2.jpg" the last 8 characters are "tmp2.jpg", and the single character
			// before ".jpg" is "2"; a non-digit there is logged and skipped.
			if (f.substring(f.length() - 8).contains("tmp")) {
				String n = f.substring(f.length() - 5, f.length() - 4);
				int in;
				try {
					in = Integer.parseInt(n);
					ps.add(in);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		int count;
		// If 0 to 4 are all taken, the loop ends with count equal to MAX_SELECT, giving tmp5.jpg.
		for (count = 0; count < MAX_SELECT; count++) {
			if (!ps.contains(count))
				break;
		}
		if (dir != null) {
			tmpFile = new File(dir, "tmp" + count + ".jpg");
			if (tmpFile != null) {
				tmpPath = tmpFile.getAbsolutePath();
				return tmpFile;
			}
		}
		return null;
	}

	/**
	 * Wraps decodeSampledBitmap and returns null instead of throwing on any exception.
	 */
	public static Bitmap loadBitmap(String path, int w, int h) {
		Bitmap tmpBitmap = null;
		try {
			tmpBitmap = decodeSampledBitmap(path, new int[] { w, h });
		} catch (RuntimeException e) {
		} catch (Exception e) {
		}
		return tmpBitmap;
	}

	/**
	 * Decodes a file shrunk to roughly wh[0] by wh[1], recompresses it as JPEG for larger files
	 * and rotates it upright from its EXIF tag. It returns null when the file is missing, cannot
	 * be opened or runs out of memory while decoding.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int[] wh) {
		Bitmap bitmap = null;
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		int offset = 100;
		int raye = readExifDegree(filePath);
		long fileSize = file.length();
		// Sets the JPEG quality by file size: 100, meaning no recompression, up to 200 KiB; 90 up
		// to 1 MiB; and 85 above that.
		if (200 * 1024 < fileSize && fileSize <= 1024 * 1024) {
			offset = 90;
		} else if (1024 * 1024 < fileSize) {
			offset = 85;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		BitmapFactory.decodeFile(filePath, options);
		int bmpheight = options.outHeight;
		int bmpWidth = options.outWidth;
		int sampleSize = 1;
		// The sample size is the larger integer ratio of image size to target size; a 4000x3000
		// image with target {800, 600} gives 5 on both sides, so 5 is used, while ratios below 2
		// leave full size.
		if (bmpheight / wh[1] > bmpWidth / wh[0]) {
			sampleSize = bmpheight / wh[1];
		} else {
			sampleSize = bmpWidth / wh[0];
		}
		if (sampleSize > 1) {
			options.inSampleSize = sampleSize;// 设置缩放比例
		}
		options.inJustDecodeBounds = false;

		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			return bitmap;
		}

		try {
			bitmap = BitmapFactory.decodeStream(stream, null, options); // 返回缩略图
		} catch (java.lang.OutOfMemoryError e) {
			System.gc();
			bitmap = null;
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}

		// The image is compressed to JPEG at the chosen quality, and the decoded copy replaces the
		// bitmap only if its bytes come out smaller than the file on disk.
		if (offset != 100) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (bitmap != null)
				bitmap.compress(Bitmap.CompressFormat.JPEG, offset, baos);
			byte[] buffer = baos.toByteArray();
			if (buffer.length < fileSize) {
				try {
					bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
					// A successful decode replaces the bitmap. The rotation below is applied
					// afterwards in every case.
				} catch (RuntimeException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (raye != 0 && bitmap != null) {
			bitmap = rotateBitmap(raye, bitmap);
		}
		return bitmap;
	}

	/**
	 * Builds a rotated copy and recycles the input, so callers must use only the returned bitmap
	 * afterwards.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		bitmap.recycle();
		return resizedBitmap;
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other tag, or a read error,
	 * gives 0.
	 */
	public static int readExifDegree(String file) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(file);
			int orientation = exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				return degree;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Fills lay with one tile per value of selected, each tagged with its uri. Tapping a tile
	 * passes the uri to click, and its close button removes the tagged key from selected and the
	 * tile from lay before calling del.
	 */
	public static void showSelected(Context context, LinearLayout lay, final Map<String, String> selected,
			final View.OnClickListener del,final ItemClickListener click) {
		lay.removeAllViews();

		if (selected == null || lay == null || selected == null)
			return;

		if (selected.size() > 0) {
			for (final String uri : selected.values()) {
				View child = LayoutInflater.from(context).inflate(ResourceIds.layout.com_cyvirel_utils_picsel_bottom_item, null);
				child.findViewById(ResourceIds.id.id_item_close).setTag(uri);
				child.setTag(uri);
				ImageView img = (ImageView) child.findViewById(ResourceIds.id.id_item_image);
				ImageLoader.getInstance(5, ImageLoader.LoadOrder.LIFO).loadImage(uri,
						img);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toPx(context, 77), toPx(context, 77));
				child.setLayoutParams(params);
				android.widget.RelativeLayout.LayoutParams paramsr = new android.widget.RelativeLayout.LayoutParams(toPx(context, 57),
						toPx(context, 57));
				paramsr.topMargin = toPx(context, 10);
				paramsr.leftMargin = toPx(context, 10);
				img.setLayoutParams(paramsr);
				child.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String uri =  (String) arg0.getTag();
						if(click != null){
							click.onClick(uri);
						}
					}
				});
				child.findViewById(ResourceIds.id.id_item_close).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						selected.remove((String) arg0.getTag());
						lay.removeView((View) arg0.getParent());
						if (del != null) {
							del.onClick(arg0);
						}
					}
				});
				lay.addView(child);
			}
		}

	}
	/**
	 * Same strip as the Map version but over a list; the close button removes the first equal
	 * entry from the list.
	 */
	public static void showSelected(Context context, LinearLayout lay, final List<String> selected,
			final View.OnClickListener del,final ItemClickListener click) {
		lay.removeAllViews();

		if (selected == null || lay == null || selected == null)
			return;

		if (selected.size() > 0) {
			for (final String uri : selected) {
				View child = LayoutInflater.from(context).inflate(ResourceIds.layout.com_cyvirel_utils_picsel_bottom_item, null);
				child.findViewById(ResourceIds.id.id_item_close).setTag(uri);
				child.setTag(uri);
				ImageView img = (ImageView) child.findViewById(ResourceIds.id.id_item_image);
				ImageLoader.getInstance(5, ImageLoader.LoadOrder.LIFO)
				.loadImage(uri, img);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toPx(context, 77), toPx(context, 77));
				child.setLayoutParams(params);
				android.widget.RelativeLayout.LayoutParams paramsr = new android.widget.RelativeLayout.LayoutParams(toPx(context, 57), toPx(context,
						57));
				paramsr.topMargin = toPx(context, 10);
				paramsr.leftMargin = toPx(context, 10);
				img.setLayoutParams(paramsr);
				child.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						String uri =  (String) arg0.getTag();
						if(click != null){
							click.onClick(uri);
						}
					}
				});
				child.findViewById(ResourceIds.id.id_item_close).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						selected.remove((String) arg0.getTag());
						lay.removeView((View) arg0.getParent());
						if (del != null) {
							del.onClick(arg0);
						}
					}
				});
				lay.addView(child);
			}
		}
		
	}
}
