/*
 * Shows text-color swatches as padded cells, each holding a colored circle with an arrow overlay
 * of the same size. The selected index comes from the static Mahi_Info_UtilSupport.textcolor. The
 * constructor's layid picks the marking rule: mode 0 never marks position 0, while mode 1 can mark
 * it but also depends on Mahi_Info_HebrewUtils.isfirstadpter. The cell size is 50 dp converted to
 * pixels.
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

public class Mahi_Info_ColorListAdapter extends BaseAdapter {
	Context mContext = null;
	int colorSize;
	int[] dialogColors;
	int id=0;
	public Mahi_Info_ColorListAdapter(Context context, int[] colors,int layid) {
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

	boolean isfirst=false;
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
		// mutate() detaches this copy of the circle drawable so each cell keeps its own fill
		// color.
		GradientDrawable d = (GradientDrawable) mContext.getResources()
				.getDrawable(R.drawable.circle_shape).mutate();
		d.setColor((Integer) getItem(position));
		// setBackground needs API 16; older releases go through setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			icon.setBackground(d);
		} else {
			icon.setBackgroundDrawable(d);
		}
		
		if(id == 0){
			
		// In mode 0 a match marks the cell only when it is not position 0: textcolor 2 marks the
		// third swatch, and textcolor 0 marks none.
		if (Mahi_Info_UtilSupport.textcolor == position && position!=0) {
			
			selectionArrow.setImageResource(R.drawable.select_font_arrow);
		} else {
			selectionArrow.setImageResource(android.R.color.transparent);
		}

		
		}else if( id == 1){
			
			// Mode 1 can mark position 0, but while isfirstadpter is true even the matching cell
			// stays unmarked, so no swatch looks selected until that flag is false.
			if (Mahi_Info_UtilSupport.textcolor == position) {
				
				if (Mahi_Info_HebrewUtils.isfirstadpter) {
					selectionArrow.setImageResource(android.R.color.transparent);
				}else {
					selectionArrow.setImageResource(R.drawable.select_font_arrow);
				}
				
			} else {
				selectionArrow.setImageResource(android.R.color.transparent);
			}
			
		}
	
		
		// One shared square params object keeps the arrow exactly over the circle; the arrow is
		// added second so it draws on top.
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
