/*
 * Acts as an entry gate that shows a consent dialog until the user accepts once. Acceptance is
 * remembered in the "ads" preference; from then on the activity goes straight to MainActivity and
 * initializes AiSound and RecordManager. Declining closes the activity without initializing
 * either.
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zlw.main.recorderlib.RecordManager;

import io.microshow.aisound.AiSound;
import io.microshow.aisoundapp.MainActivity;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.SPUtils;
import io.microshow.aisoundapp.utils.getWindows;

public class SPActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);

        setContentView(R.layout.activity_sp);
        // A missing key yields the default empty string, which makes the dialog show; any
        // non-empty stored value skips it.
        String ads = SPUtils.get(this, "ads", "").toString();
        View view = LayoutInflater.from(this).inflate(R.layout.alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        //是否可以用返回键取消对话框
        builder.setCancelable(false);
        //标题
        builder.setTitle("");

        final AlertDialog dialog = builder.create();  //创建对话框


        // On this path the dialog is built but never shown, so its buttons below can't be pressed.
        if (ads.length() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            AiSound.init(this);
            RecordManager.getInstance().init(getApplication(), false);
        } else {
            dialog.show();


        }

        // The buttons live in the dialog's inflated view, not in activity_sp, so they are looked
        // up on view.
        Button btn_true = view.findViewById(R.id.true_ok);
        Button btn_false = view.findViewById(R.id.false_no);
        TextView ys = view.findViewById(R.id.ys);
        ys.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  //点击确定后对话框消失
                // The stored value is "123456", but only whether it is non-empty is checked on the
                // next launch.
                SPUtils.put(SPActivity.this, "ads", "123456");
                // A click already runs on the main thread, so runOnUiThread executes this
                // immediately, and the 3000 ms sleep happens there before MainActivity starts.
                SPActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(SPActivity.this, MainActivity.class);
                        startActivity(intent);
                        AiSound.init(SPActivity.this);
                        RecordManager.getInstance().init(getApplication(), false);
                    }
                });
            }
        });
        btn_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  //点击取消后对话框消失
                SPActivity.this.finish();
            }
        });
    }
}
