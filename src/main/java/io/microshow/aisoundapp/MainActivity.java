/*
 * Hosts a three-page ViewPager of HomeFragment, ToolFragment and SetFragment driven by a
 * BottomBarLayout, and forwards each activity result to the attached fragments and their nested
 * child fragments. onCreate inflates the layout, binds vp and bbl through ButterKnife, then builds
 * the page list that the inner adapter reads by index.
 */
package io.microshow.aisoundapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;

import io.microshow.aisoundapp.fragment.HomeFragment;
import io.microshow.aisoundapp.fragment.SetFragment;
import io.microshow.aisoundapp.fragment.ToolFragment;
import io.microshow.aisoundapp.utils.getWindows;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Page order read by fragmentAdapter: index 0 is HomeFragment, 1 ToolFragment, 2 SetFragment,
     * and its size is the page count.
     */
    private List<Fragment> pageLists;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        // setContentView must come before ButterKnife.bind, which looks up vp and bbl by id in the
        // inflated layout and throws if either is absent; initData runs last because it
        // dereferences both.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("DDD", requestCode + ">>>>" + resultCode);
        FragmentManager fm = getSupportFragmentManager();
        // Each top-level fragment of the support manager gets the result; null slots are logged
        // and skipped.
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment == null) {
                Log.w("dddd", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Delivers the result to this fragment first, then recurses depth-first into each non-null
     * child, so a fragment nested two levels down receives the same requestCode and resultCode as
     * its parent.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e("qqq", "MyBaseFragmentActivity");
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
        if (childFragment == null) {
            Log.e("qqq", "MyBaseFragmentActivity1111");
        }

    }

    private void initData() {
        pageLists = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        ToolFragment toolFragment = new ToolFragment();
        SetFragment setFragment = new SetFragment();
        pageLists.add(homeFragment);
        pageLists.add(toolFragment);
        pageLists.add(setFragment);
        // The adapter is set before bbl.setViewPager, so the bottom bar is attached to a pager
        // that already has its three pages.
        vp.setAdapter(new fragmentAdapter(getSupportFragmentManager()));
        bbl.setViewPager(vp);
        bbl.setSmoothScroll(false);
    }

    public class fragmentAdapter extends FragmentPagerAdapter {

        public fragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pageLists.get(i);
        }

        @Override
        public int getCount() {
            return pageLists.size();
        }
    }

}
