/*
 * A plain stand-in for the microphone recorder's state listener (zlw recorderlib), which no
 * registry serves.
 */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * Told each change of the recording's state, and of any error.
 */
public interface RecordStateListener {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
