/*
 * start launches a thread that opens the microphone with AudioRecord and loops while the volatile
 * recording flag holds, appending each read to an in-memory stream and reporting its volume. stop
 * only clears that flag and picks delivery, so the loop ends once its current read returns. Every
 * listener callback runs on that recording thread.
 */
package com.tencent.qqlive.qadcore.utility;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;

/**
 * Records 16 kHz mono 16-bit PCM from the microphone on its own thread. While recording it
 * reports the volume of each buffer; stop(true) hands the recorded bytes to the listener,
 * stop(false) drops them, and a recording that reaches the maximum length reports a time-out.
 */
public class AdAudioRecorder {
    private static final String TAG = "AdAudioRecorder";
    /**
     * Checked after each read, so a recording can overrun 60 000 ms by up to one read.
     */
    private static final long MAX_RECORD_TIME_MS = 60 * 1000;

    /**
     * Format of the recorded bytes.
     */
    public static class RecordParam {
        public int sampleRate = 16000;
        public int channels = 1;
        public int bitsPerSample = 16;
        public long durationMs;
    }

    public interface RecordListener {
        void onRecordSuccess(RecordParam param, byte[] data);

        void onRecordFailed(String errorCode, String msg);

        void onRecordTimeOut();

        void onVolumeUpdate(double volume);
    }

    private final RecordListener listener;
    private volatile boolean recording;
    private volatile boolean deliver;
    private Thread recordThread;

    public AdAudioRecorder(RecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void start() {
        if (recording) {
            return;
        }
        recording = true;
        // Reset on each start so that an earlier stop(false) cannot discard this recording.
        deliver = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        recordThread.start();
    }

    public synchronized void stop(boolean deliverData) {
        // deliver is written before the volatile recording flag is cleared, so the thread that
        // sees recording false also sees the chosen deliver value.
        deliver = deliverData;
        recording = false;
    }

    private void record() {
        final RecordParam param = new RecordParam();
        int bufferSize = AudioRecord.getMinBufferSize(param.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long start = System.currentTimeMillis();
        boolean timeOut = false;
        try {
            // getMinBufferSize returns a negative error code for unsupported settings; Math.max
            // then falls back to 2048 bytes, which is also the read buffer size.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, param.sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048));
            audioRecord.startRecording();
            byte[] buffer = new byte[Math.max(bufferSize, 2048)];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    listener.onVolumeUpdate(volumeOf(buffer, read));
                }
                if (System.currentTimeMillis() - start >= MAX_RECORD_TIME_MS) {
                    timeOut = true;
                    recording = false;
                    break;
                }
            }
        } catch (Throwable e) {
            // On failure the bytes read so far are dropped, no time-out or success callback
            // follows, and the finally block still releases the recorder.
            QAdLog.e(TAG, e, "record failed");
            recording = false;
            listener.onRecordFailed("-1", String.valueOf(e.getMessage()));
            return;
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Throwable ignored) {
                    // not started
                }
                audioRecord.release();
            }
        }
        param.durationMs = System.currentTimeMillis() - start;
        // A time-out reports onRecordTimeOut and then, unless stop(false) came first,
        // onRecordSuccess with the audio recorded so far.
        if (timeOut) {
            listener.onRecordTimeOut();
        }
        if (deliver) {
            listener.onRecordSuccess(param, out.toByteArray());
        }
    }

    /**
     * Volume of 16-bit little-endian samples in decibels (10 * log10 of the mean square).
     */
    static double volumeOf(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // The shift sign-extends the high byte, so bytes 0x9C, 0xFF give -100. Samples 100 and
            // -100 give sum 20000, mean 10000 and 40 dB, while silence returns 0.
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / samples);
    }
}
