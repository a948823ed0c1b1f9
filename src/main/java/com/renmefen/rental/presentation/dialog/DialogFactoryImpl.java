/*
 * Builds custom-layout material dialogs and tooltips anchored to an activity held weakly.
 * Overloads funnel into the two full showDialog and showConfirmDialog forms, which inflate a
 * layout, fill its views, wire click handlers and show the dialog before returning it. The
 * countdown variant drives a progress bar from 100 to 0 and closes the dialog as if its button had
 * been pressed.
 */
package com.renmefen.rental.presentation.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmefen.bipi.R;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.ref.WeakReference;

public class DialogFactoryImpl implements DialogFactory {

    /**
     * Held weakly so the factory alone does not keep the activity from being collected; each call
     * reads it again through get().
     */
    private WeakReference<Activity> activityRef;

    public DialogFactoryImpl(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public Dialog showConfirmDialog(final String title, final String description, final String positive, final String negative, boolean buttonNegative, final DialogCallback dialogCallback) {
        // A null positiveColor leaves the button with the background from the layout.
        return showConfirmDialog(title, description, positive, null, negative, buttonNegative, dialogCallback);
    }

    /**
     * buttonNegative also decides whether back or outside taps may cancel. The positive button
     * does not dismiss, so its callback must close the dialog itself.
     */
    @Override public Dialog showConfirmDialog(String title, String description, String positive, Integer positiveColor, String negative, boolean buttonNegative, DialogCallback dialogCallback) {
        MaterialDialog dialog = new MaterialDialog.Builder(activityRef.get())
                .cancelable(buttonNegative)
                .customView(R.layout.dialog_confirm_layout, false)
                .build();

        View customView = dialog.getCustomView();
        TextView tvTitle = customView.findViewById(R.id.tv_dialog_title);
        TextView tvDescription = customView.findViewById(R.id.tv_dialog_description);
        TypefaceButton btnPositive = customView.findViewById(R.id.btn_positive);

        tvTitle.setText(title);
        // A null description is shown as empty text.
        tvDescription.setText(description == null ? "" : description);
        btnPositive.setText(positive);

        // positiveColor is a color resource id, resolved against the activity.
        if (positiveColor != null) btnPositive.setBackgroundColor(ContextCompat.getColor(activityRef.get(), (int) positiveColor));

        btnPositive.setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onPositiveClick(dialog, btnPositive);
            }
        });

        Button btnNegative = customView.findViewById(R.id.btn_negative);
        btnNegative.setText(negative);

        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        btnNegative.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogCallback != null) dialogCallback.onNegativeClick(dialog, v);
        });

        dialog.show();

        return dialog;
    }

    @Override
    public Dialog showDialog(int iconRes, String title, String description, String buttonText, View.OnClickListener onClickListener) {
        // Defaults: cancelable and no countdown.
        return showDialog(iconRes, title, description, buttonText, true, false, onClickListener);
    }

    @Override
    public Dialog showDialog(int iconRes, String title, String description, String buttonText, boolean withCountDown, View.OnClickListener onClickListener) {
        // Keeps cancelable true and only forwards the countdown choice.
        return showDialog(iconRes, title, description, buttonText, true, withCountDown, onClickListener);
    }

    @Override
    public Dialog showDialog(int iconRes, String title, String description, String buttonText, boolean cancelable, boolean withCountDown, View.OnClickListener onClickListener) {
        MaterialDialog dialog = new MaterialDialog.Builder(activityRef.get())
                .cancelable(cancelable)
                .customView(R.layout.dialog_layout, false)
                .build();

        View customView = dialog.getCustomView();
        ImageView ivIcon = customView.findViewById(R.id.iv_dialog_icon);
        TextView tvTitle = customView.findViewById(R.id.tv_dialog_title);
        TextView tvDescription = customView.findViewById(R.id.tv_dialog_description);
        Button btnDialog = customView.findViewById(R.id.btn_dialog);
        ProgressBar progressBar = customView.findViewById(R.id.pb_dialog);

        ivIcon.setImageDrawable(ContextCompat.getDrawable(activityRef.get(), iconRes));
        // Null title or button text keeps the layout's own text.
        if (title != null) tvTitle.setText(title);
        tvDescription.setText(description == null ? "" : description);
        if (buttonText != null) btnDialog.setText(buttonText);
        // Tapping dismisses first, then forwards the view to the listener.
        btnDialog.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onClick(v);
        });

        // Animates 100 to 0 over 1500 ms linearly, so at 750 ms the bar reads about 50. At 0 the
        // dialog closes and the listener gets the button view, as if it were tapped; the isShowing
        // check prevents a second call when the user already tapped and the dialog was dismissed.
        if (withCountDown) {
            ValueAnimator valueAnimator = ObjectAnimator.ofInt(100, 0);
            valueAnimator.setDuration(1500);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(valueAnimatorListener -> {
                Integer value = (Integer) valueAnimatorListener.getAnimatedValue();
                progressBar.setProgress(value);
                if (value == 0 && dialog.isShowing()) {
                    dialog.dismiss();
                    if (onClickListener != null) onClickListener.onClick(btnDialog);
                }
            });
            valueAnimator.start();
        } else {
            // Without countdown the bar is set to empty.
            progressBar.setProgress(0);
        }

        // Shown only after all views and listeners are wired.
        dialog.show();

        return dialog;
    }

    @Override
    public Tooltip.TooltipView showTooltip(final String text, final View view, final Tooltip.Gravity position, final int tooltipType) {
        // Any touch closes the tooltip and is consumed. A tooltipType of 0 picks InfoTooltipStyle,
        // every other value TooltipStyle.
        Tooltip.TooltipView tooltip = Tooltip.make(activityRef.get(), new Tooltip.Builder()
                .anchor(view, position)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 0)
                .typeface(RenmefenApplication.Companion.getRegularTypeface())
                .maxWidth(activityRef.get().getResources().getDimensionPixelSize(R.dimen.tooltip_max_width))
                .text(text)
                .withStyleId(tooltipType == 0 ? R.style.InfoTooltipStyle : R.style.TooltipStyle)
                .build());
        tooltip.show();
        return tooltip;
    }
}
