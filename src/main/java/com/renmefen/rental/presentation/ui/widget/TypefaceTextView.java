/*
 * Text view that sets its font from an app asset named by index 0 of the TypefaceTextView
 * styleable, falling back to the regular asset path. Loaded Typefaces are kept in a static map
 * shared by every instance, so each path is read from assets once. In layout preview the font step
 * is skipped.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renmefen.bipi.R;

import java.util.HashMap;
import java.util.Map;

public class TypefaceTextView extends AppCompatTextView {

  private static Map<String, Typeface> typefaceCache;

  public TypefaceTextView(Context context) {
    this(context, null);
  }

  public TypefaceTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /** Constructor with type face support */
  public TypefaceTextView(Context context, AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    if (typefaceCache == null) {
      typefaceCache = new HashMap<>();
    }
    if (isInEditMode()) {
      return;
    }
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
    if (array == null) return;

    // A null string means the attribute is not set in the layout or style.
    String typeface = array.getString(0);
    if (typeface == null) {
      typeface = "fonts/UbuntuR.ttf";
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
}
