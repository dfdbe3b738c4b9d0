/*
 * Connects ToolChangerVoiceFragment's RecyclerView field to its layout view and clears that field
 * again in unbind.
 */
package io.microshow.aisoundapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class ToolChangerVoiceFragment_ViewBinding implements Unbinder {
  private ToolChangerVoiceFragment target;

  public ToolChangerVoiceFragment_ViewBinding(ToolChangerVoiceFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.toolChangerRv = Utils.findRequiredViewAsType(source, R.id.tool_changer_rv, "field 'toolChangerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolChangerVoiceFragment target = this.target;
    // unbind can run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolChangerRv = null;
  }
}
