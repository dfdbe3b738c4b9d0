/*
 * Shows a fixed text screen. After new getWindows(this) runs and the layout is set, the nr view is
 * filled from string resource yhxy, and tapping the fh view closes the activity with finish().
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.getWindows;

public class yhxy extends Activity {
    private LinearLayout fh;
    private TextView nr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.yhxy_layout);

        // These lookups must follow setContentView, or findViewById returns null and the calls
        // below throw.
        fh=findViewById(R.id.yhxy_fh);
        nr=findViewById(R.id.yhxy_nr);

        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nr.setText(getResources().getString(R.string.yhxy));
    }
}
