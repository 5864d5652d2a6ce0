/*
 * Draws an ImageView's content inside a rounded rectangle with a fixed 8 dp corner radius. The
 * radius is converted to pixels once at construction. Each onDraw rebuilds the clip path from the
 * view's current size, so it follows any resize.
 */
package com.as.hhxt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：把内容裁成圆角矩形
 */
public class RadiusImageView extends ImageView {

    /*圆角半径 dp*/
    private static final float RADIUS_DP = 8;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // On a density-2.0 screen, 8 dp becomes 16 px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after it keeps the clip from reaching later drawing
        // on this canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
