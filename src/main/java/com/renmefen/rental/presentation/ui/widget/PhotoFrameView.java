/*
 * Draws four L-shaped corner brackets framing the view, each made of a horizontal and a vertical
 * bar cornerLength long and cornerWidth thick in one colour. Colour and sizes come from resources
 * and can be overridden by layout attributes, and the area between the corners is left untouched.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;

public final class PhotoFrameView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int cornerLength;
    private int cornerWidth;
    private int color;

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.textColorGrey85);
        cornerLength = context.getResources().getDimensionPixelOffset(R.dimen.scan_corner_length);
        cornerWidth = context.getResources().getDimensionPixelOffset(R.dimen.scan_corner_width);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PhotoFrameView);
        // Each attribute falls back to the resource value read above when the layout does not set
        // it.
        if (attributes != null) {
            // attribute indices: 0 = colour, 1 = corner length, 2 = corner width
            cornerWidth = attributes.getDimensionPixelOffset(2, cornerWidth);
            cornerLength = attributes.getDimensionPixelOffset(1, cornerLength);
            color = attributes.getColor(0, color);
            attributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(color);
        // horizontal bars of the four corners
        canvas.drawRect(0, 0, cornerLength, cornerWidth, paint);
        canvas.drawRect(width - cornerLength, 0, width, cornerWidth, paint);
        canvas.drawRect(0, height - cornerWidth, cornerLength, height, paint);
        canvas.drawRect(width - cornerLength, height - cornerWidth, width, height, paint);

        // vertical bars of the four corners
        canvas.drawRect(0, 0, cornerWidth, cornerLength, paint);
        canvas.drawRect(0, height - cornerLength, cornerWidth, height, paint);
        canvas.drawRect(width - cornerWidth, 0, width, cornerLength, paint);
        canvas.drawRect(width - cornerWidth, height - cornerLength, width, height, paint);
    }
}
