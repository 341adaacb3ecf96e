/*
 * A plain stand-in for the microphone recorder's result listener (zlw recorderlib), which no
 * registry serves.
 */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Given the file of a finished recording.
 */
public interface RecordResultListener {

    void onResult(File result);
}
