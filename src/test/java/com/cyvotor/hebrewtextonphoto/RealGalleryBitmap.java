package com.cyvotor.hebrewtextonphoto;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric answers MediaStore's getBitmap with a blank picture; this shadow, named in
 * robolectric.properties, lets Android's own getBitmap decode the picked photo instead.
 */
@Implements(MediaStore.Images.Media.class)
public class RealGalleryBitmap {

	/**
	 * Robolectric runs this in place of the framework's getBitmap in every test, because
	 * robolectric.properties names the shadow.
	 */
	@Implementation
	protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
		// @Direct reaches the framework's own code. A plain call would re-enter this shadow and
		// recurse.
		return reflector(Media.class).getBitmap(resolver, uri);
	}

	@ForType(MediaStore.Images.Media.class)
	interface Media {
		@Static
		@Direct
		Bitmap getBitmap(ContentResolver resolver, Uri uri);
	}
}
