/*
 * Wraps a MediaRecorder that records the microphone into a 3GPP file with the AMR narrowband
 * encoder, so callers can poll the input level. Callers set outputFile first and then call start.
 * They poll getAmplitude while recording and end with stop, which releases the recorder. The
 * public recording flag tracks whether a recorder has been started and not yet stopped.
 */
package com.melrivel.netspeed.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * MediaRecorder封装类，仅用来录音，通过getMaxAmplitude获取音量大小
 */
public class AudioRecorder {
    private MediaRecorder recorder;
    public boolean recording = false;
    public File outputFile;

    /**
     * Returns the largest amplitude the recorder has sampled since the previous call, so polling
     * at a fixed rate gives one peak per interval. With no recorder it returns the fixed value 5,
     * and it returns 0 if the query throws IllegalArgumentException.
     */
    public float getAmplitude() {
        if (null != recorder) {
            try {
                return recorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 5;
        }
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public boolean start() {
        if (null == outputFile) {
            return false;
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (IOException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // At this point recording is still false, so stop skips MediaRecorder.stop and only
            // releases the recorder.
            stop();
            e.printStackTrace();
            recording = false;
        }
        return false;
    }

    /**
     * Does nothing when no recorder exists; exceptions from stop are printed and swallowed. The
     * recorder is released even when stop throws or recording never began.
     */
    public void stop() {
        if (null != recorder) {
            if (recording) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
            recording = false;
        }
    }
}
