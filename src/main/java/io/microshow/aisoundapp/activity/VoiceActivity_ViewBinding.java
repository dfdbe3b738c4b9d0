/*
 * Wires VoiceActivity's layout to its fields. The constructor looks up fifteen views by resource
 * id under a root view and stores each one in a field of the target activity. The thirteen
 * clickable ones also get a debounced listener that forwards to target.onViewClicked. References
 * to those thirteen views are kept here as well, so unbind can detach the listeners later. The
 * expected order is to construct once after the layout is inflated, then call unbind once; a
 * second unbind throws IllegalStateException.
 */
package io.microshow.aisoundapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class VoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and a null value here is
   * what marks the binding as already released.
   */
  private VoiceActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener. The
   * display-only TextViews aTILName and voiceTimeTv have no such field.
   */
  private View audioTitleLayoutView;

  private View voiceSaveTvView;

  private View voiceTimeRlView;

  private View btnNormalView;

  private View btnLuoliView;

  private View btnDashuView;

  private View btnJingsongView;

  private View voiceOneLlView;

  private View btnGaoguaiView;

  private View btnKonglingView;

  private View btnHechangtuanView;

  private View btnChanyinView;

  private View voiceStartView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   * Otherwise the required lookups below find nothing and throw.
   */
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each block follows the same pattern. findRequiredView throws IllegalStateException, naming the
   * field and method from the description string, if the id is absent. castView throws if the view
   * is not the declared widget type. Then the view is saved for unbind and given a listener.
   */
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
    target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
    audioTitleLayoutView = view;
    // The debouncing listener drops clicks that arrive right after one it has already accepted,
    // until the main thread re-enables clicks. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only text, bound and type-checked in one step, with no listener and no saved
    // reference.
    target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_save_tv, "field 'voiceSaveTv' and method 'onViewClicked'");
    target.voiceSaveTv = Utils.castView(view, R.id.voice_save_tv, "field 'voiceSaveTv'", TextView.class);
    voiceSaveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voiceTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_time_rl, "field 'voiceTimeRl' and method 'onViewClicked'");
    target.voiceTimeRl = Utils.castView(view, R.id.voice_time_rl, "field 'voiceTimeRl'", RelativeLayout.class);
    voiceTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All thirteen listeners call the same onViewClicked. The handler can tell the effect buttons
    // and the other controls apart only through the View argument v.
    view = Utils.findRequiredView(source, R.id.btn_normal, "field 'btnNormal' and method 'onViewClicked'");
    target.btnNormal = Utils.castView(view, R.id.btn_normal, "field 'btnNormal'", ImageView.class);
    btnNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_luoli, "field 'btnLuoli' and method 'onViewClicked'");
    target.btnLuoli = Utils.castView(view, R.id.btn_luoli, "field 'btnLuoli'", ImageView.class);
    btnLuoliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dashu, "field 'btnDashu' and method 'onViewClicked'");
    target.btnDashu = Utils.castView(view, R.id.btn_dashu, "field 'btnDashu'", ImageView.class);
    btnDashuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jingsong, "field 'btnJingsong' and method 'onViewClicked'");
    target.btnJingsong = Utils.castView(view, R.id.btn_jingsong, "field 'btnJingsong'", ImageView.class);
    btnJingsongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_one_ll, "field 'voiceOneLl' and method 'onViewClicked'");
    target.voiceOneLl = Utils.castView(view, R.id.voice_one_ll, "field 'voiceOneLl'", LinearLayout.class);
    voiceOneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gaoguai, "field 'btnGaoguai' and method 'onViewClicked'");
    target.btnGaoguai = Utils.castView(view, R.id.btn_gaoguai, "field 'btnGaoguai'", ImageView.class);
    btnGaoguaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kongling, "field 'btnKongling' and method 'onViewClicked'");
    target.btnKongling = Utils.castView(view, R.id.btn_kongling, "field 'btnKongling'", ImageView.class);
    btnKonglingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hechangtuan, "field 'btnHechangtuan' and method 'onViewClicked'");
    target.btnHechangtuan = Utils.castView(view, R.id.btn_hechangtuan, "field 'btnHechangtuan'", ImageView.class);
    btnHechangtuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chanyin, "field 'btnChanyin' and method 'onViewClicked'");
    target.btnChanyin = Utils.castView(view, R.id.btn_chanyin, "field 'btnChanyin'", ImageView.class);
    btnChanyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // voiceStart is bound last, but the lookup, cast, save and listener steps are the same as for
    // every other clickable view.
    view = Utils.findRequiredView(source, R.id.voice_start, "field 'voiceStart' and method 'onViewClicked'");
    target.voiceStart = Utils.castView(view, R.id.voice_start, "field 'voiceStart'", ImageView.class);
    voiceStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before anything else means the check above makes
    // any second call fail fast instead of clearing twice.
    VoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets those views be collected even if the activity
    // object outlives its window.
    target.aTILRl = null;
    target.aTILName = null;
    target.voiceSaveTv = null;
    target.voiceTimeTv = null;
    target.voiceTimeRl = null;
    target.btnNormal = null;
    target.btnLuoli = null;
    target.btnDashu = null;
    target.btnJingsong = null;
    target.voiceOneLl = null;
    target.btnGaoguai = null;
    target.btnKongling = null;
    target.btnHechangtuan = null;
    target.btnChanyin = null;
    target.voiceStart = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    audioTitleLayoutView.setOnClickListener(null);
    audioTitleLayoutView = null;
    voiceSaveTvView.setOnClickListener(null);
    voiceSaveTvView = null;
    voiceTimeRlView.setOnClickListener(null);
    voiceTimeRlView = null;
    btnNormalView.setOnClickListener(null);
    btnNormalView = null;
    btnLuoliView.setOnClickListener(null);
    btnLuoliView = null;
    btnDashuView.setOnClickListener(null);
    btnDashuView = null;
    btnJingsongView.setOnClickListener(null);
    btnJingsongView = null;
    voiceOneLlView.setOnClickListener(null);
    voiceOneLlView = null;
    btnGaoguaiView.setOnClickListener(null);
    btnGaoguaiView = null;
    btnKonglingView.setOnClickListener(null);
    btnKonglingView = null;
    btnHechangtuanView.setOnClickListener(null);
    btnHechangtuanView = null;
    btnChanyinView.setOnClickListener(null);
    btnChanyinView = null;
    voiceStartView.setOnClickListener(null);
    voiceStartView = null;
  }
}
