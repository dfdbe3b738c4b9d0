/*
 * Shows the home page: inflates its layout, binds the title text and a sound image, and opens
 * VoiceActivity when that image is tapped.
 */
package io.microshow.aisoundapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.activity.VoiceActivity;

public class HomeFragment extends Fragment {
    @BindView(R.id.f_i_l_name_tv)
    TextView fILNameTv;
    @BindView(R.id.sound_img)
    ImageView soundImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before the title is set, since fILNameTv stays null until
        // ButterKnife fills it from the inflated view.
        ButterKnife.bind(this, view);
        fILNameTv.setText("变声器");
        return view;
    }


    @OnClick(R.id.sound_img)
    public void onViewClicked(View v) {
        // Only the sound image is wired to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.sound_img:
                startActivity(new Intent(getContext(),VoiceActivity.class));
                break;
        }
    }
}
