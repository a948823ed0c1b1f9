package com.renmefen.rental.presentation.ui.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: shades everything but a centred frame of a card's proportions
 * (85.6 x 54 mm) and outlines that frame, so the document can be lined up. Nothing is drawn while
 * the camera is closed.
 */
public final class ViewfinderView extends View {

    /**
     * About 1.585, width over height.
     */
    private static final float CARD_RATIO = 85.6f / 54f;
    private static final float WIDTH_SHARE = 0.85f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final float cornerRadius;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        cornerRadius = 8 * density;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Redraws the frame, e.g. once the camera has been opened. */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is shown until the camera is open; drawViewfinder redraws once it is.
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // 85% of whichever side limits the frame. A 1080x1920 view gets a frame 918 wide and about
        // 579 tall.
        float frameWidth = Math.min(width * WIDTH_SHARE, height * WIDTH_SHARE * CARD_RATIO);
        float frameHeight = frameWidth / CARD_RATIO;
        frame.set((width - frameWidth) / 2f, (height - frameHeight) / 2f,
                (width + frameWidth) / 2f, (height + frameHeight) / 2f);
        // Four non-overlapping strips around the frame, so the shade is even. The rounded outline
        // lies inside the clear area.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, framePaint);
    }
}
