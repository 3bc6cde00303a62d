/*
 * Stand-in for the mobile ads SDK, which no registry here serves (see README). It serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that stays empty: every load ends with no fill, told to its listener, and with no
 * child it takes no room. Once destroyed it takes no more loads.
 */
public class AdView extends FrameLayout {

	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		if (!destroyed && listener != null) {
			listener.onAdFailedToLoad(new LoadAdError());
		}
	}

	// With nothing shown, there is nothing to pause or resume.
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
