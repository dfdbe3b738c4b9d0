/*
 * Shows each ToolFileAudioBean's file name and registers three icon views per row as child click
 * targets.
 */
package io.microshow.aisoundapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.bean.ToolFileAudioBean;

import java.util.List;

public class ToolFileAudioAdapter extends BaseQuickAdapter<ToolFileAudioBean, BaseViewHolder> {
    public ToolFileAudioAdapter(int layoutResId, List<ToolFileAudioBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolFileAudioBean item) {
        helper.setText(R.id.tool_file_voice_item_name_tv,item.getName());
        // Taps on these icons go to the item-child listener set on this adapter, which tells them
        // apart by view id and position.
        helper.addOnClickListener(R.id.tool_file_voice_item_fx_img);
        helper.addOnClickListener(R.id.tool_file_voice_item_gd_img);
        helper.addOnClickListener(R.id.tool_file_voice_item_set_img);
    }
}
