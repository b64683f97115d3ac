package com.cyvotor.hebrewtextonphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Grid of filter thumbnails. The array holds drawable resource ids, not colours.
 */
public class Mahi_Info_Filter_Adpter extends BaseAdapter {
	Context mContext = null;
	int colorSize;
	int[] dialogColors;
	Bitmap bits;
	int id=0;
	final int THUMBSIZE=100;
	/**
	 * layid 0 or 1 picks the selection mode. The cell size is 50dp in pixels.
	 */
	public Mahi_Info_Filter_Adpter(Context context, int[] colors,int layid) {
		mContext = context;
		dialogColors = colors;
		this.id=layid;
		colorSize = Mahi_Info_HebrewUtils.DpToPx(context, 50);;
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
	public View getView(final int position,
			View view, ViewGroup arg2) {
		RelativeLayout fl = new RelativeLayout(mContext);
		fl.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		fl.setPadding(10, 10, 10, 10);
		ImageView icon = new ImageView(mContext);
		ImageView selectedfontcolor = new ImageView(mContext);
		// The value at this index must be a valid drawable resource id.
		icon.setImageResource(dialogColors[position]);
	
	
	
		if (id!=0 && id == 1) {
		
		if(id == 0){
			
		// Index 0 never gets the arrow, even when it is the selected filter.
		if (Mahi_Info_UtilSupport.filteritem == position && position!=0) {
			
			selectedfontcolor.setImageResource(R.drawable.select_font_arrow);
		} else {
			selectedfontcolor.setImageResource(android.R.color.transparent);
		}

		
		}else if( id == 1){
			
			if (Mahi_Info_UtilSupport.filteritem == position && position!=0) {
				selectedfontcolor.setImageResource(R.drawable.select_font_arrow);
			} else {
				selectedfontcolor.setImageResource(android.R.color.transparent);
			}
		}
		}
	
		
		// A shared size keeps the arrow overlay aligned over the thumbnail.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				colorSize, colorSize);
		icon.setLayoutParams(lp);
		selectedfontcolor.setScaleType(ImageView.ScaleType.CENTER);
		selectedfontcolor.setLayoutParams(lp);
		fl.addView(icon);
		fl.addView(selectedfontcolor);
		return fl;
	}
}
