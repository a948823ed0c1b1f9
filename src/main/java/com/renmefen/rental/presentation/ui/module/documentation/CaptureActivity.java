/*
 * Full-screen camera screen for photographing both sides of a driver license or ID card. It asks
 * for the camera permission through Dexter and opens the camera via CameraManager once the
 * SurfaceView's surface has dimensions. As LicensePresenter's view, it shows the step title and
 * hint, swaps between the capture button and the confirm buttons, and shows errors. surfaceReady
 * and cameraManager are shared by the lifecycle and surface callbacks: the manager is rebuilt in
 * every onResume and closed in onPause. The presenter is registered in onResume, unregistered in
 * onPause, and loses its listener in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.CustomTypefaceSpan;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.ui.widget.camera.CameraManager;
import com.renmefen.rental.presentation.ui.widget.camera.PhotoTriggerView;
import com.renmefen.rental.presentation.ui.widget.camera.ViewfinderView;
import com.renmefen.rental.presentation.util.AppLog;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import java.io.IOException;

import javax.inject.Inject;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, LicensePresenter.LicenseView {

    /**
     * Filled by CaptureActivity_ViewBinding from activity_capture; every one of these fields is
     * null again after unbind.
     */
    @BindView(R.id.preview_view) SurfaceView surfaceView;
    @BindView(R.id.viewfinder_view) ViewfinderView viewfinderView;
    @BindView(R.id.btn_capture) PhotoTriggerView btnCapture;
    @BindView(R.id.ll_capture_feedback) LinearLayout llCaptureFeedback;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_activity_title) TypefaceTextView tvActivityTitle;
    @BindView(R.id.tv_step_indicator) TypefaceTextView tvStepIndicator;
    @BindView(R.id.tv_info) TypefaceTextView tvInfo;
    @BindView(R.id.btn_repeat) TypefaceButton btnRepeat;
    @BindView(R.id.btn_ok) TypefaceButton btnOk;
    @BindView(R.id.ll_buttons_container) LinearLayout llButtonsContainer;
    @BindView(R.id.pb_capture) ProgressBar pbCapture;
    @BindView(R.id.fl_capture_container) FrameLayout flCaptureContainer;
    @BindView(R.id.iv_license) ImageView ivLicense;

    /**
     * Supplied by injectDependencies through the session's user component and a per-activity
     * component.
     */
    @Inject LicensePresenter presenter;
    @Inject DialogFactory dialogManager;

    /**
     * Replaced by a new instance on each onResume, so it is non-null only after the first
     * onResume. Camera calls made before that point, such as setCameraListener or hideImage, would
     * find it null.
     */
    private CameraManager cameraManager;

    /**
     * True from the first surfaceChanged until surfaceDestroyed. It decides whether onResume opens
     * the camera at once or waits for the surface callback.
     */
    private boolean surfaceReady;

    /**
     * Loaded once from the assets folder and used by showCamera to set the highlighted characters
     * in the step indicator and hint.
     */
    private Typeface captureTypeface;

    @Override public int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, android.R.anim.fade_out);
        // The permission request runs asynchronously. The camera opens only after both the grant
        // and a sized surface have arrived.
        requestCameraPermission();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        surfaceReady = false;
        // Without the extra the presenter keeps its own default side. With it, a missing int still
        // reads as 0.
        if (getIntent().hasExtra("documentation_type")) {
            presenter.setSide(getIntent().getIntExtra("documentation_type", 0));
        }
        captureTypeface = Typeface.createFromAsset(getAssets(), "fonts/UbuntuB.ttf");
        // The listener is set before captureFront so that any callback the presenter makes from it
        // reaches this activity.
        presenter.setListener(this);
        presenter.captureFront();
    }

    private void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Registers for surface callbacks only while no surface is ready. Once
                        // surfaceChanged has run, the camera is opened from onResume instead.
                        if (!surfaceReady) {
                            surfaceView.getHolder().addCallback(CaptureActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        CaptureActivity.this.finish();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system dialog without showing any rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    /**
     * Any side other than exactly "front" is treated as the back. Steps 0 and 1 describe the
     * driver license and step 2 the ID card. Both use the same title and drawables and differ only
     * in the hint text. For other steps the hint stays empty.
     */
    @Override public void showCamera(int step, String side) {
        boolean front = side.equals("front");
        String sideString = getString(front ? R.string.front : R.string.back);
        String info = "";
        switch (step) {
            case 0:
            case 1:
                info = getString(R.string.capture_info, sideString, CommonExtensionsKt.toCamelCase(getString(R.string.driver_license)));
                tvActivityTitle.setText(getString(front ? R.string.capture_title_front : R.string.capture_title_back));
                ivLicense.setImageDrawable(ContextCompat.getDrawable(this, front ? R.drawable.ic_license_front : R.drawable.ic_license_back));
                break;
            case 2:
                info = getString(R.string.capture_info, sideString, getString(R.string.id_card));
                tvActivityTitle.setText(getString(front ? R.string.capture_title_front : R.string.capture_title_back));
                ivLicense.setImageDrawable(ContextCompat.getDrawable(this, front ? R.drawable.ic_license_front : R.drawable.ic_license_back));
            default:
                break;
        }
        // Precondition: the formatted hint must contain sideString. Otherwise startIndex is -1 and
        // the setSpan calls below get a negative start.
        int startIndex = info.indexOf(sideString);
        SpannableString informationString = new SpannableString(info);
        // The spans cover index 0 to 1, the first digit only. For the back side, "2/2" shows its
        // leading "2" in white with the bold face.
        SpannableString step_indicator = new SpannableString(front ? "1/2" : "2/2");
        step_indicator.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.white)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        step_indicator.setSpan(new CustomTypefaceSpan(captureTypeface), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvStepIndicator.setText(step_indicator);
        informationString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.white)), startIndex, startIndex + sideString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        informationString.setSpan(new CustomTypefaceSpan(captureTypeface), startIndex, startIndex + sideString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvInfo.setText(informationString);
    }

    @Override protected void onResume() {
        super.onResume();
        presenter.register();
        // A new manager each time, because onPause closed the previous driver.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause receives no new surfaceChanged, so the camera has to
        // be opened here.
        if (surfaceReady) {
            // activity paused and resumed
            initializeCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override protected void onPause() {
        presenter.unregister();
        // Closing the camera here lets the next onResume open a fresh CameraManager on the same
        // surface.
        if (cameraManager.isOpen()) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
        // While the surface is ready the callback is left registered, so surfaceDestroyed can
        // still reset surfaceReady.
        if (!surfaceReady) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override public void hideImage() {
        // Restarts the live preview on the already-open camera; the driver must still be open.
        cameraManager.startPreview();
    }

    @Override public void showFrontPreview() {
        // The camera is closed only when a surface exists, because initializeCamera opens it only
        // on a ready surface.
        if (surfaceReady) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
    }

    @Override public void hideDialog() {
        cameraManager.stopPreview();
    }

    @Override protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out);
    }

    /**
     * Left empty so the back key does nothing. The close icon is the way out of this screen.
     */
    @Override public void onBackPressed() {
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes these hardware keys, so they never reach super.onKeyDown.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Nothing happens here: the camera waits for surfaceChanged, which also supplies the surface
     * size.
     */
    @Override public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the first change after a surface is created opens the camera. Later size changes
        // are ignored until surfaceDestroyed clears the flag.
        if (!surfaceReady) {
            surfaceReady = true;
            initializeCamera(holder);
        }
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private void initializeCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An early return keeps a second call, for example from both onResume and surfaceChanged,
        // from reopening the driver.
        if (cameraManager.isOpen()) {
            return;
        }
        // Failures while opening or starting the preview are only logged. In that case the
        // viewfinder is not redrawn and no error is shown to the user.
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            resetViewfinder();
        } catch (IOException ioe) {
            AppLog.warn("", "Unexpected error initializing camera");
        } catch (RuntimeException e) {
            AppLog.warn("", "Unexpected error initializing camera");
        }
    }

    @OnClick(R.id.btn_capture) public void onCaptureClicked() {
        presenter.openCamera();
    }

    /**
     * Forwards the presenter's capture callback to the camera, so it must be called between
     * onResume and onPause.
     */
    @Override public void setCameraListener(CameraManager.CameraCallback callback) {
        cameraManager.setCallback(callback);
    }

    /**
     * Hides the capture area and shows the repeat and OK buttons for the photo just taken.
     */
    @Override public void showHint() {
        llButtonsContainer.setVisibility(View.VISIBLE);
        flCaptureContainer.setVisibility(View.GONE);
    }

    @Override public void hideLoading() {
        // Fades the feedback overlay from 0.8 to 0 over 200 ms. setFillAfter keeps it transparent
        // afterwards even though the view's own alpha stays at 0.8.
        AlphaAnimation animation = new AlphaAnimation(0.8f, 0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        llCaptureFeedback.setAlpha(0.8f);
        llCaptureFeedback.startAnimation(animation);
    }

    @OnClick(R.id.btn_repeat) public void onRepeatClicked() {
        presenter.resetView();
    }

    @OnClick(R.id.btn_ok) public void onOkClicked() {
        presenter.onNextClicked();
    }

    @Override public void hideProgress() {
        // Back to the capture button (repeat, next side, upload); hideLoading flashes the feedback.
        llButtonsContainer.setVisibility(View.GONE);
        flCaptureContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Closing goes through showSuccess, so it ends exactly like a completed flow, with the
     * slide-out transition.
     */
    @OnClick(R.id.iv_close) public void onCloseClicked() {
        showSuccess();
    }

    @Override public void showSuccess() {
        finish();
    }

    public void resetViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * entryPoint is stored under "documentation_type", which onCreate reads back and passes to
     * presenter.setSide.
     */
    public static Intent createIntent(Context context, int entryPoint) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("documentation_type", entryPoint);
        return intent;
    }

    @Override public void showAlreadyApproved() {
        // Dismissing this dialog asks the presenter to finish the flow rather than returning to
        // the camera.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.DocumentationApprovedError),
                getString(R.string.ok), false, false, (view) -> onApprovalDismissed(view));
    }

    private void onApprovalDismissed(View view) {
        presenter.finishFlow();
    }

    @Override public void showError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.error_generic),
                message,
                getString(R.string.ok), null);
    }

    /**
     * Rate-limit and connection errors appear as toasts, while other errors use a modal dialog.
     */
    @Override public void showRateLimitError(String message) {
        showToast(message);
    }

    @Override public void showUnknownError() {
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.upload_failed),
                getString(R.string.upload_failed_description),
                getString(R.string.ok), null);
    }

    @Override public void showConnectionError(String message) {
        showToast(message);
    }

    /**
     * Replaces the capture button with a spinner so no second capture can start.
     * onNotificationStop below reverses the swap.
     */
    @Override public void onNotificationStart() {
        btnCapture.setVisibility(View.GONE);
        pbCapture.setVisibility(View.VISIBLE);
    }

    @Override public void onNotificationStop() {
        btnCapture.setVisibility(View.VISIBLE);
        pbCapture.setVisibility(View.GONE);
    }

}
