/*
 * Shows the tutorial screen: the grand-staff background image is chosen from the device language,
 * and the two clef captions are padded with spaces. Only the languages tested in the second check
 * get grand_staff_fr; every other language, listed or not, keeps grand_staff_en.
 */
package org.anddev.android.solfa_lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class TutorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutor);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layTutor);
		String language = Locale.getDefault().getLanguage().toString();

		// Default for languages no check below matches; only the fr branch replaces it.
		layout.setBackgroundResource(R.drawable.grand_staff_en);

		if (language.equals("en") || language.equals("ko") || language.equals("zh")) {
			layout.setBackgroundResource(R.drawable.grand_staff_en);
		}

		if (language.equals("fr") || language.equals("it") || language.equals("pt") || language.equals("ro") || language.equals("vi") || language.equals("es") || language.equals("nl")
				|| language.equals("ar")) {
			layout.setBackgroundResource(R.drawable.grand_staff_fr);
		}

		if (language.equals("de") || language.equals("da") || language.equals("hu") || language.equals("nb") || language.equals("pl") || language.equals("sv") || language.equals("fi")
				|| language.equals("cs")) {
			layout.setBackgroundResource(R.drawable.grand_staff_en);
		}

		if (language.equals("ja")) {
			layout.setBackgroundResource(R.drawable.grand_staff_en);
		}

		if (language.equals("ru")) {
			layout.setBackgroundResource(R.drawable.grand_staff_en);
		}

		TextView txtG = (TextView) findViewById(R.id.txtGClef);
		// Ten spaces go after the G-clef caption and before the F-clef caption, padding them on
		// opposite sides.
		txtG.setText(getResources().getString(R.string.strTutorGClef) + "          ");
		TextView txtF = (TextView) findViewById(R.id.txtFClef);
		txtF.setText("          " + getResources().getString(R.string.strTutorFClef));

	}

}
