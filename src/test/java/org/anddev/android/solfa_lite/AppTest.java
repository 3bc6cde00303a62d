package org.anddev.android.solfa_lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.android.media.SoftSynthesizer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shared steps of the app's tests: each starts from a fresh process state, as a new launch would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	@Before
	public void newProcess() throws Exception {
		// Statics outlive a test in Robolectric's class loader, as they would not across launches.
		Field instance = Solfa.class.getDeclaredField("objSolfa");
		instance.setAccessible(true);
		instance.set(null, null);
		SolfaActivity.bolMessaging = false;
		SolfaActivity.solfaActivity = null;
		Solfa.bolDisplayRateButton = false;
	}

	static SolfaActivity startMain() {
		return Robolectric.buildActivity(SolfaActivity.class).setup().get();
	}

	static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A finger down and up on the view, then the click that follows it. */
	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The options screen, opened from the main screen's Options button. */
	static OptionsActivity openOptions(SolfaActivity main) {
		touch(main.findViewById(R.id.btnOptions));
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
	}

	/** The program that channel 0 of the activity's synthesizer plays. */
	static int program(SolfaActivity main) throws Exception {
		Field synth = SolfaActivity.class.getDeclaredField("synth");
		synth.setAccessible(true);
		return ((SoftSynthesizer) synth.get(main)).getChannels()[0].getProgram();
	}

	/** The preferences the app stores its settings and score in. */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(SolfaActivity.PREFS_NAME, 0);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The answer mark: the right placeholder is green, the wrong one red. */
	static boolean markIsRight(SolfaActivity main) {
		Bitmap mark = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
		int centre = mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
		return Color.green(centre) > Color.red(centre);
	}

	/** Black pixels of the staff image in rows y0..y1 that lie off the staff lines. */
	static int ink(int y0, int y1) {
		Bitmap staff = Solfa.getInstance().bitmap;
		int width = staff.getWidth();
		int[] row = new int[width];
		int count = 0;
		for (int y = y0; y < y1; y++) {
			staff.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				boolean onLine = x % 1000 >= 295 && x % 1000 <= 705 && Math.abs(x % 100 - 50) > 44;
				if (!onLine && row[x] == Color.BLACK) {
					count++;
				}
			}
		}
		return count;
	}
}
