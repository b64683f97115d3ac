/*
 * Shows a list of color swatches, one cell per int color. Each cell is a padded RelativeLayout
 * with a filled circle in that color and a same-sized overlay view that can carry a selection
 * arrow. The selected index is read from the static Mahi_Info_UtilSupport.backgroundcolor, so the
 * arrow only moves when that field changes and the list is redrawn. Item ids equal positions, and
 * the cell edge is 50 dp converted to pixels once in the constructor.
 */
package com.cyvotor.hebrewtextonphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Mahi_Info_BgColorListAdapter extends BaseAdapter {
	Context mContext = null;
	int colorSize;
	int[] dialogColors;
	int id=0;
	/**
	 * colors must be non-null because getCount reads its length; layid is kept to choose the
	 * selection rule in getView.
	 */
	public Mahi_Info_BgColorListAdapter(Context context, int[] colors,int layid) {
		mContext = context;
		dialogColors = colors;
		this.id=layid;
		colorSize = Mahi_Info_HebrewUtils.DpToPx(context, 50);
	}

	@Override
	public int getCount() {
		return dialogColors.length;
	}

	@Override
	public Object getItem(int index) {
		return dialogColors[index];
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		RelativeLayout fl = new RelativeLayout(mContext);
		fl.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		fl.setPadding(10, 10, 10, 10);
		ImageView icon = new ImageView(mContext);
		ImageView selectionArrow = new ImageView(mContext);
		// mutate() gives this cell its own copy of the circle drawable, so setting its color does
		// not recolor other cells drawn from the same resource.
		GradientDrawable d = (GradientDrawable) mContext.getResources()
				.getDrawable(R.drawable.circle_shape).mutate();
		d.setColor((Integer) getItem(position));
		// setBackground only exists from API 16 on, so older devices use setBackgroundDrawable,
		// and the NewApi lint warning is suppressed above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			icon.setBackground(d);
		} else {
			icon.setBackgroundDrawable(d);
		}
		
		if (id!=0 && id == 1) {
		
		if(id == 0){
			
		if (Mahi_Info_UtilSupport.backgroundcolor == position && position!=0) {
			
			selectionArrow.setImageResource(R.drawable.select_font_arrow);
		} else {
			selectionArrow.setImageResource(android.R.color.transparent);
		}

		
		}else if( id == 1){
			
			// Position 0 never gets the arrow even when it matches: with backgroundcolor 3 only
			// the fourth circle is marked, and with 0 none is.
			if (Mahi_Info_UtilSupport.backgroundcolor == position && position!=0) {
				selectionArrow.setImageResource(R.drawable.select_font_arrow);
			} else {
				selectionArrow.setImageResource(android.R.color.transparent);
			}
		}
		}
	
		
		// Both views share one colorSize-square params object, so the arrow covers the circle
		// exactly; adding the icon first draws the arrow above it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				colorSize, colorSize);
		icon.setLayoutParams(lp);
		selectionArrow.setScaleType(ImageView.ScaleType.CENTER);
		selectionArrow.setLayoutParams(lp);
		fl.addView(icon);
		fl.addView(selectionArrow);
		return fl;
	}
}
