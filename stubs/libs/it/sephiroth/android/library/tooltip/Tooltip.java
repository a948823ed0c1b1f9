// Stand-in for it.sephiroth's tooltip library (it.sephiroth.android.library.targettooltip), which
// no package registry here serves. A small working replacement with the members this project
// calls: the tooltip is a PopupWindow holding a TextView, shown beside its anchor (above it for
// Gravity.TOP, else below), at most maxWidth wide, closed by touches as its ClosePolicy says or
// after the given duration. withStyleId styles the TextView: the style's android: attributes
// (background, textColor, textSize, padding...) apply; the library's own ttlm_ attributes are not
// read.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipViewImpl(context, builder);
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    public static final class ClosePolicy {
        static final int NONE = 0;
        static final int TOUCH_INSIDE = 1 << 1;
        static final int TOUCH_OUTSIDE = 1 << 2;
        static final int CONSUME_INSIDE = 1 << 3;
        static final int CONSUME_OUTSIDE = 1 << 4;

        /** Any touch closes the tooltip, and the touch goes no further. */
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME =
                new ClosePolicy(TOUCH_INSIDE | TOUCH_OUTSIDE | CONSUME_INSIDE | CONSUME_OUTSIDE);

        private final int policy;

        ClosePolicy(int policy) {
            this.policy = policy;
        }

        boolean closesOnInside() {
            return (policy & TOUCH_INSIDE) != 0;
        }

        boolean closesOnOutside() {
            return (policy & TOUCH_OUTSIDE) != 0;
        }

        boolean consumesOutside() {
            return (policy & CONSUME_OUTSIDE) != 0;
        }
    }

    public static final class Builder {
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy(ClosePolicy.NONE);
        long showDuration;
        Typeface typeface;
        int maxWidth = -1;
        CharSequence text;
        int styleId;

        public Builder() {
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** A duration of 0 keeps the tooltip until the close policy closes it. */
        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder build() {
            if (anchor == null) {
                throw new IllegalArgumentException("Anchor view not specified");
            }
            return this;
        }
    }

    private static final class TooltipViewImpl implements TooltipView {
        private final Builder builder;
        private final TextView textView;
        private final PopupWindow popup;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable hideRunnable = this::hide;

        TooltipViewImpl(Context context, Builder builder) {
            this.builder = builder;
            textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.typeface != null) {
                textView.setTypeface(builder.typeface);
            }
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            // No arrow and no show or hide animation are drawn here, unlike the real library's
            // tooltip.
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.closesOnOutside());
            popup.setTouchInterceptor((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (builder.closePolicy.closesOnOutside()) {
                        hide();
                    }
                    return builder.closePolicy.consumesOutside();
                }
                // CONSUME_INSIDE is not read: an inside touch that closes the tooltip is always
                // consumed here. The real library lets that touch through unless the policy
                // consumes inside touches.
                if (event.getAction() == MotionEvent.ACTION_DOWN && builder.closePolicy.closesOnInside()) {
                    hide();
                    return true;
                }
                return false;
            });
        }

        @Override
        public void show() {
            if (popup.isShowing()) {
                return;
            }
            View anchor = builder.anchor;
            int widthSpec = builder.maxWidth > 0
                    ? View.MeasureSpec.makeMeasureSpec(builder.maxWidth, View.MeasureSpec.AT_MOST)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();
            int xOffset;
            int yOffset;
            // The given gravity is used as it is. The real library tries other sides when the
            // tooltip does not fit on screen.
            switch (builder.gravity) {
                case TOP:
                    xOffset = (anchor.getWidth() - width) / 2;
                    yOffset = -(anchor.getHeight() + height);
                    break;
                case LEFT:
                    xOffset = -width;
                    yOffset = -(anchor.getHeight() + height) / 2;
                    break;
                case RIGHT:
                    xOffset = anchor.getWidth();
                    yOffset = -(anchor.getHeight() + height) / 2;
                    break;
                case CENTER:
                    xOffset = (anchor.getWidth() - width) / 2;
                    yOffset = -(anchor.getHeight() + height) / 2;
                    break;
                case BOTTOM:
                default:
                    xOffset = (anchor.getWidth() - width) / 2;
                    yOffset = 0;
                    break;
            }
            popup.showAsDropDown(anchor, xOffset, yOffset);
            if (builder.showDuration > 0) {
                handler.postDelayed(hideRunnable, builder.showDuration);
            }
        }

        @Override
        public void hide() {
            handler.removeCallbacks(hideRunnable);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }

        @Override
        public boolean isShown() {
            return popup.isShowing();
        }
    }
}
