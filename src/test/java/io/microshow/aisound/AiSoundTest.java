/*
 * Robolectric tests of AiSound. One checks each effect on a synthetic 440 Hz tone by its pitch,
 * length or loudness. Others save through the async listener, with a queue carrying results from
 * the save thread. The last plays, pauses and resumes while a TestAudio.Speaker records the bytes
 * written to AudioTrack.
 */
package io.microshow.aisound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiSoundTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopPlaying() {
        // Stops any playback thread, so the next test's Speaker does not hear this one.
        AiSound.close();
    }

    /**
     * The tone is wrapped at TestAudio.RATE, 16000 samples a second.
     */
    private static float[] effect(float[] tone, int type) {
        return SoundEffects.apply(new SoundFile(tone, TestAudio.RATE), type).samples;
    }

    /** The loudest over the quietest 20 ms stretch. */
    private static double loudnessSwing(float[] x) {
        double max = 0;
        double min = Double.MAX_VALUE;
        // Leaves out the first and last fifth. 320 samples is 20 ms at 16000 Hz, so a 1 s tone
        // gives windows from 3200 up to 12800.
        for (int start = x.length / 5; start + 320 < x.length * 4 / 5; start += 320) {
            double sum = 0;
            for (int n = start; n < start + 320; n++) {
                sum += x[n] * x[n];
            }
            max = Math.max(max, sum);
            min = Math.min(min, sum);
        }
        // A steady tone gives about 1. Tremolo of depth 0.8 scales the gain between 0.2 and 1, so
        // window energy can swing up to 1 / 0.04 = 25.
        return max / min;
    }

    @Test
    public void eachEffectChangesAKnownToneAsNamed() {
        float[] tone = TestAudio.samples(TestAudio.tonePcm(440, 1));
        // Type 0 hands back the input array itself.
        assertSame(tone, effect(tone, 0));
        float[] girl = effect(tone, 1);
        assertEquals(tone.length, girl.length);
        // 440 Hz times 1.5 is 660. Type 2 gives 440 * 0.7 = 308 and type 3 gives 440 * 0.8 = 352.
        assertEquals(660, TestAudio.pitch(girl), 20);
        float[] uncle = effect(tone, 2);
        assertEquals(tone.length, uncle.length);
        assertEquals(308, TestAudio.pitch(uncle), 15);
        float[] eerie = effect(tone, 3);
        assertEquals(352, TestAudio.pitch(eerie), 15);
        assertTrue(loudnessSwing(eerie) > 3);
        float[] funny = effect(tone, 4);
        // At speed 1.6 the 16000 samples become 10000 and the pitch becomes 440 * 1.6 = 704.
        assertEquals(tone.length / 1.6, funny.length, 1);
        assertEquals(704, TestAudio.pitch(funny), 20);
        float[] echo = effect(tone, 5);
        // RATE / 4 is the 0.25 s delay of 4000 samples, so the length is 16000 + 3 * 4000. Two
        // samples 5 apart are summed so one that falls near a zero crossing cannot fail the check.
        assertEquals(tone.length + 3 * TestAudio.RATE / 4, echo.length);
        assertTrue(Math.abs(echo[tone.length + 100]) + Math.abs(echo[tone.length + 105]) > 0.05);
        float[] chorus = effect(tone, 6);
        assertEquals(440, TestAudio.pitch(chorus), 10);
        float[] vibrato = effect(tone, 7);
        double low = Double.MAX_VALUE;
        double high = 0;
        // 1600-sample windows (0.1 s) stepped by 400 follow the vibrato, whose local pitch must
        // swing by more than 15 Hz.
        for (int start = 1600; start + 1600 <= tone.length; start += 400) {
            double local = TestAudio.pitch(vibrato, start, start + 1600);
            low = Math.min(low, local);
            high = Math.max(high, local);
        }
        assertTrue(high - low > 15);
        float[][] all = {tone, girl, uncle, eerie, funny, echo, chorus, vibrato};
        for (int a = 0; a < all.length; a++) {
            for (int b = a + 1; b < all.length; b++) {
                // No two effects may give identical samples.
                assertFalse(a + " and " + b + " sound the same", Arrays.equals(all[a], all[b]));
            }
        }
    }

    private static BlockingQueue<String> save(String src, String dst, int type) {
        // Room for both callbacks. The listener runs on the save thread, and poll returns null if
        // nothing arrives in 10 s.
        BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        AiSound.saveSoundAsync(src, dst, type, new AiSound.IAiSoundListener() {
            @Override
            public void onFinish(String tag, String destPath, int status) {
                results.add("finish " + destPath);
            }

            @Override
            public void onError(String msg) {
                results.add("error " + msg);
            }
        });
        return results;
    }

    @Test
    public void saveReadsMp3AndWavAndWritesWav() throws Exception {
        String mp3 = TestAudio.mp3Tone(folder.newFile("tone.mp3"), 440, 1).getPath();
        String wav = new File(folder.getRoot(), "girl.wav").getPath();
        // Effect 1 turns an MP3 tone into a 660 Hz WAV at 16000 Hz.
        assertEquals("finish " + wav, save(mp3, wav, 1).poll(10, TimeUnit.SECONDS));
        SoundFile saved = SoundFile.read(wav);
        assertEquals(TestAudio.RATE, saved.sampleRate);
        assertEquals(660, TestAudio.pitch(saved.samples), 20);
        String copy = new File(folder.getRoot(), "copy.wav").getPath();
        assertEquals("finish " + copy, save(wav, copy, 0).poll(10, TimeUnit.SECONDS));
        // Type 0 must copy the WAV exactly: v / 32768 * 32768 rounds back to v.
        assertArrayEquals(saved.toPcm16(), SoundFile.read(copy).toPcm16());
    }

    @Test
    public void badInputIsReportedThroughOnError() throws Exception {
        File noise = folder.newFile("noise.mp3");
        try (FileOutputStream out = new FileOutputStream(noise)) {
            out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        }
        String dst = new File(folder.getRoot(), "out.wav").getPath();
        String mp3 = TestAudio.mp3Tone(folder.newFile("tone.mp3"), 440, 0.2).getPath();
        // Missing input, 15 non-audio bytes, an empty file, and an output directory that does not
        // exist must each end in onError.
        String[][] cases = {
                {new File(folder.getRoot(), "missing.mp3").getPath(), dst},
                {noise.getPath(), dst},
                {folder.newFile("empty.wav").getPath(), dst},
                {mp3, new File(folder.getRoot(), "no/such/dir/out.wav").getPath()},
        };
        for (String[] c : cases) {
            String result = save(c[0], c[1], 2).poll(10, TimeUnit.SECONDS);
            assertNotNull(result);
            assertTrue(c[0] + " -> " + result, result.startsWith("error "));
        }
        // No case may leave a file at dst.
        assertFalse(new File(dst).exists());
    }

    @Test
    public void playingPausesResumesAndStartsAgainAfterClose() throws IOException {
        TestAudio.Speaker speaker = new TestAudio.Speaker();
        String mp3 = TestAudio.mp3Tone(folder.newFile("tone.mp3"), 440, 1).getPath();
        byte[] expected = TestAudio.expectedPcm(mp3, 7);
        // With no player these do nothing.
        AiSound.pauseSound();
        AiSound.resumeSound();
        AiSound.playSoundAsync(mp3, 7);
        // This pause may come before the track exists or after; either way nothing may be heard
        // within 500 ms.
        AiSound.pauseSound();
        assertEquals(0, speaker.await(1, 500).length);
        AiSound.resumeSound();
        // After resume the whole effected PCM must arrive byte for byte.
        assertArrayEquals(expected, speaker.await(expected.length));
        AiSound.close();
        // A pause after close must not hold back the next playback.
        AiSound.pauseSound();
        AiSound.playSoundAsync(mp3, 7);
        assertArrayEquals(expected, speaker.await(expected.length));
    }
}
