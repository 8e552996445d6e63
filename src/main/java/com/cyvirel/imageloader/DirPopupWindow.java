/*
 * Shows the scanned image folders as a list in a popup and reports the folder the user taps.
 * initViews binds each row to one ImageFolder in datas. initEvents forwards a tap to the
 * DirSelectedListener set through setDirSelectedListener. initEvents uses dirListView, so it
 * depends on initViews having run first.
 */
package com.cyvirel.imageloader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvirel.utils.BaseListAdapter;
import com.cyvirel.utils.BasePopupWindow;
import com.cyvirel.utils.ResourceIds;
import com.cyvirel.utils.ViewHolder2;
import com.cyvirel.imageloader.folder.ImageFolder;

import java.util.List;

public class DirPopupWindow extends BasePopupWindow<ImageFolder> {

	private ListView dirListView;
	private DirSelectedListener dirSelectedListener;

	public DirPopupWindow(int width, int height, List<ImageFolder> datas, View convertView) {
		super(convertView, width, height, true, datas);
	}

	@Override
	public void initViews() {
		// Each row shows the folder name, a thumbnail loaded from the folder's first image path,
		// and the image count followed by a fixed suffix; datas and context come from the base
		// popup.
		dirListView = (ListView) findViewById(ResourceIds.id.id_list_dir);
		dirListView.setAdapter(new BaseListAdapter<ImageFolder>(context, datas,
				ResourceIds.layout.com_cyvirel_utils_picsel_list_dir_item) {
			@Override
			public void convert(ViewHolder2 helper, ImageFolder item) {
				helper.setText(ResourceIds.id.id_dir_item_name, item.getName());
				helper.setImageByUrl(ResourceIds.id.id_dir_item_image, item.getFirstImagePath());
				helper.setText(ResourceIds.id.id_dir_item_count, item.getCount() + "张");
			}
		});
	}

	@Override
	protected void initParams(Object... params) {
	}

	@Override
	public void init() {
	}

	public void setDirSelectedListener(DirSelectedListener mImageDirSelected) {
		dirSelectedListener = mImageDirSelected;
	}

	@Override
	public void initEvents() {
		dirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View v, int pos, long palin) {
				if (dirSelectedListener != null)
					dirSelectedListener.onDirSelected((ImageFolder) datas.get(pos));
			}
		});
	}

	public interface DirSelectedListener {
		void onDirSelected(ImageFolder floder);
	}
}
