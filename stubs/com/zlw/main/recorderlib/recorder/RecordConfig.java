/*
 * A plain stand-in for the microphone recorder's configuration (zlw recorderlib), which no
 * registry serves.
 */
package com.zlw.main.recorderlib.recorder;

/**
 * What a recording is written as, and where.
 */
public class RecordConfig {

    /** The file format of a recording. */
    public enum RecordFormat {
        /**
         * WAV is the only format here; the library's RecordFormat also offers MP3 and PCM.
         */
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.WAV;
    private String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
