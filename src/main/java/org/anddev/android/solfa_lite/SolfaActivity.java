/*
 * Drives the main note-reading screen: it sizes a piano keyboard to the display, draws staff notes
 * from the shared Solfa singleton, checks each key press against the current note, and can play
 * notes through a software synthesizer loaded from an SF2 asset. Preferences under PREFS_NAME fill
 * the singleton and the Saved* statics in onCreate, and the note, instrument and notation are
 * written back in onDestroy. A timed test runs as LaunchTest, then the start dialog, then
 * StartMetronome, whose countdown ticks a metronome image while presses are recorded as
 * statistics. When it ends, ComputeStatistics stores a text report in the preferences and
 * StatActivity is opened. The countdown field and the static bolMessaging flag are shared by the
 * test timer and the short on-screen messages, and onPause cancels whatever timer countdown holds.
 */
package org.anddev.android.solfa_lite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.anddev.android.media.SF2Soundbank;
import org.anddev.android.media.SoftSynthesizer;
import org.anddev.android.midi.InvalidMidiDataException;
import org.anddev.android.midi.MidiUnavailableException;
import org.anddev.android.midi.Receiver;
import org.anddev.android.midi.ShortMessage;

public class SolfaActivity extends FragmentActivity {

	/**
	 * Shared singleton with the settings, current note, statistics and rendered bitmaps; it is
	 * fetched again from Solfa.getInstance() before rendering or starting a test, and set to null
	 * at the end of onDestroy.
	 */
	private Solfa solfa;
	/**
	 * Overlay text used by DisplayMessage, looked up again each time a message is shown or a test
	 * is cancelled.
	 */
	private SolfaView text;
	/**
	 * Start dialog of the latest test, kept so onDestroy can dismiss it if it is still open.
	 */
	private Dialog killDialog;
	/**
	 * Holds the timer started last: the test countdown from StartMetronome or the one-second
	 * message timer from DisplayMessage. onPause, CancelTimer and onDestroy cancel only the timer
	 * held here.
	 */
	public CountDownTimer countdown;
	/**
	 * True while a message is on screen; DisplayMessage drops calls made while it is set, and the
	 * message timer's onFinish or CancelTimer clears it.
	 */
	public static boolean bolMessaging = false;
	public static boolean bolTestingMode = false;
	/**
	 * Mark and clef bitmaps, decoded once in onCreate; the marks go into imageView2 and the clefs
	 * are passed to the note renderer.
	 */
	private Bitmap Wrong;
	private Bitmap Right;
	private Bitmap GClef;
	private Bitmap FClef;
	/**
	 * imageView shows the rendered staff; imageView2 is the small image shared by the right/wrong
	 * marks and the metronome.
	 */
	private ImageView imageView;
	private ImageView imageView2;
	// The tick player, made by the first test and released in onDestroy.
	private MediaPlayer mp;
	/**
	 * Side of the metronome image in test mode, pxHeight / 12 from ButtonsResizing; it also sizes
	 * the start dialog window.
	 */
	private double pxMetroImageWidth = 0;
	/**
	 * Side of the small image outside tests; after ButtonsResizing it holds pxHeight / 25.
	 */
	private double pxImageWidth = 0;
	/**
	 * Last note and settings read from the preferences. A pitch and pitch level of -1 mean no note
	 * was saved, which makes onCreate draw a new note instead of restoring one.
	 */
	private static int SavedPitch = -1;
	private static int SavedPitchLevel = -1;
	private static int SavedNumberOfNotes = -1;
	private static int SavedTestTime = -1;
	private static int SavedAccidental = -1;
	private static int SavedKeySignature = -1;
	private static int SavedInstrument = -1;
	private static int SavedAltNotation = -1;
	/**
	 * Preference file shared by the settings, the saved note and the score report.
	 */
	public static final String PREFS_NAME = "SolfaSettings";
	/**
	 * Soundbank and synthesizer are opened once in onCreate; recvMain is the synthesizer receiver
	 * that SoundNote sends its messages to.
	 */
	private SF2Soundbank sf;
	private SoftSynthesizer synth;
	protected Receiver recvMain;
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * Set when the options screen is opened and cleared in onDestroy.
	 */
	public static SolfaActivity solfaActivity;

	// onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Sizing runs first because it computes pxMetroImageWidth and pxImageWidth and caches
		// imageView and imageView2, which the rendering calls below use.
		ButtonsResizing();

		Right = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.right));
		Wrong = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.wrong));

		GClef = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.treble));
		FClef = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.bass));

		solfa = Solfa.getInstance();

		// Loads the preferences into solfa and the Saved* statics; LoadInstrument and the choice
		// between a new and a restored note below both depend on them.
		GetDeviceSettings();

		// A failure to read the soundbank or to open the synthesizer is only logged, and the
		// activity carries on.
		try {
			sf = new SF2Soundbank(this.getAssets().open("Instruments.SF2"));
			synth = new SoftSynthesizer();
			synth.open();
			synth.loadAllInstruments(sf);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}

		// With the grand-staff setting on, the canvas is switched before any note is rendered.
		if (solfa.GFClef) {
			solfa.ChangeToGrandCanvas();
		}
		LoadInstrument();

		// Both values are -1 only when no note was saved, so a fresh note is generated; otherwise
		// the saved one is redrawn.
		if (SavedPitch == -1 && SavedPitchLevel == -1) {
			DisplayNextNote();
		} else {
			DisplayCurrentNote();
		}

		AppRater.app_launched(this);

		// Opening message; it holds bolMessaging for one second, so other messages in that second
		// are dropped.
		DisplayMessage("♩♪♫♬");

		LoadAdvertisement();

	}

	/**
	 * If loadAd throws, the AdView is destroyed and no ad is shown. onPause pauses it, and onResume
	 * resumes it and calls this again.
	 */
	public void LoadAdvertisement() {

		// Add AdMob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		});
		// Runs from onCreate and from every onResume, and onResume follows onCreate, so a first
		// start loads an ad twice; each call builds a new request.
		adView = (AdView) findViewById(R.id.adViewMain);
		adRequest = new AdRequest.Builder().build();

		try {
			adView.loadAd(adRequest);
		}

		catch (Exception e) {
			adView.destroy();
		}

	}

	// onCreate End

	// Start new test
	public void LaunchTest() {
		// Orientation is fixed to portrait before statistics from any earlier test are reset and
		// the start dialog appears.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		bolTestingMode = false;
		solfa.ResetStats();
		StartTestingDialog(SolfaActivity.this);
	}

	// TestingDialog
	public void StartTestingDialog(final Context context) {
		// custom dialog
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("♪♬");
		// Not cancelable, so the Start button, which begins the countdown and dismisses the
		// dialog, is the only way out of it.
		dialog.setCancelable(false);

		// set the layout
		Button b = new Button(context, null);
		b.setBackgroundResource(R.drawable.test_button);
		b.setText(R.string.strStart);

		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StartMetronome();
				dialog.dismiss();
			}
		});

		// The Start button is the whole content of the dialog.
		dialog.setContentView(b);
		dialog.show();

		// The window size is set after show(). The cast applies before the multiply, so a
		// metronome side of 150.7 px gives a 300 x 600 px window.
		Window window = dialog.getWindow();
		window.setLayout((int) pxMetroImageWidth * 2,
				(int) pxMetroImageWidth * 4);

		this.killDialog = dialog;
	}

	/**
	 * Re-anchors and resizes imageView2 for test or non-test use. It is always aligned to the
	 * right edge; during a test with fewer than five notes it lines up with the bottom of the
	 * staff image, otherwise with its top.
	 */
	private void SetImageToMetronome(boolean bolTesting) {

		// pull it out toggle answer key
		final ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
		ImageView iv1 = (ImageView) this.findViewById(R.id.imageView1);
		RelativeLayout RelLay = (RelativeLayout) this
				.findViewById(R.id.rootLayout);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		if (bolTesting) {
			if (solfa.NumberOfNotes.ordinal() < Solfa.numNotes.Five.ordinal()) {
				lp.addRule(RelativeLayout.ALIGN_BOTTOM, iv1.getId());
			} else {
				lp.addRule(RelativeLayout.ALIGN_TOP, iv1.getId());
			}
		} else {
			lp.addRule(RelativeLayout.ALIGN_TOP, iv1.getId());
		}

		// The view is removed and added back with the fresh parameters so the new alignment rules
		// take effect.
		RelLay.removeView(iv2);
		RelLay.addView(iv2, lp);
		iv2.requestLayout();

		// The size is set afterwards on the parameters the view now holds.
		ViewGroup.LayoutParams lpa = iv2.getLayoutParams();
		if (bolTesting) {
			// With a usable height of 1800 px the test size is 150 px, or 75 px on the grand
			// staff; outside a test it is 72 px.
			lpa.height = (int) pxMetroImageWidth;
			lpa.width = (int) pxMetroImageWidth;
			if (solfa.GFClef) {
				lpa.height = (int) pxMetroImageWidth / 2;
				lpa.width = (int) pxMetroImageWidth / 2;
			}

		} else {
			lpa.height = (int) pxImageWidth;
			lpa.width = (int) pxImageWidth;
		}

		iv2.setLayoutParams(lpa);
	}

	// Builds the score report and stores it in the preferences
	private void ComputeStatistics() {
		Context context = getApplicationContext();

		// Date and time in the short style of the device locale, leading the report.
		String strFormattedDate = " "
				+ DateFormat.getDateTimeInstance(DateFormat.SHORT,
						DateFormat.SHORT, Locale.getDefault()).format(
						new Date());

		// Total Stats
		String strScore = strFormattedDate
				+ "\n"
				+ "\n"
				+ " "
				+ context.getString(R.string.strTotNotes)
				+ " : "
				+ (solfa.intCorrectTotals + solfa.intIncorrectTotals)
				+ "\n" + "\n" + " "
				+ context.getString(R.string.strCorrNotes) + " : "
				+ solfa.intCorrectTotals + "\n" + " "
				+ context.getString(R.string.strIncorrNotes) + " : "
				+ solfa.intIncorrectTotals + "\n" + "\n";

		// Detail Stats
		strScore += " ********************************\n"
				+ " *             "
				+ context.getString(R.string.strDetailStats) + " \n"
				+ " ********************************\n" + "\n";

		// Correct Detail Stats

		strScore += " "
				+ context.getString(R.string.strCorrNotes)
				+ " \n"
				+ " ------------------------- \n";

		// arrStat is indexed by key signature, pitch level, pitch and correctness. The loops cover
		// every key signature up to C_flat, every pitch level up to Eight and every pitch up to B,
		// and list only nonzero counts.
		String strCorrectList = "";
		for (int KeySignature = 0; KeySignature < Note.majorScale.C_flat
				.ordinal() + 1; KeySignature++) {
			// Headers are written lazily: a key name appears only before the first nonzero entry
			// of that key, and a level name only before the first nonzero entry of that level, so
			// empty groups leave no lines.
			boolean bolKeySignatureHeaderNotShown = true;
			for (int PitchLevel = 0; PitchLevel < Note.pitchLevel.Eight
					.ordinal() + 1; PitchLevel++) {
				boolean bolPitchLevelHeaderNotShown = true;
				for (int Pitch = 0; Pitch < Note.notation.B.ordinal() + 1; Pitch++) {
					if (solfa.arrStat[KeySignature][PitchLevel][Pitch][Note.correctness.right
							.ordinal()] != 0) {
						if (bolKeySignatureHeaderNotShown) {
							strCorrectList += "\n "
									+ Solfa.GetKeySignatureName(context,
											KeySignature) + "\n";
							bolKeySignatureHeaderNotShown = false;
						}
						if (bolPitchLevelHeaderNotShown) {
							strCorrectList += "    "
									+ Solfa.GetPitchLevelName(context,
											PitchLevel) + "\n";
							bolPitchLevelHeaderNotShown = false;
						}
						// Three right answers for one pitch at one level in one key give the key
						// name, then the level name indented four spaces, then the pitch name
						// followed by " = 3" indented eight.
						strCorrectList += "        "
								+ Solfa.GetPitchName(context, Pitch)
								+ " = "
								+ solfa.arrStat[KeySignature][PitchLevel][Pitch][Note.correctness.right
										.ordinal()] + "\n";
					}
				}
			}
		}

		strScore += strCorrectList;

		// Incorrect Detail Stats

		strScore += "\n"
				+ "\n"
				+ "  "
				+ context.getString(R.string.strIncorrNotes)
				+ " \n"
				+ " ------------------------- \n";

		// Same walk as above over the wrong counts.
		String strIncorrectList = "";

		for (int KeySignature = 0; KeySignature < Note.majorScale.C_flat
				.ordinal() + 1; KeySignature++) {
			boolean bolKeySignatureHeaderNotShown = true;
			for (int PitchLevel = 0; PitchLevel < Note.pitchLevel.Eight
					.ordinal() + 1; PitchLevel++) {
				boolean bolPitchLevelHeaderNotShown = true;
				for (int Pitch = 0; Pitch < Note.notation.B.ordinal() + 1; Pitch++) {
					if (solfa.arrStat[KeySignature][PitchLevel][Pitch][Note.correctness.wrong
							.ordinal()] != 0) {
						if (bolKeySignatureHeaderNotShown) {
							strIncorrectList += "\n "
									+ Solfa.GetKeySignatureName(context,
											KeySignature) + "\n";
							bolKeySignatureHeaderNotShown = false;
						}
						if (bolPitchLevelHeaderNotShown) {
							strIncorrectList += "    "
									+ Solfa.GetPitchLevelName(context,
											PitchLevel) + "\n";
							bolPitchLevelHeaderNotShown = false;
						}
						strIncorrectList += "        "
								+ Solfa.GetPitchName(context, Pitch)
								+ " = "
								+ solfa.arrStat[KeySignature][PitchLevel][Pitch][Note.correctness.wrong
										.ordinal()] + "\n";
					}
				}
			}
		}

		strScore += strIncorrectList;

		// commit() writes before it returns, so the report is stored before DisplayScore starts
		// StatActivity.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("Score", strScore);
		editor.commit();

		// The note list is emptied once the report is built.
		solfa.ListOfNotes.clear();
	}

	private void DisplayScore() {
		// The small image goes back to its non-test size and anchor before the report is built and
		// StatActivity opens.
		SetImageToMetronome(false);

		ComputeStatistics();
		Intent ScoreIntent = new Intent(SolfaActivity.this, StatActivity.class);
		startActivity(ScoreIntent);
	}

	// Timer Functions
	public void StartMetronome() {
		SetImageToMetronome(true);

		// Test mode makes key presses record statistics and advance without right/wrong marks.
		solfa = Solfa.getInstance();
		solfa.bolTestMode = true;

		// Countdown Timer
		// Set Countdown by TestTime

		switch (solfa.TestTime) {
		case thirty:
			solfa.intCountdown = solfa.intCountdown30;
			break;
		case sixty:
			solfa.intCountdown = solfa.intCountdown60;
			break;
		case ninety:
			solfa.intCountdown = solfa.intCountdown90;
			break;
		// Any other test time falls back to the 30-second countdown.
		default:
			solfa.intCountdown = solfa.intCountdown30;
		}

		// **************************************************************
		// Sound in Memory
		// **************************************************************
		if (mp == null) {
			// The tick player is made once and reused by every later test.
			mp = MediaPlayer.create(this, R.raw.tick);
		}

		// Total length and tick spacing both come from solfa; the spacing sets how often the
		// metronome swings.
		countdown = new CountDownTimer(solfa.intCountdown,
				solfa.intCountdownInterval) {

			// Starts false, so the first tick draws that side and every tick after flips it.
			boolean bolLeft; // Metronome on which side?

			@Override
			public void onTick(long millisUntilFinished) {
				// The beat factor steps down as time runs out, each later check overriding the one
				// before. With a 30000 ms test, 20000 ms left gives 0.75 and 7000 ms left gives
				// 0.25.
				float fMetroBeat = 1.00f;
				if (millisUntilFinished <= solfa.intCountdown * 0.75) {
					fMetroBeat = 0.75f;
				}
				if (millisUntilFinished <= solfa.intCountdown * 0.50) {
					fMetroBeat = 0.50f;
				}
				if (millisUntilFinished <= solfa.intCountdown * 0.25) {
					fMetroBeat = 0.25f;
				}

				ImageView iv2 = (ImageView) findViewById(R.id.imageView2);

				// No tick sounds when the instrument is nosound; playback errors do not stop the
				// metronome drawing.
				if (solfa.Instrument != Solfa.instrument.nosound) {
					try {
						mp.start();
					} catch (Exception e) {
						// Playback errors are ignored
					}
				}

				// Both branches draw the current side and then switch to the other one.
				if (bolLeft) {
					solfa.DrawMetronome(bolLeft, fMetroBeat);
					iv2.setImageBitmap(solfa.MetroBitmap);
					bolLeft = false;
				} else {
					solfa.DrawMetronome(bolLeft, fMetroBeat);
					iv2.setImageBitmap(solfa.MetroBitmap);
					bolLeft = true;
				}
			}

			@Override
			public void onFinish() {
				ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
				// Erasing to transparent clears the metronome bitmap before the score is shown.
				solfa.MetroBitmap.eraseColor(Color.TRANSPARENT);
				iv2.setImageBitmap(solfa.MetroBitmap);
				// Test mode ends before DisplayScore, so presses after the countdown are judged
				// normally again.
				solfa.bolTestMode = false;
				DisplayScore();
			}
		}.start();
	}

	public void LoadInstrument() {

		try {
			// Selects the instrument on channel 0 by its ordinal and then takes the receiver
			// SoundNote uses; this needs the synthesizer opened in onCreate.
			synth.getChannels()[0].programChange(solfa.Instrument.ordinal());

			recvMain = synth.getReceiver();

		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Evaluates the height of the action bar, status bar and navigation bar
	 * 
	 * @return combined height in pixels
	 */
	public float getActionAndStatusBarHeight() {
		int topHeight;
		float pixel = 0;

		// From Status Bar Height
		int resourceId = this.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when a dimen is not found, so each bar height is added only when
		// its resource exists.
		if (resourceId > 0) {
			topHeight = getResources().getDimensionPixelSize(resourceId);
			pixel += topHeight;
		}

		// From bottom bar height
		int naviId = this.getResources().getIdentifier("navigation_bar_height",
				"dimen", "android");
		if (naviId > 0) {
			topHeight = getResources().getDimensionPixelSize(naviId);
			pixel += topHeight;
		}

		// From Action Bar Height
		int resourceId2 = this.getResources().getIdentifier(
				"abc_action_bar_default_height_material", "dimen", "android");
		if (resourceId2 > 0) {
			topHeight = getResources().getDimensionPixelSize(resourceId2);
			pixel += topHeight;
		}

		// A 63 px status bar and a 126 px navigation bar with no action-bar dimen give 189 px.
		return pixel;
	}

	private void ButtonsResizing() {

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		// Usable height is the screen height minus the bar heights; each keyboard row is that
		// height divided by 10.5.
		float pxWidth = displaymetrics.widthPixels;
		float pxHeight = displaymetrics.heightPixels
				- this.getActionAndStatusBarHeight();

		// White keys are half the screen wide; black keys are 60 % of a white key wide and 60 % of
		// a row high. A 1080 x 2000 screen with 200 px of bars gives rows of 171 px, white keys
		// 540 px wide and black keys 324 x 102 px.
		double pxWhiteKeyWidth = pxWidth / 2;
		double pxBlackKeyWidth = pxWhiteKeyWidth * .6;
		double pxBlackKeyHeight = (pxHeight / 10.5) * .6;

		// MainImage
		pxImageWidth = pxWidth;
		imageView = (ImageView) findViewById(R.id.imageView1);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = (int) pxWidth;
		lp.height = (int) pxHeight;
		imageView.setLayoutParams(lp);

		// Metro Image height and width
		pxMetroImageWidth = pxHeight / 12;
		pxImageWidth = pxHeight / 25;
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		ViewGroup.LayoutParams lp2 = imageView2.getLayoutParams();
		lp2.height = (int) pxImageWidth;
		lp2.width = (int) pxImageWidth;
		imageView2.setLayoutParams(lp2);

		// ************************************
		// White Keys
		// ************************************

		TextView txtSpace = (TextView) findViewById(R.id.txtView0);
		lp = txtSpace.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = 0;
		txtSpace.setLayoutParams(lp);

		TextView txt = (TextView) findViewById(R.id.txtView1);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) ((pxHeight / 10.5) * 1.3); // A little higher
																// than the
																// black button
		txt.setLayoutParams(lp);
		txt = (TextView) findViewById(R.id.txtView2);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		txt.setLayoutParams(lp);
		txt = (TextView) findViewById(R.id.txtView3);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		txt.setLayoutParams(lp);
		txt = (TextView) findViewById(R.id.txtView4);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		txt.setLayoutParams(lp);
		txt = (TextView) findViewById(R.id.txtView5);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		txt.setLayoutParams(lp);
		txt = (TextView) findViewById(R.id.txtView6);
		lp = txt.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		txt.setLayoutParams(lp);

		// Piano Button
		PianoKey btnC = (PianoKey) findViewById(R.id.btnKeyC);
		lp = btnC.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnC.setLayoutParams(lp);
		// Each key is given this activity so it can report presses and sound requests back here.
		btnC.setActivity(this);

		TextView txtC = (TextView) findViewById(R.id.txtC);
		lp = txtC.getLayoutParams();
		// Each letter label is a quarter of a white key wide and one row high.
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtC.setLayoutParams(lp);

		// Piano Button
		PianoKey btnD = (PianoKey) findViewById(R.id.btnKeyD);
		lp = btnD.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnD.setLayoutParams(lp);
		btnD.setActivity(this);

		TextView txtD = (TextView) findViewById(R.id.txtD);
		lp = txtD.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtD.setLayoutParams(lp);

		// Piano Button
		PianoKey btnE = (PianoKey) findViewById(R.id.btnKeyE);
		lp = btnE.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnE.setLayoutParams(lp);
		btnE.setActivity(this);

		TextView txtE = (TextView) findViewById(R.id.txtE);
		lp = txtE.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtE.setLayoutParams(lp);

		// Piano Button
		PianoKey btnF = (PianoKey) findViewById(R.id.btnKeyF);
		lp = btnF.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnF.setLayoutParams(lp);
		btnF.setActivity(this);

		TextView txtF = (TextView) findViewById(R.id.txtF);
		lp = txtF.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtF.setLayoutParams(lp);

		// Piano Button
		PianoKey btnG = (PianoKey) findViewById(R.id.btnKeyG);
		lp = btnG.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnG.setLayoutParams(lp);
		btnG.setActivity(this);

		TextView txtG = (TextView) findViewById(R.id.txtG);
		lp = txtG.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtG.setLayoutParams(lp);

		// Piano Button
		PianoKey btnA = (PianoKey) findViewById(R.id.btnKeyA);
		lp = btnA.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnA.setLayoutParams(lp);
		btnA.setActivity(this);

		TextView txtA = (TextView) findViewById(R.id.txtA);
		lp = txtA.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtA.setLayoutParams(lp);

		// Piano Button
		PianoKey btnB = (PianoKey) findViewById(R.id.btnKeyB);
		lp = btnB.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnB.setLayoutParams(lp);
		btnB.setActivity(this);

		TextView txtB = (TextView) findViewById(R.id.txtB);
		lp = txtB.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 4);
		lp.height = (int) (pxHeight / 10.5);
		txtB.setLayoutParams(lp);

		// ************************************
		// Black Keys Overlay
		// ************************************

		// Piano Button Black #
		SolfaButton btnBlackKeyC = (SolfaButton) findViewById(R.id.btnBlackKeyC);
		lp = btnBlackKeyC.getLayoutParams();
		lp.width = (int) pxBlackKeyWidth;
		lp.height = (int) pxBlackKeyHeight;
		btnBlackKeyC.setLayoutParams(lp);
		// Only C, D, F, G and A black keys exist; each gets the same size and is given this
		// activity like the white keys.
		btnBlackKeyC.setActivity(this);

		// Piano Button Black b
		SolfaButton btnBlackKeyD = (SolfaButton) findViewById(R.id.btnBlackKeyD);
		lp = btnBlackKeyD.getLayoutParams();
		lp.width = (int) pxBlackKeyWidth;
		lp.height = (int) pxBlackKeyHeight;
		btnBlackKeyD.setLayoutParams(lp);
		btnBlackKeyD.setActivity(this);

		// Piano Button Black #
		SolfaButton btnBlackKeyF = (SolfaButton) findViewById(R.id.btnBlackKeyF);
		lp = btnBlackKeyF.getLayoutParams();
		lp.width = (int) pxBlackKeyWidth;
		lp.height = (int) pxBlackKeyHeight;
		btnBlackKeyF.setLayoutParams(lp);
		btnBlackKeyF.setActivity(this);

		// Piano Button Black b
		SolfaButton btnBlackKeyG = (SolfaButton) findViewById(R.id.btnBlackKeyG);
		lp = btnBlackKeyG.getLayoutParams();
		lp.width = (int) pxBlackKeyWidth;
		lp.height = (int) pxBlackKeyHeight;
		btnBlackKeyG.setLayoutParams(lp);
		btnBlackKeyG.setActivity(this);

		// Piano Button Black b
		SolfaButton btnBlackKeyA = (SolfaButton) findViewById(R.id.btnBlackKeyA);
		lp = btnBlackKeyA.getLayoutParams();
		lp.width = (int) pxBlackKeyWidth;
		lp.height = (int) pxBlackKeyHeight;
		btnBlackKeyA.setLayoutParams(lp);
		btnBlackKeyA.setActivity(this);

		// Spacer between keyboard and buttons
		TextView btnSpace = (TextView) findViewById(R.id.txtButtonSpace);
		lp = btnSpace.getLayoutParams();
		// Spacer half a white key wide and half a row high.
		lp.width = (int) (pxWhiteKeyWidth / 2);
		lp.height = (int) (pxHeight / 10.5) / 2;
		btnSpace.setLayoutParams(lp);

		// ************************************
		// Answer Button and Options Button
		// ************************************

		SolfaButton btnAnswer = (SolfaButton) findViewById(R.id.btnAnswer);
		lp = btnAnswer.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		btnAnswer.setLayoutParams(lp);
		btnAnswer.setActivity(this);

		TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);
		lp = txtAnswer.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 2);
		lp.height = (int) (pxHeight / 10.5);
		txtAnswer.setLayoutParams(lp);

		// Calculate the Correct Font Size and Padding After Localization
		// Answer
		CharSequence InText = txtAnswer.getText();
		txtAnswer.setText("@" + txtAnswer.getText()
				+ "@"); // Enclose with a padding character
		// and call correctWidth after setting new width 'n height
		correctWidth(txtAnswer, (int) (pxHeight / 10.5));
		txtAnswer.setText(InText);

		// Options
		SolfaButton oButtonBlack = (SolfaButton) findViewById(R.id.btnOptions);
		lp = oButtonBlack.getLayoutParams();
		lp.width = (int) pxWhiteKeyWidth;
		lp.height = (int) (pxHeight / 10.5);
		oButtonBlack.setLayoutParams(lp);
		oButtonBlack.setActivity(this);

		TextView oTxtWhite = (TextView) findViewById(R.id.txtOptions);
		lp = oTxtWhite.getLayoutParams();
		lp.width = (int) (pxWhiteKeyWidth / 2);
		lp.height = (int) (pxHeight / 10.5);
		oTxtWhite.setLayoutParams(lp);

		// Calculate the Correct Font Size and Padding After Localization
		CharSequence OptInText = oTxtWhite.getText();
		oTxtWhite.setText("@" + oTxtWhite.getText() + "@"); // Enclose with a
															// padding character
		// and call correctWidth after setting new width 'n height
		correctWidth(oTxtWhite, (int) (pxHeight / 10.5));
		oTxtWhite.setText(OptInText);

	}

	/**
	 * Corrects the width of the given {@link TextView} so that the text in it
	 * will fit in the given space, and sets it with the determined text size
	 * 
	 * @param textView
	 *            TextView to edit
	 * @param preferredWidth
	 *            preferable width of the TextView
	 */
	public void correctWidth(TextView textView, int preferredWidth) {
		// The text is measured with the view's own typeface and current size.
		Paint paint = new Paint();
		Rect bounds = new Rect();

		paint.setTypeface(textView.getTypeface());
		float textSize = textView.getTextSize();
		paint.setTextSize(textSize);
		String text = textView.getText().toString();
		paint.getTextBounds(text, 0, text.length(), bounds);

		// Shrinks by one pixel per pass until the measured width fits: starting at 40 px with text
		// 130 px wide and a limit of 120 px, it tries 39, 38 and so on, stopping at the first size
		// that fits.
		while (bounds.width() > preferredWidth) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), bounds);
		}

		// Applied in pixels, the same unit getTextSize returned.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	private void GetDeviceSettings() {

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// When nothing is stored, only the low G-clef range and C major are on.
		solfa.GClefAbove = settings.getBoolean("GClefAbove", false);

		solfa.GClefUp = settings.getBoolean("GClefUp", false);

		solfa.GClefLow = settings.getBoolean("GClefLow", true);

		solfa.GClefBelow = settings.getBoolean("GClefBelow", false);

		solfa.FClefAbove = settings.getBoolean("FClefAbove", false);

		solfa.FClefUp = settings.getBoolean("FClefUp", false);

		solfa.FClefLow = settings.getBoolean("FClefLow", false);

		solfa.FClefLow = false; // FClefLow is always forced off

		solfa.FClefBelow = settings.getBoolean("FClefBelow", false);

		solfa.HideNoteLetters = settings.getBoolean("HideNoteLetters", false);

		solfa.GFClef = settings.getBoolean("GrandStaff", false);

		solfa.C_Major = settings.getBoolean("C_Major", true);

		solfa.G_Major = settings.getBoolean("G_Major", false);

		solfa.D_Major = settings.getBoolean("D_Major", false);

		solfa.A_Major = settings.getBoolean("A_Major", false);

		solfa.E_Major = settings.getBoolean("E_Major", false);

		solfa.B_Major = settings.getBoolean("B_Major", false);

		solfa.F_sharp_Major = settings.getBoolean("F_sharp_Major", false);

		solfa.C_sharp_Major = settings.getBoolean("C_sharp_Major", false);

		solfa.F_Major = settings.getBoolean("F_Major", false);

		solfa.B_flat_Major = settings.getBoolean("B_flat_Major", false);

		solfa.E_flat_Major = settings.getBoolean("E_flat_Major", false);

		solfa.A_flat_Major = settings.getBoolean("A_flat_Major", false);

		solfa.D_flat_Major = settings.getBoolean("D_flat_Major", false);

		solfa.G_flat_Major = settings.getBoolean("G_flat_Major", false);

		solfa.C_flat_Major = settings.getBoolean("C_flat_Major", false);

		// Pitch and pitch level default to -1, the no-saved-note marker checked in onCreate;
		// accidental and key signature default to 0 and the instrument to 1.
		SavedPitch = settings.getInt("Pitch", -1);
		SavedPitchLevel = settings.getInt("PitchLevel", -1);
		SavedAccidental = settings.getInt("Accidental", 0);
		SavedKeySignature = settings.getInt("KeySignature", 0);
		SavedInstrument = settings.getInt("Instrument", 1);
		SavedAltNotation = settings.getInt("AltNotation", 0);

		// Stored values 0 to 7 each select a notation constant; any other value selects CDEFGAB,
		// not none.
		switch (SavedAltNotation) {
		case 0:
			solfa.AltNotation = Solfa.altNoteIndex.none;
			break;
		case 1:
			solfa.AltNotation = Solfa.altNoteIndex.CDEFGAB;
			break;
		case 2:
			solfa.AltNotation = Solfa.altNoteIndex.CDEFGAH;
			break;
		case 3:
			solfa.AltNotation = Solfa.altNoteIndex.DoReeMiFaSolLaSi;
			break;
		case 4:
			solfa.AltNotation = Solfa.altNoteIndex.DoReMiFaSolLaSi;
			break;
		case 5:
			solfa.AltNotation = Solfa.altNoteIndex.NiPaVuGaDiKeZo;
			break;
		case 6:
			solfa.AltNotation = Solfa.altNoteIndex.SaReGaMaPaDhaNi;
			break;
		case 7:
			solfa.AltNotation = Solfa.altNoteIndex.HaNiHoHeToIRo;
			break;
		default:
			solfa.AltNotation = Solfa.altNoteIndex.CDEFGAB;
		}

		SavedNumberOfNotes = settings.getInt("NumberOfNotes", 0);

		// 0 and 1 both mean one note, as does any value outside 0 to 8.
		switch (SavedNumberOfNotes) {
		case 0:
			solfa.NumberOfNotes = Solfa.numNotes.One;
			break;
		case 1:
			solfa.NumberOfNotes = Solfa.numNotes.One;
			break;
		case 2:
			solfa.NumberOfNotes = Solfa.numNotes.Two;
			break;
		case 3:
			solfa.NumberOfNotes = Solfa.numNotes.Three;
			break;
		case 4:
			solfa.NumberOfNotes = Solfa.numNotes.Four;
			break;
		case 5:
			solfa.NumberOfNotes = Solfa.numNotes.Five;
			break;
		case 6:
			solfa.NumberOfNotes = Solfa.numNotes.Six;
			break;
		case 7:
			solfa.NumberOfNotes = Solfa.numNotes.Seven;
			break;
		case 8:
			solfa.NumberOfNotes = Solfa.numNotes.Eight;
			break;
		default:
			solfa.NumberOfNotes = Solfa.numNotes.One;
			break;
		}

		SavedTestTime = settings.getInt("TestTime", 0);

		// 0, 1 and 2 select thirty, sixty and ninety; any other value selects thirty.
		switch (SavedTestTime) {
		case 0:
			solfa.TestTime = Solfa.testTime.thirty;
			break;
		case 1:
			solfa.TestTime = Solfa.testTime.sixty;
			break;
		case 2:
			solfa.TestTime = Solfa.testTime.ninety;
			break;

		default:
			solfa.TestTime = Solfa.testTime.thirty;
			break;
		}

		// The stored instrument number is handed to solfa to set its Instrument.
		solfa.SetInstrument(SavedInstrument);

	}

	private void SaveSettings() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the ordinals of solfa.note under the keys GetDeviceSettings reads back; commit
		// writes before returning, so the values are saved before the rest of onDestroy runs.
		editor.putInt("Pitch", solfa.note.Pitch().ordinal());
		editor.putInt("PitchLevel", solfa.note.PitchLevel().ordinal());
		editor.putInt("Accidental", solfa.note.NoteAccidental().ordinal());
		editor.putInt("KeySignature", solfa.note.KeySignature().ordinal());
		editor.putInt("Instrument", solfa.Instrument.ordinal());
		editor.putInt("AltNotation", solfa.AltNotation.ordinal());
		editor.commit();
	}

	// *************************************************************/
	// Piano key checking
	// *************************************************************/

	public void btnWhiteKeyClick(PianoKey PushedButton) {

		// A white key passes for its natural and for the spelling it sounds as: C also for B
		// sharp, E for F flat, F for E sharp, B for C flat; D, G and A pass only for naturals.
		boolean bolPass = false;

		if (PushedButton.getId() == R.id.btnKeyC) {
			if (solfa.currNote.Pitch() == Note.notation.C
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.B
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyD) {
			if (solfa.currNote.Pitch() == Note.notation.D
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyE) {
			if (solfa.currNote.Pitch() == Note.notation.E
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.F
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyF) {
			if (solfa.currNote.Pitch() == Note.notation.F
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.E
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyG) {
			if (solfa.currNote.Pitch() == Note.notation.G
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyA) {
			if (solfa.currNote.Pitch() == Note.notation.A
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnKeyB) {
			if (solfa.currNote.Pitch() == Note.notation.B
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.natural)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.C
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		// In a test every press counts, right or wrong, and the next note follows at once with no
		// mark shown.
		if (solfa.bolTestMode) {
			solfa.RecordStats(bolPass);
			solfa.currNote.visible = false;
			DisplayNextNote();
			return;
		}

		// Outside a test a wrong press keeps the same note and shows the answer; a right press
		// hides the note and draws the next.
		if (!bolPass) {
			DisplayWrong();
			DisplayMessageTryAgain(true);
		} else {
			DisplayRight();
			solfa.currNote.visible = false;
			DisplayNextNote();
		}

	}

	public void btnBlackKeyClick(SolfaButton PushedButton) {

		// A black key passes for its own sharp and for the flat of the next letter: C for C sharp
		// or D flat, D for D sharp or E flat, F for F sharp or G flat, G for G sharp or A flat, A
		// for A sharp or B flat.
		boolean bolPass = false;

		if (PushedButton.getId() == R.id.btnBlackKeyC) {
			if (solfa.currNote.Pitch() == Note.notation.C
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.D
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnBlackKeyD) {
			if (solfa.currNote.Pitch() == Note.notation.D
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.E
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnBlackKeyF) {
			if (solfa.currNote.Pitch() == Note.notation.F
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.G
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		if (PushedButton.getId() == R.id.btnBlackKeyG) {
			if (solfa.currNote.Pitch() == Note.notation.G
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.A
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}
		if (PushedButton.getId() == R.id.btnBlackKeyA) {
			if (solfa.currNote.Pitch() == Note.notation.A
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.sharp)
				bolPass = true; // Else : bolPass = false

			if (solfa.currNote.Pitch() == Note.notation.B
					&& solfa.currNote.NoteAccidental() == Note.noteAccidental.flat)
				bolPass = true; // Else : bolPass = false
		}

		// The options and answer buttons are SolfaButtons too and reach this handler; they return
		// here, before anything is scored or shown.
		if (PushedButton.getId() == R.id.btnOptions)
			return;

		if (PushedButton.getId() == R.id.btnAnswer)
			return;

		if (solfa.bolTestMode) {
			solfa.RecordStats(bolPass);
			solfa.currNote.visible = false;
			DisplayNextNote();
			return;
		}

		if (!bolPass) {
			DisplayWrong();

			DisplayMessageTryAgain(true);
		} else {
			DisplayRight();
			solfa.currNote.visible = false;
			DisplayNextNote();
		}

	}

	public void DisplayMessageCorrect() {
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(SolfaActivity.this, "Correct", duration);
		toast.show();
	}

	public void DisplayMessageIncorrect() {

		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(SolfaActivity.this, "Incorrect", duration);
		toast.show();
	}

	public void DisplayMessageTryAgain(boolean Msg) {
		// Just show the correct notes
		DisplayCorrectNote();
	}

	public void btnAnswerKeyClick(View PushedButton) {
		// The answer cannot be revealed during a test.
		if (solfa.bolTestMode) {
			return;
		}

		DisplayCorrectNote();
	}

	/**
	 * Options cannot be opened during a test. The ad is paused before the activity is left.
	 */
	public void btnOptionsKeyClick(View PushedButton) {
		if (solfa.bolTestMode) {
			return;
		}

		if (adView != null) {
			adView.pause();
		}

		Intent OptionsIntent = new Intent(SolfaActivity.this,
				OptionsActivity.class);
		startActivity(OptionsIntent);

		// Recorded after the options screen is started; onDestroy clears it.
		solfaActivity = this;

	}

	public void DisplayRight() {
		// Marks share imageView2 with the metronome, so a new mark replaces whatever is shown
		// there.
		imageView2.setImageBitmap(Right);
	}

	public void DisplayWrong() {
		imageView2.setImageBitmap(Wrong);
	}

	public void DisplayTryAgain() {
		DisplayMessage(getResources().getString(R.string.strTryAgain) + "   ");
	}

	public void DisplayNextNote() {
		// *********************************************
		// FUNCTION TEXT IMAGE CREATION
		// *********************************************

		solfa = Solfa.getInstance();
		// Renders the next note or notes with the clef bitmaps into solfa.bitmap, which then
		// becomes the staff image.
		solfa.Render_Next__Multi_Note(GClef, FClef);
		imageView.setImageBitmap(solfa.bitmap);

		// ----------------------------
		// Show Note Letters Accordingly
		// ----------------------------
		if (solfa.HideNoteLetters) {
			HideNoteLetters();
		} else {
			ShowNoteLetters();
		}

	}

	// Restores the saved note before rendering
	public void DisplayCurrentNote() {
		// *********************************************
		// FUNCTION TEXT IMAGE CREATION
		// *********************************************

		solfa = Solfa.getInstance();
		// The saved pitch, level, accidental and key signature are put into solfa first, so the
		// same renderer redraws the saved note instead of a new one.
		solfa.SetSavedPitchLevelAndNote(SavedPitch, SavedPitchLevel,
				SavedAccidental, SavedKeySignature);
		solfa.Render_Next__Multi_Note(GClef, FClef);
		imageView.setImageBitmap(solfa.bitmap);

		// ----------------------------
		// Show Note Letters Accordingly
		// ----------------------------
		if (solfa.HideNoteLetters) {
			HideNoteLetters();
		} else {
			ShowNoteLetters();
		}

	}

	public String GetNoteLetter(Note.notation pitch) {

		String strNoteLetter = "";

		// With no alternative notation the letter comes from the string resources; otherwise it
		// comes from the altNotation table.
		if (solfa.AltNotation == Solfa.altNoteIndex.none) {
			switch (pitch) {
			case C:
				strNoteLetter = getResources().getString(R.string.btnKeyC)
						.toString();
				break;
			case D:
				strNoteLetter = getResources().getString(R.string.btnKeyD)
						.toString();
				break;
			case E:
				strNoteLetter = getResources().getString(R.string.btnKeyE)
						.toString();
				break;
			case F:
				strNoteLetter = getResources().getString(R.string.btnKeyF)
						.toString();
				break;
			case G:
				strNoteLetter = getResources().getString(R.string.btnKeyG)
						.toString();
				break;
			case A:
				strNoteLetter = getResources().getString(R.string.btnKeyA)
						.toString();
				break;
			case B:
				strNoteLetter = getResources().getString(R.string.btnKeyB)
						.toString();
				break;
			}

		} else {
			switch (pitch) {
			case C:
				// The row is the notation's ordinal minus one and the column the letter's ordinal,
				// so an AltNotation whose ordinal is 1 reads row 0.
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.C
						.ordinal()].toString();
				break;
			case D:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.D
						.ordinal()].toString();
				break;
			case E:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.E
						.ordinal()].toString();
				break;
			case F:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.F
						.ordinal()].toString();
				break;
			case G:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.G
						.ordinal()].toString();
				break;
			case A:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.A
						.ordinal()].toString();
				break;
			case B:
				strNoteLetter = solfa.altNotation[solfa.AltNotation.ordinal() - 1][Note.notation.B
						.ordinal()].toString();
				break;
			}
		}

		return strNoteLetter;
	}

	public void ShowNoteLetters() {

		TextView txtTempWhiteKeyC = (TextView) findViewById(R.id.txtC);
		txtTempWhiteKeyC.setText(GetNoteLetter(Note.notation.C));

		TextView txtTempWhiteKeyD = (TextView) findViewById(R.id.txtD);
		txtTempWhiteKeyD.setText(GetNoteLetter(Note.notation.D));

		TextView txtTempWhiteKeyE = (TextView) findViewById(R.id.txtE);
		txtTempWhiteKeyE.setText(GetNoteLetter(Note.notation.E));

		TextView txtTempWhiteKeyF = (TextView) findViewById(R.id.txtF);
		txtTempWhiteKeyF.setText(GetNoteLetter(Note.notation.F));

		TextView txtTempWhiteKeyG = (TextView) findViewById(R.id.txtG);
		txtTempWhiteKeyG.setText(GetNoteLetter(Note.notation.G));

		TextView txtTempWhiteKeyA = (TextView) findViewById(R.id.txtA);
		txtTempWhiteKeyA.setText(GetNoteLetter(Note.notation.A));

		TextView txtTempWhiteKeyB = (TextView) findViewById(R.id.txtB);
		txtTempWhiteKeyB.setText(GetNoteLetter(Note.notation.B));
	}

	public void HideNoteLetters() {
		TextView txtTempWhiteKeyC = (TextView) findViewById(R.id.txtC);
		// Labels are blanked rather than hidden; their layout sizes are fixed in ButtonsResizing,
		// so the keyboard keeps its shape.
		txtTempWhiteKeyC.setText("");

		TextView txtTempWhiteKeyD = (TextView) findViewById(R.id.txtD);
		txtTempWhiteKeyD.setText("");

		TextView txtTempWhiteKeyE = (TextView) findViewById(R.id.txtE);
		txtTempWhiteKeyE.setText("");

		TextView txtTempWhiteKeyF = (TextView) findViewById(R.id.txtF);
		txtTempWhiteKeyF.setText("");

		TextView txtTempWhiteKeyG = (TextView) findViewById(R.id.txtG);
		txtTempWhiteKeyG.setText("");

		TextView txtTempWhiteKeyA = (TextView) findViewById(R.id.txtA);
		txtTempWhiteKeyA.setText("");

		TextView txtTempWhiteKeyB = (TextView) findViewById(R.id.txtB);
		txtTempWhiteKeyB.setText("");

	}

	public void DisplayCorrectNote() {

		String strStaffNote = null;
		String strAccidental = null;

		// Letter shown for the answer follows the same notation choice as the key labels.
		switch (solfa.currNote.Pitch()) {
		case C:
			strStaffNote = GetNoteLetter(Note.notation.C);
			break;
		case D:
			strStaffNote = GetNoteLetter(Note.notation.D);
			break;
		case E:
			strStaffNote = GetNoteLetter(Note.notation.E);
			break;
		case F:
			strStaffNote = GetNoteLetter(Note.notation.F);
			break;
		case G:
			strStaffNote = GetNoteLetter(Note.notation.G);
			break;
		case A:
			strStaffNote = GetNoteLetter(Note.notation.A);
			break;
		case B:
			strStaffNote = GetNoteLetter(Note.notation.B);
			break;
		}

		// Naturals add nothing, flats add "(b)" and sharps "(#)".
		switch (solfa.currNote.NoteAccidental()) {
		case natural:
			strAccidental = "";
			break;
		case flat:
			strAccidental = "(b)";
			break;
		case sharp:
			strAccidental = "(#)";
			break;
		}

		// F sharp with resource letters gives the answer label, the F string and "(#)"; a natural
		// leaves a trailing space. The message is dropped if another one is still on screen.
		DisplayMessage(getResources().getString(R.string.strAnswer) + " "
				+ strStaffNote.toString() + " " + strAccidental.toString());
	}

	public int GetPitchPianoKey(PianoKey btnPressed) {
		// Pitch levels with an ordinal below 4 are raised by two; the result is that level times
		// 12 plus the key offset.
		int intKeyOffset = 0;

		// Lower pitch levels are shifted up two octaves
		int intOctave = solfa.currNote.PitchLevel().ordinal();
		if (intOctave < 4)
			intOctave += 2;

		switch (btnPressed.getId()) {
		case R.id.btnKeyC:
			// Each offset adds the number of black keys below the letter to the letter's ordinal;
			// with C to B numbered from 0 this gives 0, 2, 4, 5, 7, 9 and 11. Level ordinal 1
			// becomes 3, so key C gives 36 plus the C ordinal.
			intKeyOffset = Note.notation.C.ordinal();
			break;
		case R.id.btnKeyD:
			intKeyOffset = Note.notation.D.ordinal() + 1;
			break;
		case R.id.btnKeyE:
			intKeyOffset = Note.notation.E.ordinal() + 2;
			break;
		case R.id.btnKeyF:
			intKeyOffset = Note.notation.F.ordinal() + 2;
			break;
		case R.id.btnKeyG:
			intKeyOffset = Note.notation.G.ordinal() + 3;
			break;
		case R.id.btnKeyA:
			intKeyOffset = Note.notation.A.ordinal() + 4;
			break;
		case R.id.btnKeyB:
			intKeyOffset = Note.notation.B.ordinal() + 5;
			break;
		}

		return intOctave * 12 + intKeyOffset;

	}

	public int GetPitchSolfaButton(SolfaButton btnPressed) {
		int intKeyOffset = 0;

		// Lower pitch levels are shifted up two octaves
		int intOctave = solfa.currNote.PitchLevel().ordinal();
		if (intOctave < 4)
			intOctave += 2;

		// Any id not listed, such as options or answer, keeps offset 0.
		switch (btnPressed.getId()) {
		case R.id.btnBlackKeyA:
			// Offsets C +1, D +2, F +3, G +4 and A +5 over the letter's ordinal give 1, 3, 6, 8
			// and 10 when C to B are numbered from 0.
			intKeyOffset = Note.notation.A.ordinal() + 5;
			break;
		case R.id.btnBlackKeyC:
			intKeyOffset = Note.notation.C.ordinal() + 1;
			break;
		case R.id.btnBlackKeyD:
			intKeyOffset = Note.notation.D.ordinal() + 2;
			break;
		case R.id.btnBlackKeyF:
			intKeyOffset = Note.notation.F.ordinal() + 3;
			break;
		case R.id.btnBlackKeyG:
			intKeyOffset = Note.notation.G.ordinal() + 4;
			break;
		}

		return intOctave * 12 + intKeyOffset;

	}

	public void SoundNote(int MIDIPitch, boolean bolOn) {

		// With the silent instrument nothing is sent, neither note-on nor note-off.
		if (solfa.Instrument == Solfa.instrument.nosound)
			return;

		if (bolOn) {
			try {
				ShortMessage tmpMessage = new ShortMessage();
				// Both messages go to channel 0 at the top velocity, 127.
				tmpMessage.setMessage(ShortMessage.NOTE_ON, 0, MIDIPitch, 127); // Note on
				recvMain.send(tmpMessage, -1);
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ShortMessage tmpMessage = new ShortMessage();
				tmpMessage.setMessage(ShortMessage.NOTE_OFF, 0, MIDIPitch, 127); // Note off
				recvMain.send(tmpMessage, -1);
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		}

	}

	public boolean NotPianoKeys(View Button) {
		// False only for the options and answer buttons; every other view counts as a piano key.
		if (Button.getId() == R.id.btnOptions || Button.getId() == R.id.btnAnswer)
			return false;
		else
			return true;
	}

	public void DisplayMessage(String Text) {

		// A message already on screen wins; this one is dropped, not queued.
		if (bolMessaging)
			return;

		bolMessaging = true;
		text = (SolfaView) findViewById(R.id.txtToast);

		text.setText(" " + Text + " ");
		text.setVisibility(View.VISIBLE);

		// A one-second timer with a single step hides the text and clears the flag; it is stored
		// in countdown, the same field the test timer uses.
		countdown = new CountDownTimer(1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				text.setVisibility(View.INVISIBLE);
				bolMessaging = false;
			}
		}.start();

		// Re-acquire the main image view
		imageView = (ImageView) findViewById(R.id.imageView1);

	}

	// ********************************************************
	// OnActivity Destroy
	// ********************************************************
	@Override
	protected void onDestroy() {

		// Runs first, while solfa and its note still exist; solfa is set to null further down.
		SaveSettings();

		super.onDestroy();

		if (imageView != null) {
			imageView.setImageBitmap(null);
		}

		// Cancels whichever timer countdown holds and leaves test mode.
		if (countdown != null) {
			solfa.bolTestMode = false;
			countdown.cancel();
			countdown = null;
		}

		if (killDialog != null)
			killDialog.dismiss();

		if (adRequest != null) {
			adRequest = null;
		}

		if (adView != null) {
			adView.destroy();
		}

		if (mp != null) {
			mp.release();
		}

		solfa = null;
		text = null;
		Wrong = null;
		Right = null;
		solfaActivity = null;

		// Only a request for a collection run.
		System.gc();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Aborts a running test: clears the metronome drawing, leaves test mode, returns the small
	 * image to its non-test size, cancels the held timer and hides any message, clearing
	 * bolMessaging so the next message can show.
	 */
	public void CancelTimer() {
		final ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
		solfa.MetroBitmap.eraseColor(Color.TRANSPARENT);
		iv2.setImageBitmap(solfa.MetroBitmap);
		solfa.bolTestMode = false;
		SetImageToMetronome(false);
		countdown.cancel();
		text = (SolfaView) findViewById(R.id.txtToast);
		text.setVisibility(View.INVISIBLE);
		bolMessaging = false;
	}

	/**
	 * The ad is paused here, and resumed and reloaded in onResume. A running countdown is
	 * cancelled, so leaving the screen aborts the test.
	 */
	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}

		// countdown is also set by DisplayMessage, so this runs after any message as well as
		// during a test.
		if (countdown != null) {
			CancelTimer();
		}

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

		// The paused ad is resumed, then a new request is built and loaded.
		if (adView != null) {
			adView.resume();
		}

		LoadAdvertisement();

	}

}
