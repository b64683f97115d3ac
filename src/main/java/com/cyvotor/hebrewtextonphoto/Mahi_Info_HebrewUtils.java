package com.cyvotor.hebrewtextonphoto;

import android.content.Context;

/**
 * Size conversions shared by the adapters and the keyboard screen.
 */
public class Mahi_Info_HebrewUtils {

	/** While true, the text-colour grid in mode 1 hides its arrow. */
	public static boolean isfirstadpter = false;

	/** dp to whole pixels for this screen's density. */
	public static int DpToPx(Context context, int dp) {
		// Rounds to the nearest pixel rather than truncating. At density 1.5, 3 dp is 4.5 px and
		// becomes 5.
		return pxFromDp(context, dp);
	}

	public static int pxFromDp(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
