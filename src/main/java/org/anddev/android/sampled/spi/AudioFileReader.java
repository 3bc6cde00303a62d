/*
 * Declares the contract for readers that turn a file, an input stream or a URL into either an
 * AudioFileFormat description or a readable AudioInputStream; subclasses implement all six methods
 * and report input they cannot handle with UnsupportedAudioFileException.
 */
package org.anddev.android.sampled.spi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.anddev.android.sampled.AudioFileFormat;
import org.anddev.android.sampled.AudioInputStream;
import org.anddev.android.sampled.UnsupportedAudioFileException;

/**
 * Reads information about AudioFileFormats.
 */
public abstract class AudioFileReader
{
	/**
	 * Each result comes in three overloads, one per kind of source, so callers pass whatever
	 * source they already hold.
	 */
	public abstract AudioFileFormat getAudioFileFormat(final File pFile) throws UnsupportedAudioFileException, IOException;
	public abstract AudioFileFormat getAudioFileFormat(final InputStream pInputStream) throws UnsupportedAudioFileException, IOException;
	public abstract AudioFileFormat getAudioFileFormat(final URL pURL) throws UnsupportedAudioFileException, IOException;

	/**
	 * These return the audio data itself rather than only its format description.
	 */
	public abstract AudioInputStream getAudioInputStream(final File pFile) throws UnsupportedAudioFileException, IOException;
	public abstract AudioInputStream getAudioInputStream(final InputStream pInputStream) throws UnsupportedAudioFileException, IOException;
	public abstract AudioInputStream getAudioInputStream(final URL pURL) throws UnsupportedAudioFileException, IOException;
}
