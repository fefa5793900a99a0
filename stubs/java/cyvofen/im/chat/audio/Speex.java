/*
 * A stand-in for the Speex voice codec (a native engine the app's build would link): it hands on to
 * Debian's pure-Java jspeex (libjspeex-java) through its javax.sound provider, so "encoding" a wav
 * gives an Ogg Speex file and "decoding" one gives a wav.
 */
package cyvofen.im.chat.audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.xiph.speex.spi.SpeexEncoding;
import org.xiph.speex.spi.SpeexFileFormatType;

public class Speex {

	/** wav → spx */
	public void speexenc(String wavPath, String spxPath) {
		try (AudioInputStream spx = AudioSystem.getAudioInputStream(SpeexEncoding.SPEEX_Q5, AudioSystem.getAudioInputStream(new File(wavPath)))) {
			AudioSystem.write(spx, SpeexFileFormatType.SPEEX, new File(spxPath));
		} catch (IOException | UnsupportedAudioFileException e) {
			e.printStackTrace();
		}
	}

	/** spx → wav */
	public void speexdec(String spxPath, String wavPath) {
		try (AudioInputStream wav = AudioSystem.getAudioInputStream(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.getAudioInputStream(new File(spxPath)))) {
			AudioSystem.write(wav, AudioFileFormat.Type.WAVE, new File(wavPath));
		} catch (IOException | UnsupportedAudioFileException e) {
			e.printStackTrace();
		}
	}
}
