/*
 * Full-screen image viewer. It reads a file path from the "filepath" intent extra, decodes the
 * bitmap sized against the display, and shows it in a DragImageView on a black background. If the
 * path is not an existing regular file, it finishes at once. After layout it measures the status
 * bar so the drag view gets the usable screen height, and onDestroy recycles the bitmap.
 */
package com.newland.lqq.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.newland.lqq.image.BitmapUtil;
import com.newland.lqq.image.DragImageView;

import java.io.File;

public class PhotoActivity extends Activity {

	private DragImageView dragImageView;
	private int window_width, window_height;// 窗口宽度和高度
	private int state_height;// 状态栏的高度
	private ViewTreeObserver viewTreeObserver;
	private Bitmap bmp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout lay = new LinearLayout(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lay.setLayoutParams(lp);
		lay.setGravity(Gravity.CENTER);

		lay.setBackgroundColor(0xFF000000);
		setContentView(lay);

		WindowManager manager = this.getWindowManager();
		window_width = manager.getDefaultDisplay().getWidth();
		window_height = manager.getDefaultDisplay().getHeight();

		dragImageView = new DragImageView(this);
		dragImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		lay.addView(dragImageView);
		// The extra must be present. new File(null) throws NullPointerException.
		String path = this.getIntent().getStringExtra("filepath");

		File file = new File(path);
		if (file.exists() && !file.isDirectory()) {
			bmp = BitmapUtil.decodeFile(path, 1500, window_width, window_height);

			dragImageView.setImageBitmap(bmp);
			dragImageView.setmActivity(this);
			viewTreeObserver = dragImageView.getViewTreeObserver();
			viewTreeObserver
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							// state_height stays 0 until the first measurement, so later layouts
							// skip this block. If frame.top is 0, it runs again on each layout.
							if (state_height == 0) {
								// 获取状况栏高度
								Rect frame = new Rect();
								getWindow().getDecorView()
										.getWindowVisibleDisplayFrame(frame);
								state_height = frame.top;

								// For example, window_height 1920 and frame.top 75 give a usable
								// height of 1845.
								dragImageView.setScreen_H(window_height
										- state_height);
								dragImageView.setScreen_W(window_width);

							}
						}
					});
		} else {
			// bmp stays null on this path, so onDestroy skips recycling.
			this.finish();
		}

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// bmp is null when the file was missing.
		if(bmp!=null){
			bmp.recycle();
		}
	}

}
