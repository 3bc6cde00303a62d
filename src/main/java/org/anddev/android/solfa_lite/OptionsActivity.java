/*
 * Lets the user view and change the app's practice options, which are stored as fields on the
 * shared Solfa singleton. onCreate copies those fields into checkboxes and radio buttons. When the
 * screen is left by back, destroy, the launch-test button or the rate button, kill_activity runs
 * CaptureChoices to copy the views back into solfa. It then runs SaveSettings to persist them to
 * SharedPreferences and refreshes the main SolfaActivity through its static solfaActivity
 * reference. The screen also hosts a banner ad, loaded on create and on every resume, and opens
 * the store listing that matches AppRater.eCompany.
 */
package org.anddev.android.solfa_lite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Holds no option values of its own beyond the opening staff choice and the ad objects. Every
 * option lives on the Solfa singleton, so edits reach that shared object as soon as CaptureChoices
 * runs, before SaveSettings persists them.
 */
public class OptionsActivity extends Activity {

	/**
	 * Staff choice as it was when onCreate ran. kill_activity compares it with solfa.GFClef so the
	 * main canvas is switched only when the user changed between single and grand staff.
	 */
	private boolean currGrandStaff;
	/**
	 * The shared singleton: onCreate reads it and CaptureChoices writes to it.
	 */
	private Solfa solfa;
	/**
	 * Read once when the activity object is built, and it decides which store CallCompany opens. A
	 * later change to AppRater.eCompany does not reach a screen that is already open.
	 */
	private  AppRater.ecompany currCompany = AppRater.eCompany;
	/**
	 * The banner view and its request, both set by LoadAdvertisement and released in onDestroy and
	 * onBackPressed.
	 */
	private AdView adView;
	private AdRequest adRequest;

	
	
	/**
	 * Copies each option from solfa into its view, then hides the rating button if needed and
	 * starts an ad load. setContentView must come first because every findViewById below looks in
	 * that layout.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
                
		
		
		// Taken from the singleton rather than read from SharedPreferences, so the screen shows
		// whatever values the app holds right now.
		solfa = Solfa.getInstance();		

		
		
		
		
		
		// Set GClefAbove checkbox to last set value from SharedPreferences file
		if (solfa.GClefAbove) {
			CheckBox gAbove = (CheckBox) findViewById(R.id.chkbxGAbove);
			gAbove.setChecked(true);
		}
		
		// Boxes are only ever checked here, never cleared, so a false option leaves its box as the
		// layout defines it. The same holds for every checkbox block in this method.
		if (solfa.GClefUp) {
			CheckBox gUp = (CheckBox) findViewById(R.id.chkbxGUp);
			gUp.setChecked(true);
		}
		
		if (solfa.GClefLow) {
			CheckBox gLow = (CheckBox) findViewById(R.id.chkbxGLow);
			gLow.setChecked(true);
		}
		
		if (solfa.GClefBelow) {
			CheckBox gBelow = (CheckBox) findViewById(R.id.chkbxGBelow);
			gBelow.setChecked(true);
		}
		
		if (solfa.FClefAbove) {
			CheckBox fAbove = (CheckBox) findViewById(R.id.chkbxFAbove);
			fAbove.setChecked(true);
		}
		
		if (solfa.FClefUp) {
			CheckBox fUp = (CheckBox) findViewById(R.id.chkbxFUp);
			fUp.setChecked(true);
		}
		
		if (solfa.FClefLow) {
			CheckBox fLow = (CheckBox) findViewById(R.id.chkbxFLow);
			fLow.setChecked(true);
		}
		
		if (solfa.FClefBelow) {
			CheckBox fBelow = (CheckBox) findViewById(R.id.chkbxFBelow);
			fBelow.setChecked(true);
		}
		
		if (solfa.HideNoteLetters) {
			CheckBox letters = (CheckBox) findViewById(R.id.chkbxHideLetters);
			letters.setChecked(true);
		}

		
		// One button per group is checked. A value with no case of its own falls to default and
		// shows none. The ids chosen here must match the ones CaptureChoices reads back, or a
		// saved choice would show on the wrong button.
		switch (solfa.AltNotation){
		case none: {
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.none);
			rdBtnAlt.setChecked(true);
		}
		break;

		
		case CDEFGAB:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.CDEFGAB);
			rdBtnAlt.setChecked(true);
		}
		break;

		case CDEFGAH:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.CDEFGAH);
			rdBtnAlt.setChecked(true);
		}
		break;

		case DoReeMiFaSolLaSi:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.DoReeMiFaSolLaSi);
			rdBtnAlt.setChecked(true);
		}
		break;

		case DoReMiFaSolLaSi:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.DoReMiFaSolLaSi);
			rdBtnAlt.setChecked(true);
		}
		break;

		case NiPaVuGaDiKeZo:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.NiPaVuGaDiKeZo);
			rdBtnAlt.setChecked(true);
		}
		break;

		case SaReGaMaPaDhaNi: {
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.SaReGaMaPaDhaNi);
			rdBtnAlt.setChecked(true);
		}
		break;

		case HaNiHoHeToIRo:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.HaNiHoHeToIRo);
			rdBtnAlt.setChecked(true);
		}
		break;

		default:{
			RadioButton rdBtnAlt = (RadioButton) findViewById(R.id.none);
			rdBtnAlt.setChecked(true);
		}
		break;
		}
		
		// Enum names and view ids differ for some entries: piano1 maps to the piano button,
		// nylonstrgt to guitar, churchorgan1 to organ and telephone1 to telephone. CaptureChoices
		// uses the same pairs in reverse. Any other value shows piano.
		switch (solfa.Instrument){
			
		case nosound:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.nosound); 
		rdInstr.setChecked(true);
		}
		break;

		case piano1:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.piano); 
		rdInstr.setChecked(true);
		}
		break;

		case nylonstrgt:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.guitar); 
		rdInstr.setChecked(true);
		}
		break;

		case churchorgan1:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.organ); 
		rdInstr.setChecked(true);
		}
		break;

		case trumpet:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.trumpet); 
		rdInstr.setChecked(true);
		}
		break;
		
		case vibraphone:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.vibraphone); 
		rdInstr.setChecked(true);
		}
		break;

		case violin:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.violin); 
		rdInstr.setChecked(true);
		}
		break;

		case oboe:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.oboe); 
		rdInstr.setChecked(true);
		}
		break;

		case clarinet:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.clarinet); 
		rdInstr.setChecked(true);
		}
		break;

		case timpani:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.timpani); 
		rdInstr.setChecked(true);
		}
		break;

		case recorder:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.recorder); 
		rdInstr.setChecked(true);
		}
		break;
		
		
		case bird:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.bird); 
		rdInstr.setChecked(true);
		}
		break;

		case telephone1:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.telephone); 
		rdInstr.setChecked(true);
		}
		break;
		
		
		default:
		{
		RadioButton rdInstr = (RadioButton) findViewById(R.id.piano); 
		rdInstr.setChecked(true);
		}
		break;
		
		}
		
		
		
		// Fifteen key checkboxes, one per solfa field. Unlike the radio groups, several may be
		// checked at once.
		if (solfa.C_Major) {
			CheckBox cMajor = (CheckBox) findViewById(R.id.chkbxC_Major);
			cMajor.setChecked(true);
		}
		
		if (solfa.G_Major) {
			CheckBox gMajor = (CheckBox) findViewById(R.id.chkbxG_Major);
			gMajor.setChecked(true);
		}
		
		if (solfa.D_Major) {
			CheckBox dMajor = (CheckBox) findViewById(R.id.chkbxD_Major);
			dMajor.setChecked(true);
		}
		
		if (solfa.A_Major) {
			CheckBox aMajor = (CheckBox) findViewById(R.id.chkbxA_Major);
			aMajor.setChecked(true);
		}
		
		if (solfa.E_Major) {
			CheckBox eMajor = (CheckBox) findViewById(R.id.chkbxE_Major);
			eMajor.setChecked(true);
		}
		
		if (solfa.B_Major) {
			CheckBox bMajor = (CheckBox) findViewById(R.id.chkbxB_Major);
			bMajor.setChecked(true);
		}
		
		if (solfa.F_sharp_Major) {
			CheckBox fsharpMajor = (CheckBox) findViewById(R.id.chkbxFSharp_Major);
			fsharpMajor.setChecked(true);
		}
		
		if (solfa.C_sharp_Major) {
			CheckBox csharpMajor = (CheckBox) findViewById(R.id.chkbxCSharp_Major);
			csharpMajor.setChecked(true);
		}

		if (solfa.F_Major) {
			CheckBox fMajor = (CheckBox) findViewById(R.id.chkbxF_Major);
			fMajor.setChecked(true);
		}
		
		if (solfa.B_flat_Major) {
			CheckBox bflatMajor = (CheckBox) findViewById(R.id.chkbxBFlat_Major);
			bflatMajor.setChecked(true);
		}
		
		if (solfa.E_flat_Major) {
			CheckBox eflatMajor = (CheckBox) findViewById(R.id.chkbxEFlat_Major);
			eflatMajor.setChecked(true);
		}
		
		
		if (solfa.A_flat_Major) {
			CheckBox aflatMajor = (CheckBox) findViewById(R.id.chkbxAFlat_Major);
			aflatMajor.setChecked(true);
		}
		
		if (solfa.D_flat_Major) {
			CheckBox dflatMajor = (CheckBox) findViewById(R.id.chkbxDFlat_Major);
			dflatMajor.setChecked(true);
		}
		
		
		if (solfa.G_flat_Major) {
			CheckBox gflatMajor = (CheckBox) findViewById(R.id.chkbxGFlat_Major);
			gflatMajor.setChecked(true);
		}
		
		if (solfa.C_flat_Major) {
			CheckBox cflatMajor = (CheckBox) findViewById(R.id.chkbxCFlat_Major);
			cflatMajor.setChecked(true);
		}
		
		
		// NumberOfNotes One to Eight maps to radio1 to radio8, and any other value checks radio1.
		switch (solfa.NumberOfNotes){
		case One: {
			RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio1);
			rdBtnTest.setChecked(true);
		}
		break;

		case Two:{
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio2);
		rdBtnTest.setChecked(true);
		}
		break;
		
		case Three:{
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio3);
		rdBtnTest.setChecked(true);
		}
		break;
		
		case Four: {
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio4);
		rdBtnTest.setChecked(true);
		}
		break;
		
		case Five: {
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio5);
		rdBtnTest.setChecked(true);
		}
		break;

		case Six: {
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio6);
		rdBtnTest.setChecked(true);
		}
		break;

		case Seven: {
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio7);
		rdBtnTest.setChecked(true);
		}
		break;

		case Eight: {
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio8);
		rdBtnTest.setChecked(true);
		}
		break;

		default:{
			RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio1);
			rdBtnTest.setChecked(true);
			}
		break;
		}
		

		//================================	
		currGrandStaff = solfa.GFClef;
				
		// currGrandStaff was taken from this same field just above, before the user can change
		// anything.
		if(solfa.GFClef){
			RadioButton rdBtnGrand = (RadioButton) findViewById(R.id.Grand);
			rdBtnGrand.setChecked(true);
		}else {
			RadioButton rdBtnSingle = (RadioButton) findViewById(R.id.Single);
			rdBtnSingle.setChecked(true); 
		}

		//================================

		
		
		

		switch (solfa.TestTime){
		// Thirty, sixty and ninety seconds each map to their own button, and the default also
		// checks the thirty-second button.
		case thirty: {
			RadioButton rdBtn30 = (RadioButton) findViewById(R.id.ThirtySecs);
			rdBtn30.setChecked(true);
		}
		break;

		
		case sixty:{
			RadioButton rdBtn60 = (RadioButton) findViewById(R.id.SixtySecs);
			rdBtn60.setChecked(true);
			}
			break;
		

		case ninety:{
			RadioButton rdBtn90 = (RadioButton) findViewById(R.id.NinetySecs);
			rdBtn90.setChecked(true);
			}
			break;
	
			
			default:{
				RadioButton rdBtn30 = (RadioButton) findViewById(R.id.ThirtySecs);
				rdBtn30.setChecked(true);
				}
				break;
		
		}
		
		
		
		
		//===========================================
		Button btnRateApp = (Button) findViewById(R.id.btnRating);
		// Hidden with GONE so it takes no space. The static flag is read only here, so a change
		// while the screen is open neither shows nor hides the button.
		if(!Solfa.bolDisplayRateButton){
			btnRateApp.setVisibility(View.GONE);
		}
		//============================================		
		LoadAdvertisement();
    }
	
	/**
	 * Attaches a listener whose callbacks all have empty bodies, so ad loaded, failed, opened,
	 * closed and left-application events cause no action from this screen.
	 */
	private void HandleAdsEvents(AdView view){
		
		view.setAdListener(new AdListener(){
			
			@Override
			public void onAdLoaded() {		}
			
			public void onAdFailedToLoad(int errorCode) {			}
			
			@Override
			public void onAdOpened() {		}
			
			@Override
			public void onAdClosed() {			}
			
			public void onAdLeftApplication() {			}
			
		});
	}
	

	/**
	 * Looks up the banner, builds a request and starts loading it. It runs from onCreate and again
	 * from every onResume, so each resume replaces adRequest with a new request for the same view.
	 */
	public void LoadAdvertisement() {
		
		adView =  (AdView)OptionsActivity.this.findViewById(R.id.adView);
		
		// Google Mobile Ads: Add ads
		Bundle	extras_bundle = new Bundle();
		// Handed to the AdMob adapter as a network extras bundle, asking for ads limited to the G
		// content rating.
		extras_bundle.putString("max_ad_content_rating", "G");
		
		adRequest = new AdRequest.Builder()
										.addNetworkExtrasBundle(AdMobAdapter.class, extras_bundle)
										.build();			         
        // Start loading the ad in the background.
        try
        {
            // If loadAd throws, the exception is swallowed and the view is destroyed, leaving the
            // screen without an ad.
            adView.loadAd(adRequest);
        }
        catch(Exception  ex)
        {
            adView.destroy();
        }
	}
	
	/**
	 * Writes every option from solfa, so CaptureChoices must run first or the stored values are
	 * the ones from before this screen. commit writes synchronously on the calling thread.
	 */
	private void SaveSettings(){
		// =================================================================================
		// save state back to SharedPreferences
		SharedPreferences settings = getSharedPreferences(
				SolfaActivity.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		// Each key written here must match the name used when the settings are read back, or the
		// value is stored but never loaded.
		editor.putBoolean("GClefAbove", solfa.GClefAbove);
		editor.putBoolean("GClefUp", solfa.GClefUp);
		editor.putBoolean("GClefLow", solfa.GClefLow);
		editor.putBoolean("GClefBelow", solfa.GClefBelow);

		editor.putBoolean("FClefAbove", solfa.FClefAbove);
		editor.putBoolean("FClefUp", solfa.FClefUp);
		editor.putBoolean("FClefLow", solfa.FClefLow);
		editor.putBoolean("FClefBelow", solfa.FClefBelow);
		
		editor.putBoolean("HideNoteLetters", solfa.HideNoteLetters);

		editor.putBoolean("C_Major", solfa.C_Major);
		editor.putBoolean("G_Major", solfa.G_Major);
		editor.putBoolean("D_Major", solfa.D_Major);
		editor.putBoolean("A_Major", solfa.A_Major);
		editor.putBoolean("E_Major", solfa.E_Major);
		editor.putBoolean("B_Major", solfa.B_Major);
		
		editor.putBoolean("F_sharp_Major", solfa.F_sharp_Major);
		editor.putBoolean("C_sharp_Major", solfa.C_sharp_Major);
		editor.putBoolean("F_Major", solfa.F_Major);
		
		editor.putBoolean("B_flat_Major", solfa.B_flat_Major);
		editor.putBoolean("E_flat_Major", solfa.E_flat_Major);
		editor.putBoolean("A_flat_Major", solfa.A_flat_Major);
		editor.putBoolean("D_flat_Major", solfa.D_flat_Major);
		editor.putBoolean("G_flat_Major", solfa.G_flat_Major);
		editor.putBoolean("C_flat_Major", solfa.C_flat_Major);

		//remove deprecated entries
		editor.remove("Pitch");
		editor.remove("PitchLevel");  
		editor.remove("Accidental");
		editor.remove("KeySignature");
		
		// Enums are stored by ordinal: the first constant is saved as 0, the second as 1, and so
		// on. Inserting or reordering constants in these enums changes which value a saved number
		// stands for when read back.
		editor.putInt("AltNotation", solfa.AltNotation.ordinal());
		editor.putInt("Instrument",solfa.Instrument.ordinal());
		editor.putInt("TestTime", solfa.TestTime.ordinal());
		editor.putInt("NumberOfNotes", solfa.NumberOfNotes.ordinal());	
		// The staff choice is stored under the key GrandStaff, not under the field name GFClef.
		editor.putBoolean("GrandStaff", solfa.GFClef);

		// Commit the edits!
		editor.commit();
		// ==================================================================================
	}
	
	
	/**
	 * Opens the tutor on top of this screen without capturing or saving. Choices stay only in the
	 * views until this screen is left by a path that calls kill_activity.
	 */
	public void btnTutorClick(View view) {
		startActivity(new Intent(this, TutorActivity.class));
	}
	
	
	/**
	 * finish only schedules the teardown, so kill_activity runs here first to capture, save and
	 * refresh the main activity before LaunchTest is called on it. onDestroy calls kill_activity
	 * again when the activity is actually destroyed.
	 */
	public void btnLaunchTestClick(View view) {
		finish();
		kill_activity();
		SolfaActivity.solfaActivity.LaunchTest();
	}
	
	
	/**
	 * Captures, saves and applies the choices, asks for this screen to close, then hands this
	 * activity to AppRater.RateSolfa.
	 */
	public void btnRateClick(View view) {
		kill_activity();

		finish();        
		AppRater.RateSolfa(this);
	}
	
	//===========================================
		
	public void CaptureChoices() {

		// Reads every view back into solfa, the reverse of onCreate. Checkboxes copy their state
		// directly, so a cleared box sets its field to false.
		CheckBox gAbove = (CheckBox) findViewById(R.id.chkbxGAbove);
		solfa.GClefAbove = gAbove.isChecked();

		CheckBox gUp = (CheckBox) findViewById(R.id.chkbxGUp);
		solfa.GClefUp = gUp.isChecked();
		
		CheckBox gLow = (CheckBox) findViewById(R.id.chkbxGLow);
		solfa.GClefLow = gLow.isChecked();
		
		CheckBox gBelow = (CheckBox) findViewById(R.id.chkbxGBelow);
		solfa.GClefBelow = gBelow.isChecked();
		
		
		CheckBox fAbove = (CheckBox) findViewById(R.id.chkbxFAbove);
		solfa.FClefAbove = fAbove.isChecked();
		
		CheckBox fUp = (CheckBox) findViewById(R.id.chkbxFUp);
		solfa.FClefUp = fUp.isChecked();
		
		CheckBox fLow = (CheckBox) findViewById(R.id.chkbxFLow);
		solfa.FClefLow = fLow.isChecked();
		
		CheckBox fBelow = (CheckBox) findViewById(R.id.chkbxFBelow);
		solfa.FClefBelow = fBelow.isChecked();

		
		CheckBox letters = (CheckBox) findViewById(R.id.chkbxHideLetters);
		solfa.HideNoteLetters = letters.isChecked();
		
		
		
		
		// In each radio group the buttons are tested in turn and only a checked one assigns. If
		// none is checked, the field keeps its previous value; if more than one were checked, the
		// last one tested would win.
		RadioButton rdAlt = (RadioButton) findViewById(R.id.none);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.none;   			
		
		
		rdAlt = (RadioButton) findViewById(R.id.CDEFGAB);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.CDEFGAB;   		
				
		
		rdAlt = (RadioButton) findViewById(R.id.CDEFGAH);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.CDEFGAH;   					
		
		rdAlt = (RadioButton) findViewById(R.id.DoReeMiFaSolLaSi);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.DoReeMiFaSolLaSi;   		
		
		rdAlt = (RadioButton) findViewById(R.id.DoReMiFaSolLaSi);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.DoReMiFaSolLaSi;   		
				
		
		rdAlt = (RadioButton) findViewById(R.id.NiPaVuGaDiKeZo);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.NiPaVuGaDiKeZo;   	
		
		rdAlt = (RadioButton) findViewById(R.id.SaReGaMaPaDhaNi);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.SaReGaMaPaDhaNi;   	
		
		rdAlt = (RadioButton) findViewById(R.id.HaNiHoHeToIRo);
		
		if (rdAlt.isChecked())
			solfa.AltNotation = Solfa.altNoteIndex.HaNiHoHeToIRo;   	
				
		// Same button-to-enum pairs as in onCreate: piano gives piano1, guitar gives nylonstrgt,
		// organ gives churchorgan1 and telephone gives telephone1.
		RadioButton rdInstr = (RadioButton) findViewById(R.id.nosound); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.nosound;   		

		
		rdInstr = (RadioButton) findViewById(R.id.piano); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.piano1;   
				

		
		rdInstr = (RadioButton) findViewById(R.id.guitar); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.nylonstrgt;   		
				
		
		rdInstr = (RadioButton) findViewById(R.id.organ); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.churchorgan1;   		
				
		
		rdInstr = (RadioButton) findViewById(R.id.trumpet); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.trumpet;   					
		
		
		rdInstr = (RadioButton) findViewById(R.id.vibraphone); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.vibraphone;   					
		
		rdInstr = (RadioButton) findViewById(R.id.violin); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.violin;   					

		rdInstr = (RadioButton) findViewById(R.id.oboe); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.oboe;   					

		rdInstr = (RadioButton) findViewById(R.id.clarinet); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.clarinet;   					
		

		rdInstr = (RadioButton) findViewById(R.id.timpani); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.timpani;   					

		rdInstr = (RadioButton) findViewById(R.id.recorder); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.recorder;   					
		
		
		rdInstr = (RadioButton) findViewById(R.id.bird); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.bird;   					

		rdInstr = (RadioButton) findViewById(R.id.telephone); 
		
		if (rdInstr.isChecked())
			solfa.Instrument = Solfa.instrument.telephone1;   					
		
		
		
		
		
		
		
		// radio1 to radio8 give One to Eight, with the same fall-through rule as the groups above.
		RadioButton rdBtnTest = (RadioButton) findViewById(R.id.radio1);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.One;   		
		
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio2);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Two;   		
				
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio3);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Three;   					
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio4);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Four;   		
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio5);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Five;   		
				
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio6);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Six;   	
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio7);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Seven;   	
		
		rdBtnTest = (RadioButton) findViewById(R.id.radio8);
		
		if (rdBtnTest.isChecked())
			solfa.NumberOfNotes = Solfa.numNotes.Eight;   	
				
		//=====================
		
		RadioButton rdBtnStaff = (RadioButton) findViewById(R.id.Single);
		
		// Single sets GFClef to false and Grand sets it to true. With neither checked, GFClef
		// keeps its value.
		if (rdBtnStaff.isChecked()){
			solfa.GFClef = false;   
		}
				
		rdBtnStaff = (RadioButton) findViewById(R.id.Grand);
		
		if (rdBtnStaff.isChecked()){			
			solfa.GFClef = true;		   
		}
		//==================
		
		RadioButton rdBtnTestTime = (RadioButton) findViewById(R.id.ThirtySecs);
		
		if (rdBtnTestTime.isChecked())
			solfa.TestTime = Solfa.testTime.thirty;   	
		
		rdBtnTestTime = (RadioButton) findViewById(R.id.SixtySecs);
		
		if (rdBtnTestTime.isChecked())
			solfa.TestTime = Solfa.testTime.sixty;   	
		
		rdBtnTestTime = (RadioButton) findViewById(R.id.NinetySecs);
		
		if (rdBtnTestTime.isChecked())
			solfa.TestTime = Solfa.testTime.ninety;   	
		
		
		//==================

		CheckBox cMajor = (CheckBox) findViewById(R.id.chkbxC_Major);
		// Key checkboxes are copied one to one. The fallback at the end runs only after all
		// fifteen are read.
		solfa.C_Major = cMajor.isChecked();

		
		CheckBox gMajor = (CheckBox) findViewById(R.id.chkbxG_Major);
		solfa.G_Major = gMajor.isChecked();

		CheckBox dMajor = (CheckBox) findViewById(R.id.chkbxD_Major);
		solfa.D_Major = dMajor.isChecked();

		CheckBox aMajor = (CheckBox) findViewById(R.id.chkbxA_Major);
		solfa.A_Major = aMajor.isChecked();

		
		CheckBox eMajor = (CheckBox) findViewById(R.id.chkbxE_Major);
		solfa.E_Major = eMajor.isChecked();

		CheckBox bMajor = (CheckBox) findViewById(R.id.chkbxB_Major);
		solfa.B_Major = bMajor.isChecked();				
		
		
		CheckBox fsharpMajor = (CheckBox) findViewById(R.id.chkbxFSharp_Major);
		solfa.F_sharp_Major = fsharpMajor.isChecked();

		CheckBox csharpMajor = (CheckBox) findViewById(R.id.chkbxCSharp_Major);
		solfa.C_sharp_Major = csharpMajor.isChecked();

		
		CheckBox fMajor = (CheckBox) findViewById(R.id.chkbxF_Major);
		solfa.F_Major = fMajor.isChecked();

		CheckBox bflatMajor = (CheckBox) findViewById(R.id.chkbxBFlat_Major);
		solfa.B_flat_Major = bflatMajor.isChecked();				

	CheckBox eflatMajor = (CheckBox) findViewById(R.id.chkbxEFlat_Major);
	solfa.E_flat_Major = eflatMajor.isChecked();				

	CheckBox aflatMajor = (CheckBox) findViewById(R.id.chkbxAFlat_Major);
	solfa.A_flat_Major = aflatMajor.isChecked();				

	
	CheckBox dflatMajor = (CheckBox) findViewById(R.id.chkbxDFlat_Major);
	solfa.D_flat_Major = dflatMajor.isChecked();				

	CheckBox gflatMajor = (CheckBox) findViewById(R.id.chkbxGFlat_Major);
	solfa.G_flat_Major = gflatMajor.isChecked();				
	
	CheckBox cflatMajor = (CheckBox) findViewById(R.id.chkbxCFlat_Major);
	solfa.C_flat_Major = cflatMajor.isChecked();				

//===================
		
		if(!solfa.GClefAbove && !solfa.GClefUp && !solfa.GClefLow && !solfa.GClefBelow &&
		!solfa.FClefAbove && !solfa.FClefUp && !solfa.FClefLow && !solfa.FClefBelow){			
		// set GClefLow as the default
		solfa.GClefLow = true;	
			
		}
		
		// The clef check just above turns on GClefLow when none of the eight clef positions is
		// chosen. Likewise, this turns on C_Major when no key is chosen, so captured settings
		// always include at least one position and one key. For example, clearing every key box
		// and leaving saves C_Major as true.
		if(!solfa.C_Major && !solfa.G_Major && !solfa.D_Major && !solfa.A_Major && !solfa.E_Major && !solfa.B_Major &&
		!solfa.F_sharp_Major && !solfa.C_sharp_Major && !solfa.F_Major && !solfa.B_flat_Major  && !solfa.E_flat_Major &&
		!solfa.A_flat_Major && !solfa.D_flat_Major && !solfa.G_flat_Major && !solfa.C_flat_Major){
			// set C_Major as default
			solfa.C_Major = true;
		}

		
		
	}
	
	
    /**
     * Builds a query fragment from the device language; a French device yields &hl=fr. It is
     * appended to the web listing address opened when no market app handles the market scheme.
     */
    private String GetGoogleLocale(){
    	
		return "&hl=" + Locale.getDefault().getLanguage();
    }
    
    
    /**
     * Maps the device language to a web store domain suffix. fr, es, it and de keep their own
     * code, and any other language becomes com. ja is then changed to co.jp. For example, en gives
     * com, de gives de, and ja first becomes com and then co.jp.
     */
    private String GetAmazonLocale(){
    	
    	String strLanguage = Locale.getDefault().getLanguage();
    	String strDomain = strLanguage;
    	
    	if (!(strDomain.equals("fr") || strDomain.equals("es") || strDomain.equals("it")||strDomain.equals("de"))){
    		strDomain = "com";//default if none of the above
    	}
    	
    	if(strLanguage.equals("ja")){
    		strDomain = "co.jp";// Japanese store
    	}
   	
		return strDomain;
    }
	
	/**
	 * Opens the listing for the store chosen by currCompany. Any value other than the three
	 * handled ones does nothing.
	 */
	public void CallCompany(View view) {
		switch(currCompany){
		case Google:
			{
				btnGoogleClick();  
			}
			break;
		case Amazon:
			{
				btnAmazonClick();  
			}
			break;
		case BarnesAndNobles:
			{
				btnBNClick();
			}
			break;
		default:
			break;
		}
		
	}
  
	
	/**
	 * Tries the store app's own URI scheme first. If no activity can handle it, startActivity
	 * throws ActivityNotFoundException and the catch opens the listing in a browser, using the
	 * locale-based domain. NEW_TASK is set on both intents so the target opens in its own task.
	 */
	private void btnAmazonClick() {		
		try{
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("amzn://apps/android?p=org.anddev.android.solfa"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://www.amazon." + GetAmazonLocale()+"/gp/mas/dl/android?asin=B009CIJFQQ"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} 
	}
	
	
	/**
	 * Tries the market scheme first. If no app handles it, the catch opens the web listing with
	 * the hl language parameter added.
	 */
	private void btnGoogleClick() {
		try{
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=org.anddev.android.solfa"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}catch (ActivityNotFoundException e) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=org.anddev.android.solfa" + GetGoogleLocale()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	
	
	  /**
	   * Sends a custom action with the product id as an extra. A device with no handler for that
	   * action throws ActivityNotFoundException, and the catch opens a web page instead.
	   */
	  private void btnBNClick() {
		  try{
		  Intent bnIntent = new Intent();  
		  bnIntent.setAction("com.bn.sdk.shop.details");  
		  bnIntent.putExtra("product_details_ean","2940043926005");
		  bnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  startActivity(bnIntent);
		  
		  } catch (ActivityNotFoundException e) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://nookdeveloper.barnesandnoble.com/tools/dev/linkManager/2940043926005"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
	  }

	/**
	 * Copies the views into solfa, persists them, switches the canvas if the staff type changed,
	 * and refreshes the main screen. It calls SolfaActivity.solfaActivity directly, so that static
	 * reference must be set whenever this screen closes. It runs from onBackPressed, onDestroy and
	 * the launch and rate buttons, so it can run more than once for one screen.
	 */
	void kill_activity(){
		
		CaptureChoices();		
		SaveSettings();
		
		//==============================	
		
		if(currGrandStaff != solfa.GFClef){
			// currGrandStaff is never updated after onCreate, so the comparison is against the
			// staff type the screen opened with. Only a change picks the grand or the small
			// canvas.
			if(solfa.GFClef){ 
				solfa.ChangeToGrandCanvas();
			}
			else{
				solfa.ChangeToSmallCanvas();
			}
		}
		// Emptied before DisplayNextNote runs, so that call starts from an empty list rather than
		// reusing notes held under the old options.
		solfa.ListOfNotes.clear();

		
		
		// Reloaded on the main screen so a changed instrument choice takes effect there.
		SolfaActivity.solfaActivity.LoadInstrument();

		//display next note
		SolfaActivity.solfaActivity.DisplayNextNote(); 
		
		// The main screen loads its own banner again after the options are applied.
		SolfaActivity.solfaActivity.LoadAdvertisement();
		
	}

    /**
     * Applies and saves the choices before super.onDestroy, then drops the request and destroys
     * the banner. System.gc only suggests a collection to the runtime and does not force one.
     */
    @Override
    protected void onDestroy() {        
    	kill_activity();    	
        super.onDestroy();
        if (adRequest != null)
        {
        	adRequest = null;
        }
        if (adView != null)
        {
            adView.destroy();
        }
        System.gc();
    }	
    
    /**
     * kill_activity runs before super.onBackPressed. The default behaviour of that call finishes
     * the activity, so onDestroy follows and calls kill_activity and adView.destroy again.
     */
    @Override
    public void onBackPressed() {
    	kill_activity();
        super.onBackPressed();
        if (adRequest != null)
        {
        	adRequest = null;
        }
        if (adView != null)
        {
            adView.destroy();
        }
        System.gc();
    }
    
    @Override
    public void onPause() {
    	// The ad is paused on every pause; onResume resumes it and loads a fresh request into it.
    	if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        // super.onResume runs first, then the paused banner is resumed and a new request is loaded
        // into it. This also runs right after onCreate, which has already started one load.
        super.onResume();    
        if (adView != null)
        {
            adView.resume();
        }
        LoadAdvertisement();
    }
    
}
