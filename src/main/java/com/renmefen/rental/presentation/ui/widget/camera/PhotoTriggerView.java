/*
 * Draws everything in onDraw from the view's size and pressed state. It redraws on each
 * drawable-state change, so a press shows at once.
 */
package com.renmefen.rental.presentation.ui.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter button of the capture screen: a white disc inside a white ring, the disc shrinking
 * while pressed. Clicks are handled like any view's.
 */
public final class PhotoTriggerView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ringWidth;

    public PhotoTriggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 4 * context.getResources().getDisplayMetrics().density;
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        discPaint.setColor(0xFFFFFFFF);
        discPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this invalidate, the disc would not be redrawn when a press starts or ends.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so taking off half its width keeps the ring inside
        // the smaller side.
        float outer = Math.min(cx, cy) - ringWidth / 2f;
        canvas.drawCircle(cx, cy, outer, ringPaint);
        // The disc leaves a gap of one ring width inside the ring. With outer at 50px and a 4px
        // ring, the disc is 44px, or 37.4px while pressed.
        float disc = (outer - ringWidth * 1.5f) * (isPressed() ? 0.85f : 1f);
        canvas.drawCircle(cx, cy, disc, discPaint);
    }
}
