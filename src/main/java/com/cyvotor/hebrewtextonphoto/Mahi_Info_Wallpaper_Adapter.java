/*
 * Feeds a list or grid of drawable thumbnails, each drawn as a fixed 50dp square. A selection
 * arrow is stacked over the cell whose position equals Mahi_Info_UtilSupport.wallpaper. Every call
 * to getView builds a fresh cell.
 */
package com.cyvotor.hebrewtextonphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Mahi_Info_Wallpaper_Adapter extends BaseAdapter {

	Context mContext = null;
	int[] drawableIds;
	/**
	 * Side of each square in pixels, converted once from 50dp and reused for both the icon and the
	 * arrow.
	 */
	int cellSize;
	/**
	 * Mode passed to the constructor; only 0 and 1 set an arrow image, and any other value leaves
	 * the arrow view empty.
	 */
	int id;

	public Mahi_Info_Wallpaper_Adapter(Context context,
                                       int[] drawableIds, int layid) {
		super();
		mContext = context;
		this.drawableIds = drawableIds;
		this.id = layid;
		cellSize = Mahi_Info_HebrewUtils.DpToPx(context, 50);
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so no view state is recycled between cells.
		RelativeLayout root = new RelativeLayout(mContext);
		root.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.setPadding(10, 10, 10, 10);
		ImageView icon = new ImageView(mContext);
		ImageView selectionArrow = new ImageView(mContext);

		// drawableIds holds drawable resource ids, not color values.
		icon.setImageResource(drawableIds[position]);

		if (id == 0) {

			// Position 0 never gets an arrow, even when selected; for example, wallpaper == 3
			// marks only the fourth cell.
			if (Mahi_Info_UtilSupport.wallpaper == position && position != 0) {

				selectionArrow.setImageResource(R.drawable.select_font_arrow);
			} else {
				selectionArrow
						.setImageResource(android.R.color.transparent);
			}

		} else if (id == 1) {

			if (Mahi_Info_UtilSupport.wallpaper == position && position != 0) {

				selectionArrow.setImageResource(R.drawable.select_font_arrow);
			} else {
				selectionArrow
						.setImageResource(android.R.color.transparent);
			}

		}

		// One params object is shared by both views, and RelativeLayout with no rules puts both at
		// its top-left, so the arrow, added second, is drawn over the icon.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cellSize, cellSize);
		icon.setLayoutParams(lp);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		selectionArrow.setScaleType(ImageView.ScaleType.CENTER);
		selectionArrow.setLayoutParams(lp);
		root.addView(icon);
		root.addView(selectionArrow);
		return root;
	}

}
