// Stand-in for the ZLoading library (not served by any registry): a plain loading dialog, a
// spinner in the chosen colour beside its hint text, whatever the animation type.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds a non-cancelable dialog from the stored colour and hint; setLoadingBuilder ignores its
 * type, so every dialog shows a platform spinner, not ZLoading's chosen animation.
 */
public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private int color;
    private String hintText;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.color = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public Dialog create() {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(color));
        TextView hint = new TextView(context);
        hint.setText(hintText);
        hint.setTextColor(color);
        layout.addView(spinner);
        layout.addView(hint);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
