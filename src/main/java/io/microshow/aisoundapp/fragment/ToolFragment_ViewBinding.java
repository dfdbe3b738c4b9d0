/*
 * Binds ToolFragment's header text, tab layout and pager from the inflated view into its fields;
 * unbind clears them again.
 */
package io.microshow.aisoundapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.microshow.aisoundapp.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type.
    target.fILNameTv = Utils.findRequiredViewAsType(source, R.id.f_i_l_name_tv, "field 'fILNameTv'", TextView.class);
    target.tabAction = Utils.findRequiredViewAsType(source, R.id.tab_action, "field 'tabAction'", TabLayout.class);
    target.toolVp = Utils.findRequiredViewAsType(source, R.id.tool_vp, "field 'toolVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fILNameTv = null;
    target.tabAction = null;
    target.toolVp = null;
  }
}
