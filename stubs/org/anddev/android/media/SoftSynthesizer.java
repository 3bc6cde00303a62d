/*
 * Stand-in for the SoundFont synthesizer library, which is not to be had (see README). It hands the
 * work to the JDK's own synthesizer (javax.sound.midi), which renders without a sound device.
 */
package org.anddev.android.media;

import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;

import com.sun.media.sound.AudioSynthesizer;

import org.anddev.android.midi.MidiUnavailableException;
import org.anddev.android.midi.Receiver;

public class SoftSynthesizer {

	private AudioSynthesizer synthesizer;

	/**
	 * Opens the synthesizer onto a rendered stream in place of a sound device, with no
	 * instruments until loadAllInstruments.
	 */
	public void open() throws MidiUnavailableException {
		try {
			synthesizer = (AudioSynthesizer) MidiSystem.getSynthesizer();
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("load default soundbank", false);
			synthesizer.openStream(null, info);
		} catch (javax.sound.midi.MidiUnavailableException e) {
			throw new MidiUnavailableException(e.getMessage());
		}
	}

	public boolean loadAllInstruments(SF2Soundbank soundbank) {
		return synthesizer.loadAllInstruments(soundbank.soundbank);
	}

	public MidiChannel[] getChannels() {
		return synthesizer.getChannels();
	}

	public Receiver getReceiver() throws MidiUnavailableException {
		try {
			return synthesizer.getReceiver()::send;
		} catch (javax.sound.midi.MidiUnavailableException e) {
			throw new MidiUnavailableException(e.getMessage());
		}
	}
}
