/*
 * Tests the keyboard screen on its own, opened with the text extra that the editor sends. key
 * finds the Button inside a row's child by R.id.button_view, because rows hold inflated key views.
 * The tests cover typing at the cursor, replacing a selection, a held backspace that repeats
 * through the main looper's delayed callbacks, the shift and number layouts, and the result on
 * done, clear and cancel.
 */
package com.cyvotor.hebrewtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	Mahi_Info_TEditTextActivity screen;
	EditText edit;

	void open(String text) {
		screen = Robolectric.buildActivity(Mahi_Info_TEditTextActivity.class,
				new Intent().putExtra("stringtext", text)).setup().get();
		edit = (EditText) screen.findViewById(R.id.ed_text_new);
	}

	Button key(int row, int index) {
		ViewGroup keys = (ViewGroup) screen.findViewById(row);
		// index counts key views from the start of the row.
		return (Button) keys.getChildAt(index).findViewById(R.id.button_view);
	}

	void click(int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void typedTextComesBackOnDone() {
		open("");
		key(R.id.row1, 2).performClick();
		click(R.id.xSpace);
		key(R.id.row1, 3).performClick();
		click(R.id.btn_dot);
		click(R.id.btn_colon);
		// xDone on the keyboard inserts a newline, unlike ib_done, which closes the screen.
		click(R.id.xDone);
		key(R.id.row2, 0).performClick();
		click(R.id.ib_done);

		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// stringtext holds the whole text, while rectstring stops before the newline.
		assertEquals("ק ר., \nש", result.getStringExtra("stringtext"));
		assertEquals("ק ר., ", result.getStringExtra("rectstring"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void keyInsertsAtTheCursorAndASelectionClearsTheText() {
		open("אב");
		// With the cursor after the first letter, the key goes in between and the cursor moves
		// past it to 2.
		edit.setSelection(1);
		key(R.id.row1, 2).performClick();
		assertEquals("אקב", edit.getText().toString());
		assertEquals(2, edit.getSelectionStart());

		// With both letters selected, the key's letter replaces them.
		edit.setSelection(0, 2);
		key(R.id.row1, 3).performClick();
		assertEquals("ר", edit.getText().toString());
	}

	@Test
	public void backspaceDeletesBeforeTheCursorAndRepeatsWhileHeld() {
		open("אבגדה");
		edit.requestFocus();
		View back = screen.findViewById(R.id.xBack);
		// Down deletes one letter at once, before any delay.
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("אבגד", edit.getText().toString());
		// The first repeat comes after 400 ms, then one every 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("אבג", edit.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("אב", edit.getText().toString());
		// After up, idle time deletes nothing more, because the pending callback was removed.
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("אב", edit.getText().toString());

		// At cursor 0 nothing precedes the cursor, so backspace leaves the text unchanged.
		edit.setSelection(0);
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("אב", edit.getText().toString());
	}

	@Test
	public void shiftSwapsLetterSetsAndTheNumberKeysSwitchDigitsAndSymbols() {
		open("");
		Button change = (Button) screen.findViewById(R.id.xChange);
		Button num = (Button) screen.findViewById(R.id.xNum);
		assertEquals("'", key(R.id.row1, 0).getText().toString());

		// The tag tracks the shift state, upper or lower.
		change.performClick();
		assertEquals("upper", change.getTag());
		assertEquals("\u100d", key(R.id.row1, 0).getText().toString());
		change.performClick();
		assertEquals("lower", change.getTag());
		assertEquals("'", key(R.id.row1, 0).getText().toString());

		// Number mode relabels num to return to letters and relabels shift to switch to symbols.
		num.performClick();
		assertEquals("1", key(R.id.row1, 0).getText().toString());
		assertEquals("ABC", num.getText().toString());
		assertEquals("=/<", change.getText().toString());
		change.performClick();
		assertEquals("~", key(R.id.row1, 0).getText().toString());
		assertEquals("12#", change.getText().toString());
		change.performClick();
		assertEquals("1", key(R.id.row1, 0).getText().toString());

		// Leaving number mode restores letters, lower case and a nine-key row4.
		num.performClick();
		assertEquals("'", key(R.id.row1, 0).getText().toString());
		assertEquals(9, ((ViewGroup) screen.findViewById(R.id.row4)).getChildCount());
		assertEquals("num", num.getTag());
		assertEquals("lower", change.getTag());
	}

	@Test
	public void clearEmptiesAndCancelReturnsNoData() {
		open("אב");
		click(R.id.ib_clear);
		assertEquals("", edit.getText().toString());
		// Cancel finishes with RESULT_CANCELED and no intent, so the editor keeps its text.
		click(R.id.ib_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertNull(shadowOf(screen).getResultIntent());
		assertTrue(screen.isFinishing());
	}
}
