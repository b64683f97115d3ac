/*
 * Tests the My creation grid, which lists the app's mycreation folder on external storage. listed
 * polls until the background scan sets the grid's adapter, then returns the file names. The first
 * test shows that only names ending in lower-case .png are listed, last name first, and that back
 * closes the screen. The second shows that a missing folder gives no entries.
 */
package com.cyvotor.hebrewtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

	/** The folder that My creation lists. */
	static File myCreation() {
		return new File(Environment.getExternalStorageDirectory(),
				RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/mycreation");
	}

	/** Waits for the background scan to hand its list to the grid. */
	static List<String> listed(Mahi_Info_My_Image_View_In_Grid screen) throws InterruptedException {
		GridView grid = (GridView) screen.findViewById(R.id.gridView1);
		// At most 500 tries of 10 ms, about 5 s. The sleep lets the background work run, and idle
		// delivers its result on the main thread.
		for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
			Thread.sleep(10);
			AppFlow.idle();
		}
		ListAdapter adapter = grid.getAdapter();
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Adapter items are full paths; only the names are compared.
			paths.add(new File((String) adapter.getItem(i)).getName());
		}
		return paths;
	}

	@Test
	public void listsSavedPngsLastNameFirstAndBackCloses() throws Exception {
		myCreation().mkdirs();
		// 400.jpg and 500.PNG must be left out, because only lower-case .png names are listed.
		for (String name : new String[] { "100.png", "300.png", "200.png", "400.jpg", "500.PNG" }) {
			new File(myCreation(), name).createNewFile();
		}
		Mahi_Info_My_Image_View_In_Grid screen = Robolectric
				.setupActivity(Mahi_Info_My_Image_View_In_Grid.class);
		// Reverse name order: 300, 200, 100.
		assertEquals(Arrays.asList("300.png", "200.png", "100.png"), listed(screen));

		screen.findViewById(R.id.backtomain).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void missingFolderGivesAnEmptyGrid() throws Exception {
		assertEquals(0, listed(Robolectric.setupActivity(Mahi_Info_My_Image_View_In_Grid.class))
				.size());
	}
}
