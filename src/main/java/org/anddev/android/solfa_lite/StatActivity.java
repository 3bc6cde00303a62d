/*
 * Shows the score text saved under "Score" along with a banner and an interstitial ad. Ads load in
 * onCreate and again on every onResume, and onPause drops the interstitial and clears
 * LoadSucessful. The first back press after an interstitial has loaded shows it instead of
 * leaving; a later press finishes the activity.
 */
package org.anddev.android.solfa_lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class StatActivity extends Activity {
	private InterstitialAd adInterstitial;
	private AdView adView;
	private AdRequest adRequest;
	String strText = "";

	/**
	 * Set only by the interstitial load callback; AdShowed is never reset, so the interstitial
	 * shows at most once per activity instance.
	 */
	Boolean LoadSucessful = false;
	Boolean AdShowed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);

		LoadAdvertisements();
		TextView txtResults = (TextView) findViewById(R.id.txtResults);
		SharedPreferences prefs = getSharedPreferences(SolfaActivity.PREFS_NAME, MODE_PRIVATE);
		// An empty string is shown when no score has been saved.
		strText = prefs.getString("Score", "");
		txtResults.setText(strText);
	}


	public void LoadAdvertisements() {
		// Requests are sent without waiting for initialization; the completion callback is empty.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		LoadInterstitial();
		LoadBanner();
	}

	public void LoadBanner() {
		adView = (AdView) findViewById(R.id.adView);
		Bundle extras = new Bundle();
		// Limits banner ads to general-audience content; the interstitial request carries no such
		// extra.
		extras.putString("max_ad_content_rating", "G");
		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

		try {
			adView.loadAd(adRequest);
		} catch (Exception ex) {
			// A banner that throws while loading is destroyed instead of retried.
			adView.destroy();
		}
	}

	private void LoadInterstitial() {
		adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				adInterstitial = interstitialAd;
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
					}

					@Override
					public void onAdShowedFullScreenContent() {
					}
				});
				// Until this runs, a back press simply leaves the activity.
				LoadSucessful=true;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		});
	}

	private void displayInterstitial() {
		if (adInterstitial != null) {
			adInterstitial.show(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (adRequest != null) {
			adRequest = null;
		}
		if (adInterstitial != null) {
			adInterstitial = null;
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		System.gc();
	}


	@Override
	public void onBackPressed() {
		// The first press after a load shows the ad; the flag then makes the next press leave.
		if (LoadSucessful && !AdShowed) {
			displayInterstitial();
			AdShowed = true;
		} else {
			finish();
			if (adRequest != null) {
				adRequest = null;
			}
			if (adInterstitial != null) {
				adInterstitial = null;
			}
			super.onBackPressed();
		}
	}

	/**
	 * The interstitial is dropped and the banner paused here; onResume resumes the banner and
	 * loads both again.
	 */
	@Override
	public void onPause() {
		if (adRequest != null) {
			adRequest = null;
		}
		if (adInterstitial != null) {
			adInterstitial = null;
			// Reset together with the dropped ad, so back presses leave until the reload in
			// onResume succeeds again.
			LoadSucessful = false;
		}
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// onResume also follows onCreate, so on first start the ads are requested twice.
		LoadAdvertisements();
	}
}
