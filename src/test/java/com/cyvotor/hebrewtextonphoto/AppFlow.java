package com.cyvotor.hebrewtextonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The steps a user takes between the app's screens, shared by the tests. */
class AppFlow {

	/** Writes a photo of one colour, as a gallery or camera app would. */
	static File photo(File file, int color) throws IOException {
		// 100 by 80, so a test can check the height 80 to tell this file's bitmap from any other.
		Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// A camera output path may point into a folder that does not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static Mahi_Info_Text_On_Photo_First_Activity home() {
		return Robolectric.setupActivity(Mahi_Info_Text_On_Photo_First_Activity.class);
	}

	/** Home screen, Gallery, the picked photo: the editor that opens. */
	static Mahi_Info_Main_Editor_Activity pickPhoto(File photo) {
		Mahi_Info_Text_On_Photo_First_Activity home = home();
		home.findViewById(R.id.gallery_txt).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent pick = shadow.getNextStartedActivity();
		// Answers the pick the way a gallery does: RESULT_OK with the photo's file Uri as data.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return next(home);
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The type comes from the intent, so the caller's assignment picks T. A wrong guess
			// fails with a ClassCastException where the result is used.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		// Runs queued main-thread work, such as laying out a new grid adapter or rebuilding its
		// cells.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
