/*
 * Tests the tool tab's two file lists, the audio picker and the replay screen, each reached from a
 * returning user's main screen. Each test writes audio under the app's external cache, in voice
 * for saved voices and copy for local audio. It opens the tab and lays out a RecyclerView to get
 * row views. Taps on rows and row icons then check playback, share and replay intents, deletion,
 * copying and effects. Sound is compared with TestAudio.expectedPcm through a TestAudio.Speaker,
 * and AiSound is closed after each test.
 */
package io.microshow.aisoundapp.fragment;

import static io.microshow.aisoundapp.Launch.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chaychan.library.BottomBarLayout;
import com.luck.picture.lib.entity.LocalMedia;

import io.microshow.aisound.AiSound;
import io.microshow.aisound.TestAudio;
import io.microshow.aisoundapp.Launch;
import io.microshow.aisoundapp.MainActivity;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.activity.RepeatedVoiceActivity;
import io.microshow.aisoundapp.activity.SelectAudioActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {
    /**
     * Index i is the effect type, as on the recording screen; the last button is effect 7.
     */
    private static final int[] EFFECT_BUTTONS = {R.id.repeated_btn_normal, R.id.repeated_btn_luoli, R.id.repeated_btn_dashu,
            R.id.repeated_btn_jingsong, R.id.repeated_btn_gaoguai, R.id.repeated_btn_kongling, R.id.repeated_btn_hechangtuan,
            R.id.repeated_btn_chanyin};

    /**
     * Read per test instance, so it points at the current test's cache folder.
     */
    private final File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();

    /** FileProvider keeps the first test's cache folder for good: each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map of parsed roots; clearing it makes the next
        // share rebuild roots from this test's cache path.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopPlaying() {
        // Ends any playback a test leaves running, so it cannot reach the next test's speaker.
        AiSound.close();
    }

    private static MainActivity openToolTab() {
        MainActivity main = Launch.main();
        // The bottom bar's second item is the tool tab; Launch.page then searches child fragments
        // to find either list page.
        tap(((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(1));
        return main;
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after layout: measuring and laying out at 480x800 binds the visible
        // positions, so the holder lookup is non-null. It is redone on each call so rows reflect
        // the latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of list are the .mp3 and .wav files of dir, and each row's actions work. */
    private static void checkRows(MainActivity main, RecyclerView list, File dir) throws Exception {
        // Only a.mp3 and b.wav may appear; notes.txt in the same folder must be left out. Row
        // order is not assumed, hence the set.
        assertEquals(2, list.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tool_file_voice_item_name_tv)).getText().toString());
        }
        assertEquals(Set.of("a.mp3", "b.wav"), names);
        // Whichever file row 0 shows is the one every following action targets.
        File first = new File(dir, ((TextView) row(list, 0).findViewById(R.id.tool_file_voice_item_name_tv)).getText().toString());

        TestAudio.Speaker speaker = new TestAudio.Speaker();
        byte[] expected = TestAudio.expectedPcm(first.getPath(), 0);
        // Tapping a row plays the file unchanged, that is effect 0.
        tap(row(list, 0));
        assertArrayEquals(expected, speaker.await(expected.length));

        tap(row(list, 0).findViewById(R.id.tool_file_voice_item_fx_img));
        // The share icon must send the file as a content URI under the app's FileProvider
        // authority.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.hhw.changevoice.fileProvider", uri.getAuthority());

        // The set icon opens the replay screen with the file's path in the path extra.
        tap(row(list, 0).findViewById(R.id.tool_file_voice_item_set_img));
        Intent replay = shadowOf(main).getNextStartedActivity();
        assertEquals(RepeatedVoiceActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(first.getPath(), replay.getStringExtra("path"));

        tap(row(list, 0).findViewById(R.id.tool_file_voice_item_gd_img));
        // The more icon shows a confirm dialog; cancel closes it and keeps the file.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.home_delete_dis_btn));
        assertFalse(dialog.isShowing());
        assertTrue(first.exists());
        // The second icon tap must show the same dialog instance, since the confirm button is
        // looked up on it; confirming deletes the file, toasts and drops the row.
        tap(row(list, 0).findViewById(R.id.tool_file_voice_item_gd_img));
        tap(dialog.findViewById(R.id.home_delete_true_btn));
        assertFalse(first.exists());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Half-second tones, 440 Hz MP3 and 330 Hz WAV, plus a one-byte text file that no list may
     * show.
     */
    private void filesIn(String folder) throws Exception {
        File dir = new File(cache, folder);
        TestAudio.mp3Tone(new File(dir, "a.mp3"), 440, 0.5);
        TestAudio.wavTone(new File(dir, "b.wav"), 330, 0.5);
        Files.write(new File(dir, "notes.txt").toPath(), new byte[] {1});
    }

    @Test
    public void savedVoicesListPlaysSharesDeletesAndReplays() throws Exception {
        filesIn("voice");
        MainActivity main = openToolTab();
        checkRows(main, Launch.page(main, ToolChangerVoiceFragment.class).findViewById(R.id.tool_changer_rv), new File(cache, "voice"));
    }

    @Test
    public void localAudioListAddsFilesAndReadsPickerResults() throws Exception {
        filesIn("copy");
        MainActivity main = openToolTab();
        View page = Launch.page(main, ToolFileVoiceFragment.class);
        checkRows(main, page.findViewById(R.id.file_rv), new File(cache, "copy"));

        // Without permissions, add asks under request code 1, and the intent it starts names no
        // component.
        tap(page.findViewById(R.id.add_file_btn));
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(main).getNextStartedActivity().getComponent());
        Launch.grantStorageAndMicrophone();
        tap(page.findViewById(R.id.add_file_btn));
        Launch.follow(main, SelectAudioActivity.class);

        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/Music/song.mp3");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Feeds a picker result straight to the main activity under request code 188 and checks
        // the path it logs under tag DDD.
        main.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        assertTrue(ShadowLog.getLogsForTag("DDD").stream().anyMatch(log -> log.msg.equals("188>>>/sdcard/Music/song.mp3")));
    }

    @Test
    public void pickingAnMp3CopiesItIntoLocalAudio() throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // Four MediaStore entries, all under Music/.
        for (String name : new String[] {"one.mp3", "two.mp3", "three.wav", "gone.mp3"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        Map<String, File> device = new HashMap<>();
        String[] columns = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!cursor.getString(0).equals("gone.mp3")) {
                    // Writes tones to each entry's DATA path except gone.mp3, which stays listed
                    // with no file; frequencies rise 200, 300, 400 with the map's size.
                    device.put(cursor.getString(0), TestAudio.mp3Tone(new File(cursor.getString(1)), 200 + 100 * device.size(), 0.3));
                }
            }
        }
        Launch.grantStorageAndMicrophone();
        MainActivity main = openToolTab();
        tap(Launch.page(main, ToolFileVoiceFragment.class).findViewById(R.id.add_file_btn));
        ActivityController<SelectAudioActivity> controller =
                Robolectric.buildActivity(SelectAudioActivity.class, Launch.next(main, SelectAudioActivity.class)).create();
        SelectAudioActivity select = controller.get();
        RecyclerView list = select.findViewById(R.id.select_rv);
        Field handler = SelectAudioActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Handler scan = (Handler) handler.get(select);
        // Polls until a message with what 2 is queued on the activity's private handler.
        TestAudio.waitFor(() -> scan.hasMessages(2), () -> { });
        // The scan is done, and the main thread has not yet been told: the adapter's rows stay as they were.
        assertEquals(0, list.getAdapter().getItemCount());
        // Resuming lets the main looper deliver the queued message; three rows appear, gone.mp3
        // among them, and the loading dialog is gone.
        controller.start().resume().visible();
        TestAudio.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(select, R.id.select_save_tv);
        // Saving with nothing chosen toasts a prompt.
        assertEquals("请选择音频文件", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0));
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.select_audio_item_rb)).isChecked());
        // The choice is single: tapping another row's radio button unchecks the first.
        tap(row(list, 1).findViewById(R.id.select_audio_item_rb));
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.select_audio_item_rb)).isChecked());
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.select_audio_item_rb)).isChecked());
        tap(select, R.id.select_save_tv);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String chosen = ((TextView) row(list, 1).findViewById(R.id.select_audio_item_tv)).getText().toString();
        // The copy in the copy folder must match the device file byte for byte.
        assertArrayEquals(Files.readAllBytes(device.get(chosen).toPath()), Files.readAllBytes(new File(cache, "copy/" + chosen).toPath()));
        assertEquals("gone.mp3", ((TextView) row(list, 2).findViewById(R.id.select_audio_item_tv)).getText().toString());
        tap(row(list, 2));
        tap(select, R.id.select_save_tv);
        // Saving gone.mp3 has no source file, so it toasts an error and copies nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("出错了: "));
        assertFalse(new File(cache, "copy/gone.mp3").exists());
        // a_t_i_l_rl closes the picker.
        tap(select, R.id.a_t_i_l_rl);
        assertTrue(select.isFinishing());
    }

    @Test
    public void replayPlaysEachEffectSavesAndPausesWhenLeft() throws Exception {
        // A three-second tone as the only file in copy, so it is row 0.
        File song = TestAudio.mp3Tone(new File(cache, "copy/song.mp3"), 440, 3);
        MainActivity main = openToolTab();
        RecyclerView list = Launch.page(main, ToolFileVoiceFragment.class).findViewById(R.id.file_rv);
        tap(row(list, 0).findViewById(R.id.tool_file_voice_item_set_img));
        ActivityController<RepeatedVoiceActivity> controller =
                Robolectric.buildActivity(RepeatedVoiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RepeatedVoiceActivity replay = controller.get();

        TestAudio.Speaker speaker = Launch.tapEachEffect(replay, EFFECT_BUTTONS, song.getPath());

        // Saving writes one 13-digit-named WAV into voice, equal to the song under effect 7, the
        // last effect tapped.
        tap(replay, R.id.repeated_baocun);
        TestAudio.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("成功: "));
        File[] saved = new File(cache, "voice").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{13}\\.wav"));
        assertArrayEquals(TestAudio.expectedPcm(song.getPath(), 7), TestAudio.expectedPcm(saved[0].getPath(), 0));

        tap(replay, R.id.repeated_btn_luoli);
        // Pausing mid-playback must cut the effect short: less than the full effect-1 rendering
        // arrives, and nothing follows.
        controller.pause();
        int heard = speaker.await(1, 300).length;
        assertTrue(heard < TestAudio.expectedPcm(song.getPath(), 1).length);
        assertEquals(0, speaker.await(1, 300).length);
    }
}
