package com.cyvotor.hebrewtextonphoto;

import android.graphics.Bitmap;

/**
 * State shared between the home screen, the keyboard screen and the editor: the photo, its
 * filtered copy, the text, and the position picked in each of the editor's grids.
 */
public class Mahi_Info_UtilSupport {

	/**
	 * Positions in the editor's arrays, not colours or resource ids. The editor resets them to 0
	 * for each photo.
	 */
	public static int textcolor, backgroundcolor, gradint, filteritem, wallpaper;

	/** Asset paths of the fonts, in the order of the font_names list. */
	public static String[] fontFromAsset = { "fonts/style1.ttf", "fonts/style2.ttf" };

	public static String quots, txt_fromtexteditor;

	/**
	 * filteredbits is null while the original entry is picked.
	 */
	public static Bitmap imagebitmap, filteredbits;
}
