/*
 * Robolectric tests that drive the app's screens. They cover SPActivity's agreement dialog and the
 * value it stores, MainActivity's bottom bar and its three pages, the tool page's tabs and how its
 * view is rebuilt, and the settings screens it opens. Taps, page lookups and following into a
 * started activity go through Launch's helpers. Toasts and dialogs are read back through
 * Robolectric's shadows.
 */
package io.microshow.aisoundapp;

import static io.microshow.aisoundapp.Launch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.microshow.aisoundapp.activity.SPActivity;
import io.microshow.aisoundapp.activity.VoiceActivity;
import io.microshow.aisoundapp.activity.yhxy;
import io.microshow.aisoundapp.activity.yjfk;
import io.microshow.aisoundapp.activity.yszc;
import io.microshow.aisoundapp.fragment.SetFragment;
import io.microshow.aisoundapp.fragment.ToolFragment;
import io.microshow.aisoundapp.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    private static AlertDialog agreement() {
        // The most recent dialog, which must be showing with a non-empty R.id.ys text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.ys)).getText().length() > 0);
        return dialog;
    }

    @Test
    public void agreeingStoresItOpensMainAndLaterStartsSkipTheDialog() {
        // setup() runs the activity through resume, so the agreement dialog is already up.
        SPActivity sp = Robolectric.buildActivity(SPActivity.class).setup().get();
        AlertDialog dialog = agreement();
        tap(dialog.findViewById(R.id.true_ok));
        assertFalse(dialog.isShowing());
        // SPUtils keeps values as strings; agreeing stores "123456" under "ads".
        assertEquals("123456", SPUtils.get(RuntimeEnvironment.getApplication(), "ads", ""));
        Launch.follow(sp, MainActivity.class);

        // Clears the record of dialogs, so the null check below sees only the second start; the
        // stored "ads" value stays within this test.
        ShadowDialog.reset();
        SPActivity again = Robolectric.buildActivity(SPActivity.class).setup().get();
        // With the value stored, the second start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Launch.follow(again, MainActivity.class);
    }

    @Test
    public void disagreeingFinishesAndStoresNothing() {
        SPActivity sp = Robolectric.buildActivity(SPActivity.class).setup().get();
        AlertDialog dialog = agreement();
        tap(dialog.findViewById(R.id.false_no));
        assertTrue(sp.isFinishing());
        // Declining starts no activity.
        assertNull(shadowOf(sp).getNextStartedActivity());
        // The "" default coming back means nothing was stored under "ads".
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "ads", ""));
    }

    @Test
    public void bottomBarSwitchesPages() {
        MainActivity main = Launch.main();
        ViewPager pager = main.findViewById(R.id.vp);
        BottomBarLayout bar = main.findViewById(R.id.bbl);
        // Three pages, with the first tab selected at start.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(bar.getChildAt(0).isSelected());
        // Visiting 2, 1, 0 moves to a new page on every tap.
        for (int page : new int[] {2, 1, 0}) {
            tap(bar.getChildAt(page));
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                // Only the tab of the current page is selected.
                assertEquals(i == page, bar.getChildAt(i).isSelected());
            }
        }
    }

    @Test
    public void homeOpensRecording() {
        MainActivity main = Launch.main();
        TextView title = main.findViewById(R.id.f_i_l_name_tv);
        // The home page's title bar shows its name.
        assertEquals("变声器", title.getText().toString());
        tap(main.findViewById(R.id.sound_img));
        Launch.follow(main, VoiceActivity.class);
    }

    @Test
    public void toolTabHasTwoPages() {
        MainActivity main = Launch.main();
        tap(((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(1));
        View page = Launch.page(main, ToolFragment.class);
        // The tool page has its own title and two tabs.
        assertEquals("我的变声", ((TextView) page.findViewById(R.id.f_i_l_name_tv)).getText().toString());
        TabLayout tabs = page.findViewById(R.id.tab_action);
        assertEquals(2, tabs.getTabCount());
        assertEquals("变声保存", tabs.getTabAt(0).getText().toString());
        assertEquals("本地音频", tabs.getTabAt(1).getText().toString());
        ViewPager pager = page.findViewById(R.id.tool_vp);
        tabs.getTabAt(1).select();
        // Selecting the second tab moves the inner pager with it.
        assertEquals(1, pager.getCurrentItem());

        // A pager detaches a page it leaves and attaches it again: the tab's view is built anew.
        ToolFragment tool = Launch.fragment(main, ToolFragment.class);
        // commitNow applies each step at once. The idle() below then runs the main-looper work
        // posted while the view was rebuilt, before the checks.
        main.getSupportFragmentManager().beginTransaction().detach(tool).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tool).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = tool.getView().findViewById(R.id.tool_vp);
        // Both inner pages' lists must be present in the rebuilt view.
        assertNotNull(pages.findViewById(R.id.tool_changer_rv));
        assertNotNull(pages.findViewById(R.id.file_rv));
    }

    /**
     * Goes to the third tab, checks its title, taps the row and returns the activity of the given
     * type that it opens.
     */
    private static Activity openSetting(int row, Class<? extends Activity> type) {
        MainActivity main = Launch.main();
        tap(((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(2));
        View page = Launch.page(main, SetFragment.class);
        assertEquals("设置", ((TextView) page.findViewById(R.id.f_i_l_name_tv)).getText().toString());
        tap(page.findViewById(row));
        return Launch.follow(main, type);
    }

    @Test
    public void feedbackNeedsTextAndCloses() {
        Activity feedback = openSetting(R.id.yjfk, yjfk.class);
        // Submitting with no text shows a toast and keeps the screen open.
        tap(feedback, R.id.yjfk_tj);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.yjfk_edt)).setText("很好用");
        tap(feedback, R.id.yjfk_tj);
        // With text, the submit toast shows and the screen finishes.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        Activity again = openSetting(R.id.yjfk, yjfk.class);
        // The back button finishes the screen.
        tap(again, R.id.yjfk_fh);
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyAndAgreementShowTheirTexts() {
        Activity policy = openSetting(R.id.yszc, yszc.class);
        // Each screen shows exactly its string resource, and its back button closes it.
        assertEquals(policy.getString(R.string.yszc), ((TextView) policy.findViewById(R.id.yszc_nr)).getText().toString());
        tap(policy, R.id.yszc_fh);
        assertTrue(policy.isFinishing());
        Activity agreement = openSetting(R.id.yhxy, yhxy.class);
        assertEquals(agreement.getString(R.string.yhxy), ((TextView) agreement.findViewById(R.id.yhxy_nr)).getText().toString());
        tap(agreement, R.id.yhxy_fh);
        assertTrue(agreement.isFinishing());
    }
}
