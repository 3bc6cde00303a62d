/*
 * Asks the user to review the app once enough use has built up, and opens the right store page
 * when they agree. On each launch, app_launched counts launches and stores the first-launch time
 * in shared preferences, then shows a non-cancelable dialog once either threshold is reached. The
 * review button calls RateSolfa, which stores "hasrated" and opens the store chosen by the
 * eCompany constant. After that, app_launched stops counting. Both dialog buttons set
 * Solfa.bolDisplayRateButton.
 */
package org.anddev.android.solfa_lite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class AppRater {
	/**
	 * Fixed choice of store; RateSolfa runs only the branch that matches it.
	 */
	public static final ecompany eCompany = ecompany.Google;
	/**
	 * Checked against the first-launch time in milliseconds; 5 days is 5*24*60*60*1000 =
	 * 432,000,000, computed in int, which stays in range only up to 24 days.
	 */
	private final static int DAYS_UNTIL_PROMPT = 5;
	private final static int LAUNCHES_UNTIL_PROMPT = 8;

	public enum ecompany {
		Google, Amazon, BarnesAndNobles,
	}

	/**
	 * Builds the language parameter for the Google web URL; a French device gives "&hl=fr".
	 */
	private static String GetGoogleLocale() {
		String strLang = Locale.getDefault().getLanguage();
		return "&hl=" + strLang;
	}

	/**
	 * Maps the device language to an Amazon domain suffix; "ja" gives "co.jp", and any unlisted
	 * language gives "com".
	 */
	private static String GetAmazonLocale() {
		String strLang = Locale.getDefault().getLanguage();
		String strDomain = "com";
		if (strLang.equals("fr"))
			strDomain = "fr";
		if (strLang.equals("es"))
			strDomain = "es";
		if (strLang.equals("it"))
			strDomain = "it";
		if (strLang.equals("de"))
			strDomain = "de";
		if (strLang.equals("ja"))
			strDomain = "co.jp";

		return strDomain;
	}

	/**
	 * Stores the rated flag before launching the store, so it persists even if the store intent
	 * then fails.
	 */
	public static void RateSolfa(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(SolfaActivity.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (editor != null) {
			Solfa.bolDisplayRateButton = true;
			editor.putBoolean("hasrated", true);
			editor.apply();
		}

		if (eCompany == ecompany.Google) {
			final String appPackageName = mContext.getPackageName();
			// Tries the store app's own URI scheme first; if no activity handles it, falls back to
			// the web page, whose own failure is not caught.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				// NEW_TASK lets any Context, not only an Activity, start the store.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			} catch (android.content.ActivityNotFoundException anfe) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName + GetGoogleLocale()));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			}
		}

		if (eCompany == ecompany.Amazon) {
			final String appPackageName = mContext.getPackageName();
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appPackageName));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			} catch (android.content.ActivityNotFoundException anfe) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.amazon." + GetAmazonLocale() + "/gp/mas/dl/android?asin=B00ES2HW02"));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			}
		}

		if (eCompany == ecompany.BarnesAndNobles) {
			try {
				Intent i = new Intent();
				i.setAction("com.bn.sdk.shop.details");
				i.putExtra("product_details_ean", "2940147227145");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			} catch (android.content.ActivityNotFoundException anfe) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://nookdeveloper.barnesandnoble.com/tools/dev/linkManager/2940043926005"));
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			}
		}
	}

	/**
	 * Must run once per launch, because launch_count grows by one on each call.
	 */
	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(SolfaActivity.PREFS_NAME, Context.MODE_PRIVATE);
		Boolean boolAlreadyRated = prefs.getBoolean("hasrated", false);
		long launch_count;
		long date_firstLaunch;

		// Once rated, counters are no longer updated and the dialog never shows again.
		if (boolAlreadyRated) {
			Solfa.bolDisplayRateButton = true;
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			// Increment launch counter
			launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			// Get date of first launch
			date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// Zero means no first launch has been stored yet, so the current time is saved once.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}
			// Show the rate dialog if the criteria is satisfied
			Boolean bolShowDialog = false;
			// The counter is never reset, so from the 8th launch on, the dialog appears on every
			// launch until the user rates.
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				bolShowDialog = true;
				showRateDialog(mContext, editor);
			}
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				// Prevents a second dialog on the same launch when both thresholds hold.
				if (bolShowDialog == false)
					showRateDialog(mContext, editor);
			}

			editor.apply();
		}
	}

	/**
	 * Not cancelable, so the user has to press one of the two buttons; the editor argument is not
	 * touched here.
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		String strAppName = mContext.getResources().getString(R.string.app_name);

		dialog.setTitle(mContext.getResources().getString(R.string.strWriteReview));
		dialog.setCancelable(false);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText(mContext.getResources().getString(R.string.strprePrompt).concat(" " + strAppName + " " + mContext.getResources().getString(R.string.strpostPrompt)));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText(mContext.getResources().getString(R.string.strWriteReview));
		b1.setOnClickListener(v -> {
			RateSolfa(mContext);
			dialog.dismiss();
		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText(mContext.getResources().getString(R.string.strRemind));
		// Reminding changes no stored value, so the thresholds still hold and the dialog returns
		// on the next launch.
		b2.setOnClickListener(v -> {
			Solfa.bolDisplayRateButton = true;
			dialog.dismiss();
		});
		ll.addView(b2);

		dialog.setContentView(ll);
		dialog.show();
	}

}
