/*
 * Shows a screen with a text box and a button. Pressing the button with any text shows a success
 * toast and closes the screen. Empty input shows a prompt toast and the screen stays open. Tapping
 * the fh view closes the screen without checking the text.
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.getWindows;

public class yjfk extends Activity {
    private EditText edt;
    private Button tj;
    private LinearLayout fh;
    /**
     * Overwritten with the box's current text on every button press.
     */
    String nr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.yjfk_layout);

        edt=findViewById(R.id.yjfk_edt);
        tj=findViewById(R.id.yjfk_tj);
        fh=findViewById(R.id.yjfk_fh);

        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nr=edt.getText().toString();
                // Length is tested without trimming, so a single space counts as content and
                // closes the screen.
                if(nr.length()>0){
                    Toast.makeText(yjfk.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(yjfk.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
