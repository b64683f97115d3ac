/*
 * Runs the photo editor. onCreate shows the shared photo, resets every picked position in
 * Mahi_Info_UtilSupport to 0, and applies the first text colour and font. A control click stores
 * its id in mode. The style controls also load the one grid with an adapter over the same array
 * that onItemClick indexes. onItemClick then uses mode to decide what the tapped position changes,
 * and records that position where the adapters read it. The text goes out to the keyboard screen
 * and comes back by request code. save renders the picture view into a PNG and opens My creation.
 */
package com.cyvotor.hebrewtextonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the picked photo with its text, lets the user write and style the text, filter the photo,
 * and save both as a PNG into My creation.
 */
public class Mahi_Info_Main_Editor_Activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Request code checked in onActivityResult, so only the keyboard screen's answer replaces the
	 * text.
	 */
	private final int REQUEST_TEXT = 3;

	/**
	 * Indexed by grid position; entry 0 (white) is applied in onCreate, so a fresh editor shows
	 * white text.
	 */
	int[] textcolors = { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN };
	/**
	 * Position 0 is transparent, so the first background entry removes any colour behind the text.
	 */
	int[] bgcolors = { Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
			Color.BLUE };
	/**
	 * Drawable ids given to setBackgroundResource, which replaces whatever background the text
	 * had.
	 */
	int[] gradients = { R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3 };
	int[] wallpapers = { R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3 };
	/**
	 * Four entries against three matrices: a position n above 0 uses filtermatrix[n - 1], so
	 * position 3 picks the invert matrix.
	 */
	int[] filters = { R.drawable.filter_original, R.drawable.filter_grey, R.drawable.filter_sepia,
			R.drawable.filter_invert };
	/** Colour matrices of the filters after the original: grey, sepia, invert. */
	float[][] filtermatrix = {
			{ .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0,
					0, 0, 0, 1, 0 },
			{ .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0,
					0, 0, 0, 1, 0 },
			{ -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 } };

	/**
	 * Container drawn by save, so the PNG holds the photo and the text as they are laid out on
	 * screen.
	 */
	View picture;
	ImageView photo;
	TextView text;
	/**
	 * One grid shared by every style control; its adapter is swapped on each control click.
	 */
	GridView grid;
	/** Id of the control whose choices the grid shows. */
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mahi_infotech_main_editor);

		picture = findViewById(R.id.picture);
		photo = (ImageView) findViewById(R.id.photo);
		text = (TextView) findViewById(R.id.text);
		grid = (GridView) findViewById(R.id.grid);
		grid.setOnItemClickListener(this);
		for (int id : new int[] { R.id.btn_text, R.id.btn_save, R.id.btn_font, R.id.btn_colour,
				R.id.btn_background, R.id.btn_gradient, R.id.btn_wallpaper, R.id.btn_filter }) {
			findViewById(id).setOnClickListener(this);
		}

		// The camera wrote its photo into the home screen's temp file.
		if (getIntent().getBooleanExtra("isFromMain", false)) {
			Mahi_Info_UtilSupport.imagebitmap = BitmapFactory
					.decodeFile(Mahi_Info_Text_On_Photo_First_Activity.mFileTemp.getPath());
		}
		photo.setImageBitmap(Mahi_Info_UtilSupport.imagebitmap);

		// A new photo starts with every grid at its first entry.
		Mahi_Info_UtilSupport.textcolor = Mahi_Info_UtilSupport.backgroundcolor = 0;
		Mahi_Info_UtilSupport.gradint = Mahi_Info_UtilSupport.wallpaper = 0;
		Mahi_Info_UtilSupport.filteritem = 0;
		// Set on the view directly, because the stored position alone does not style anything.
		text.setTextColor(textcolors[0]);
		font(0);
	}

	/**
	 * Loads the typeface from assets on each call; position indexes fontFromAsset, whose entries
	 * follow the font_names order the font grid lists.
	 */
	private void font(int position) {
		text.setTypeface(Typeface.createFromAsset(getAssets(),
				Mahi_Info_UtilSupport.fontFromAsset[position]));
	}

	@Override
	public void onClick(View v) {
		// mode holds the last control's id; onItemClick reads it to know what the grid currently
		// offers.
		mode = v.getId();
		switch (mode) {
		case R.id.btn_text:
			Intent intent = new Intent(this, Mahi_Info_TEditTextActivity.class);
			// The current text goes along so the keyboard screen starts from it.
			intent.putExtra("stringtext", text.getText().toString());
			startActivityForResult(intent, REQUEST_TEXT);
			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_font:
			// Each adapter gets the array that onItemClick later indexes, so a cell's position
			// maps straight to an entry.
			grid.setAdapter(new Mahi_Info_FontListAdapter(this, new ArrayList<String>(
					Arrays.asList(getResources().getStringArray(R.array.font_names)))));
			break;
		case R.id.btn_colour:
			grid.setAdapter(new Mahi_Info_ColorListAdapter(this, textcolors, 1));
			break;
		case R.id.btn_background:
			grid.setAdapter(new Mahi_Info_BgColorListAdapter(this, bgcolors, 1));
			break;
		case R.id.btn_gradient:
			grid.setAdapter(new Mahi_Info_GradiantListAdapter(this, gradients, 1));
			break;
		case R.id.btn_wallpaper:
			grid.setAdapter(new Mahi_Info_Wallpaper_Adapter(this, wallpapers, 1));
			break;
		case R.id.btn_filter:
			grid.setAdapter(new Mahi_Info_Filter_Adpter(this, filters, 1));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each case both styles a view and stores position in Mahi_Info_UtilSupport, which the
		// adapters use to place their arrow.
		switch (mode) {
		case R.id.btn_font:
			font(position);
			break;
		case R.id.btn_colour:
			Mahi_Info_UtilSupport.textcolor = position;
			text.setTextColor(textcolors[position]);
			break;
		case R.id.btn_background:
			Mahi_Info_UtilSupport.backgroundcolor = position;
			// setBackgroundColor and setBackgroundResource each replace the text's single
			// background, so the latest background, gradient or wallpaper pick is the one shown.
			text.setBackgroundColor(bgcolors[position]);
			break;
		case R.id.btn_gradient:
			Mahi_Info_UtilSupport.gradint = position;
			text.setBackgroundResource(gradients[position]);
			break;
		case R.id.btn_wallpaper:
			Mahi_Info_UtilSupport.wallpaper = position;
			text.setBackgroundResource(wallpapers[position]);
			break;
		case R.id.btn_filter:
			Mahi_Info_UtilSupport.filteritem = position;
			filter(position);
			break;
		}
		// The adapters read the picks when they build their cells, so a rebuild moves the arrow.
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	/** Entry 0 is the original photo; the others colour-filter it into filteredbits. */
	private void filter(int position) {
		// Filtering always starts from imagebitmap, never from an earlier filtered copy, so
		// picking grey and then sepia gives plain sepia.
		Bitmap source = Mahi_Info_UtilSupport.imagebitmap;
		if (position == 0) {
			// Null filteredbits marks that no filter is applied.
			Mahi_Info_UtilSupport.filteredbits = null;
			photo.setImageBitmap(source);
			return;
		}
		// Same-size ARGB_8888 copy. Each pixel goes through the matrix: grey maps (200,100,50) to
		// .299*200 + .587*100 + .114*50 = 124.2 in every channel.
		Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		// position - 1 skips the original entry, which has no matrix.
		paint.setColorFilter(new ColorMatrixColorFilter(filtermatrix[position - 1]));
		new Canvas(filtered).drawBitmap(source, 0, 0, paint);
		Mahi_Info_UtilSupport.filteredbits = filtered;
		photo.setImageBitmap(filtered);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled keyboard returns RESULT_CANCELED and leaves the text as it was.
		if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
			text.setText(data.getStringExtra("stringtext"));
		}
	}

	/**
	 * Draws the photo with its text into a PNG named by the time, so that My creation, which lists
	 * names in reverse order, shows it first.
	 */
	private void save() {
		// createBitmap rejects a zero width or height, so picture must already be laid out; draw
		// paints the photo and then the text above it.
		Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
				Bitmap.Config.ARGB_8888);
		picture.draw(new Canvas(bitmap));
		File directory = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_name) + "/mycreation");
		directory.mkdirs();
		File file = new File(directory, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			// On a write failure the editor stays open and My creation is not shown.
			e.printStackTrace();
			return;
		}
		// My creation opens only after the stream is closed, so its scan finds the complete new
		// file.
		startActivity(new Intent(this, Mahi_Info_My_Image_View_In_Grid.class));
	}
}
