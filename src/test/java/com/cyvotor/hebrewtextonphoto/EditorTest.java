/*
 * Drives the editor as a user does. Each test starts from a gallery pick of a 100x80 photo of one
 * colour, then taps controls and grid cells. It checks the text view, the photo view, the picks
 * stored in Mahi_Info_UtilSupport and the arrows in the grid. keyboard and close open the keyboard
 * screen and feed its result back to the editor; pick clicks a control, lets the grid lay out,
 * then clicks a cell. Native graphics mode makes filtering and decoding produce real pixels to
 * check.
 */
package com.cyvotor.hebrewtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	/**
	 * Photo colour whose filtered values are easy to work out: grey gives 124 in each channel and
	 * invert gives (55,155,205).
	 */
	static final int PHOTO = Color.rgb(200, 100, 50);

	Mahi_Info_Main_Editor_Activity editor;
	TextView text;
	GridView grid;

	@Before
	public void pickAPhoto() throws Exception {
		editor = AppFlow.pickPhoto(AppFlow.photo(
				new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), PHOTO));
		text = (TextView) editor.findViewById(R.id.text);
		grid = (GridView) editor.findViewById(R.id.grid);
	}

	/** Opens the keyboard screen with the Text control and checks the text it starts with. */
	Mahi_Info_TEditTextActivity keyboard(String current) {
		editor.findViewById(R.id.btn_text).performClick();
		Mahi_Info_TEditTextActivity keyboard = AppFlow.next(editor);
		// The editor must pass its current text along.
		assertEquals(current, keyboard.getIntent().getStringExtra("stringtext"));
		return keyboard;
	}

	void close(Mahi_Info_TEditTextActivity keyboard, int control) {
		// Done or Cancel sets the keyboard's result; receiveResult hands it to the editor's
		// onActivityResult as if the screen had closed.
		keyboard.findViewById(control).performClick();
		shadowOf(editor).receiveResult(keyboard.getIntent(), shadowOf(keyboard).getResultCode(),
				shadowOf(keyboard).getResultIntent());
	}

	void typeQof() {
		// The third key of the first row types ק on the default letter set.
		Mahi_Info_TEditTextActivity keyboard = keyboard("");
		((ViewGroup) keyboard.findViewById(R.id.row1)).getChildAt(2)
				.findViewById(R.id.button_view).performClick();
		close(keyboard, R.id.ib_done);
	}

	void pick(int control, int position) {
		editor.findViewById(control).performClick();
		// Idling lets the grid create its cells after setAdapter, so getChildAt finds them.
		AppFlow.idle();
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The second idle lets the rebuild after notifyDataSetChanged redraw the arrows.
		AppFlow.idle();
	}

	boolean marked(int position) {
		// Child 0 of a cell is the swatch and child 1 the arrow; a BitmapDrawable there means the
		// arrow is shown.
		ImageView arrow = (ImageView) ((ViewGroup) grid.getChildAt(position)).getChildAt(1);
		return arrow.getDrawable() instanceof BitmapDrawable;
	}

	int swatch(int position) {
		ImageView icon = (ImageView) ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
		return ((GradientDrawable) icon.getBackground()).getColor().getDefaultColor();
	}

	static void assertColour(int expected, int actual) {
		for (int shift = 0; shift < 32; shift += 8) {
			// Compares each 8-bit channel, alpha included, within 2, to absorb rounding in colour
			// filtering.
			assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 2);
		}
	}

	@Test
	public void textWrittenOnTheKeyboardShowsOverThePhoto() {
		typeQof();
		assertEquals("ק", text.getText().toString());
	}

	@Test
	public void cancelledKeyboardLeavesTheText() {
		typeQof();
		close(keyboard("ק"), R.id.ib_cancel);
		assertEquals("ק", text.getText().toString());
	}

	@Test
	public void fontPickSetsTheTypeface() {
		pick(R.id.btn_font, 1);
		assertTrue(text.getTypeface().isBold());
	}

	@Test
	public void colourPickColoursTheTextAndMovesTheArrow() {
		// White is the colour onCreate applies before any pick.
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		editor.findViewById(R.id.btn_colour).performClick();
		AppFlow.idle();
		assertTrue(marked(0));
		// Swatches follow textcolors, so position 2 is red.
		assertEquals(Color.WHITE, swatch(0));
		assertEquals(Color.RED, swatch(2));
		pick(R.id.btn_colour, 2);
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(2, Mahi_Info_UtilSupport.textcolor);
		assertTrue(marked(2));
		assertFalse(marked(0));
	}

	@Test
	public void backgroundPickPutsTheColourBehindTheText() {
		pick(R.id.btn_background, 1);
		assertEquals(Color.WHITE, swatch(1));
		assertEquals(Color.BLACK, swatch(2));
		// A background pick puts a ColorDrawable behind the text.
		assertEquals(Color.WHITE, ((ColorDrawable) text.getBackground()).getColor());
		assertEquals(1, Mahi_Info_UtilSupport.backgroundcolor);
		assertTrue(marked(1));
	}

	@Test
	public void gradientPickPutsTheGradientBehindTheText() {
		pick(R.id.btn_gradient, 1);
		// The first colour of the shown GradientDrawable identifies gradient2 as the text's
		// background.
		assertEquals(0xFF4FC3F7, ((GradientDrawable) text.getBackground()).getColors()[0]);
		assertEquals(1, Mahi_Info_UtilSupport.gradint);
		assertTrue(marked(1));
	}

	@Test
	public void wallpaperPickPutsTheImageBehindTheText() {
		pick(R.id.btn_wallpaper, 2);
		Bitmap wallpaper = ((BitmapDrawable) text.getBackground()).getBitmap();
		// Top-left pixel of the third wallpaper, within assertColour's tolerance.
		assertColour(Color.rgb(255, 143, 0), wallpaper.getPixel(0, 0));
		assertEquals(2, Mahi_Info_UtilSupport.wallpaper);
		assertTrue(marked(2));
	}

	@Test
	public void filterPickFiltersThePhotoAndTheFirstEntryRestoresIt() {
		ImageView photo = (ImageView) editor.findViewById(R.id.photo);
		pick(R.id.btn_filter, 1);
		// .299*200 + .587*100 + .114*50 = 59.8 + 58.7 + 5.7 = 124.2, which is stored as 124 in
		// each channel.
		assertColour(Color.rgb(124, 124, 124), Mahi_Info_UtilSupport.filteredbits.getPixel(5, 5));
		// The photo view shows the very bitmap kept in shared state.
		assertSame(Mahi_Info_UtilSupport.filteredbits,
				((BitmapDrawable) photo.getDrawable()).getBitmap());
		assertTrue(marked(1));

		// Position 0 clears filteredbits and shows the unfiltered bitmap object again.
		pick(R.id.btn_filter, 0);
		assertNull(Mahi_Info_UtilSupport.filteredbits);
		assertSame(Mahi_Info_UtilSupport.imagebitmap,
				((BitmapDrawable) photo.getDrawable()).getBitmap());
	}

	@Test
	public void saveWritesThePhotoWithItsTextFirstInMyCreation() throws Exception {
		File folder = MyCreationTest.myCreation();
		folder.mkdirs();
		// A file named one second earlier must list after the new save, so the new file comes
		// first by its later name.
		new File(folder, (System.currentTimeMillis() - 1000) + ".png").createNewFile();
		typeQof();
		// Position 3 is invert: 255 minus each of (200,100,50) gives (55,155,205), which the saved
		// file must show near its left edge.
		pick(R.id.btn_filter, 3);
		editor.findViewById(R.id.btn_save).performClick();

		Mahi_Info_My_Image_View_In_Grid myCreation = AppFlow.next(editor);
		String first = MyCreationTest.listed(myCreation).get(0);
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, first).getPath());
		assertColour(Color.rgb(55, 155, 205), saved.getPixel(5, saved.getHeight() / 2));
		int white = 0;
		// Counting pure white pixels along the middle row finds the white text over the inverted
		// photo, which has no white of its own.
		for (int x = 0; x < saved.getWidth(); x++) {
			if (saved.getPixel(x, saved.getHeight() / 2) == Color.WHITE) {
				white++;
			}
		}
		assertTrue(white > 0);
	}
}
