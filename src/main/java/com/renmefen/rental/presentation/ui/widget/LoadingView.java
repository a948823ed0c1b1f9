/*
 * Draws a spinner of eight dots around the view's centre whose opacity fades in sequence. Each
 * layout pass records the size, rebuilds the dots with the current colour and replaces the running
 * animators. Every dot has its own endlessly repeating alpha animator whose listener writes that
 * dot's alpha and invalidates the view. onDraw paints each dot after rotating the canvas to its
 * slot. Detaching from the window stops the animators and drops the dots.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.tuyenmonkey.mkloader.model.GraphicObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides methods to create a Loading View
 */
public class LoadingView extends View {
    private LoadingDot[] dots;
    private int dotCount = 8;
    private List<ValueAnimator> animators = new ArrayList<>();
    private float margin;
    protected int color;
    protected int viewHeight;
    protected int viewWidth;
    protected PointF center;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = ContextCompat.getColor(context, R.color.colorError);
        // Gap in pixels between the view's top edge and the top of each dot, since dot centres sit
        // at margin plus radius.
        margin = context.getResources().getDimension(R.dimen.loading_margin);
        if (isInEditMode()) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size, dots and animators are rebuilt on every layout pass; the previous animators are
        // cancelled and removed from the list first.
        setProgressSize(getWidth(), getHeight());
        createDots();
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        setUpAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dotCount; i++) {
            canvas.save();
            // Integer division gives 45 degrees per dot for eight dots, so dot i is drawn rotated
            // by 45 times i about the centre.
            canvas.rotate(360 / dotCount * i, center.x, center.y);
            dots[i].draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Set color for dot
     *
     * @param color color of dot
     */
    public void setColor(int color) {
        // Only createDots reads this, so the new colour appears after the next layout pass.
        this.color = color;
    }

    /**
     * Set size of progress
     *
     * @param w width of progress
     * @param h height of progress
     */
    public void setProgressSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        center = new PointF(w / 2.0f, h / 2.0f);
    }

    /**
     * Create dot
     */
    public void createDots() {
        // The radius is a twelfth of the shorter side: a 96x120 view gets 8px dots.
        float radius = Math.min(viewWidth, viewHeight) / 12.0f;
        dots = new LoadingDot[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new LoadingDot();
            // Every dot is placed at top centre; the canvas rotation in onDraw spreads them around
            // the ring.
            dots[i].setCenter(center.x, margin + radius);
            dots[i].setColor(color);
            // Dots start transparent until their animator's first update.
            dots[i].setAlpha(0);
            dots[i].setRadius(radius);
        }
    }

    /**
     * Set up animation
     */
    public void setUpAnimation() {
        for (int i = 0; i < dotCount; i++) {
            // Each cycle fades alpha from 255 through 127 and 63 to 0 over 640 ms. The 80 ms
            // stagger times eight dots equals one cycle, so the fade travels around the ring dot
            // by dot.
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 127, 63, 0);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setDuration(640);
            alphaAnim.setStartDelay(i * 80);
            // The listener keeps the dots array current at this call, so createDots must run
            // before this method.
            alphaAnim.addUpdateListener(new DotAlphaUpdateListener(this, dots, i));
            alphaAnim.start();
            animators.add(alphaAnim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed first so no further update writes to the dots after they are
        // nulled below.
        for (Animator animator : animators) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
        dots = null;
        super.onDetachedFromWindow();
    }

    private static class LoadingDot extends GraphicObject {

        private PointF center;
        private float radius;

        public LoadingDot() {
            center = new PointF();
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setCenter(float x, float y) {
            center.set(x, y);
        }

        // draws the dot
        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }

    private static class DotAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * The view is held weakly, so the animator's listener alone does not keep it reachable.
         */
        private WeakReference<View> viewRef;
        private LoadingDot[] dots;
        private int index;

        public DotAlphaUpdateListener(View v, LoadingDot[] dots, int index) {
            viewRef = new WeakReference<>(v);
            this.dots = dots;
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (Integer) animation.getAnimatedValue();
            dots[index].setAlpha(alpha);
            View v = viewRef.get();
            if (v != null) v.invalidate();
        }
    }
}
