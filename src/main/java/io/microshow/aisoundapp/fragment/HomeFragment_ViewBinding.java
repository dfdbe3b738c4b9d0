/*
 * Connects HomeFragment's fields and click handler to views in its inflated layout, and detaches
 * them again in unbind.
 */
package io.microshow.aisoundapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSoundImg;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.fILNameTv = Utils.findRequiredViewAsType(source, R.id.f_i_l_name_tv, "field 'fILNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sound_img, "field 'soundImg' and method 'onViewClicked'");
    target.soundImg = Utils.castView(view, R.id.sound_img, "field 'soundImg'", ImageView.class);
    // The view is kept here so unbind can still remove its click listener after the fragment's
    // field is cleared.
    viewSoundImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fILNameTv = null;
    target.soundImg = null;

    viewSoundImg.setOnClickListener(null);
    viewSoundImg = null;
  }
}
