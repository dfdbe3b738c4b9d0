/*
 * Shows the settings page: sets its title and starts the activity yjfk, yszc or yhxy when the row
 * with the same id is tapped.
 */
package io.microshow.aisoundapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.activity.yhxy;
import io.microshow.aisoundapp.activity.yjfk;
import io.microshow.aisoundapp.activity.yszc;

public class SetFragment extends Fragment {
    @BindView(R.id.f_i_l_name_tv)
    TextView fILNameTv;
    @BindView(R.id.f_i_l)
    RelativeLayout fIL;
    @BindView(R.id.set_xieyi_name)
    TextView setXieyiName;
    /**
     * intent is reused for every click and holds only the last intent started.
     */
    Intent intent;

    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.yszc)
    LinearLayout yszc;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        // ButterKnife fills the annotated fields from the inflated view here, so fILNameTv can be
        // used right after.
        ButterKnife.bind(this, view);
        fILNameTv.setText("设置");
        return view;
    }

    /**
     * One handler serves all three rows; the tapped row's id selects the activity, and each row
     * maps to the class of the same name.
     */
    @OnClick({R.id.yhxy,R.id.yjfk,R.id.yszc})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.yjfk:
                intent = new Intent(getContext(), yjfk.class);
                startActivity(intent);
                break;
            case R.id.yszc:
                intent = new Intent(getContext(), yszc.class);
                startActivity(intent);
                break;
            case R.id.yhxy:
                intent = new Intent(getContext(), yhxy.class);
                startActivity(intent);
                break;
        }
    }
}
