/*
 * Shows the home screen: a seven-tile grid of package categories, an AdMob banner and a Facebook
 * native ad that takes the fourth tile once it loads. onCreate first checks connectivity and
 * closes the activity when offline. Otherwise it starts both ad loads and binds MyAdapter to the
 * grid. When the native ads manager reports success, onAdsLoaded hands the next ad to the adapter,
 * which inflates it and slots its view in at AD_INDEX. Tile taps open one category screen per
 * position, and the options menu opens store pages or the About screen.
 */
package com.dorreren.ufonepackages;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements
		NativeAdsManager.Listener, AdListener {

	MyAdapter adapter;
	GridView gv;
	private NativeAdsManager listNativeAdsManager;


	/**
	 * Tile images, indexed by grid position; entry 3 is the placeholder drawn until a native ad
	 * arrives.
	 */
	int[] logosMain = new int[] { R.drawable.prepaid, R.drawable.postpaid,
			R.drawable.threeg, R.drawable.ic_aderror, R.drawable.vas,
			R.drawable.uthpackage, R.drawable.international, };

	/**
	 * Tile labels, parallel to logosMain; getCount uses this array's length, so both arrays must
	 * keep the same size.
	 */
	String[] txtMain = new String[] { "Prepaid", "Postpaid", "3G",
			"Loading Ad ...", "Value Added Services", "Uth Package",
			"International" };

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onAdsLoaded() {
		// Takes only one ad from the batch requested in onCreate and passes it to the adapter,
		// which releases any ad it already shows.
		NativeAd ad = listNativeAdsManager.nextNativeAd();
		ad.setAdListener(this);
		adapter.addNativeAd(ad);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// No need to add anything here
	}

	@Override
	public void onAdError(AdError error) {
	}

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!isNetworkAvailable()) {
			Toast.makeText(getBaseContext(), "No internet connection.",
					Toast.LENGTH_SHORT).show();
			// Returns before the layout is set, so no grid or ads are set up when offline.
			finish();
		} else {
			setContentView(R.layout.activity_main);

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			// Admob
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			// Native ads
			listNativeAdsManager = new NativeAdsManager(this,
					"YOUR_PLACEMENT_ID", 2);
			listNativeAdsManager.setListener(this);
			listNativeAdsManager.loadAds();

			// GridView
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new MyAdapter(getBaseContext());

			gv.setAdapter(adapter);

			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					if (!isNetworkAvailable()) {
						Toast.makeText(getBaseContext(),
								"No internet connection.", Toast.LENGTH_SHORT)
								.show();
					} else {

						// Position 3 has no branch, so tapping the ad tile opens no screen here;
						// the ad view registered in inflateAd handles its own clicks.
						if (position == 0) {
							Intent in = new Intent(getBaseContext(),
									Prepaid.class);
							startActivity(in);
						}
						if (position == 1) {
							Intent in = new Intent(getBaseContext(),
									Postpaid.class);
							startActivity(in);
						}
						if (position == 2) {
							Intent in = new Intent(getBaseContext(),
									ThreeG.class);
							startActivity(in);
						}
						if (position == 4) {
							Intent in = new Intent(getBaseContext(),
									VAS.class);
							startActivity(in);
						}
						if (position == 5) {
							Intent in = new Intent(getBaseContext(),
									UthPackages.class);
							startActivity(in);
						}
						if (position == 6) {
							Intent in = new Intent(getBaseContext(),
									International.class);
							startActivity(in);
						}
					}
				}
			});

		}
	}

	/**
	 * Fills an ad_unit layout with the ad's title and media, then registers the whole view so that
	 * taps go to the ad.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView, Context context) {

		MediaView nativeAdMedia = (MediaView) adView
				.findViewById(R.id.nativeAdMedia);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.nativeAdTitle);
		// Setting the Text
		nativeAdTitle.setText(nativeAd.getAdTitle());

		// Setting the cover image.
		nativeAdMedia.setNativeAd(nativeAd);

		// Registers the whole ad view for clicks.
		nativeAd.registerViewForInteraction(adView);

	}

	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);

		@SuppressWarnings("deprecation")
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.moreapps) {

			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
		}

		if (id == R.id.rate) {

			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.packages")));
		}

		if (id == R.id.about) {

			startActivity(new Intent(getBaseContext(), About.class));
		}

		// Each handled item still falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		Context context;

		private NativeAd ad;
		/**
		 * Grid slot for the native ad, matching the placeholder entries at index 3 of logosMain
		 * and txtMain.
		 */
		private static final int AD_INDEX = 3;
		List<Object> AList;
		ImageView img;
		TextView txt;

		public MyAdapter(Context context) {
			this.context = context;
			// AList starts with six integer placeholders, 1 to 6, for the seven tiles; addNativeAd
			// later inserts the ad view at index 3, and getView reads that slot back as a View.
			AList = new ArrayList<Object>();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Placeholder entries for the grid items
			for (int i = 1; i < txtMain.length; i++) {
				AList.add(i);
			}
		}

		@Override
		public int getCount() {
			return txtMain.length;
		}

		@Override
		public Object getItem(int position) {

			return AList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Before an ad arrives this branch is skipped, and slot 3 is drawn as a normal tile
			// from the arrays.
			if (position == AD_INDEX && ad != null) {
				convertView = (View) AList.get(position);
				return convertView;
			}

			// A fresh tile is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(R.layout.layout_custom_gv_main, null);

			img = (ImageView) convertView.findViewById(R.id.imageView1);
			txt = (TextView) convertView.findViewById(R.id.textView1);

			img.setBackgroundResource(logosMain[position]);
			txt.setText(txtMain[position]);

			return convertView;
		}

		// Adds Native Ad in the List
		public synchronized void addNativeAd(NativeAd ad) {
			if (ad != null) {
				// When an ad is already shown, its view is released and the grid refreshed before
				// the new ad takes over.
				if (this.ad != null) {
					this.ad.unregisterView();
					txtMain[AD_INDEX] = null;
					this.ad = null;
					this.notifyDataSetChanged();
				}
				this.ad = ad;

				// Add ad view to the list.
				View view = inflater.inflate(R.layout.ad_unit, null);
				// The ad view is inflated and filled once here; getView then returns this same
				// view for slot 3.
				MainActivity.inflateAd(ad, view, context);

				// Add the ad view to your list
				AList.add(AD_INDEX, view);
				// The insert above shifted older entries one place right, leaving the ad view at
				// index 3, where getView reads it.
				this.notifyDataSetChanged();
			}
		}
	}

}
