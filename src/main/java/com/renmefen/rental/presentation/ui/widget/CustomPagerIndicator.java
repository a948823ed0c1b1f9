/*
 * Draws a rounded bar along the bottom edge of a pager's tab strip that slides and stretches
 * between tabs as the pager scrolls. The navigator first hands over tab geometry through
 * onPositionDataProvide. Each onPageScrolled call then blends the paint colour from the colour
 * list, works out the bar's edges for the current and next tab by mode, interpolates between them
 * by the scroll offset and invalidates, after which onDraw paints lineRect. onPageSelected reuses
 * that calculation with a zero offset, and the setters only take effect at the next scroll
 * callback.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * This Class is used to customize the Position<br/>
 * of indicator under the viewPager
 */
public class CustomPagerIndicator extends View implements IPagerIndicator {
    private float xOffset;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float shadowRadius;
    private RectF lineRect = new RectF();
    private RectF shadowRect = new RectF();

    private int mode;
    private Paint paint;
    private Paint fillPaint;

    private List<Integer> colors;

    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<PositionData> positionDataList;

    public CustomPagerIndicator(Context context) {
        super(context);
        initPaints(context);
        // A software layer is used so the shadow layer set on the paint in initPaints is rendered
        // for the rounded rectangle, not only for text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void initPaints(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Defaults in pixels: a 3dp tall bar, a 4dp shadow blur and a 10dp bar width, the width
        // being read only by mode 2.
        lineHeight = UIUtil.dip2px(context, 3);
        shadowRadius = UIUtil.dip2px(context, 4);
        lineWidth = UIUtil.dip2px(context, 10);
        // The shadow blurs by shadowRadius and is offset 2px downward.
        paint.setShadowLayer(shadowRadius, 0, 2, ContextCompat.getColor(context, R.color.shadow_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lineRect is only updated in onPageScrolled, so the bar is an empty rectangle until the
        // first scroll or selection callback; roundRadius defaults to 0, giving square corners.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    // called while the pager scrolls
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until onPositionDataProvide has supplied tab geometry, scroll events leave the bar where
        // it is.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // colour
        if (colors != null && colors.size() > 0) {
            // Colours repeat by position modulo the list size: with two colours and position 3 the
            // bar fades from colours[1] to colours[0] as positionOffset goes from 0 to 1. With no
            // colours the paint keeps its previous colour.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // calculate
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        // Mode 0 spans the whole tab and mode 1 only its content, each shrunk by xOffset on both
        // sides. Any other value, which setMode limits to 2, draws a bar lineWidth wide centred on
        // the tab: a tab at 100 with width 80 and lineWidth 30 gives edges 125 and 155.
        if (mode == 0) {
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;

        } else if (mode == 1) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = next.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = next.mContentRight - xOffset;

        } else {
            // a line of fixed width, centred on the item
            leftX = current.mLeft + (current.width() - lineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - lineWidth) / 2;
            rightX = current.mLeft + (current.width() + lineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + lineWidth) / 2;
        }

        // + we add some interpolation here
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The bar hugs the bottom of the view, raised by yOffset; a 40px view with a 3px bar and
        // yOffset 0 spans y 37..40.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;

        shadowRect.left = lineRect.left - shadowRadius;
        shadowRect.top = lineRect.top - shadowRadius;
        shadowRect.right = lineRect.right + shadowRadius;
        shadowRect.bottom = lineRect.bottom + shadowRadius * 2;
        invalidate();
    }

    // called when a page is selected
    @Override
    public void onPageSelected(int position) {
        // A selection snaps the bar fully onto the selected tab by reusing the scroll calculation
        // with zero offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference and read again on every scroll callback.
        positionDataList = dataList;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Only modes 0, 1 and 2 are accepted; any other value throws and leaves the current mode
        // unchanged.
        if (mode == 2 || mode == 0 || mode == 1) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        // The list is backed by the varargs array and replaces any earlier colours.
        this.colors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // A null interpolator falls back to a linear one, so onPageScrolled never calls through
        // null.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // Same null fallback as the start interpolator.
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }
}
