/*
 * Draws one tab title for a pager tab strip, sized from its text bounds plus 10dp side padding,
 * with an optional dot to its right. The title is drawn twice: first whole in textColor, then
 * clipped to a horizontal fraction of the view in clipColor. The navigator's onEnter and onLeave
 * calls set that fraction from the scroll progress, so the second colour sweeps in or out.
 * onSelected sets the clip to the full width, showDot and hideDot toggle the dot and the text
 * shift that makes room for it, and the getContent methods report the text's extent for the
 * indicator.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.renmefen.rental.RenmefenApplication;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MIndicatorTitleView extends View implements IMeasurablePagerTitleView {
    private String text;
    private Paint textPaint;
    private Rect textBounds = new Rect();

    private int textColor;

    private Paint clipPaint;
    private int clipColor;

    private boolean clipFromLeft;
    private float clipProgress;

    private int dotRadius;
    private int iconSize;
    private boolean selected;
    private Drawable icon;

    public MIndicatorTitleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        float textSize = UIUtil.dip2px(context, 10);
        // Dot radius, also used to shift the title left while the dot shows.
        dotRadius = UIUtil.dip2px(context, 4);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setColor(ContextCompat.getColor(context, R.color.drawable_green));

        text = "";
        // This 10dp size is replaced a few lines below by the text_size_xxsmall dimension.
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(RenmefenApplication.Companion.getBoldTypeface());

        int horizontalPadding = UIUtil.dip2px(context, 10);
        // Padding is only on the left and right, so under AT_MOST or UNSPECIFIED the measured
        // height is the text height alone.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        setTextColor(ContextCompat.getColor(getContext(), R.color.textColorGrey189));
        setClipColor(ContextCompat.getColor(getContext(), R.color.textColorGrey85));
        setTextSize(getResources().getDimension(R.dimen.text_size_xxsmall));

        icon = ContextCompat.getDrawable(context, R.drawable.ic_status_passed);
        iconSize = UIUtil.dip2px(context, 28);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text bounds are refreshed first because both measure helpers read textBounds.
        measureText();
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // The view wraps the text plus padding but never exceeds the offered size: 60px of
                // text with 20px of padding in a 70px limit measures 70.
                result = Math.min(textBounds.width() + getPaddingLeft() + getPaddingRight(), specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = textBounds.width() + getPaddingLeft() + getPaddingRight();
                break;
            default:
                break;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(textBounds.height() + getPaddingTop() + getPaddingBottom(), specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = textBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTitle(canvas);
    }

    private void drawTitle(Canvas canvas) {
        //clip前
        int x = (getWidth() - textBounds.width()) / 2;
        if (selected) {
            x = (int) ((getWidth() - textBounds.width() - dotRadius * 2.5) / 2);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // FontMetrics top is negative and bottom positive, so this baseline centres the font's
        // full top-to-bottom extent vertically.
        int y = (int) ((getHeight() - fm.bottom - fm.top) / 2);
        textPaint.setColor(textColor);
        canvas.drawText(text, x, y, textPaint);

        // draw a little dot here
        if (selected) {
            // The dot centre lies one radius past where the unshifted text would end: 30 + 40 + 8
            // = 78 in the example above.
            int centerX = (getWidth() - textBounds.width()) / 2 + textBounds.width() + dotRadius;
            int centerY = getHeight() / 2;

            // The dot uses clipPaint, whose colour is set in init and not changed by setClipColor.
            canvas.drawCircle(centerX, centerY, dotRadius, clipPaint);
        }

        if (clipFromLeft) {
            // clipProgress is a fraction of the width: 0.75 keeps the left three quarters when
            // clipping from the left, or the right three quarters otherwise.
            canvas.clipRect(0, 0, getWidth() * clipProgress, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - clipProgress), 0, getWidth(), getHeight());
        }

        canvas.save();

        //有过clip后的颜色
        textPaint.setColor(clipColor);
        // The clipColor text covers the textColor text only inside the clip, so at clipProgress 1
        // the whole title shows clipColor and at 0 none of it does.
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }

    // called when this title gets selected
    @Override
    public void onSelected(int index, int totalCount) {
        // A selected title shows entirely in clipColor; no redraw is requested here.
        clipProgress = 1.0f;
    }

    // called when this title gets deselected
    @Override
    public void onDeselected(int index, int totalCount) {

    }

    // called while leaving this title
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        // Leaving shrinks the clipColor region: leavePercent 0.25 keeps 0.75 of the width,
        // anchored at the left when isLeftToRight is true.
        clipFromLeft = isLeftToRight;
        clipProgress = 1.0f - leavePercent;
        invalidate();
    }

    // called while entering this title
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
        // Entering grows it from the opposite side; enterPercent 0.3 leaves clipProgress at 0.3.
        clipFromLeft = !isLeftToRight;
        clipProgress = enterPercent;
        invalidate();
    }

    private void measureText() {
        // Bounds cover the glyphs actually drawn, so an empty title measures as zero width plus
        // padding.
        textPaint.getTextBounds(text, 0, text == null ? 0 : text.length(), textBounds);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // The text is stored upper-cased and a relayout is requested because the measured width
        // depends on it.
        this.text = text.toUpperCase();
        requestLayout();
    }

    public void showDot() {
        // Only drawTitle reads this flag, and no redraw is requested here.
        this.selected = true;
    }

    public void hideDot() {
        this.selected = false;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        requestLayout();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Colour changes need only a redraw, while text and size changes need a relayout.
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // Left and right add getLeft(), so they are in the parent's coordinates and centred on the
        // view: a view at left 200 and width 100 with 40px of text gives 230 and 270.
        int contentWidth = textBounds.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Top and bottom centre the font's full top-to-bottom height in the view, measured from
        // the view itself rather than the parent.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        int contentWidth = textBounds.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }
}
