/*
 * Builds a two-tab screen: a titled header plus a ViewPager whose pages are
 * ToolChangerVoiceFragment and ToolFileVoiceFragment, with the tabs linked to the pager.
 */
package io.microshow.aisoundapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends Fragment {

    @BindView(R.id.f_i_l_name_tv)
    TextView   fILNameTv;
    @BindView(R.id.tab_action)
    TabLayout  tabAction;
    @BindView(R.id.tool_vp)
    ViewPager  toolVp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        ButterKnife.bind(this,view);
        fILNameTv.setText("我的变声");

        List<Fragment> list = new ArrayList();
        list.add(new ToolChangerVoiceFragment());
        list.add(new ToolFileVoiceFragment());
        // Titles are matched to fragments by index, so the order of this array must follow the
        // order of the list.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),list,new String []{"变声保存","本地音频"});
        toolVp.setAdapter(adapter);
        // A limit equal to the page count keeps both pages alive while the user switches tabs, so
        // neither page's view is rebuilt.
        toolVp.setOffscreenPageLimit(list.size());
        //ViewPager和TabLayout绑定
        tabAction.setupWithViewPager(toolVp);
        return view;
    }
}
