/*
 * Lists font names, each row drawn in its own typeface loaded from the asset path
 * Mahi_Info_UtilSupport.fontFromAsset[position]. fontNames and that static array are matched by
 * index, so they must be in the same order, and the array must be at least as long as the list or
 * getView goes out of bounds. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.cyvotor.hebrewtextonphoto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Mahi_Info_FontListAdapter extends BaseAdapter{
	Context mContext = null;
	int cellSize;
	private LayoutInflater inflater;
	Typeface typeface;
	
	ArrayList<String> fontNames;
	public Mahi_Info_FontListAdapter(Context context, ArrayList<String> fontNames) {
		mContext = context;
		this.fontNames = fontNames;
	
		// cellSize is 50 dp in pixels.
		cellSize = Mahi_Info_HebrewUtils.DpToPx(context, 50);
		  inflater = (LayoutInflater) context
			     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return fontNames.size();
	}

	@Override
	public Object getItem(int position) {
		return fontNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
	
		
		 ViewHolder holder = null;
		    
		    View vi = view;
		    // Only a new row is inflated and its child views looked up; a recycled row reuses the
		    // holder from its tag.
		    if (vi == null) {
		     vi = inflater.inflate(R.layout.mahi_infotech_font_list_item, null);
		     holder = new ViewHolder();
		     holder.text = (TextView) vi.findViewById(R.id.Text);
		     holder.selected = (ImageView) vi.findViewById(R.id.selected); 
		     holder.fontitem = (FrameLayout)vi.findViewById(R.id.font_item_view); 
		    
		     vi.setTag(holder);
		    } else {
		     holder = (ViewHolder) vi.getTag();
		    }

		 // The typeface is created from assets again on every bind, and the field only holds the
		 // one for the last bound row.
		 typeface = Typeface.createFromAsset(mContext.getAssets(),Mahi_Info_UtilSupport.fontFromAsset[position]);
		 holder.text.setTypeface(typeface);
		 holder.text.setText(fontNames.get(position));
		return vi;
	}
	
	/**
	 * Caches the row's text view, selection image and container so binding skips findViewById.
	 */
	private class ViewHolder
	 {
	  TextView text;
	  ImageView selected;
	  FrameLayout fontitem;
	 }

}
