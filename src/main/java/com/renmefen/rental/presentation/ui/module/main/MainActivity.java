/*
 * Hosts the main screen: a vehicle-type pager with size tabs and a category indicator, a
 * subscription plan list, a rental price button and a side drawer, all driven by an injected
 * MainPresenter. Views wired in onCreate forward user input to the presenter: page swipes, tab
 * picks, the rental/subscription radio choice, button taps and drawer items. The presenter calls
 * back through the MainView methods to update prices, badges, tabs and categories, and to open
 * other screens. It is attached in onCreate, registered between onResume and onPause, and detached
 * in onDestroy. The drawer's items are rebuilt from the session's token state on each resume and
 * refresh, and a finished sign-in returns through onActivityResult.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asksira.dropdownview.DropDownView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.tabs.TabLayout;
import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity;
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity;
import com.renmefen.rental.presentation.ui.module.faq.FAQActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.module.history.ServicesActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity;
import com.renmefen.rental.presentation.ui.module.profile.ProfileActivity;
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity;
import com.renmefen.rental.presentation.ui.module.share.ShareActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.widget.SpacingItemDecoration;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.PreferencesManager;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class MainActivity extends BaseActivity implements MainPresenter.MainView {

  /**
   * Single shared instance that holds the intent factory for this screen.
   */
  public static final Companion companion = new Companion();
  /**
   * Built in setupDrawer; the item listener and refreshDrawerItems both use it, so neither may run
   * before onCreate has called setupDrawer.
   */
  private Drawer drawer;
  private CommonNavigator categoriesNavigator;
  @Inject
  public DialogFactory dialogManager;
  private FragmentContainerHelper customContainerHelper;
  private AccountHeader accountHeader;
  @Inject
  public AnalyticsTracker firebaseAnalyticManager;
  /**
   * Created lazily by findCachedView and maps layout ids to found views for the activity's
   * lifetime.
   */
  private HashMap<Integer, View> viewCache;
  @Inject
  public PreferencesManager preferencesUtils;
  @Inject
  public MainPresenter presenter;
  @Inject
  public PlanAdapter subscriptionsAdapter;
  @Inject
  public CategoryNavigatorAdapter vehicleTypeCategoryIndicatorAdapter;
  @Inject
  public VehicleTypePagerAdapter vehicleTypesPagerAdapter;
  /**
   * While true, size-tab selections are forwarded to the presenter. setVehicleTypeIndex and
   * refresh set it false around their own tab changes so those changes don't echo back as user
   * picks.
   */
  private boolean suppressTabCallback = true;
  /**
   * Maps each drawer item identifier to its presenter handler. The drawer is closed by hand first
   * because setupDrawer builds it with close-on-click turned off. For identifiers with no branch,
   * such as 1 and 8, this listener only closes the drawer.
   */
  private final Drawer.OnDrawerItemClickListener drawerItemClickListener = new Drawer.OnDrawerItemClickListener() {
    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
      drawer.closeDrawer();
      long identifier = drawerItem.getIdentifier();
      if (identifier == 2) {
        presenter.onDrawerItem2Clicked();
      } else if (identifier == 4) {
        presenter.onDrawerItem4Clicked();
      } else if (identifier == 3) {
        presenter.onDrawerItem3Clicked();
      } else if (identifier == 10) {
        presenter.onDrawerItem10Clicked();
      } else if (identifier == 11) {
        presenter.onDrawerItem11Clicked();
      } else if (identifier == 5) {
        presenter.onDrawerItem5Clicked();
      } else if (identifier == 7) {
        presenter.onDrawerItem7Clicked();
      } else if (identifier == 6) {
        presenter.onDrawerItem6Clicked();
      } else if (identifier == 9) {
        presenter.onDrawerItem9Clicked();
      }
      return true;
    }
  };

  public final MainPresenter getPresenter() {
    return presenter;
  }

  public final AnalyticsTracker getFirebaseAnalyticManager() {
    return firebaseAnalyticManager;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_main;
  }

  /**
   * Builds an activity component from the signed-in user's component and injects this activity, so
   * the presenter, adapters and helpers exist before the setup methods use them.
   */
  @Override
  public void injectDependencies() {
    super.injectDependencies();
    sessionManager.getUserComponent()
        .createActivityComponent(new ActivityModule(this))
        .inject(this);
  }

  /**
   * Only the open event does anything: it pings the presenter and logs a menu_open analytics event
   * each time the drawer opens.
   */
  private final Drawer.OnDrawerListener createDrawerListener() {
    return new Drawer.OnDrawerListener() {
      @Override
      public void onDrawerOpened(View drawerView) {
        presenter.noOp();
        // Uses the tracker's default for its second argument.
        AnalyticsTracker.logEvent$default(firebaseAnalyticManager, "menu_open", null, 2, null);
      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
      }

      @Override
      public void onDrawerClosed(View drawerView) {
      }
    };
  }

  /**
   * Wires every view to the presenter once, from onCreate. The toolbar becomes the support action
   * bar here, and setupDrawer relies on that when it reads getSupportActionBar and attaches to the
   * toolbar.
   */
  private final void setupViews() {
    setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
    Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
    toolbar.setTitle("");
    ViewPager viewPager = (ViewPager) findCachedView(R.id.vp_cars);
    // Keeps up to four pages on each side of the current one alive, so swiping between vehicle
    // types does not rebuild them.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(vehicleTypesPagerAdapter);
    // The presenter itself is the page listener, so swipes and setCategoryIndex both reach it
    // directly.
    viewPager.addOnPageChangeListener(presenter);
    // Only a tab the user picks reaches the presenter; tabs selected in code clear the flag first.
    ((TabLayout) findCachedView(R.id.tl_size)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (suppressTabCallback) {
          presenter.onSizeSelected(tab.getPosition());
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // The indicator spreads its items over the full width and follows the pager's scroll as the
    // user drags.
    CommonNavigator categoriesNavigator = new CommonNavigator((Context) this);
    categoriesNavigator.setAdjustMode(true);
    categoriesNavigator.setFollowTouch(true);
    categoriesNavigator.setAdapter(vehicleTypeCategoryIndicatorAdapter);
    this.categoriesNavigator = categoriesNavigator;
    MagicIndicator magicIndicator1 = (MagicIndicator) findCachedView(R.id.magic_indicator);
    magicIndicator1.setNavigator(this.categoriesNavigator);
    magicIndicator1.setBackgroundResource(R.drawable.round_indicator_bg);
    // Same cached view as above; the helper moves its selection when setSubcategoryIndex is
    // called.
    MagicIndicator magicIndicator2 = (MagicIndicator) findCachedView(R.id.magic_indicator);
    customContainerHelper = new FragmentContainerHelper(magicIndicator2);
    ((LinearLayout) findCachedView(R.id.btn_select_rental)).setOnClickListener(view -> presenter.onSelectRentalClicked());
    ((CardView) findCachedView(R.id.btn_select_locations)).setOnClickListener(view -> presenter.onSelectLocationsClicked());
    ((RadioGroup) findCachedView(R.id.rg_rental_sub)).setOnCheckedChangeListener((group, checkedId) -> {
      // Any other checked id, such as a cleared group, is ignored.
      switch (checkedId) {
        case R.id.rb_rental:
          presenter.onRentalChecked();
          break;
        case R.id.rb_subscription:
          presenter.onSubscriptionChecked();
          break;
        default:
          break;
      }
    });
    final RecyclerView planView = (RecyclerView) findCachedView(R.id.rv_subscriptions);
    planView.setAdapter(subscriptionsAdapter);
    Context context = planView.getContext();
    planView.addItemDecoration(new SpacingItemDecoration(context));
    // Lifts the filter bar as the plan list scrolls.
    final class InfoOnScrollListener extends RecyclerView.OnScrollListener {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // setElevation exists only from API 21, so older devices skip the shadow. The scroll
        // offset is clamped to 0..6. An offset of 40 px gives elevation 6 and an offset of 3 gives
        // 3, so the shadow grows over the first few pixels of scroll and then stays.
        CommonExtensionsKt.whenSdkAtLeast(21, () -> {
          FrameLayout filterContainer = (FrameLayout) findCachedView(R.id.fl_filter_container);
          filterContainer.setElevation(RangesKt.coerceIn(planView.computeVerticalScrollOffset(), 0, 6));
          // The block is a Kotlin function value, so it must return Unit.
          return Unit.INSTANCE;
        });
      }
    }

    planView.addOnScrollListener(new InfoOnScrollListener());
  }

  /**
   * Builds the side drawer around the toolbar with the lazily built account header. The builder
   * adds no items; refreshDrawerItems fills them in later.
   */
  private final void setupDrawer() {
    ActionBar actionBar;
    // -1 is passed as the selected identifier, and no item in refreshDrawerItems uses it, so
    // nothing starts highlighted.
    Drawer drawerResult2 = (new DrawerBuilder()).withActivity((Activity) this).withTranslucentStatusBar(true).withDrawerWidthDp(300).withHeaderDivider(false).withCloseOnClick(false).withOnDrawerListener(createDrawerListener()).withAccountHeader(getAccountHeader(), false).withOnDrawerItemClickListener(drawerItemClickListener).withSelectedItem(-1L).withToolbar((Toolbar) findCachedView(R.id.toolbar)).build();
    drawer = drawerResult2;
    // Up arrow and title are both turned off, so the drawer toggle is the toolbar's only
    // navigation control.
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }

    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }

    // Shows the hamburger icon that opens the drawer from the toolbar.
    ActionBarDrawerToggle toggle = drawer.getActionBarDrawerToggle();
    toggle.setDrawerIndicatorEnabled(true);
  }

  /**
   * Builds the header on the first call and returns the same one afterwards. It shows no profile
   * images and no profile list for a single profile.
   */
  private final AccountHeader getAccountHeader() {
    AccountHeader accountHeader = this.accountHeader;
    if (accountHeader == null) {
      accountHeader = (new AccountHeaderBuilder()).withActivity((Activity) this).withProfileImagesVisible(false).withNameTypeface(RenmefenApplication.Companion.getBoldTypeface()).withSelectionListEnabledForSingleProfile(false).withEmailTypeface(RenmefenApplication.Companion.getRegularTypeface()).withHeaderBackground(R.drawable.drawer_header_background).build();
      this.accountHeader = accountHeader;
    }

    return accountHeader;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Order matters. The views come first because they set the support action bar, and the drawer
    // comes next. Only then is the presenter attached and reloaded, so any MainView callback,
    // including refresh and its drawer rebuild, finds both already built.
    super.onCreate(bundle);
    setupViews();
    setupDrawer();
    // The same object is passed on through its notification callback type and then as a MainView.
    NotificationBroadcaster.NotificationCallback callback = (NotificationBroadcaster.NotificationCallback) this;
    presenter.setListener((MainPresenter.MainView) callback);
    presenter.reload();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with unregister in onPause, so the presenter is registered only while the screen is
    // in the foreground.
    presenter.register();
    // The side menu follows the session, which other screens may have changed (sign-up, login).
    refreshDrawerItems();
  }

  @Override
  protected void onPause() {
    presenter.unregister();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Undoes the setListener call from onCreate.
    presenter.clearListener();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 999 is the request code the sign-in item starts LoginActivity with, and -1 is
    // Activity.RESULT_OK. Only a completed sign-in shows the dialog; cancelled or other results
    // fall through to super.
    if (requestCode == 999 && resultCode == -1) {
      showLoginSuccessDialog();
      // The side menu changes once signed in.
      presenter.onRetry();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void showLoading() {
    // Shows the subscription content and the category dropdown and hides the rental content;
    // hideLoading does the reverse.
    FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.ll_subcription_content);
    frameLayout.setVisibility(View.VISIBLE);
    DropDownView dropDownView = (DropDownView) findCachedView(R.id.dv_categories);
    dropDownView.setVisibility(View.VISIBLE);
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.ll_rental_content);
    linearLayout.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading() {
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.ll_rental_content);
    linearLayout.setVisibility(View.VISIBLE);
    FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.ll_subcription_content);
    frameLayout.setVisibility(View.GONE);
    DropDownView dropDownView = (DropDownView) findCachedView(R.id.dv_categories);
    dropDownView.setVisibility(View.GONE);
  }

  @Override
  public void showAction(MainPresenter.MainAction alert) {
    // ActionSecond gives an orange menu badge and ActionThird a red one. Any other action, null
    // included, hides the badge.
    if (alert instanceof MainPresenter.MainAction.ActionSecond) {
      ImageView imageView = (ImageView) findCachedView(R.id.ic_hamburger_badge);
      imageView.setColorFilter(CommonExtensionsKt.getColorCompat((Context) this, R.color.orange));
      imageView = (ImageView) findCachedView(R.id.ic_hamburger_badge);
      imageView.setVisibility(View.VISIBLE);
    } else if (alert instanceof MainPresenter.MainAction.ActionThird) {
      ImageView imageView = (ImageView) findCachedView(R.id.ic_hamburger_badge);
      imageView.setColorFilter(CommonExtensionsKt.getColorCompat((Context) this, R.color.bipi_red));
      imageView = (ImageView) findCachedView(R.id.ic_hamburger_badge);
      imageView.setVisibility(View.VISIBLE);
    } else {
      ImageView imageView = (ImageView) findCachedView(R.id.ic_hamburger_badge);
      imageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showNoVehicles() {
    // The dialog's single button sends the user to change dates through the presenter.
    dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.InvalidDateRangeError), getString(R.string.invalid_date_error_description), getString(R.string.change_dates), false, false, view -> presenter.onChangeDatesClicked());
  }

  @Override
  public void setCategoryIndex(int position) {
    // Animates the pager to the page; because the presenter is the page listener, it also hears
    // about this change.
    ViewPager viewPager = (ViewPager) findCachedView(R.id.vp_cars);
    viewPager.setCurrentItem(position, true);
  }

  @Override
  public void setSubcategoryIndex(int position) {
    // Moves only the category indicator; the pager is left where it is.
    customContainerHelper.handlePageSelected(position, true);
  }

  @Override
  public void hidePriceDetails() {
  }

  @Override
  public void setCategories(List<String> categories) {
    // Skips the update when the list equals the current one, so repeated reloads with the same
    // categories don't redraw the indicator. List.equals compares the same strings in the same
    // order.
    if (categories.equals(vehicleTypeCategoryIndicatorAdapter.getCategories())) {
      return;
    }

    vehicleTypeCategoryIndicatorAdapter.setCategories(categories);
    categoriesNavigator.notifyDataSetChanged();
  }

  private final void showLoginSuccessDialog() {
    // The dialog has an empty message body and an OK button.
    dialogManager.showDialog(R.drawable.ic_check_large, getString(R.string.login_successfully), "", getString(R.string.ok), true, null);
  }

  @Override
  public void showPriceLoading() {
    // Disables the rental button, shows the sold-out text and hides the label; showNoPrice does
    // the same with the unavailable text.
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_select_rental);
    linearLayout.setEnabled(false);
    TextView textView = (TextView) findCachedView(R.id.tv_rental_price);
    textView.setText((CharSequence) getString(R.string.sold_out));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    textView.setVisibility(View.GONE);
  }

  @Override
  public void showNoPrice() {
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_select_rental);
    linearLayout.setEnabled(false);
    TextView textView = (TextView) findCachedView(R.id.tv_rental_price);
    textView.setText((CharSequence) getString(R.string.unavailable));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    textView.setVisibility(View.GONE);
  }

  @Override
  public void showNoCategory() {
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_select_rental);
    // Leaves the button enabled with a dashed price and a calculate label, so taps still reach
    // onSelectRentalClicked.
    linearLayout.setEnabled(true);
    TextView textView = (TextView) findCachedView(R.id.tv_rental_price);
    textView.setText((CharSequence) getString(R.string.price_eur_format, "-- "));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    textView.setText((CharSequence) getString(R.string.calculate));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    textView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPrice(double price, int days) {
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_select_rental);
    linearLayout.setEnabled(true);
    TextView textView = (TextView) findCachedView(R.id.tv_rental_price);
    // formatDecimal formats the price, and the euro format string wraps the result.
    textView.setText((CharSequence) getString(R.string.price_eur_format, CommonExtensionsKt.formatDecimal(Double.valueOf(price))));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    // For 3 days the label is 3, a space and the form the days plural resource gives for 3.
    textView.setText((CharSequence) (days + " " + getResources().getQuantityText(R.plurals.days, days)));
    textView = (TextView) findCachedView(R.id.tv_rental_label);
    textView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showTooltips() {
    // The info icon's screen bounds are read first because its target is built from a rectangle,
    // not the view. Targets run in order: rental button, locations card, then the info icon.
    // continueOnCancel moves on to the next target when one is dismissed, and only a finished
    // sequence reports onTooltipsDismissed to the presenter.
    Rect rect = new Rect();
    ((ImageView) findCachedView(R.id.iv_category_info)).getGlobalVisibleRect(rect);
    (new TapTargetSequence((Activity) this)).continueOnCancel(true).considerOuterCircleCanceled(true).listener(new TapTargetSequence.Listener() {
      @Override
      public void onSequenceFinish() {
        presenter.onTooltipsDismissed();
      }

      @Override
      public void onSequenceCanceled(TapTarget lastTarget) {
      }

      @Override
      public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
      }
    }).targets(TapTarget.forView((LinearLayout) findCachedView(R.id.btn_select_rental), getString(R.string.rental_tooltip_title), getString(R.string.rental_tooltip_description)).outerCircleColor(R.color.textColorBlue).targetRadius(50).transparentTarget(false).tintTarget(false).targetCircleColor(R.color.textColorBlue).textColor(android.R.color.black).textTypeface(RenmefenApplication.Companion.getRegularTypeface()),
        TapTarget.forView((CardView) findCachedView(R.id.btn_select_locations), getString(R.string.dates_tooltip_title), getString(R.string.dates_tooltip_description)).outerCircleColor(R.color.textColorBlue).targetRadius(70).transparentTarget(false).tintTarget(false).targetCircleColor(R.color.textColorBlue).textColor(android.R.color.black).textTypeface(RenmefenApplication.Companion.getRegularTypeface()),
        TapTarget.forBounds(rect, getString(R.string.vehicle_info_tooltip_title), getString(R.string.vehicle_info_tooltip_description)).outerCircleColor(R.color.textColorBlue).targetRadius(30).transparentTarget(true).tintTarget(false).textColor(android.R.color.black).textTypeface(RenmefenApplication.Companion.getRegularTypeface())).start();
  }

  @Override
  public void showVehicleInfo(String title, String infoUrl) {
    // Opens the info URL in the web view screen, titled with the tooltip title string and tagged
    // HomeVehicleInfo.
    WebViewActivity.Companion webViewLauncher = WebViewActivity.Companion;
    Activity activity = (Activity) this;
    String tooltipTitle = this.getString(R.string.vehicle_info_tooltip_title);
    startActivity(webViewLauncher.createIntent(activity, tooltipTitle, "HomeVehicleInfo", infoUrl));
  }

  @Override
  public void setBookingEnabled(boolean enabled) {
    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_select_rental);
    linearLayout.setEnabled(enabled);
  }

  @Override
  public void setVehicleTypeIndex(int position) {
    // Selecting a tab in code fires onTabSelected, so the flag is cleared around it and the
    // presenter is not told about a choice it made itself. An out-of-range position gives a null
    // tab, and nothing changes.
    suppressTabCallback = false;
    TabLayout tabLayout = (TabLayout) findCachedView(R.id.tl_size);
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab != null) {
      tab.select();
    }

    suppressTabCallback = true;
  }

  @Override
  public void showNoSelection() {
    // This and the following MainView methods each start another screen without waiting for a
    // result.
    startActivity(SelectDeliveryReturnActivity.companion.createIntent((Activity) this));
  }

  @Override
  public void hideAction() {
    startActivity(ServicesActivity.Companion.createIntent((Activity) this));
  }

  @Override
  public void showBranchName(String branchName) {
    startActivity(SubscriptionDetailActivity.Companion.createIntent((Activity) this));
  }

  @Override
  public void showMessageAction() {
    startActivity(NotificationsActivity.launcher.createIntent((Activity) this));
  }

  @Override
  public void showInfoText(String planItemID) {
    // Opens the detail screen for the plan with this id.
    startActivity(SpecificPlanDetailActivity.Companion.createIntent((Activity) this, planItemID));
  }

  @Override
  public void showBranchAction() {
    startActivity(SelectDatesActivity.companion.createIntent((Activity) this));
  }

  @Override
  public void showSubscriptionAction() {
    startActivity(CheckoutActivity.Companion.createIntent((Activity) this));
  }

  @Override
  public void showPhoneAction() {
    startActivity(ProfileActivity.createIntent((Context) this));
  }

  @Override
  public void showUnavailableAction() {
    startActivity(PaymentMethodListActivity.createIntent((Activity) this));
  }

  @Override
  public void showRentalAction() {
    startActivity(DocumentationActivity.companion.createIntent((Context) this));
  }

  @Override
  public void showCancelledAction() {
    startActivity(ShareActivity.createIntent((Context) this));
  }

  @Override
  public void showWarningAction() {
    startActivity(PromoCodeActivity.Companion.createIntent((Activity) this));
  }

  @Override
  public void showNoBranchAction() {
    startActivity(FAQActivity.Companion.newIntent((Context) this));
  }

  /**
   * Redraws everything the presenter holds: vehicle type pages, size tabs, plans and the side
   * menu, which depends on whether a user is signed in.
   */
  @Override
  public void refresh() {
    // Pages, plans and tabs are all rebuilt from the presenter's current lists.
    vehicleTypesPagerAdapter.setVehicleTypes(presenter.getVehicleTypes());
    subscriptionsAdapter.submitList(presenter.getSubscriptionPlans());
    TabLayout tabLayout = (TabLayout) findCachedView(R.id.tl_size);
    // Clearing and re-adding tabs makes TabLayout select one, so the flag stays false until the
    // loop is done.
    suppressTabCallback = false;
    tabLayout.removeAllTabs();
    for (String size : presenter.getSizes()) {
      // Vehicle.translateSize turns each size code into display text.
      tabLayout.addTab(tabLayout.newTab().setText(Vehicle.translateSize(this, size)));
    }
    suppressTabCallback = true;
    refreshDrawerItems();
  }

  /**
   * Identifiers match the drawer listener above; 1 (sign in) has its own listener and 8 is the
   * divider.
   */
  private void refreshDrawerItems() {
    // The whole list is rebuilt each time. The divider and the FAQ entry come last in both states.
    drawer.removeAllItems();
    // Signed-in users get the account entries; everyone else gets a lone sign-in entry.
    if (sessionManager.hasToken()) {
      drawer.addItems(
          new PrimaryDrawerItem().withIdentifier(2).withName(R.string.my_bookings).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(3).withName(R.string.my_subscription).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(4).withName(R.string.notifications_title).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(5).withName(R.string.profile_title).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(6).withName(R.string.documentation).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(7).withName(R.string.payment_methods_title).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(9).withName(R.string.main_menu_promo_codes).withSelectable(false),
          new PrimaryDrawerItem().withIdentifier(10).withName(R.string.share_the_love).withSelectable(false));
    } else {
      drawer.addItem(new PrimaryDrawerItem().withIdentifier(1).withName(R.string.sign_in).withSelectable(false)
          .withOnDrawerItemClickListener((view, position, drawerItem) -> {
            // Request code 999 is the one onActivityResult checks before it shows the success
            // dialog.
            startActivityForResult(LoginActivity.createIntent(this), 999);
            return false;
          }));
    }
    drawer.addItems(new DividerDrawerItem().withIdentifier(8),
        new PrimaryDrawerItem().withIdentifier(11).withName(R.string.faq).withSelectable(false));
  }

  /**
   * The tooltips point at the rental content, so the rental tab is shown before they start.
   */
  @Override
  public void prepareTooltips() {
    ((RadioGroup) findCachedView(R.id.rg_rental_sub)).check(R.id.rb_rental);
  }

  // Looks views up once per id and keeps them for later calls.
  public View findCachedView(int resId) {
    // Created on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = this.viewCache.get(resId);
    // A view that is not found is stored as null, and the null reads as a miss, so the next call
    // looks it up again.
    if (view == null) {
      view = this.findViewById(resId);
      this.viewCache.put(resId, view);
    }

    return view;
  }

  @Override
  public void onNotificationStart() {
  }

  @Override
  public void onNotificationStop() {
  }

  /**
   * Private constructor, so the static companion field is the only instance.
   */
  public static final class Companion {

    private Companion() {
    }

    /**
     * Builds the intent other screens use to open this one, with fixed launch flags added so
     * callers need not set any.
     */
    public final Intent newIntent(Context context) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.addFlags(603979776);
      return intent;
    }
  }

}
