/*
 * A plain stand-in for the microphone recorder's sound-size listener (zlw recorderlib), which no
 * registry serves.
 */
package com.zlw.main.recorderlib.recorder.listener;

/**
 * Told the loudness of the sound being recorded.
 */
public interface RecordSoundSizeListener {

    void onSoundSize(int soundSize);
}
