/*
 * Shows a fallback screen after an unexpected error: onCreate sets up the toolbar with the app
 * name, and onResume opens a dialog that cannot be dismissed, whose only button restarts the app
 * at SplashActivity. The restart carries along the configuration that AppUtils reads from the
 * intent that opened this screen.
 */
package com.renmefen.rental.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.AppUtils;

public class ErrorActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbar_title)
  TypefaceTextView tvToolbarTitle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setContentView(R.layout.activity_error);

    ButterKnife.bind(this);

    // Setup the toolbar
    setSupportActionBar(toolbar);
    // getSupportActionBar returns the toolbar only after setSupportActionBar has run; the built-in
    // title is hidden so that tvToolbarTitle shows the text instead.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    tvToolbarTitle.setText(getString(R.string.app_name));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Not cancelable, so back presses and outside taps leave it open and restarting is the only
    // way out.
    MaterialDialog dialog = new MaterialDialog.Builder(this)
            .customView(R.layout.dialog_layout, false)
            .cancelable(false)
            .build();
    // The icon, title, description and button all live in dialog_layout, so each is looked up in
    // the custom view rather than set through the builder.
    View dialogView = dialog.getCustomView();

    ImageView ivDialogIcon = dialogView.findViewById(R.id.iv_dialog_icon);
    ivDialogIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_oops));

    TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
    tvDialogTitle.setText(getString(R.string.error_generic));

    TextView tvDialogDescription = dialogView.findViewById(R.id.tv_dialog_description);
    tvDialogDescription.setText(getString(R.string.an_unexpected_error_ocurred_restart));

    Button btnDialog = dialogView.findViewById(R.id.btn_dialog);
    btnDialog.setText(getString(R.string.restart));
    btnDialog.setOnClickListener(this::onRestartClicked);

    dialog.show();
  }

  private void onRestartClicked(View v) {
    restartApp();
  }

  /**
   * Restarts the app.
   */
  private void restartApp() {
    // The config read from getIntent is passed through so the restarted app keeps the settings
    // this error screen was launched with.
    AppUtils.restartApplication(this, new Intent(this, SplashActivity.class), AppUtils.getConfigFromIntent(getIntent()));
  }

}
