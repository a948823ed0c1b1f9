/*
 * Edit text that loads its font from an app asset, can drive an optional clear button, and shows a
 * right or wrong validation state as extra drawable states. The font path comes from index 0 of
 * the TypefaceTextView styleable, defaulting to the regular asset. Typefaces are cached in a map
 * shared by all instances of this class. setClearView wires a click that empties the text and a
 * watcher that shows the clear view only while text exists. setEnabled removes or re-adds that
 * watcher and swaps between the captured text color and a grey.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;

import java.util.HashMap;
import java.util.Map;

public class TypefaceEditText extends AppCompatEditText {

  /**
   * Custom states merged by onCreateDrawableState, so a state list drawable can select on them.
   */
  private static final int[] stateRightAttrs = {R.attr.state_right};
  private static final int[] stateWrongAttrs = {R.attr.state_wrong};

  private static Map<String, Typeface> typefaceCache;

  private ClearVisibilityWatcher clearWatcher;
  private View clearView;
  private boolean valid;
  private boolean invalid;

  private int enabledTextColor;
  private int disabledTextColor;

  public TypefaceEditText(Context context) {
    this(context, null);
  }

  public TypefaceEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
    // The three-argument constructor already ran initTypeface, so this second call finds the font
    // in the cache and captures the text color again.
    initTypeface(context, attrs);
  }

  public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTypeface(context, attrs);
  }

  private void initTypeface(Context context, AttributeSet attrs) {
    if (typefaceCache == null) {
      typefaceCache = new HashMap<>();
    }
    if (isInEditMode()) {
      return;
    }
    // Captured here at setup, so setEnabled(true) restores the color that came from the style.
    enabledTextColor = getCurrentTextColor();
    disabledTextColor = ContextCompat.getColor(context, R.color.textColorGrey141);
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
    if (array == null) return;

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

  public void setClearView(View view) {
    clearView = view;
    // Visibility is set once here because the watcher reacts only to later text changes.
    clearView.setVisibility(getText().length() > 0 ? View.VISIBLE : View.GONE);
    view.setOnClickListener(v -> clearText(v));
    clearWatcher = new ClearVisibilityWatcher(view);
    addTextChangedListener(clearWatcher);
  }

  private void clearText(View view) {
    // Emptying the text fires the watcher, which then hides the clear view.
    setText("");
  }

  public TypefaceEditText setValidState(Boolean valid) {
    // null means neither state, so both custom drawable states are dropped.
    if (valid == null) {
      this.valid = false;
      this.invalid = false;
    } else {
      this.valid = valid;
      this.invalid = !valid;
    }
    // Makes the view rebuild its drawable state through onCreateDrawableState.
    refreshDrawableState();
    return this;
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Two extra slots are reserved, one for each custom state merged below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
    if (valid) {
      mergeDrawableStates(drawableState, stateRightAttrs);
      // valid wins over invalid, so the two states are never merged together.
      invalid = false;
    }
    if (invalid) {
      mergeDrawableStates(drawableState, stateWrongAttrs);
    }
    return drawableState;
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (enabled) {
      if (clearWatcher != null) {
        addTextChangedListener(clearWatcher);
      }
      setTextColor(enabledTextColor);
    } else {
      // While disabled, the clear view stays hidden because the watcher is removed below and can
      // no longer show it.
      if (clearView != null) {
        clearView.setVisibility(View.GONE);
      }
      removeTextChangedListener(clearWatcher);
      setTextColor(disabledTextColor);
    }
    super.setEnabled(enabled);
  }

  public class ClearVisibilityWatcher implements TextWatcher {
    private View view;

    public ClearVisibilityWatcher(View view) {
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
      if (s.toString().length() == 0) {
        view.setVisibility(View.GONE);
      } else {
        view.setVisibility(View.VISIBLE);
      }
    }
  }
}
