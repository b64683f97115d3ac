/*
 * Checks the file path store on the test application's context. Paths come back in insertion
 * order, a repeated add keeps one entry, and removal and lookup match only the exact string.
 */
package com.cyvotor.hebrewtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * A new handler for each test instance, built on the Robolectric application context.
	 */
	Mahi_Info_DatabaseHandler store = new Mahi_Info_DatabaseHandler(
			RuntimeEnvironment.getApplication());

	@Test
	public void addsChecksListsAndRemovesPaths() {
		store.addFilePath("/a.png");
		store.addFilePath("/b.png");
		assertEquals(Arrays.asList("/a.png", "/b.png"), store.getAllFilePaths());
		assertTrue(store.hasFilePath("/a.png"));

		store.removeFilePath("/a.png");
		assertFalse(store.hasFilePath("/a.png"));
		assertEquals(Arrays.asList("/b.png"), store.getAllFilePaths());
		// After refresh the removed path is still absent, so the removal holds beyond the list
		// already read.
		store.refresh();
		assertEquals(Arrays.asList("/b.png"), store.getAllFilePaths());
	}

	@Test
	public void duplicateIsIgnoredAndOnlyAnExactPathIsRemoved() {
		store.addFilePath("/a.png");
		store.addFilePath("/a.png");
		// A trailing slash and a different letter case both count as other paths, so neither
		// removes "/a.png".
		store.removeFilePath("/a.png/");
		store.removeFilePath("/A.png");
		assertEquals(Arrays.asList("/a.png"), store.getAllFilePaths());
		assertFalse(store.hasFilePath("/a.png/"));
	}
}
