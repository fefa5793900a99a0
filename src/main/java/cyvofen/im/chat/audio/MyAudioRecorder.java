/*
 * Keeps one shared recorder built around a single AudioRecord. Calls go setOutputFile, prepare,
 * start and then stop. start launches a worker that reserves the header, streams samples to the
 * file and reports loudness; when the loop ends, it writes the real header. The volatile recording
 * flag is the only signal from the caller to the worker.
 */
package cyvofen.im.chat.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 语音录音：用 AudioRecord 录 8kHz 单声道 16 位 PCM 写成 wav 文件，录音中按音量回调 IAudioEvent。
 * start 返回开始时间，stop 返回录音时长 (毫秒)。
 */
public class MyAudioRecorder {

	public static final int STATUS_RECORDING = 1;
	private static final int SAMPLE_RATE = 8000;
	private static MyAudioRecorder instance;

	private AudioRecord audioRecord;
	private int bufferSize;
	private String outputFile;
	private IAudioEvent audioEvent;
	private volatile boolean recording;
	private Thread thread;
	private long startTime;

	private MyAudioRecorder() {
		// At least 1600 bytes, that is 800 samples or 100 ms at 8 kHz 16-bit, even when the
		// platform minimum is smaller or an error code.
		bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			throw new IllegalStateException("AudioRecord not initialized");
		}
	}

	/**
	 * @param recreate true 时重新创建录音器 (上一次的被释放)
	 */
	public static synchronized MyAudioRecorder getInstanse(boolean recreate) {
		// recreate releases the previous recorder, which also stops any recording in progress,
		// before building a new one.
		if (instance == null || recreate) {
			if (instance != null) {
				instance.release();
			}
			instance = new MyAudioRecorder();
		}
		return instance;
	}

	public void setOutputFile(String path) {
		this.outputFile = path;
	}

	public void prepare(IAudioEvent event) {
		this.audioEvent = event;
	}

	public long start() {
		startTime = System.currentTimeMillis();
		recording = true;
		// recording is set before the worker starts, so its loop does not end at once.
		audioRecord.startRecording();
		thread = new Thread("MyAudioRecorder") {
			@Override
			public void run() {
				record();
			}
		};
		thread.start();
		return startTime;
	}

	/** 停止录音，返回时长 (毫秒) */
	public long stop() {
		if (!recording) {
			return 0;
		}
		recording = false;
		try {
			audioRecord.stop();
		} catch (IllegalStateException ignored) {
		}
		if (thread != null) {
			try {
				// Waits up to two seconds for the worker, so normally the header is written before
				// the duration is returned.
				thread.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return System.currentTimeMillis() - startTime;
	}

	public void reset() {
		stop();
		outputFile = null;
		audioEvent = null;
	}

	public void release() {
		stop();
		audioRecord.release();
	}

	private void record() {
		FileOutputStream out = null;
		long dataLength = 0;
		try {
			out = new FileOutputStream(outputFile);
			// Reserves the 44 header bytes that writeWavHeader fills in once the data length is
			// known.
			out.write(new byte[44]);
			short[] buffer = new short[bufferSize / 2];
			byte[] bytes = new byte[bufferSize];
			while (recording) {
				int read = audioRecord.read(buffer, 0, buffer.length);
				// No data or an error code: wait 20 ms and try again while still recording.
				if (read <= 0) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						break;
					}
					continue;
				}
				long sum = 0;
				for (int i = 0; i < read; i++) {
					// Each 16-bit sample is written little-endian, low byte first, as WAV
					// requires; sum collects the squares for the loudness.
					bytes[2 * i] = (byte) (buffer[i] & 0xff);
					bytes[2 * i + 1] = (byte) ((buffer[i] >> 8) & 0xff);
					sum += (long) buffer[i] * buffer[i];
				}
				out.write(bytes, 0, read * 2);
				dataLength += read * 2;
				// keeps the file no longer than the time recorded (a recorder that hands data faster
				// than real time would otherwise make a voice far longer than its duration)
				long ahead = dataLength * 1000 / (SAMPLE_RATE * 2) - (System.currentTimeMillis() - startTime);
				// Example: 16000 bytes is 1000 ms of audio; if only 800 ms have passed, the thread
				// sleeps 200 ms.
				if (ahead > 0) {
					try {
						Thread.sleep(ahead);
					} catch (InterruptedException e) {
						break;
					}
				}
				if (audioEvent != null) {
					double rms = Math.sqrt(sum / (double) read);
					// Maps RMS to 0..10. For example, rms 1000 gives 3 * 2.5 = 7.5, so 7; full
					// scale near 32767 gives about 11, which is capped at 10.
					int level = rms < 1 ? 0 : (int) Math.min(10, Math.log10(rms) * 2.5);
					audioEvent.audioRecordPeriodic(STATUS_RECORDING, level);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
					// The stream is closed before the header is rewritten; if it never opened, no
					// header is written.
					writeWavHeader(outputFile, dataLength);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void writeWavHeader(String path, long dataLength) throws IOException {
		RandomAccessFile file = new RandomAccessFile(path, "rw");
		try {
			int byteRate = SAMPLE_RATE * 2;
			file.seek(0);
			file.writeBytes("RIFF");
			// RIFF sizes are little-endian, so reverseBytes undoes RandomAccessFile's big-endian
			// writes. The RIFF size is the 36 header bytes after this field plus the data.
			file.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
			file.writeBytes("WAVEfmt ");
			file.writeInt(Integer.reverseBytes(16));
			// PCM format 1 and one channel, then 8000 Hz, 16000 bytes per second, block align 2
			// and 16 bits per sample.
			file.writeShort(Short.reverseBytes((short) 1));
			file.writeShort(Short.reverseBytes((short) 1));
			file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
			file.writeInt(Integer.reverseBytes(byteRate));
			file.writeShort(Short.reverseBytes((short) 2));
			file.writeShort(Short.reverseBytes((short) 16));
			file.writeBytes("data");
			file.writeInt(Integer.reverseBytes((int) dataLength));
		} finally {
			file.close();
		}
	}
}
