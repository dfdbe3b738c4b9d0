/*
 * Looks up SetFragment's six annotated views in the inflated layout, routes clicks on the three
 * rows to onViewClicked, and in unbind clears those fields and listeners so the fragment no longer
 * holds the views.
 */
package io.microshow.aisoundapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and set to null by unbind, which uses it to detect a repeated
   * call.
   */
  private SetFragment target;

  /**
   * The three row views are kept apart from the fragment's fields so unbind can still reach them
   * after clearing those fields.
   */
  private View viewYjfk;

  private View viewYszc;

  private View viewYhxy;

  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view is not of the expected type,
    // with the quoted description in the message.
    target.fILNameTv = Utils.findRequiredViewAsType(source, R.id.f_i_l_name_tv, "field 'fILNameTv'", TextView.class);
    target.fIL = Utils.findRequiredViewAsType(source, R.id.f_i_l, "field 'fIL'", RelativeLayout.class);
    target.setXieyiName = Utils.findRequiredViewAsType(source, R.id.set_xieyi_name, "field 'setXieyiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
    target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", LinearLayout.class);
    viewYjfk = view;
    // The debouncing listener drops further clicks until the main thread runs the reset posted by
    // the previous click, which guards against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", LinearLayout.class);
    viewYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", LinearLayout.class);
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fILNameTv = null;
    target.fIL = null;
    target.setXieyiName = null;
    target.yjfk = null;
    target.yszc = null;
    target.yhxy = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into this fragment.
    viewYjfk.setOnClickListener(null);
    viewYjfk = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
  }
}
