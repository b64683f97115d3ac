/*
 * A full-screen activity that shows, in a grid, the PNG files saved under external storage in the
 * app_name/mycreation folder, sorted by reverse path order. onCreate requests an interstitial and
 * a banner ad, sets up the global ImageLoader, then starts loadCursordata. That task scans the
 * folder on a background thread and gives the path list to a Mahi_Info_CustomSavedImagesAdapter on
 * the main thread. The back arrow and the back key both close the screen and show the interstitial
 * if it has loaded.
 */
package com.cyvotor.hebrewtextonphoto;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Mahi_Info_My_Image_View_In_Grid extends Activity {
	GridView imagegrid;
	ImageView back;
	ArrayList<String> imgList;
	File[] listFile;
	ArrayList<String> f = new ArrayList<String>();
	ImageLoader imgLoader;
	DisplayImageOptions options;

	private String applicationName;
	InterstitialAd entryInterstitialAd;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before setContentView so the layout is measured without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mahi_infotech_my_image_view_grid_saved);
	
		// Interstitial AdMob
		entryInterstitialAd = new InterstitialAd(this);
		// The interstitial starts loading now so it has time to be ready when the user leaves.
		entryInterstitialAd.setAdUnitId(getString(R.string.inte));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		//banner ad
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		
		initImageLoader();

		applicationName = getApplicationContext().getResources().getString(
				R.string.app_name);
		
		back = (ImageView) findViewById(R.id.backtomain);

		imagegrid = (GridView) findViewById(R.id.gridView1);
		// Started only after applicationName and imagegrid are set: the background step builds the
		// folder path from the first, and onPostExecute sets the adapter on the second.
		new loadCursordata().execute();
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});
	}

	@Override
	public void onBackPressed() {
		// finish only schedules the activity to close, so the ad check below still runs.
		finish();
		// entry ad show
		if (entryInterstitialAd.isLoaded())
			entryInterstitialAd.show();
	}

	private void initImageLoader() {
		imgLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk, and a view is cleared before a new image loads
		// into it.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(displayOptions).build();
		ImageLoader.getInstance().init(config);
	}

	class loadCursordata extends AsyncTask<Void, Void, Boolean> {

		Mahi_Info_CustomSavedImagesAdapter imageadapter;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// The list is rebuilt on each run, and onPostExecute reads this field.
			imgList = new ArrayList<String>();

			File directory = new File(Environment.getExternalStorageDirectory(),
					applicationName + "/" + "mycreation");
			// A missing folder leaves the list empty, so the grid shows nothing.
			if (directory.exists()) {
				String[] FileList = directory.list();
				// list() gives null when the folder can't be read
				if (FileList != null) {
					for (String file : FileList) {
						File imageFile = new File(directory.getPath() + "/" + file);
						// The suffix test is case-sensitive on the raw name: "x.png" is kept, but
						// "x.PNG" is not.
						if (imageFile.getName().endsWith("png")) {
							imgList.add(imageFile.getPath());
						}
					}
				}
				// Reverse natural order of full paths; all share one folder, so "b.png" comes
				// before "a.png".
				Collections.sort(imgList, Collections.reverseOrder());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// onPostExecute runs on the main thread, where the grid can be given its adapter.
			imageadapter = new Mahi_Info_CustomSavedImagesAdapter(
					Mahi_Info_My_Image_View_In_Grid.this, imgList, imgLoader);
			imagegrid.setAdapter(imageadapter);

		}
	}
	
	
}
