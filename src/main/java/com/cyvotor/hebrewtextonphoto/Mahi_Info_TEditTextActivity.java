/*
 * Shows a text-editing screen with its own on-screen keyboard built from string arrays, and
 * returns the edited text to the activity that started it. onCreate loads the incoming
 * "stringtext" extra into the EditText, sizes keys from the display metrics and fills up to four
 * rows with inflated buttons; each key inserts its string at the cursor through addText. The
 * change and ?123 buttons swap the rows between letter, numeric and symbol sets by reading and
 * rewriting the String tags kept on mBChange and mNum, so those tags hold the keyboard's mode.
 * Done returns the full text plus its longest line; Cancel returns no data.
 */
package com.cyvotor.hebrewtextonphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Mahi_Info_TEditTextActivity extends Activity implements
		OnTouchListener, OnClickListener, OnFocusChangeListener {

	/**
	 * The one target of every key: all insertions and deletions go through its Editable and
	 * selection.
	 */
	EditText edText;
	private ImageButton btncancel, btndone, btnclear;
	private boolean frmService;
	private GestureDetector gestureScanner;
	
	/**
	 * Loop counter shared by the row builders; each key's listener captures its own final index,
	 * so later reuse of this field does not change what a key types.
	 */
	int i;
	Typeface localTypeface;
	Button btn;
	LayoutInflater inflater;
	LinearLayout row_first, row_second, row_third, row_forth, main;
	
	private ClipboardManager myClipboard;
	private ClipData myClip;
	/**
	 * Key_Height is set by set_KeyHeight; width and height are the display's pixel sizes, which
	 * are divided up among rows and keys.
	 */
	int Key_Height, height, width, Forth_row_key_width;

	CountDownTimer mTimer;

	PopupWindow popup;
	Point p;
	int mPopupPreviewOffsetX, mPopupPreviewOffsetY, mWindowY;
	int[] mOffsetInWindow = null;
	int mPreviewOffset = 0;

	private RelativeLayout mLayout;
	LinearLayout mKLayout;
	private Button mBack, mBSpace, mBChange, mBdone, mNum, mdot, mcolon;

	private ActionMode mActionMode;

	/**
	 * Becomes true the first time edText gains focus; isBack does nothing until then, and nothing
	 * in this class sets it back to false.
	 */
	private boolean isEdit = false;
	private boolean isEdit1 = false;

	/**
	 * Values compared with mBChange's tag to pick the next key set: "QWERTY" and "numeric" drive
	 * the symbol/digit cycle, "upper" and "lower" the two letter sets.
	 */
	private String mUpper = "upper", mLower = "lower", qwerty = "QWERTY",
			Num = "numeric";

	/**
	 * Letter set shown at start, when the tag reaches "upper" and when mNum returns to "ABC".
	 */
	private String Capital_First_Line[] = { "'", "-", "ק", "ר",
			"א", "ט", "ו", "פ", "ם", "ן" };
	private String Capital_Second_Line[] = { "ש", "ד", "ג", "כ", "ף", "י",
			"ח", "ל", "ך", "ע" };
	/**
	 * Twelve single spaces, placed only when total_lines is 5.
	 */
	private String Capital_Third_Line[] = { " ", " ", " ", " ", " ", " ",
			" ", " ", " ", " ", " ", " " };
	private String Capital_Forth_Line[] = { "ז", "ס", "ב", "ה", "נ",
			"מ", "צ", "ת", "ץ" };

	/**
	 * Alternate letter set, shown when mBChange's tag is "lower"; its rows replace the Capital
	 * rows one for one.
	 */
	private String Small_First_Line[] = { "\u100d", "\u100e", "\u100b", "\u1027", "\u1029",
			"\u102a", "\u101b", "\u104f", "-", "\u101f" };
	private String Small_Second_Line[] = { "ဈ", "ဝ", "ဣ", "၎", "ဤ",
			"၌", "ဥ", "၍", "ဿ", "ဏ" };
	private String Small_Third_Line[] = { " ", " ", " ", " ", " ", " ",
			" ", " ", " ", " ", " ", " " };
	private String Small_Forth_Line[] = { "\u1017", "\u103e", "\u102e", "\u1039", "\u103d",
			"\u1036", "\u1032", "\u1012", "\u1013", "\u1002" };

	// For Numeric
	private String numeric_first_line[] = { "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "0" };
	/**
	 * Digit and punctuation rows hold 10, 10 and 7 entries, the counts mNum sets when it switches
	 * to numeric.
	 */
	private String numeric_Second_line[] = { "!", "@", "#", "$", "%",
			"&", "*", "?", "/", "=" };
	private String numeric_Third_line[] = { "_", "\"", "'", "(", ")",
			"-", "+" };

	// For Symbols
	private String symbol_first_line[] = { "~", "±", "×", "÷", "•",
			"°", "`", "´", "{", "}" };
	/**
	 * Nine entries, which is why the symbol switch sets num_secondrow to 9.
	 */
	private String symbol_Second_line[] = { "©", "£", "€", "^", "®",
			"¥", "+", "[", "]" };
	private String symbol_Third_line[] = { "¡", "<", ">", "¢", "|",
			"\\", "¿" };

	/**
	 * Keys per row. They are parsed from string resources at start, set to fixed values in numeric
	 * mode and parsed again on return to letters. Each builder reads its array from index 0 to
	 * count - 1, so a count must not exceed its array's length.
	 */
	int num_firstrow, num_secondrow, num_thirdrow, num_forthrow, total_lines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mahi_infotech_activity_edittext);
		// Keeps the system input shown and the window resized at launch; onFocusChange later
		// switches it to hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Concatenating with "" turns a missing extra into the four-character text "null" rather
		// than a null reference.
		String stringtext = "" + getIntent().getStringExtra("stringtext");

		/* ---------- View Initialization ---------- */
		edText = (EditText) findViewById(R.id.ed_text_new);

		Typeface custom_font = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/style1.ttf");
		edText.setFocusable(true);
		edText.setCursorVisible(true);
		edText.setTypeface(custom_font);
		edText.setText(stringtext);
		edText.setHorizontallyScrolling(true);
		edText.setHorizontalScrollBarEnabled(true);
		// Places the cursor after the loaded text, so the first key inserts at the end.
		edText.setSelection(edText.getText().length());

		// The focus listener enables backspace and hides the system keyboard; the click listener
		// shows the custom keyboard again.
		edText.setOnFocusChangeListener(this);
		edText.setOnClickListener(this);

		btncancel = (ImageButton) findViewById(R.id.ib_cancel);
		btncancel.setOnClickListener(onclickCancel);
		btndone = (ImageButton) findViewById(R.id.ib_done);
		btndone.setOnClickListener(onclickDone);
		btnclear = (ImageButton) findViewById(R.id.ib_clear);
		btnclear.setOnClickListener(onclickClear);

		// Keyboard Code

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		//Hebrew
		localTypeface = Typeface.createFromAsset(getAssets(), "fonts/style1.ttf");

		row_first = (LinearLayout) findViewById(R.id.row1);
		row_second = (LinearLayout) findViewById(R.id.row2);
		row_third = (LinearLayout) findViewById(R.id.row3);
		row_forth = (LinearLayout) findViewById(R.id.row4);

		// Integer.parseInt throws NumberFormatException if a resource string is not a whole
		// number.
		num_firstrow = Integer.parseInt(getResources().getString(
				R.string.First_row_element));
		num_secondrow = Integer.parseInt(getResources().getString(
				R.string.Second_row_element));
		num_thirdrow = Integer.parseInt(getResources().getString(
				R.string.Third_row_element));
		num_forthrow = Integer.parseInt(getResources().getString(
				R.string.Forth_row_element));

		total_lines = Integer.parseInt(getResources().getString(
				R.string.Total_row));

		// Width taken out of the screen width before the fourth row's letter keys share what is
		// left.
		Forth_row_key_width = (int) getResources().getDimension(
				R.dimen.forth_row_key_width);

		mLayout = (RelativeLayout) findViewById(R.id.xK1);
		mKLayout = (LinearLayout) findViewById(R.id.xKeyBoard);

		// ****** For Set Width And Height
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;

		// Must run after width and height are read, because the key height is derived from height.
		set_KeyHeight(total_lines);

		main = (LinearLayout) findViewById(R.id.main_lay);
		// The keyboard area gets one third of the screen height, the same third set_KeyHeight
		// splits among the rows.
		main.getLayoutParams().height = height / 3;

		// ********* Keys ****************

		try {
			

			// If a builder throws, the catch below ignores it and the rows after it are not built.
			First_row(num_firstrow, Capital_First_Line);
			Second_row(num_secondrow, Capital_Second_Line);

			// Third row is shown only for a five-row layout
			if (total_lines == 5) {
				// The row is only made visible in the five-row layout; the numeric and symbol
				// switches hide it again.
				row_third.setVisibility(View.VISIBLE);
				Third_row(num_thirdrow, Capital_Third_Line);
			}

			Forth_row(num_forthrow, Capital_Forth_Line);
		} catch (Exception e) {
		}

		// ************ Icons **************

		mBack = (Button) findViewById(R.id.xBack);
		// The height from set_KeyHeight is applied again to the back key.
		mBack.getLayoutParams().height = Key_Height;

		mBSpace = (Button) findViewById(R.id.xSpace);

		mBdone = (Button) findViewById(R.id.xDone);

		mBChange = (Button) findViewById(R.id.xChange);
		mBChange.getLayoutParams().height = Key_Height;

		mNum = (Button) findViewById(R.id.xNum);

		mdot = (Button) findViewById(R.id.btn_dot);
		mcolon = (Button) findViewById(R.id.btn_colon);

		mBSpace.setOnClickListener(this);
		mBdone.setOnClickListener(this);
		mBChange.setOnClickListener(this);
		mNum.setOnClickListener(this);
		mdot.setOnClickListener(this);
		mcolon.setOnClickListener(this);

		// A View keeps one click listener, so the anonymous listener set a few lines below
		// replaces this one and space taps never reach onClick(View).
		mBSpace.setOnClickListener(this);
		
		

		// Backspace uses a touch listener in place of a click listener; each click it reports runs
		// isBack.
		mBack.setOnTouchListener(new Mahi_Info_RepeatButtonListener(400, 100,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						isBack(v);
					}
				}));

		/**
		 * Below Click event code for keyboard like (whitespace, colon,dot)
		 **/

		mBSpace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// append adds at the end of the text whatever the cursor position, unlike letter
				// keys, which go through addText.
				edText.append(" ");
			}
		});

		mdot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edText.append(".");
			}
		});

		mcolon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edText.append(",");
			}
		});

		// Makes both keyboard containers visible.
		enableKeyboard(); // Show Keyboard
	}

	/**
	 * search for longest line
	 * **/
	public String getLines(TextView view) {
		String[] multiLines;
		int max = 0;
		String maxstring = "";
		// Reads edText directly and splits it on newlines. Only a strictly longer line replaces
		// the best so far, so ties keep the earlier one: "ab\ncde\nxyz" gives "cde". Empty text
		// gives "".
		multiLines = edText.getText().toString().split("\n");
		int linecount = multiLines.length;
		for (int i = 0; i < linecount; i++) {
			String linestring = ""
					+ multiLines[i];
			if (linestring.length() > max) {
				max = linestring.length();
				maxstring = linestring;
			}
		}

		return maxstring;
	}

	/**
	 * Below function use to set Height of keyboard keys and other icons
	 **/
	public void set_KeyHeight(int total_lines) {

		Key_Height = 0;
		// Looks the buttons up here because onCreate calls this before it assigns mBChange and
		// mBack itself.
		mBChange = (Button) findViewById(R.id.xChange);
		mBack = (Button) findViewById(R.id.xBack);

		if (total_lines == 4) {
			// Integer division of a third of the screen: a height of 1920 gives 640, then 160 per
			// row for 4 rows or 128 for 5; remainders are dropped.
			Key_Height = (height / 3) / total_lines;
		} else {
			Key_Height = (height / 3) / total_lines;
		}

		mBChange.getLayoutParams().height = Key_Height;
		mBack.getLayoutParams().height = Key_Height;
	}

	/**
	 * Below function use to First row of keyboard keys
	 **/
	public void First_row(int num_firstrow, final String arr[]) {

		// Clears the old keys so a mode switch replaces the row instead of adding to it.
		row_first.removeAllViews();
		for (i = 0; i < num_firstrow; i++) {
			row1(i, arr);
			// Logs each first-row character at error level.
			Log.e("Character:" + i, arr[i]);
		}
	}

	private void row1(final int index, final String[] arr) {

		View view = inflater.inflate(
				R.layout.mahi_infotech_btnview, null);

		btn = (Button) view.findViewById(R.id.button_view);
		btn.setText(arr[index]);
		btn.setTypeface(localTypeface);
		// Splits the full width evenly: 1080 px over 10 keys gives 108 px per key.
		btn.getLayoutParams().width = width / num_firstrow;
		btn.getLayoutParams().height = Key_Height;

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int start = edText.getSelectionStart();
				int end = edText.getSelectionEnd();
				int lenth = end - start;

				// A non-empty selection empties the whole field, not just the selected range,
				// before the key's text goes in.
				if (lenth > 0) {
					edText.getText().clear();
				}

				addText(index, arr);
			}

		});
		row_first.addView(view);
	}

	/**
	 * Inserts arr[index] at the selection start by rebuilding the whole string and calling
	 * setText. It then moves the cursor one place on: "abcd" with the cursor at 2 and key "x"
	 * gives "abxd" with the cursor at 3.
	 */
	public void addText(int index, String arr[]) {
		String b = arr[index];

		// Skips null array entries, leaving the text and cursor unchanged.
		if (b != null) {
			// Get the user entered string
			String currentText = edText.getText().toString();
			int start = edText.getSelectionStart();
			// Insert the capture symbols at the current position
			currentText = new StringBuilder(currentText).insert(start, b)
					.toString();
			// Set the new string
			edText.setText(currentText);
			// Move the cursor to the correct position
			edText.setSelection(start + 1);
		}

	}

	/**
	 * Below function use to Second row of keyboard keys
	 **/
	public void Second_row(int num_secondrow, final String arr[]) {

		// Same pattern as the first row; the listeners from the old keys go away with their views.
		row_second.removeAllViews();
		for (i = 0; i < num_secondrow; i++) {
			row2(i, arr);
		}
	}

	private void row2(final int index, final String[] arr) {
		View view = inflater.inflate(
				R.layout.mahi_infotech_btnview, null);

		btn = (Button) view.findViewById(R.id.button_view);
		btn.setTypeface(localTypeface);
		btn.setText(arr[index]);
		// Uses the field num_secondrow, which the mode switches change, so the key width follows
		// the current set: 9 symbols on a 1080 px screen gives 120 px each.
		btn.getLayoutParams().width = width / num_secondrow;
		btn.getLayoutParams().height = Key_Height;

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int start = edText.getSelectionStart();
				int end = edText.getSelectionEnd();
				int lenth = end - start;
				if (lenth > 0) {
					edText.getText().clear();
				}

				addText(index, arr);
			}

		});
		row_second.addView(view);
	}

	/**
	 * Below function use to Third row of keyboard keys
	 **/
	public void Third_row(int num_thirdrow, final String arr[]) {

		// Called only when total_lines is 5.
		row_third.removeAllViews();
		for (i = 0; i < num_thirdrow; i++) {
			row3(i, arr);
		}
	}

	private void row3(final int index, final String[] arr) {
		View view = inflater.inflate(
				R.layout.mahi_infotech_btnview, null);

		btn = (Button) view.findViewById(R.id.button_view);
		btn.setText(arr[index]);
		btn.setTypeface(localTypeface);
		btn.getLayoutParams().width = width / num_thirdrow;
		btn.getLayoutParams().height = Key_Height;

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int start = edText.getSelectionStart();
				int end = edText.getSelectionEnd();
				int lenth = end - start;
				if (lenth > 0) {
					edText.getText().clear();
				}

				addText(index, arr);
			}

		});
		row_third.addView(view);
	}

	/**
	 * Below function use to Forth row of keyboard keys
	 **/
	public void Forth_row(int num_forthrow, final String arr[]) {

		row_forth.removeAllViews();

		// With a 1080 px screen and a 180 px dimension, 900 px remain, so 9 keys get 100 px each.
		int laywidth = width - Forth_row_key_width;

		for (i = 0; i < num_forthrow; i++) {
			row4(i, arr, laywidth);
		}

	}

	private void row4(final int index, final String[] arr, int laywidth) {
		View view = inflater.inflate(
				R.layout.mahi_infotech_btnview, null);

		btn = (Button) view.findViewById(R.id.button_view);
		btn.setText(arr[index]);
		btn.setTypeface(localTypeface);
		btn.getLayoutParams().width = laywidth / num_forthrow;
		btn.getLayoutParams().height = Key_Height;

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int start = edText.getSelectionStart();
				int end = edText.getSelectionEnd();
				int lenth = end - start;

				if (lenth > 0) {
					edText.getText().clear();
				}

				addText(index, arr);
			}

		});
		row_forth.addView(view);
	}

	/**
	 * Below function use to Backspace set keyboard keys
	 **/
	private void isBack(View v) {

		// Does nothing until edText has had focus.
		if (isEdit) {

			int startselection = edText.getSelectionStart();
			int endselection = edText.getSelectionEnd();

			int lenth = endselection - startselection;

			if (lenth > 0) {
				edText.getText().clear();
			}

			String currentText = edText.getText().toString();
			// Deletes the character just before the cursor: "abc" with the cursor at 3 removes
			// index 2, giving "ab" with the cursor at 2. With the cursor at 0 the index is -1 and
			// nothing changes.
			int remove_index_position = edText.getSelectionStart() - 1;
			StringBuilder textBuilder = new StringBuilder(currentText);
			if (remove_index_position >= 0) {
				textBuilder.deleteCharAt(remove_index_position);
				edText.setText(textBuilder.toString());
				edText.setSelection(remove_index_position);
			}
		}

	}

	/*********************************************************************************/
	/** FOCUS CHANGE **/
	/*********************************************************************************/
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if ((v == edText) && (hasFocus == true)) {
			isEdit = true;

			// Once edText has focus, the system keyboard is hidden so the custom keys are the only
			// input.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		} 

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so touches are not consumed.
		return false;
	}

	/*********************************************************************************/
	/** CLICK **/
	/*********************************************************************************/
	@Override
	public void onClick(View v) {
		// Tapping the field hides the system keyboard, drops edText's focus and shows the custom
		// keyboard again.
		if (v == edText) {
			hideDefaultKeyboard();
			hideKeyboard(edText);
			enableKeyboard();
		}

		if (v == mBChange) {

			// Removes the shift icon first; the letter branches below put one back.
			mBChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			// Switch to symbol keys
			if (mBChange.getTag().equals(qwerty)) {
				// "QWERTY" leads to symbols and tag "numeric", and the next tap gives digits and
				// tag "QWERTY". The later "upper"/"lower" checks read the tag as it stands after
				// this, so at most one group runs per tap.
				row_third.setVisibility(View.GONE);

				set_KeyHeight(4);
				// Matches the nine entries of symbol_Second_line.
				num_secondrow = 9;
				First_row(num_firstrow, symbol_first_line);
				Second_row(num_secondrow, symbol_Second_line);
				Forth_row(num_forthrow, symbol_Third_line);

				mNum.setText("ABC");
				mNum.setTag("ABC");
				mBChange.setTag("numeric");
				mBChange.setText("12#");

				mBChange.setGravity(Gravity.CENTER);
				mBChange.setPadding(
						0,
						Mahi_Info_HebrewUtils.DpToPx(getApplicationContext(),
								16), 0, 0);

			}

			// Switch to numeric keys
			else if (mBChange.getTag().equals(Num)) {

				row_third.setVisibility(View.GONE);

				set_KeyHeight(4);
				num_secondrow = 10;
				First_row(num_firstrow, numeric_first_line);
				Second_row(num_secondrow, numeric_Second_line);
				Forth_row(num_forthrow, numeric_Third_line);

				mNum.setText("ABC");
				mNum.setTag("ABC");
				mBChange.setTag("QWERTY");
				mBChange.setText("=/<");

				mBChange.setGravity(Gravity.CENTER);

				mBChange.setPadding(
						0,
						Mahi_Info_HebrewUtils.DpToPx(getApplicationContext(),
								16), 0, 0);
			}

			// Switch to capital keys
			if (mBChange.getTag().equals(mUpper)) {

				// "upper" shows the Capital set and stores "lower"; "lower" shows the Small set
				// and stores "upper", so each tap toggles between the two letter sets. Both set
				// mNum's tag to "num".
				mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_shift_off, 0, 0);
				mBChange.setPadding(
						0,
						Mahi_Info_HebrewUtils.DpToPx(getApplicationContext(),
								16), 0, 0);

				First_row(num_firstrow, Capital_First_Line);
				Second_row(num_secondrow, Capital_Second_Line);

				// The blank third row is rebuilt only in the five-row layout.
				if (total_lines == 5)
					Third_row(num_thirdrow, Capital_Third_Line);

				Forth_row(num_forthrow, Capital_Forth_Line);

				mNum.setText("?123");

				mBChange.setTag("lower");
				mNum.setTag("num");
			}

			// Switch to small keys
			else if (mBChange.getTag().equals(mLower)) {

				mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_shift_on, 0, 0);
				mBChange.setPadding(
						0,
						Mahi_Info_HebrewUtils.DpToPx(getApplicationContext(),
								16), 0, 0);

				First_row(num_firstrow, Small_First_Line);
				Second_row(num_secondrow, Small_Second_Line);

				if (total_lines == 5)
					Third_row(num_thirdrow, Small_Third_Line);

				Forth_row(num_forthrow, Small_Forth_Line);

				mBChange.setTag("upper");

				mNum.setText("?123");

				mNum.setTag("num");

			}

		} else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {

			// when DONE key is clicked change line in your Edit Text
			if (v == mBdone) {

				// change line
				edText.append(" \n");
			}

			// when 123/ABC key is clicked show numeric keys or letter keys
			else if (v == mNum) {

				// The tag is read once before either branch, so the first branch setting "ABC"
				// does not also trigger the second branch on the same tap.
				String nTag = (String) mNum.getTag();

				// "num" switches to digits; the numeric layout always uses four rows, so the third
				// row is hidden and key height recomputed for 4.
				if (nTag.equals("num")) {
					row_third.setVisibility(View.GONE);
					mBChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					mBack.setPadding(0, Mahi_Info_HebrewUtils.pxFromDp(
							getApplicationContext(), 16.0F), 0, 0);
					mBdone.setPadding(0, Mahi_Info_HebrewUtils.pxFromDp(
							getApplicationContext(), 16.0F), 0, 0);

					set_KeyHeight(4);

					// These counts match the digit and symbol arrays used below (10, 10 and 7
					// entries).
					num_firstrow = 10;
					num_secondrow = 10;
					num_forthrow = 7;

					First_row(num_firstrow, numeric_first_line);
					Second_row(num_secondrow, numeric_Second_line);
					Forth_row(num_forthrow, numeric_Third_line);

					mNum.setText("ABC");

					mNum.setGravity(Gravity.CENTER);

					mNum.setTag("ABC");
					mBChange.setTag("QWERTY");

					mBChange.setText("=/<");
					mBChange.setGravity(Gravity.CENTER);

					mBChange.setPadding(0, 0, 0, 0);
				}

				// "ABC" returns to the Capital letter set, restoring the five-row layout and its
				// key height when total_lines is 5.
				if (nTag.equals("ABC")) {
					if (total_lines == 5) {
						row_third.setVisibility(View.VISIBLE);
						set_KeyHeight(5);
					} else {
						set_KeyHeight(4);
					}

					mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.btn_shift_off, 0, 0);
					mBChange.setPadding(0, Mahi_Info_HebrewUtils.pxFromDp(
							getApplicationContext(), 16.0F), 0, 0);

					mBack.setPadding(0, Mahi_Info_HebrewUtils.pxFromDp(
							getApplicationContext(), 16.0F), 0, 0);
					mBdone.setPadding(0, Mahi_Info_HebrewUtils.pxFromDp(
							getApplicationContext(), 16.0F), 0, 0);

					// Counts are parsed again from resources because the numeric branch overwrote
					// them.
					num_firstrow = Integer.parseInt(getResources().getString(
							R.string.First_row_element));
					num_secondrow = Integer.parseInt(getResources().getString(
							R.string.Second_row_element));
					num_thirdrow = Integer.parseInt(getResources().getString(
							R.string.Third_row_element));
					num_forthrow = Integer.parseInt(getResources().getString(
							R.string.Forth_row_element));

					First_row(num_firstrow, Capital_First_Line);
					Second_row(num_secondrow, Capital_Second_Line);

					if (total_lines == 5)
						Third_row(num_thirdrow, Capital_Third_Line);

					Forth_row(num_forthrow, Capital_Forth_Line);

					// Stores "lower" so the next change tap moves to the Small set.
					mBChange.setTag("lower");
					mBChange.setText("");
					mNum.setText("?123");
					mNum.setGravity(Gravity.CENTER);

					mNum.setTag("num");

				}
			}
		}

	}

	private void enableKeyboard() {
		// Only sets visibility; the keys themselves are built elsewhere.
		mLayout.setVisibility(View.VISIBLE);
		mKLayout.setVisibility(View.VISIBLE);
	}

	/************************************************/
	/** Static Method **/
	/************************************************/

	/* Below Method hides the soft keyboard, ignoring any exception */

	public static void hideKeyboard(View v) {

		try {

			// Clearing focus before hiding means a later tap on the field goes through onClick
			// again.
			v.clearFocus();
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} catch (Exception e) {
		}

	}

	/* Below Method is to Hide Default Keyboard of Mobile Phone */

	private void hideDefaultKeyboard() {
		// ALWAYS_HIDDEN keeps the system keyboard from reopening while this window has focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	View.OnClickListener onclickCancel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Returns no intent, so the caller gets no text back.
			setResult(RESULT_CANCELED);
			finish();
		}
	};

	View.OnClickListener onclickDone = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The TextView is built only to be passed to getLines, which reads edText itself.
			TextView tview = new TextView(
					Mahi_Info_TEditTextActivity.this);
			tview.setText(edText.getText());
			String rectstring = getLines(tview);

			Intent intent = new Intent();
			// Besides the intent extras, the text is also stored in two static fields of
			// Mahi_Info_UtilSupport.
			Mahi_Info_UtilSupport.txt_fromtexteditor = edText
					.getText().toString();
			Mahi_Info_UtilSupport.quots = edText.getText()
					.toString();
			intent.putExtra("stringtext", "" + edText.getText());
			// "rectstring" carries the longest line from getLines.
			intent.putExtra("rectstring", "" + rectstring);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	View.OnClickListener onclickClear = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Empties the field without finishing the activity.
			edText.setText("");
		}
	};
}
