/*
 * Contract for showing dialogs and tooltips over a screen. Implementations return the shown Dialog
 * or TooltipView so callers can dismiss or inspect them later.
 */
package com.renmefen.rental.presentation.dialog;

import android.app.Dialog;
import android.view.View;

import com.renmefen.rental.presentation.ui.widget.TypefaceButton;

import it.sephiroth.android.library.tooltip.Tooltip;

public interface DialogFactory {

    /**
     * The shorter overloads below carry default values for cancelable and countdown.
     */
    Dialog showDialog(int iconRes, String title, String description, String buttonText, boolean cancelable, boolean withCountDown, View.OnClickListener onClickListener);
    Dialog showDialog(int iconRes, String title, String description, String buttonText, View.OnClickListener onClickListener);
    Dialog showDialog(int iconRes, String title, String description, String buttonText, boolean withCountDown, View.OnClickListener onClickListener);
    Dialog showConfirmDialog(String title, String description, String positive, String negative, boolean buttonNegative, DialogCallback callback);
    Dialog showConfirmDialog(String title, String description, String positive, Integer positiveColor, String negative, boolean buttonNegative, DialogCallback callback);
    /**
     * tooltipType selects the style; the implementation treats 0 as the info style.
     */
    Tooltip.TooltipView showTooltip(final String text, final View view, final Tooltip.Gravity position, final int tooltipType);

    /**
     * Positive receives the typed button so callers can change it, for instance for progress.
     */
    interface DialogCallback {
        void onPositiveClick(Dialog dialog, TypefaceButton positiveButton);
        void onNegativeClick(Dialog dialog, View negativeButton);
    }
}
