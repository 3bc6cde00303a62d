package org.anddev.android.solfa_lite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The message banner of the main screen (txtToast). DisplayMessage shows it and CancelTimer hides
 * it.
 */
public class SolfaView extends TextView {

	public SolfaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
