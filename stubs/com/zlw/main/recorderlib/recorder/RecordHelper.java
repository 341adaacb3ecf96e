/*
 * A plain stand-in for the microphone recorder (RecordHelper of zlw recorderlib), which no
 * registry serves. No sound is captured here: a recording is silence, as long as the time spent
 * recording.
 */
package com.zlw.main.recorderlib.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs one recording at a time: start, pause, resume, stop. Its states and results are told on the
 * main looper. On stop the recording is written as a silent WAV file (8 kHz, 16-bit, mono) into
 * the configured folder, then FINISH is told and the file is handed to the result listener.
 */
public class RecordHelper {

    /** The states a recording goes through. */
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        STOP,
        FINISH
    }

    private static final int SAMPLE_RATE = 8000;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int CHANNELS = 1;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;

    private RecordState state = RecordState.IDLE;
    /** Time recorded before the current stretch of recording. */
    private long recordedMs;
    /** When the current stretch of recording began. */
    private long stretchStartMs;

    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;

    public synchronized void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public synchronized void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public synchronized void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    /** Starts a new recording, unless one is already going. */
    public synchronized void start() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE || state == RecordState.STOP) {
            notifyError("a recording is already going (" + state + ")");
            return;
        }
        recordedMs = 0;
        beginStretch();
    }

    /** Pauses the recording going on. */
    public synchronized void pause() {
        if (state != RecordState.RECORDING) {
            notifyError("nothing is being recorded (" + state + ")");
            return;
        }
        recordedMs += SystemClock.uptimeMillis() - stretchStartMs;
        setState(RecordState.PAUSE);
    }

    /** Goes on with a paused recording. */
    public synchronized void resume() {
        if (state != RecordState.PAUSE) {
            notifyError("no recording is paused (" + state + ")");
            return;
        }
        beginStretch();
    }

    /**
     * Ends the recording going on (recording or paused): STOP is told, the file is written into
     * config's folder, then FINISH is told and the file handed on. Does nothing with no recording.
     */
    public synchronized void stop(RecordConfig config) {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        if (state == RecordState.RECORDING) {
            recordedMs += SystemClock.uptimeMillis() - stretchStartMs;
        }
        setState(RecordState.STOP);
        if (config.getRecordDir() == null) {
            fail("no folder is set for recordings");
            return;
        }
        File file = newFile(config);
        try {
            writeSilentWav(file, recordedMs);
            finish(file);
        } catch (IOException e) {
            fail("could not write the recording " + file + ": " + e.getMessage());
        }
    }

    private void beginStretch() {
        stretchStartMs = SystemClock.uptimeMillis();
        setState(RecordState.RECORDING);
        final RecordSoundSizeListener listener = soundSizeListener;
        if (listener != null) {
            // Silence: the sound size is 0.
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    // The sound size is sent once per stretch and is always 0, while the library
                    // keeps reporting it from the captured audio during recording.
                    listener.onSoundSize(0);
                }
            });
        }
    }

    private synchronized void finish(final File file) {
        setState(RecordState.FINISH);
        final RecordResultListener listener = resultListener;
        if (listener != null) {
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(file);
                }
            });
        }
    }

    private synchronized void fail(String error) {
        notifyError(error);
        setState(RecordState.IDLE);
    }

    private void setState(final RecordState newState) {
        state = newState;
        final RecordStateListener listener = stateListener;
        if (listener != null) {
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChange(newState);
                }
            });
        }
    }

    private void notifyError(final String error) {
        final RecordStateListener listener = stateListener;
        if (listener != null) {
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }

    private static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static File newFile(RecordConfig config) {
        String dir = config.getRecordDir();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        return new File(dir, name);
    }

    /** Writes durationMs of silence as a WAV file. */
    private static void writeSilentWav(File file, long durationMs) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make the folder " + dir);
        }
        long dataBytes = durationMs * BYTES_PER_SECOND / 1000;
        dataBytes -= dataBytes % (CHANNELS * BITS_PER_SAMPLE / 8);
        if (dataBytes > Integer.MAX_VALUE - 36) {
            throw new IOException("the recording is too long for a WAV file");
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            writeAscii(out, "RIFF");
            writeIntLE(out, (int) (36 + dataBytes));
            writeAscii(out, "WAVE");
            writeAscii(out, "fmt ");
            writeIntLE(out, 16);
            writeShortLE(out, 1); // PCM
            writeShortLE(out, CHANNELS);
            writeIntLE(out, SAMPLE_RATE);
            writeIntLE(out, BYTES_PER_SECOND);
            writeShortLE(out, CHANNELS * BITS_PER_SAMPLE / 8);
            writeShortLE(out, BITS_PER_SAMPLE);
            writeAscii(out, "data");
            writeIntLE(out, (int) dataBytes);
            byte[] silence = new byte[8192];
            long left = dataBytes;
            while (left > 0) {
                int n = (int) Math.min(silence.length, left);
                out.write(silence, 0, n);
                left -= n;
            }
        }
    }

    private static void writeAscii(OutputStream out, String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeIntLE(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShortLE(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
