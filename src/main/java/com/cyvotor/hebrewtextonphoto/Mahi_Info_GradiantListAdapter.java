/*
 * Shows gradient swatches from an array of drawable resource ids as padded cells, each with an
 * arrow overlay of the same size. The selected index is read from the static
 * Mahi_Info_UtilSupport.gradint. Item ids equal positions, and cells are 50 dp converted to
 * pixels.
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

public class Mahi_Info_GradiantListAdapter extends BaseAdapter {
	Context mContext = null;
	int cellSize;
	int[] drawableIds;
	int id=0;
	/**
	 * drawableIds must be non-null because getCount reads its length; layid selects the branch in
	 * getView.
	 */
	public Mahi_Info_GradiantListAdapter(Context context, int[] drawableIds,int layid) {
		mContext = context;
		this.drawableIds = drawableIds;
		this.id=layid;
		cellSize = Mahi_Info_HebrewUtils.DpToPx(context, 50);
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int index) {
		return drawableIds[index];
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
		ImageView selectionArrow = new ImageView(mContext);
	
		// Shows the gradient drawable for this position.
		icon.setImageResource(drawableIds[position]);
	
		if(id == 0){
			
		// A match marks the cell except at position 0: gradint 2 marks the third swatch, and
		// gradint 0 marks none.
		if (Mahi_Info_UtilSupport.gradint == position && position!=0) {
			
			selectionArrow.setImageResource(R.drawable.select_font_arrow);
		} else {
			selectionArrow.setImageResource(android.R.color.transparent);
		}

		}else if( id == 1){
			
			// Mode 1 applies the same rule as mode 0, so both layouts mark the same cell.
			if (Mahi_Info_UtilSupport.gradint == position && position!=0) {
				selectionArrow.setImageResource(R.drawable.select_font_arrow);
			} else {
				selectionArrow.setImageResource(android.R.color.transparent);
			}
		}
	
		
		// One shared square params object stacks the arrow exactly on the swatch, and adding it
		// second draws it on top.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cellSize, cellSize);
		icon.setLayoutParams(lp);
		selectionArrow.setScaleType(ImageView.ScaleType.CENTER);
		selectionArrow.setLayoutParams(lp);
		fl.addView(icon);
		fl.addView(selectionArrow);
		return fl;
	}
}
