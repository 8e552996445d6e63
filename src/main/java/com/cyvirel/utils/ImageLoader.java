package com.cyvirel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local image files into ImageViews on worker threads, keeping decoded bitmaps in a memory
 * cache. Pending loads are taken newest first (LIFO) or oldest first (FIFO), so with LIFO the
 * images the user scrolled to last come first. An ImageView reused for another path before its
 * load ends is left to the later path.
 */
public class ImageLoader {

	public enum LoadOrder {
		FIFO, LIFO
	}

	private static final int DEFAULT_THREADS = 1;
	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final ExecutorService pool;
	private final LoadOrder order;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, LoadOrder order) {
		this.order = order;
		pool = Executors.newFixedThreadPool(threadCount);
		// An eighth of the heap, counted in bytes.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * The arguments only count when no loader exists yet.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, LoadOrder order) {
		if (instance == null)
			instance = new ImageLoader(threadCount, order);
		return instance;
	}

	public static synchronized ImageLoader getInstance() {
		return getInstance(DEFAULT_THREADS, LoadOrder.LIFO);
	}

	public void loadImage(final String path, final ImageView imageView) {
		imageView.setTag(path);
		Bitmap bm = cache.get(path);
		if (bm != null) {
			imageView.setImageBitmap(bm);
			return;
		}
		final int[] size = targetSize(imageView);
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					Bitmap bm = cache.get(path);
					if (bm == null) {
						bm = decode(path, size[0], size[1]);
						if (bm == null)
							return;
						cache.put(path, bm);
					}
					final Bitmap result = bm;
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag()))
								imageView.setImageBitmap(result);
						}
					});
				}
			});
		}
		// Each submission runs whichever pending task the order picks.
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					task = order == LoadOrder.LIFO ? tasks.pollLast() : tasks.pollFirst();
				}
				if (task != null)
					task.run();
			}
		});
	}

	public void removeFromCache(String path) {
		cache.remove(path);
	}

	/**
	 * Frees the cached images. Loads still pending go on: a screen that is left may release the
	 * loader while the screen it returns to has just asked for its thumbnails.
	 */
	public void release() {
		cache.evictAll();
	}

	/**
	 * The view's size, else its layout size, else the screen's.
	 */
	private static int[] targetSize(ImageView imageView) {
		int w = imageView.getWidth();
		int h = imageView.getHeight();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		if (w <= 0 && lp != null)
			w = lp.width;
		if (h <= 0 && lp != null)
			h = lp.height;
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		return new int[] { w > 0 ? w : dm.widthPixels, h > 0 ? h : dm.heightPixels };
	}

	/**
	 * Decodes with the largest power-of-two sample size that keeps the image at least
	 * width × height; null if the file is not an image.
	 */
	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height)
			sample *= 2;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
