// Stand-in for the SmartRefreshLayout library (not served by any registry): the layout around a
// list, without the pull-to-refresh gesture; its primary colour shows as a strip along the top.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    private final Paint headerPaint = new Paint();

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryColors(int... colors) {
        headerPaint.setColor(colors[0]);
        setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getPaddingTop(), headerPaint);
    }
}
