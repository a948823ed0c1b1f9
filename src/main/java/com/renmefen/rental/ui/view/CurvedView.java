/*
 * Paints a white shape onto the view with anti-aliasing. Every onDraw resets and rebuilds two
 * paths and one rectangle from the current size, so drawing follows size changes. The paint and
 * paths are created once in initViews, which all three constructors call. onMeasure requests a
 * square no bigger than either offered side and stores it in rectF, while onDraw reads getWidth
 * and getHeight.
 */
package com.renmefen.rental.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renmefen.rental.presentation.util.CommonExtensionsKt;

public final class CurvedView extends View {
   private RectF rectF;
   private Path leftPath;
   private Path rightPath;
   private Paint paint;

   public CurvedView(Context context) {
      super(context);
      this.initViews();
   }

   public CurvedView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initViews();
   }

   public CurvedView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initViews();
   }

   public final void initViews() {
      this.rectF = new RectF();
      this.leftPath = new Path();
      this.rightPath = new Path();
      // 1 is Paint.ANTI_ALIAS_FLAG
      Paint fillPaint = new Paint(1);
      Context context = this.getContext();
      fillPaint.setColor(CommonExtensionsKt.getColorCompat(context, android.R.color.white));
      this.paint = fillPaint;
   }

   @Override
   protected void onDraw(Canvas canvas){

      super.onDraw(canvas);
      float height = (float)this.getHeight();
      float width = (float)this.getWidth();
      // The arc radius for both ends is half the height; for example, with height 100 and width
      // 300 it is 50.
      float halfHeight = height / (float) 2;
      Path path = this.leftPath;
      path.reset();
      float left =0.0F;
      float top =-halfHeight;
      float right = height;
      float bottom = height - halfHeight;
      RectF rectF = new RectF(left, top, right, bottom);

      // The arc lies on a circle centred at (h/2, 0) and runs from (0,0) down to (h/2, h/2). The
      // straight edges close the region below it, so the fill lies outside the circle and the
      // top-left edge curves inward. With h = 100 the arc runs from (0,0) to (50,50).
      path.arcTo(rectF, 180.0F, -90.0F);
      path.lineTo(height, halfHeight);
      path.lineTo(height, height);
      path.lineTo(0.0F, height);
      path.lineTo(0.0F, 0.0F);
      path.close();
      path = this.leftPath;

      Paint fillPaint = this.paint;

      canvas.drawPath(path, fillPaint);
      path = this.rightPath;
      path.reset();

      // The circle is centred at (w-h/2, h). The arc goes from (w, h) up to (w-h/2, h/2), and the
      // fill lies inside it, which rounds the top-right corner at mid-height. With w = 300 and h =
      // 100 the arc runs from (300,100) to (250,50). The bottom edge at h + h/2 lies below the
      // view, and that part is not visible.
      RectF rectF1 = new RectF(width - height, halfHeight, width, height + halfHeight);
      path.arcTo(rectF1, 0, -90F);
      path.lineTo(width - height, halfHeight);
      path.lineTo(width - height, height + halfHeight);
      path.lineTo(width, height + halfHeight);
      path.close();
      path = this.rightPath;

      fillPaint = this.paint;

      canvas.drawPath(path, fillPaint);
      // Fills the band from mid-height to the bottom between x = h/2 and x = w - h/2, which joins
      // the two end shapes; with the sizes above this is (50,50)-(250,100).
      RectF rectF2 = new RectF(halfHeight, halfHeight, width - halfHeight, height);
      fillPaint = this.paint;

      canvas.drawRect(rectF2, fillPaint);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int height = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
      int width = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
      // Takes the smaller side, so for example 300 by 100 offered gives a 100 by 100 measured
      // size.
      int size = Math.min(width, height);
      this.setMeasuredDimension(size, size);
      RectF bounds = this.rectF;

      bounds.set(0.0F, 0.0F, (float)size, (float)size);
   }

   @Override
   protected void dispatchSetPressed(boolean pressed) {
      super.dispatchSetPressed(pressed);
      // Requests a redraw each time the pressed state is passed down.
      this.invalidate();
   }
}
