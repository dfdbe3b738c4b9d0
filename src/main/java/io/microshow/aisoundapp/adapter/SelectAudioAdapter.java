/*
 * Fills each list row with a SelectAudioBean's name and radio-button state, and routes
 * radio-button taps to the item-child click listener set on this adapter.
 */
package io.microshow.aisoundapp.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.bean.SelectAudioBean;

import java.util.List;

public class SelectAudioAdapter extends BaseQuickAdapter<SelectAudioBean, BaseViewHolder> {
    public SelectAudioAdapter(int layoutResId, List<SelectAudioBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectAudioBean item) {
        helper.setText(R.id.select_audio_item_tv, item.getName());
        helper.addOnClickListener(R.id.select_audio_item_rb);
        RadioButton radioButton = helper.getView(R.id.select_audio_item_rb);
        // Both branches are needed because rows are reused; skipping the false case would leave a
        // check mark from an earlier item.
        if (item.isCheck()) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
    }
}
