/*
 * Button that draws its label in a font loaded from an app asset and, while loading, draws a ring
 * of eight pulsing dots instead of the label. The font path comes from index 0 of the
 * TypefaceButton styleable. Each loaded Typeface is kept in a map shared by all instances of this
 * class. Each layout pass sizes the ring from the view bounds, rebuilds the dots and then rebuilds
 * one animator per dot. Each animator's listener writes its dot's alpha and invalidates the view
 * so onDraw repaints.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.tuyenmonkey.mkloader.model.GraphicObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypefaceButton extends AppCompatButton {

  protected int width;
  protected int height;
  protected PointF center;
  private boolean loading;

  /**
   * Static and created lazily by the first constructor, so every instance reuses a Typeface
   * already created for the same asset path instead of reading the asset again.
   */
  private static Map<String, Typeface> typefaceCache;

  private int dotCount = 8;
  private LoadingDot[] dots;
  private List<ValueAnimator> animators = new ArrayList<ValueAnimator>();

  protected int color;
  private float loadingMargin;

  public TypefaceButton(Context context) {
    this(context, null);
  }

  public TypefaceButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /** Constructor with type face support */
  public TypefaceButton(Context context, AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    this.color = ContextCompat.getColor(context, android.R.color.white);
    loadingMargin = context.getResources().getDimension(R.dimen.loading_margin);
    if (typefaceCache == null) {
      typefaceCache = new HashMap<>();
    }
    // In layout preview the constructor stops here, before styled attributes and asset fonts are
    // read, so the button keeps its default typeface.
    if (isInEditMode()) {
      return;
    }
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.TypefaceButton);
    if (array == null) return;

    // Index 0 is the first attribute of the TypefaceButton styleable; when it is absent the bold
    // asset path below is used.
    String typeface = array.getString(0);
    if (typeface == null) {
      typeface = "fonts/UbuntuB.ttf";
    }

    Typeface face;
    if (typefaceCache.containsKey(typeface)) {
      face = typefaceCache.get(typeface);
    } else {
      face = Typeface.createFromAsset(context.getAssets(), typeface);
      typefaceCache.put(typeface, face);
    }

    setTypeface(face);
    array.recycle();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Order matters: createDots reads center and the size, and setUpAnimation hands the new dots
    // array to each listener, so the dots must exist before the animators are built.
    setProgressSize(getWidth(), getHeight());
    createDots();
    setUpAnimation();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // While loading, super.onDraw is skipped, so the label text is not painted and only the dots
    // are.
    if (loading) {
      for (int i = 0; i < dotCount; i++) {
        canvas.save();
        // With eight dots, integer division gives 360 / 8 = 45, so dot i is drawn at 45 * i
        // degrees around the center: 0, 45, 90 ... 315.
        canvas.rotate(360 / dotCount * i, center.x, center.y);
        dots[i].draw(canvas);
        canvas.restore();
      }
    } else {
      super.onDraw(canvas);
    }
  }

  public void setLoading(boolean isLoading) {
    loading = isLoading;
    if (loading) {
      startAnimations();
      // Clicks are blocked and the view is dimmed for the whole loading period; the else branch
      // restores both.
      setClickable(false);
      setAlpha(0.7f);
    } else {
      stopAnimations();
      setClickable(true);
      setAlpha(1f);
    }
  }

  public void setColor(int color) {
    // Takes effect only when the dots are next built, which happens in onLayout.
    this.color = color;
  }

  public void setProgressSize(int w, int h) {
    width = w;
    height = h;
    center = new PointF(w / 2.0f, h / 2.0f);
  }

  public void createDots() {
    // Every dot starts at the top of the ring, one radius below loadingMargin, and onDraw rotates
    // it into place. For a 300 x 90 view the radius is 90 / 15 = 6 and the dot center is (150,
    // loadingMargin + 6).
    float radius = Math.min(width, height) / 15.0f;
    dots = new LoadingDot[dotCount];
    for (int i = 0; i < dotCount; i++) {
      dots[i] = new LoadingDot();
      dots[i].setCenter(center.x, loadingMargin + radius);
      dots[i].setColor(color);
      // 126 matches the start and end values of each animator, so the dots rest at this alpha
      // between pulses.
      dots[i].setAlpha(126);
      dots[i].setRadius(radius);
    }
  }

  public void setUpAnimation() {
    // Listeners of the previous animators hold the previous dots array. They are detached and
    // cancelled before replacement so they do not keep running after each layout.
    for (ValueAnimator animator : animators) {
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
    animators.clear();
    for (int i = 0; i < dotCount; ++i) {
      ValueAnimator va = ValueAnimator.ofInt(126, 255, 126);
      va.setRepeatCount(ValueAnimator.INFINITE);
      va.setDuration(1000);
      // Each start is delayed 120 ms per dot, so dot 7 starts at 840 ms, and the pulse travels
      // around the ring. Each pulse goes from 126 to 255 and back in 1000 ms.
      va.setStartDelay(i * 120);
      va.addUpdateListener(new DotAnimatorListener(this, dots, i));
      animators.add(va);
    }
    // New animators are created stopped, so a loading state that was already on is resumed here
    // after a relayout.
    if (loading) {
      startAnimations();
    }
  }

  public void startAnimations() {
    for (ValueAnimator animator : animators) {
      animator.start();
    }
  }

  public void stopAnimations() {
    for (ValueAnimator animator : animators) {
      animator.end();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    for (ValueAnimator animator : animators) {
      animator.removeAllListeners();
      animator.end();
      animator.cancel();
    }
    // The dots are rebuilt on the next onLayout.
    dots = null;
    super.onDetachedFromWindow();
  }

  private static class LoadingDot extends GraphicObject {
    private PointF center;
    private float radius;

    public LoadingDot() {
      this.center = new PointF();
    }

    public void setRadius(float radius) {
      this.radius = radius;
    }

    public void setCenter(float x, float y) {
      center.set(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
      canvas.drawCircle(center.x, center.y, radius, paint);
    }
  }

  private static class DotAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The view is held weakly, so this listener does not keep the view reachable on its own;
     * invalidation is skipped once the view is gone.
     */
    private WeakReference<View> viewRef;
    private LoadingDot[] dots;
    private int index;

    public DotAnimatorListener(View view, LoadingDot[] dots, int index) {
      viewRef = new WeakReference<>(view);
      this.dots = dots;
      this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      int alphaValue = (int) animation.getAnimatedValue();
      // The whole view is invalidated so onDraw repaints every dot with its current alpha.
      dots[index].setAlpha(alphaValue);
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }
}
