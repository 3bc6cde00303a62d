package org.anddev.android.solfa_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A black key, or the Answer or Options button. Only the keys sound; the two buttons get their
 * ordinary click (android:onClick in main.xml) through super.onTouchEvent.
 */
public class SolfaButton extends Button {

	private SolfaActivity solfaActivity;
	private int intPitch;

	public SolfaButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(SolfaActivity activity) {
		solfaActivity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (solfaActivity.NotPianoKeys(this)) {
				intPitch = solfaActivity.GetPitchSolfaButton(this);
				solfaActivity.SoundNote(intPitch, true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (solfaActivity.NotPianoKeys(this)) {
				solfaActivity.SoundNote(intPitch, false);
			}
			solfaActivity.btnBlackKeyClick(this);
			break;
		}
		return super.onTouchEvent(event);
	}
}
