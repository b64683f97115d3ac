/*
 * Fills a grid with saved images given as file-path strings. Each cell is inflated once, sized
 * from the screen width, and reused through a ViewHolder kept in the view's tag. On every bind the
 * file at the path is decoded with BitmapFactory and shown center-cropped.
 */
package com.cyvotor.hebrewtextonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class Mahi_Info_CustomSavedImagesAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	File[] listFile;
	ImageLoader imageLoader;
	ArrayList<String> imagePaths = new ArrayList<String>();
	int width, height;
	String applicationname;
	final int THUMBSIZE = 128;

	public Mahi_Info_CustomSavedImagesAdapter(Context c, ArrayList<String> paths,
			ImageLoader imgloader) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		imagePaths = paths;

		imageLoader = imgloader;
		DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;
		// A third of the screen width per cell, with the height 13 px more; e.g. a 1080 px wide
		// screen gives 360 by 373 px cells.
		width = (screen_width / 3);
		height = width + 13;
	}

	public int getCount() {
		return imagePaths.size();
	}

	public String getItem(int position) {
		return imagePaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView imageview;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder = null;
		// Only a fresh cell is inflated and tagged; a recycled one returns its holder, so
		// findViewById runs once per cell.
		if (vi == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.mahi_infotech_row_custom_gallery_grid,
					null);
			vi.setLayoutParams(new AbsListView.LayoutParams(width, height));

			holder.imageview = (ImageView) vi.findViewById(R.id.grid_item);
			holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// decodeFile returns null for a missing or undecodable file, and the full-size image is
		// decoded on the calling thread on each bind.
		Bitmap myBitmap = BitmapFactory.decodeFile(imagePaths.get(position));

		// Any exception from setting the bitmap is only logged, and the cell is still returned.
		try {
			holder.imageview.setImageBitmap(myBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

}
