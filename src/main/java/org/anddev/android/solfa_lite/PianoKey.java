package org.anddev.android.solfa_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A white key. It sounds while held, and its release answers the note on the staff.
 */
public class PianoKey extends Button {

	private SolfaActivity solfaActivity;
	/**
	 * Worked out on press: the answer on release may already move on to another note.
	 */
	private int intPitch;

	public PianoKey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(SolfaActivity activity) {
		solfaActivity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			intPitch = solfaActivity.GetPitchPianoKey(this);
			solfaActivity.SoundNote(intPitch, true);
			break;
		case MotionEvent.ACTION_UP:
			solfaActivity.SoundNote(intPitch, false);
			solfaActivity.btnWhiteKeyClick(this);
			break;
		}
		return super.onTouchEvent(event);
	}
}
