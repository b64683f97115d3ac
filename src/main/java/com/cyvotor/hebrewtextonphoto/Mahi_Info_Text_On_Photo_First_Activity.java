/*
 * Home screen that starts a photo edit from the gallery or the camera, or opens the saved-images
 * grid, and also offers share, rate and more-apps links from a popup menu. A picked image is
 * decoded here and passed to the editor activity through the static
 * Mahi_Info_UtilSupport.imagebitmap field. A camera shot is written by the camera app to the
 * static mFileTemp file, and the editor is started with an "isFromMain" extra instead of a bitmap.
 * An interstitial ad is requested in onCreate and shown after each of the three launch clicks, but
 * only once it has finished loading.
 */
package com.cyvotor.hebrewtextonphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Mahi_Info_Text_On_Photo_First_Activity extends Activity {
	/**
	 * Request code matched in onActivityResult, together with RESULT_LOAD_IMAGE, so the two values
	 * must stay distinct.
	 */
	private final int REQUEST_CAMERA = 2;
	/**
	 * Static so other classes can read the capture path; onCreate assigns it before any camera
	 * click can use it.
	 */
	public static File mFileTemp;
	int screenWidth;
	int screenHeight;
	private final int RESULT_LOAD_IMAGE = 1;

	ImageView camera, gallery, mycreation, menu;

	/**
	 * The popup click handler depends on this order, so reordering these entries changes which
	 * action each row runs.
	 */
	String[] menuItems = { "Tell Your Friend", "Rate Us", "More apps" };

	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mahi_infotech_text_first_page);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.inte));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		// Uses the external storage root when it is mounted, otherwise the app's private files
		// directory; the name is temp.jpg in both cases, so each capture overwrites the previous
		// one.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		}

		AdView banAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

	
		gallery = (ImageView) findViewById(R.id.gallery_txt);

		camera = (ImageView) findViewById(R.id.camera_txt);
		mycreation = (ImageView) findViewById(R.id.mycreation_txt);
		

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Reset each time this screen is created, so no value from an earlier session carries into
		// a new edit.
		Mahi_Info_UtilSupport.quots = null;

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				i.setType("image/*");
				startActivityForResult(i, RESULT_LOAD_IMAGE);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				try {
					Thread.sleep(500);
				} catch (final InterruptedException e) {

					e.printStackTrace();
				}

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT set, the camera writes the full image to mFileTemp, so the
				// REQUEST_CAMERA result below never reads the returned intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
				startActivityForResult(intent, REQUEST_CAMERA);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		mycreation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				Intent ii = new Intent(Mahi_Info_Text_On_Photo_First_Activity.this,
						Mahi_Info_My_Image_View_In_Grid.class);
				startActivity(ii);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

	
		
		
		
		menu = (ImageView) findViewById(R.id.menu);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The application context is used in the popup only to read the package name for
				// the share and rate links.
				openPopupMenu(getApplicationContext(), menu);

			}
		});

	}

	@Override
	public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks and captures fall through doing nothing, so the user stays on this
		// screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case RESULT_LOAD_IMAGE:
				Uri selectedImage = data.getData();
				try {
					// If decoding throws, the catch breaks out before the copy below, and this
					// screen stays open.
					Mahi_Info_UtilSupport.imagebitmap = useImage(selectedImage);
					Intent i = new Intent(Mahi_Info_Text_On_Photo_First_Activity.this,
							Mahi_Info_Main_Editor_Activity.class);
					startActivity(i);
					finish();
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}

				// Still runs after finish(), because finish() does not end this method; the
				// decoded bitmap is swapped for a mutable ARGB_8888 copy that a Canvas can draw
				// on.
				Mahi_Info_UtilSupport.imagebitmap = Mahi_Info_UtilSupport.imagebitmap.copy(
						Bitmap.Config.ARGB_8888, true);

				Mahi_Info_UtilSupport.filteredbits = null;
				break;

			case REQUEST_CAMERA:

				// The camera path leaves no bitmap in the shared field; the image is in mFileTemp,
				// and the extra marks where the editor was launched from.
				Mahi_Info_UtilSupport.imagebitmap = null;

				Intent newIntent1 = new Intent(Mahi_Info_Text_On_Photo_First_Activity.this,
						Mahi_Info_Main_Editor_Activity.class);
				newIntent1.putExtra("isFromMain", true);
				startActivity(newIntent1);
				finish();
				break;
			}
		}

	}

	public Bitmap useImage(final Uri uri)
			throws FileNotFoundException, IOException {

		// Decodes the full-size image through the content resolver and throws if the URI cannot be
		// opened or read.
		return MediaStore.Images.Media
				.getBitmap(getContentResolver(), uri);
	}







	@SuppressLint("NewApi")


	public void openPopupMenu(final Context context, ImageView btn) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.mahi_infotech_popupdialog,
				null);

		ListView menuList = (ListView) layout.findViewById(R.id.listView1);

		menuList.setAdapter(new ArrayAdapter(getApplicationContext(),
				R.layout.mahi_infotech_menu_list_items_green, R.id.textdata, menuItems));

		// Focusable popup; together with the background drawable set next, this lets a touch
		// outside the popup dismiss it.
		final PopupWindow mDropdown = new PopupWindow(layout, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mDropdown.setBackgroundDrawable(new BitmapDrawable());

		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);

		// Placed at the top-right of the window that holds btn, pushed down by the
		// checkbox_popup_y dimension.
		mDropdown.showAtLocation(btn, Gravity.TOP | Gravity.RIGHT, 0,
				(int) getResources().getDimension(R.dimen.checkbox_popup_y));

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Positions match the order of menuItems: 0 share, 1 rate, 2 more apps.
				switch (position) {

				case 0:

					// Any failure while building or launching the share chooser is swallowed, and
					// the popup is dismissed either way.
					try {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						String shareText = "\nLet me recommend you this application\n\n";
						shareText = shareText
								+ "https://play.google.com/store/apps/details?id="
								+ context.getPackageName() + " \n\n";
						i.putExtra(Intent.EXTRA_TEXT, shareText);
						startActivity(Intent.createChooser(i, "Choose one"));
					} catch (Exception e) {
					}
					mDropdown.dismiss();
					break;
				case 1:

					// Tries the store app's market scheme first; if no activity handles it, falls
					// back to the web URL for the same package id.
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
					mDropdown.dismiss();

					break;

				case 2:

					// Opens whatever link the moreappslink string resource holds.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(R.string.moreappslink))));
					mDropdown.dismiss();

					break;
				}

			}
		});

	}
}
