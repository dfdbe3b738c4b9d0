/*
 * Drives the recording screen end to end under Robolectric, reaching VoiceActivity from the main
 * screen as a returning user. Tests tap its controls and check toasts, the timer text, files in
 * the external cache and the PCM sent to the speaker. Microphone input comes from a shadow source
 * that generates a 440 Hz tone at real-time speed. The test therefore polls with TestAudio.waitFor
 * rather than assuming work is done when a tap returns. Played audio is compared with
 * TestAudio.expectedPcm for each effect index.
 */
package io.microshow.aisoundapp.activity;

import static io.microshow.aisoundapp.Launch.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.microshow.aisound.AiSound;
import io.microshow.aisound.TestAudio;
import io.microshow.aisoundapp.Launch;
import io.microshow.aisoundapp.MainActivity;
import io.microshow.aisoundapp.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {
    /**
     * Order matters: index i is the effect type given to TestAudio.expectedPcm, so btn_normal is
     * effect 0 and btn_chanyin effect 7, which the save check relies on.
     */
    private static final int[] EFFECT_BUTTONS = {R.id.btn_normal, R.id.btn_luoli, R.id.btn_dashu, R.id.btn_jingsong,
            R.id.btn_gaoguai, R.id.btn_kongling, R.id.btn_hechangtuan, R.id.btn_chanyin};

    @After
    public void stopPlaying() {
        // Runs after every test, pass or fail, to end any AiSound playback a test leaves going.
        AiSound.close();
    }

    /**
     * Returns the controller already through setup, so a test can later drive pause, stop and
     * destroy itself.
     */
    private static ActivityController<VoiceActivity> openVoice() {
        MainActivity main = Launch.main();
        // Tapping sound_img must start VoiceActivity, and that very intent is used to build it.
        tap(main.findViewById(R.id.sound_img));
        return Robolectric.buildActivity(VoiceActivity.class, Launch.next(main, VoiceActivity.class)).setup();
    }

    @Test
    public void recordingFirstAsksForPermissions() {
        VoiceActivity voice = openVoice().get();
        tap(voice, R.id.voice_start);
        // With no permission granted, tapping record asks for three permissions under request code
        // 1, RECORD_AUDIO last, and leaves path empty because nothing was recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(voice).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[2]);
        assertEquals("", voice.path);
    }

    /** A microphone that hears a 440 Hz tone, as unsigned 8-bit samples, in real time. */
    private static void toneAtMicrophone() {
        // One-element array so the lambda can advance the sample index; it keeps counting across
        // reads, so the tone runs on without a break between buffers.
        final long[] position = {0};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // At most 320 samples per read, 20 ms at 16000 samples a second, matched by the 20
                // ms sleep; one second of recording is 50 reads of 320 = 16000 samples.
                int count = Math.min(size, 320);
                for (int i = 0; i < count; i++, position[0]++) {
                    // Unsigned 8-bit: the centre is 128 and amplitude 90 keeps values in 38..218,
                    // and the byte cast keeps the low 8 bits, so 200 is stored as the pattern of
                    // unsigned 200.
                    buffer[offset + i] = (byte) (128 + 90 * Math.sin(2 * Math.PI * 440 * position[0] / 16000));
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero bytes instead of throwing.
                    return 0;
                }
                return count;
            }
        });
    }

    /** A finger's tap on the middle of view, sent through the window as a device would. */
    private static void touchCentre(VoiceActivity voice, View view) {
        int[] at = new int[2];
        // Window coordinates, because the events go to the decor view, which routes them to
        // whatever view lies under the point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = voice.getWindow().getDecorView();
        // Unlike Launch.tap, this passes through dispatchTouchEvent, so touch handling on the view
        // and its parents runs, not only a click listener; the trailing 0 is the meta state.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsPreviewsEachEffectAndSaves() throws Exception {
        Launch.grantStorageAndMicrophone();
        VoiceActivity voice = openVoice().get();
        // Both effect and save taps before any recording must answer with a warning toast, and
        // each uses its own text.
        tap(voice, R.id.btn_luoli);
        assertEquals("请先进行录音！", ShadowToast.getTextOfLatestToast());
        tap(voice, R.id.voice_save_tv);
        assertEquals("请先进行录音", ShadowToast.getTextOfLatestToast());

        toneAtMicrophone();
        TextView time = voice.findViewById(R.id.voice_time_tv);
        // The label beside voice_start, its parent's second child, must read the record caption
        // before recording.
        TextView word = (TextView) ((ViewGroup) voice.findViewById(R.id.voice_start).getParent()).getChildAt(1);
        assertEquals("录音", word.getText().toString());
        touchCentre(voice, word);
        // Touching the label starts recording; the timer reaching one second proves samples are
        // flowing.
        TestAudio.waitFor(() -> time.getText().toString().equals("00:00:01"));
        // Tapping voice_start again stops recording, resets the timer to zero and toasts
        // completion.
        tap(voice, R.id.voice_start);
        assertEquals("00:00:00", time.getText().toString());
        assertEquals("录制完成！", ShadowToast.getTextOfLatestToast());
        // path is filled in only once the MP3 is written, so this waits for it.
        TestAudio.waitFor(() -> voice.path.length() > 0);
        File recording = new File(voice.path);
        assertEquals(new File(voice.getExternalCacheDir(), "mp3"), recording.getParentFile());
        assertTrue(recording.getName().endsWith(".mp3"));
        float[] heard = TestAudio.samples(voice.path);
        // The decoded recording must be within 10 Hz of the 440 Hz input and hold more than 16000
        // samples.
        assertEquals(440, TestAudio.pitch(heard), 10);
        assertTrue(heard.length > 16000);

        Launch.tapEachEffect(voice, EFFECT_BUTTONS, voice.path);

        tap(voice, R.id.voice_save_tv);
        TestAudio.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("成功: "));
        // The toast after its four-character prefix is the saved file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring(4));
        assertEquals(new File(voice.getExternalCacheDir(), "voice"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{13}\\.wav"));
        // The loop tapped btn_chanyin last, so the saved WAV played plain (effect 0) must equal
        // the recording under effect 7.
        assertArrayEquals(TestAudio.expectedPcm(voice.path, 7), TestAudio.expectedPcm(saved.getPath(), 0));
    }

    @Test
    public void leavingWhileRecordingStopsTheRecorderAndTheTimer() throws Exception {
        Launch.grantStorageAndMicrophone();
        toneAtMicrophone();
        ActivityController<VoiceActivity> controller = openVoice();
        VoiceActivity voice = controller.get();
        TextView time = voice.findViewById(R.id.voice_time_tv);
        tap(voice, R.id.voice_start);
        TestAudio.waitFor(() -> time.getText().toString().equals("00:00:01"));
        // Leaving while recording must still finish exactly one file in the mp3 folder.
        controller.pause().stop().destroy();
        File recordings = new File(voice.getExternalCacheDir(), "mp3");
        TestAudio.waitFor(() -> recordings.list() != null && recordings.list().length == 1);
        String shown = time.getText().toString();
        // Waits longer than a timer tick, then runs anything posted; unchanged text shows the
        // timer stopped.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void timerTextCountsHoursMinutesAndSeconds() {
        // Seconds become HH:MM:SS: 3725 = 1·3600 + 2·60 + 5; 359999 is the most two hour digits
        // hold, and 360000 gives an empty string.
        assertEquals("00:02:05", VoiceActivity.GetMinutes(125));
        assertEquals("01:02:05", VoiceActivity.GetMinutes(3725));
        assertEquals("99:59:59", VoiceActivity.GetMinutes(359999));
        assertEquals("", VoiceActivity.GetMinutes(360000));
    }
}
