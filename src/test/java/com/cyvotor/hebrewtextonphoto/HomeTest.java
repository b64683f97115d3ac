/*
 * Tests the routes out of the home screen. These are My creation, a gallery pick or a camera photo
 * into the editor, cancelled or unreadable picks that go nowhere, and the popup menu's share, rate
 * and more-apps entries. ShadowActivity records the intents the home screen starts and feeds
 * results back; AppFlow.next then opens the started screen for real. shown reads the bitmap behind
 * the editor's photo view.
 */
package com.cyvotor.hebrewtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static Bitmap shown(Activity editor) {
		ImageView photo = (ImageView) editor.findViewById(R.id.photo);
		// The cast holds because the editor sets the photo with setImageBitmap, which wraps it in
		// a BitmapDrawable.
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	@Test
	public void homeScreenOpensMyCreationAndHoldsTheBanner() {
		Mahi_Info_Text_On_Photo_First_Activity home = AppFlow.home();
		// The banner view must exist in the home layout.
		assertNotNull(home.findViewById(R.id.adView));
		home.findViewById(R.id.mycreation_txt).performClick();
		assertTrue(AppFlow.next(home) instanceof Mahi_Info_My_Image_View_In_Grid);
	}

	@Test
	public void galleryPickOpensTheEditorWithThatPhoto() throws Exception {
		File file = AppFlow.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"),
				Color.RED);
		Mahi_Info_Main_Editor_Activity editor = AppFlow.pickPhoto(file);
		// Both the same object as the shared bitmap and 80 pixels high like the written file, so
		// the editor shows the picked photo.
		assertSame(Mahi_Info_UtilSupport.imagebitmap, shown(editor));
		assertEquals(80, shown(editor).getHeight());
	}

	@Test
	public void cancelledOrUnreadablePickLeavesTheHomeScreen() {
		Mahi_Info_UtilSupport.imagebitmap = null;
		Mahi_Info_Text_On_Photo_First_Activity home = AppFlow.home();
		home.findViewById(R.id.gallery_txt).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A cancelled pick has no data; nothing starts and home stays open.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertFalse(home.isFinishing());

		// A Uri to a file that was never written gives a pick that cannot be decoded.
		File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
		home.findViewById(R.id.gallery_txt).performClick();
		pick = shadow.getNextStartedActivity();
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
		assertNull(shadow.getNextStartedActivity());
		assertFalse(home.isFinishing());
	}

	@Test
	public void cameraPhotoOpensTheEditorWithThatFile() throws Exception {
		// Robolectric has no media provider, so the test MediaScanner is registered under
		// MediaStore's authority before the camera flow runs.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Mahi_Info_Text_On_Photo_First_Activity home = AppFlow.home();
		home.findViewById(R.id.camera_txt).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent capture = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Writing the file at EXTRA_OUTPUT is the camera app's part before it returns.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		AppFlow.photo(new File(output.getPath()), Color.BLUE);
		// The capture result carries no data, so the editor must rely on the isFromMain flag and
		// the file.
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		Mahi_Info_Main_Editor_Activity editor = AppFlow.next(home);
		assertTrue(editor.getIntent().getBooleanExtra("isFromMain", false));
		assertSame(Mahi_Info_UtilSupport.imagebitmap, shown(editor));
		assertEquals(80, shown(editor).getHeight());
	}

	@Test
	public void menuSharesRatesAndShowsMoreApps() {
		Mahi_Info_Text_On_Photo_First_Activity home = AppFlow.home();
		home.findViewById(R.id.menu).performClick();
		// The menu opens a PopupWindow whose list holds share, rate and more apps, at positions 0
		// to 2.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listView1);
		String store = "play.google.com/store/apps/details?id=com.cyvotor.hebrewtextonphoto";
		ShadowActivity shadow = shadowOf(home);

		list.performItemClick(null, 0, 0);
		// Share goes through a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT.
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

		list.performItemClick(null, 1, 1);
		// Rating opens the market scheme for the app's own package.
		assertEquals("market://details?id=com.cyvotor.hebrewtextonphoto",
				shadow.getNextStartedActivity().getDataString());

		list.performItemClick(null, 2, 2);
		assertEquals(home.getString(R.string.moreappslink),
				shadow.getNextStartedActivity().getDataString());
	}
}
