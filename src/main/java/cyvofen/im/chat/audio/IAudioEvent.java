/*
 * A single callback, which MyAudioRecorder invokes from its recording thread after each buffer it
 * writes.
 */
package cyvofen.im.chat.audio;

/**
 * 录音过程回调：status 为录音状态，length 为当前音量级别 (0~10)
 */
public interface IAudioEvent {
	void audioRecordPeriodic(int status, int length);
}
