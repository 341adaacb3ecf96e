/*
 * A plain stand-in for the microphone recorder (RecordManager of zlw recorderlib), which no
 * registry serves. No sound is captured here: a recording is silence, as long as the time spent
 * recording, written as a WAV file.
 */
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

/**
 * The app's one recorder. init sets it up (recordings go to the app's files/Record folder until
 * changeRecordDir names another); start, pause, resume and stop drive the recording, whose states,
 * sound size and finished file reach the listeners on the main looper.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private final RecordConfig config = new RecordConfig();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Sets the recorder up for application; showLog asks for the recorder's log lines. */
    public void init(Application application, boolean showLog) {
        // showLog is ignored here; the library uses it to switch its own log output on or off.
        if (config.getRecordDir() == null && application != null) {
            config.setRecordDir(new File(application.getFilesDir(), "Record").getAbsolutePath() + File.separator);
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    /** The folder new recordings are written into. */
    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        helper.setRecordSoundSizeListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    public void start() {
        helper.start();
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop(config);
    }
}
