/*
 * Draws a white panel with a drop shadow whose bottom edge is a small wave, behind the children of
 * a LinearLayout. init sets up a single shadowed paint, the inset and wave sizes, and a software
 * layer. onMeasure records the measured size in rect, and onDraw rebuilds the outline path from
 * that size on each frame.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BezierView extends LinearLayout {

    RectF rect;
    Path path;
    /**
     * 波浪浮动高度
     */
    private float waveHeight;
    /**
     * 阴影上浮高度（决定绘图高度，看着阴影厚才更有质感）
     */
    private float shadowRadius;
    private int color;
    Paint shadowPaint;

    public BezierView(Context context) {
        super(context);
        init();
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BezierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; without this the wave would never be drawn.
        setWillNotDraw(false);

        rect = new RectF();
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = ContextCompat.getColor(getContext(), android.R.color.white);
        shadowPaint.setColor(color);
        shadowRadius = UIUtil.dip2px(getContext(), 4);
        waveHeight = UIUtil.dip2px(getContext(), 8);
        // On older Android versions a shadow layer on shapes is not drawn under hardware
        // acceleration, so the view uses a software layer.
        shadowPaint.setShadowLayer(shadowRadius, 0, 6, ContextCompat.getColor(getContext(), R.color.shadow_color));
        //关闭硬件加速
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
        path = new Path();
    }

    /**
     * 描绘曲线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘图曲线宽度，去除阴影缓冲，即绘图宽度
        float bezierWidth = rect.width() - shadowRadius * 2;
        // With dip2px giving 8 for the shadow and 16 for the wave, a 360 by 200 view gives a curve
        // width of 344, troughY 176, segment length 4 and lineY 184.
        float bezierHeight = rect.height();

        //波谷Y坐标
        float troughY = bezierHeight - shadowRadius - waveHeight / 2 - shadowRadius;
        //波峰波谷之间的距离
        float length = bezierWidth / 86;
        // The wave's centre line; control points alternate waveHeight/2 above and below it, and
        // every curve ends on it.
        float lineY = troughY + waveHeight / 2;
        // the path is a field, so clear the previous frame's shape first
        path.reset();
        //path起始点坐标
        path.moveTo(shadowRadius, 0);
        path.lineTo(shadowRadius, troughY);
        int i;
        // The curve from x = 0 to 2 segment lengths pulls downward; each quadratic spans two
        // segment lengths.
        path.quadTo(shadowRadius + (1 * length), troughY + waveHeight, shadowRadius + 2 * length, lineY);
        // i takes the 20 values 3, 7 and so on up to 79; each pass adds an up curve and a down
        // curve, reaching 82 lengths.
        for (i = 3; i < 80; i += 4) {
            path.quadTo(shadowRadius + ((i + 0) * length), troughY, shadowRadius + ((i + 1) * length), lineY);
            path.quadTo(shadowRadius + ((i + 2) * length), troughY + waveHeight, shadowRadius + ((i + 3) * length), lineY);
        }
        // The last two curves cover 82 to 86 lengths, so the wave ends exactly at the right inset;
        // the final one ends at troughY, not on the centre line.
        path.quadTo(bezierWidth - 3 * length + shadowRadius, troughY, bezierWidth - 2 * length + shadowRadius, lineY);
        path.quadTo(bezierWidth - 1 * length + shadowRadius, troughY + waveHeight, bezierWidth + shadowRadius, troughY);
        // Goes back up the right inset to the top and across, closing the shape so it is filled.
        path.lineTo(bezierWidth + shadowRadius, 0);
        path.lineTo(shadowRadius, 0);
        path.close();
        canvas.save();
        //绘制路径
        canvas.drawPath(path, shadowPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw reads only this rect, so the path always follows the last measured size.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

}
