/*
 * Binds CaptureActivity's annotated view fields by looking up their IDs under a root view, and
 * wires debounced click listeners to the activity's four click handlers. A required view that is
 * missing or of the wrong type makes the constructor throw. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.ui.widget.camera.PhotoTriggerView;
import com.renmefen.rental.presentation.ui.widget.camera.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a second call.
     */
    private CaptureActivity target;

    /**
     * Each of these four fields keeps a clickable view only so that unbind can remove its
     * listener.
     */
    private View viewBtnCapture;

    private View viewIvClose;

    private View viewBtnRepeat;

    private View viewBtnOk;

    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the ID is absent or
        // the view has another type.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        // A single lookup serves both the field and the click handler; castView then checks the
        // view's type.
        view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onCaptureClicked'");
        target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", PhotoTriggerView.class);
        viewBtnCapture = view;
        // The debouncing listener suppresses a rapid repeat click, so a double tap does not start
        // two captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCaptureClicked();
            }
        });
        target.llCaptureFeedback = Utils.findRequiredViewAsType(source, R.id.ll_capture_feedback, "field 'llCaptureFeedback'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Forwards to onCloseClicked, which finishes the activity through showSuccess.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TypefaceTextView.class);
        target.tvStepIndicator = Utils.findRequiredViewAsType(source, R.id.tv_step_indicator, "field 'tvStepIndicator'", TypefaceTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'btnRepeat' and method 'onRepeatClicked'");
        target.btnRepeat = Utils.castView(view, R.id.btn_repeat, "field 'btnRepeat'", TypefaceButton.class);
        viewBtnRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRepeatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOkClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TypefaceButton.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClicked();
            }
        });
        target.llButtonsContainer = Utils.findRequiredViewAsType(source, R.id.ll_buttons_container, "field 'llButtonsContainer'", LinearLayout.class);
        target.pbCapture = Utils.findRequiredViewAsType(source, R.id.pb_capture, "field 'pbCapture'", ProgressBar.class);
        target.flCaptureContainer = Utils.findRequiredViewAsType(source, R.id.fl_capture_container, "field 'flCaptureContainer'", FrameLayout.class);
        target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.surfaceView = null;
        target.viewfinderView = null;
        target.btnCapture = null;
        target.llCaptureFeedback = null;
        target.ivClose = null;
        target.tvActivityTitle = null;
        target.tvStepIndicator = null;
        target.tvInfo = null;
        target.btnRepeat = null;
        target.btnOk = null;
        target.llButtonsContainer = null;
        target.pbCapture = null;
        target.flCaptureContainer = null;
        target.ivLicense = null;
        // Listeners are removed through the kept view references, so this still works after the
        // target's fields were set to null above.
        viewBtnCapture.setOnClickListener(null);
        viewBtnCapture = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnRepeat.setOnClickListener(null);
        viewBtnRepeat = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
