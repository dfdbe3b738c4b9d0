/*
 * Wires RepeatedVoiceActivity's view fields and click handling. The constructor finds each view by
 * id under a root and casts it to the field's type, and for ten of the eleven views it installs a
 * debounced listener that forwards to onViewClicked, which switches on the view id. Each clickable
 * view is also kept in a private field, so unbind can detach its listener after nulling the
 * activity's fields.
 */
package io.microshow.aisoundapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.microshow.aisoundapp.R;

public class RepeatedVoiceActivity_ViewBinding implements Unbinder {
    private RepeatedVoiceActivity target;

    /**
     * These fields are held only so unbind can remove the listeners set in the constructor; the
     * listeners stay attached until then.
     */
    private View clickAtilRl;
    private View clickNormal;
    private View clickLuoli;
    private View clickDashu;
    private View clickJingsong;
    private View clickGaoguai;
    private View clickKongling;
    private View clickHechangtuan;
    private View clickChanyin;
    private View clickBaocun;

    public RepeatedVoiceActivity_ViewBinding(RepeatedVoiceActivity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepeatedVoiceActivity_ViewBinding(final RepeatedVoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, and castView throws
        // if the view is not of the field's type.
        view = Utils.findRequiredView(source, R.id.a_t_i_l_rl, "field 'aTILRl' and method 'onViewClicked'");
        target.aTILRl = Utils.castView(view, R.id.a_t_i_l_rl, "field 'aTILRl'", RelativeLayout.class);
        clickAtilRl = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a fast double tap calls onViewClicked once; for this view, the
        // call finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // aTILName is bound without a click listener, the only one of the eleven views handled
        // that way.
        target.aTILName = Utils.findRequiredViewAsType(source, R.id.a_t_i_l_name, "field 'aTILName'", TextView.class);
        // Clicks here reach the case in onViewClicked that sets type to 0 and plays the file.
        view = Utils.findRequiredView(source, R.id.repeated_btn_normal, "field 'repeatedBtnNormal' and method 'onViewClicked'");
        target.repeatedBtnNormal = Utils.castView(view, R.id.repeated_btn_normal, "field 'repeatedBtnNormal'", ImageView.class);
        clickNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 1 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_luoli, "field 'repeatedBtnLuoli' and method 'onViewClicked'");
        target.repeatedBtnLuoli = Utils.castView(view, R.id.repeated_btn_luoli, "field 'repeatedBtnLuoli'", ImageView.class);
        clickLuoli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 2 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_dashu, "field 'repeatedBtnDashu' and method 'onViewClicked'");
        target.repeatedBtnDashu = Utils.castView(view, R.id.repeated_btn_dashu, "field 'repeatedBtnDashu'", ImageView.class);
        clickDashu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 3 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_jingsong, "field 'repeatedBtnJingsong' and method 'onViewClicked'");
        target.repeatedBtnJingsong = Utils.castView(view, R.id.repeated_btn_jingsong, "field 'repeatedBtnJingsong'", ImageView.class);
        clickJingsong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 4 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_gaoguai, "field 'repeatedBtnGaoguai' and method 'onViewClicked'");
        target.repeatedBtnGaoguai = Utils.castView(view, R.id.repeated_btn_gaoguai, "field 'repeatedBtnGaoguai'", ImageView.class);
        clickGaoguai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 5 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_kongling, "field 'repeatedBtnKongling' and method 'onViewClicked'");
        target.repeatedBtnKongling = Utils.castView(view, R.id.repeated_btn_kongling, "field 'repeatedBtnKongling'", ImageView.class);
        clickKongling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 6 before playing.
        view = Utils.findRequiredView(source, R.id.repeated_btn_hechangtuan, "field 'repeatedBtnHechangtuan' and method 'onViewClicked'");
        target.repeatedBtnHechangtuan = Utils.castView(view, R.id.repeated_btn_hechangtuan, "field 'repeatedBtnHechangtuan'", ImageView.class);
        clickHechangtuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routed to the case that sets type to 7, the highest effect number.
        view = Utils.findRequiredView(source, R.id.repeated_btn_chanyin, "field 'repeatedBtnChanyin' and method 'onViewClicked'");
        target.repeatedBtnChanyin = Utils.castView(view, R.id.repeated_btn_chanyin, "field 'repeatedBtnChanyin'", ImageView.class);
        clickChanyin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button forwards to the case that writes a WAV with the current type, leaving
        // type unchanged.
        view = Utils.findRequiredView(source, R.id.repeated_baocun, "field 'repeatedBaocun' and method 'onViewClicked'");
        target.repeatedBaocun = Utils.castView(view, R.id.repeated_baocun, "field 'repeatedBaocun'", ImageView.class);
        clickBaocun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Fields are nulled first, then each stored view loses its listener, so no click can reach
        // an unbound activity; calling unbind twice throws because target is already null.
        RepeatedVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aTILRl = null;
        target.aTILName = null;
        target.repeatedBtnNormal = null;
        target.repeatedBtnLuoli = null;
        target.repeatedBtnDashu = null;
        target.repeatedBtnJingsong = null;
        target.repeatedBtnGaoguai = null;
        target.repeatedBtnKongling = null;
        target.repeatedBtnHechangtuan = null;
        target.repeatedBtnChanyin = null;
        target.repeatedBaocun = null;

        // Setting a null listener releases the anonymous listener, which holds a reference to the
        // activity.
        clickAtilRl.setOnClickListener(null);
        clickAtilRl = null;
        clickNormal.setOnClickListener(null);
        clickNormal = null;
        clickLuoli.setOnClickListener(null);
        clickLuoli = null;
        clickDashu.setOnClickListener(null);
        clickDashu = null;
        clickJingsong.setOnClickListener(null);
        clickJingsong = null;
        clickGaoguai.setOnClickListener(null);
        clickGaoguai = null;
        clickKongling.setOnClickListener(null);
        clickKongling = null;
        clickHechangtuan.setOnClickListener(null);
        clickHechangtuan = null;
        clickChanyin.setOnClickListener(null);
        clickChanyin = null;
        clickBaocun.setOnClickListener(null);
        clickBaocun = null;
    }
}
