/*
 * Binds ToolFileVoiceFragment's views. The constructor finds the add button, the list and the
 * refresh layout in the inflated view, assigns them to the fragment's fields, and routes
 * add-button clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package io.microshow.aisoundapp.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.microshow.aisoundapp.R;

public class ToolFileVoiceFragment_ViewBinding implements Unbinder {
  private ToolFileVoiceFragment target;

  private View addFileBtnView;

  public ToolFileVoiceFragment_ViewBinding(final ToolFileVoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the given description, if the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.add_file_btn, "field 'addFileBtn' and method 'onViewClicked'");
    target.addFileBtn = Utils.castView(view, R.id.add_file_btn, "field 'addFileBtn'", Button.class);
    addFileBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.fileSrl = Utils.findRequiredViewAsType(source, R.id.file_srl, "field 'fileSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ToolFileVoiceFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFileBtn = null;
    target.fileRv = null;
    target.fileSrl = null;

    // Removing the listener drops the button's reference back to the fragment.
    addFileBtnView.setOnClickListener(null);
    addFileBtnView = null;
  }
}
