// Stand-in for the zlw RecorderLib (not served by any registry): records from the microphone
// through AudioRecord on its own thread and encodes the take to MP3 with jump3r's LameEncoder
// (which needs javax.sound.sampled, present on the JVM and under Robolectric).
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat.Encoding;

/**
 * Records mono PCM on a background thread until stop() sets the state to STOP, then encodes the
 * whole buffered take to MP3 and posts every state, error and the file to the main thread. Unlike
 * the library, its RecordState has no PAUSE, and it has no pause or resume calls.
 */
public class RecordHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start(final RecordConfig config) {
        if (state == RecordState.RECORDING) {
            error("Already recording");
            return;
        }
        final boolean eightBit = config.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT;
        int encoding = eightBit ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.getSampleRate(),
                AudioFormat.CHANNEL_IN_MONO, encoding), config.getSampleRate() / 5);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    AudioFormat.CHANNEL_IN_MONO, encoding, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            error("Cannot open the microphone: " + e.getMessage());
            return;
        }
        notifyState(RecordState.RECORDING);
        final byte[] buffer = new byte[bufferSize];
        new Thread(() -> {
            // The take, as 16-bit little-endian mono PCM.
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            while (state == RecordState.RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    error("AudioRecord read failed: " + read);
                    break;
                }
                for (int i = 0; i < read; i += eightBit ? 1 : 2) {
                    if (eightBit) {
                        pcm.write(0);
                        pcm.write((buffer[i] & 0xff) - 128);
                    } else {
                        pcm.write(buffer, i, Math.min(2, read - i));
                    }
                }
            }
            audioRecord.stop();
            audioRecord.release();
            try {
                File file = writeMp3(pcm.toByteArray(), config);
                notifyState(RecordState.FINISH);
                mainHandler.post(() -> {
                    if (resultListener != null) {
                        resultListener.onResult(file);
                    }
                });
            } catch (IOException e) {
                error("Cannot write the recording: " + e.getMessage());
            }
        }, "RecordHelper").start();
    }

    public void stop() {
        if (state == RecordState.RECORDING) {
            notifyState(RecordState.STOP);
        }
    }

    private File writeMp3(byte[] pcm, RecordConfig config) throws IOException {
        File dir = new File(config.getRecordDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "record_" + System.currentTimeMillis() + config.getFormat().getExtension());
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(
                Encoding.PCM_SIGNED, config.getSampleRate(), 16, 1, 2, config.getSampleRate(), false);
        LameEncoder encoder = new LameEncoder(format, 64, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int chunk = encoder.getPCMBufferSize();
            for (int offset = 0; offset < pcm.length; offset += chunk) {
                int length = encoder.encodeBuffer(pcm, offset, Math.min(chunk, pcm.length - offset), mp3);
                out.write(mp3, 0, length);
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } finally {
            encoder.close();
        }
        return file;
    }

    private void notifyState(final RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private void error(final String message) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(message);
            }
        });
    }
}
