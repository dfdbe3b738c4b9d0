package io.microshow.aisound;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Looper;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat.Encoding;

import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test helpers: tones as PCM and MP3, a pitch estimate, what AudioTrack was given, and waiting.
 */
public final class TestAudio {
    public static final int RATE = 16000;

    private TestAudio() {
    }

    /** A sine tone as 16-bit little-endian PCM. */
    public static byte[] tonePcm(double hz, double seconds) {
        ByteBuffer pcm = ByteBuffer.allocate((int) (RATE * seconds) * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int n = 0; pcm.hasRemaining(); n++) {
            pcm.putShort((short) (12000 * Math.sin(2 * Math.PI * hz * n / RATE)));
        }
        return pcm.array();
    }

    public static File mp3Tone(File file, double hz, double seconds) throws IOException {
        file.getParentFile().mkdirs();
        byte[] pcm = tonePcm(hz, seconds);
        LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(Encoding.PCM_SIGNED, RATE, 16, 1, 2, RATE, false),
                64, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        try (OutputStream out = new FileOutputStream(file)) {
            for (int offset = 0; offset < pcm.length; offset += encoder.getPCMBufferSize()) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, offset, Math.min(encoder.getPCMBufferSize(), pcm.length - offset), mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        }
        encoder.close();
        return file;
    }

    public static File wavTone(File file, double hz, double seconds) throws IOException {
        new SoundFile(samples(tonePcm(hz, seconds)), RATE).writeWav(file.getPath());
        return file;
    }

    public static float[] samples(String path) throws IOException {
        return SoundFile.read(path).samples;
    }

    /** What the engine makes of path with effect type, as the PCM it plays. */
    public static byte[] expectedPcm(String path, int type) throws IOException {
        return SoundEffects.apply(SoundFile.read(path), type).toPcm16();
    }

    public static float[] samples(byte[] pcm16) {
        ByteBuffer pcm = ByteBuffer.wrap(pcm16).order(ByteOrder.LITTLE_ENDIAN);
        float[] x = new float[pcm16.length / 2];
        for (int i = 0; i < x.length; i++) {
            x[i] = pcm.getShort() / 32768f;
        }
        return x;
    }

    /** Rising zero crossings a second over samples from to to. */
    public static double pitch(float[] x, int from, int to) {
        int crossings = 0;
        for (int n = from + 1; n < to; n++) {
            if (x[n - 1] < 0 && x[n] >= 0) {
                crossings++;
            }
        }
        return crossings * (double) RATE / (to - from);
    }

    /** The pitch of the middle of the sound, clear of its edges. */
    public static double pitch(float[] x) {
        return pitch(x, x.length / 5, x.length * 4 / 5);
    }

    /** Idles the main looper until condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Waits until condition holds, for ten seconds at most, running between after each look. */
    public static void waitFor(BooleanSupplier condition, Runnable between) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            between.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Hears what every AudioTrack is given. */
    public static final class Speaker implements ShadowAudioTrack.OnAudioDataWrittenListener {
        private final ByteArrayOutputStream heard = new ByteArrayOutputStream();

        public Speaker() {
            ShadowAudioTrack.addAudioDataListener(this);
        }

        @Override
        public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            heard.write(data, 0, data.length);
        }

        /** Waits until length bytes were played, and hands them over. */
        public byte[] await(int length) {
            return await(length, 10000);
        }

        public synchronized byte[] await(int length, long millis) {
            long end = System.currentTimeMillis() + millis;
            while (heard.size() < length && System.currentTimeMillis() < end) {
                try {
                    wait(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            byte[] bytes = heard.toByteArray();
            heard.reset();
            return bytes;
        }
    }
}
