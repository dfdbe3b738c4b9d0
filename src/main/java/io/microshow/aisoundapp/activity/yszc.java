/*
 * Displays the text of string resource yszc in the nr view once the layout is inflated, and closes
 * itself with finish() when the fh view is tapped.
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.getWindows;

public class yszc extends Activity {
    private LinearLayout fh;
    private TextView nr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, the same order the other screens in this package use.
        new getWindows(this);
        setContentView(R.layout.yszc_layout);

        fh=findViewById(R.id.yszc_fh);
        nr=findViewById(R.id.yszc_nr);

        nr.setText(getResources().getString(R.string.yszc));

        //点击返回键；
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
