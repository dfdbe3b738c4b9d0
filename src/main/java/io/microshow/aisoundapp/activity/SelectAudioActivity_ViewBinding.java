/*
 * Connects SelectAudioActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each view by id, stores it on the target, and attaches debounced
 * listeners on the title layout and the save view, both calling onViewClicked. unbind undoes this
 * by nulling the fields and removing both listeners.
 */
package io.microshow.aisoundapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class SelectAudioActivity_ViewBinding implements Unbinder {
  private SelectAudioActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View titleLayoutView;

  private View saveView;

  public SelectAudioActivity_ViewBinding(SelectAudioActivity target) {
    // Without an explicit root, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAudioActivity_ViewBinding(SelectAudioActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the required view is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
    target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
    target.aIL = Utils.findRequiredViewAsType(source, R.id.a_i_l, "field 'aIL'", RelativeLayout.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.select_rv, "field 'selectRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_save_tv, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAudioActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aTILRl = null;
    target.aTILName = null;
    target.aIL = null;
    target.selectRv = null;

    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
