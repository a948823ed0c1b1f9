/*
 * Drives the checkout screen as the view half of CheckoutPresenter. onCreate injects dependencies,
 * registers this activity as the presenter's listener, asks it to load the checkout data, and then
 * sets up the toolbar, bottom sheet, extras pager and disclaimer. The presenter then pushes state
 * back through the CheckoutView callbacks, which switch view visibility, fill in texts and prices,
 * open dialogs or start other screens. The @OnClick handlers mostly forward taps to presenter
 * methods, and the presenter answers through those same callbacks. The presenter is registered
 * only between onResume and onPause, and the listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.pelnemex.duration.plus
import com.pelnemex.extensions.hours
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renmefen.bipi.R
import com.renmefen.rental.data.api.model.TimeRange
import com.renmefen.rental.domain.entity.Client
import com.renmefen.rental.domain.entity.Equipment
import com.renmefen.rental.domain.entity.Insurance
import com.renmefen.rental.domain.entity.ServiceRecord as PendingService
import com.renmefen.rental.domain.entity.RentalPlan
import com.renmefen.rental.domain.entity.Reservation
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.entity.UserName
import com.renmefen.rental.domain.entity.Vehicle
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.presentation.di.module.ActivityModule
import com.renmefen.rental.presentation.ui.BaseActivity
import com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity
import com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity
import com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity.Companion as WebViewLauncher
import com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity
import com.renmefen.rental.presentation.ui.module.login.LoginActivity
import com.renmefen.rental.presentation.ui.module.main.MainActivity
import com.renmefen.rental.presentation.ui.module.status.StatusActivity
import com.renmefen.rental.presentation.ui.splash.SplashActivity
import com.renmefen.rental.presentation.ui.widget.ScaleCircleNavigator
import com.renmefen.rental.presentation.ui.widget.TypefaceButton
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView
import com.renmefen.rental.presentation.util.CalendarUtil
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil
import com.renmefen.rental.presentation.dialog.DialogFactory
import com.renmefen.rental.presentation.util.formatDayMonthAndHour
import com.renmefen.rental.presentation.util.formatDecimal
import com.renmefen.rental.presentation.util.formatWeekdayDateTime
import com.renmefen.rental.presentation.util.image.ImageLoader

import java.util.Date

import javax.inject.Inject

import net.lucode.hackware.magicindicator.MagicIndicator as MyMagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Every override below is a CheckoutView callback that the presenter invokes. Each one only
 * touches views or starts activities and keeps no checkout state of its own, apart from the two
 * dialog fields. The effect of a callback is defined by its body, so read the body rather than
 * relying on the name when wiring presenter logic.
 */
class CheckoutActivity : BaseActivity(), CheckoutPresenter.CheckoutView {

    companion object {

        /**
         * CLEAR_TOP together with SINGLE_TOP means that if a CheckoutActivity already exists in
         * the task, the activities above it are removed and that existing instance receives the
         * intent instead of a new instance being created.
         */
        fun createIntent(activity: Activity): Intent {
            val intent = Intent(activity, CheckoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

    }

    @Inject
    lateinit var extraServicesAdapter: ExtraServicesPagerAdapter
    @Inject
    lateinit var presenter: CheckoutPresenter
    @Inject
    lateinit var rentalManager: RentalManager
    @Inject
    lateinit var dialogManager: DialogFactory
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Built on the first showLoading call and reused after that. It stays null until then, so
     * hideLoading does nothing before the first showLoading.
     */
    private var updatingDialog: MaterialDialog? = null
    /**
     * Holds the dialog most recently returned by showHoursInvalid. It lets that method skip
     * opening a second hours dialog while one is still on screen.
     */
    private var serviceHoursDialog: Dialog? = null
    /**
     * Each of these getters calls findViewById again on every access, so no view is cached. The
     * non-null property types mean that an id missing from the current layout throws as soon as it
     * is read.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
    private val bs_book: View get() = findViewById(R.id.bs_book)
    private val content_frame: NestedScrollView get() = findViewById(R.id.content_frame)
    private val tv_disclaimer: TextView get() = findViewById(R.id.tv_disclaimer)
    private val rv_extra_services: ViewPager get() = findViewById(R.id.rv_extra_services)
    private val btn_book: TypefaceButton get() = findViewById(R.id.btn_book)
    private val tv_checkout_delivery_location: TextView get() = findViewById(R.id.tv_checkout_delivery_location)
    private val tv_checkout_delivery_date: TextView get() = findViewById(R.id.tv_checkout_delivery_date)
    private val tv_checkout_pickup_location: TextView get() = findViewById(R.id.tv_checkout_pickup_location)
    private val tv_checkout_pickup_date: TextView get() = findViewById(R.id.tv_checkout_pickup_date)
    private val tv_rental_price_description: TextView get() = findViewById(R.id.tv_rental_price_description)
    private val tv_subscription_price_description: TextView get() = findViewById(R.id.tv_subscription_price_description)
    private val ll_extra_services_container: View get() = findViewById(R.id.ll_extra_services_container)
    private val ll_options_section: View get() = findViewById(R.id.ll_options_section)
    private val btn_select_insurance: View get() = findViewById(R.id.btn_select_insurance)
    private val ll_franchise_section: View get() = findViewById(R.id.ll_franchise_section)
    private val tv_excess_price: TextView get() = findViewById(R.id.tv_excess_price)
    private val cb_remove_excess: CompoundButton get() = findViewById(R.id.cb_remove_excess)
    private val tv_insurance_price: TextView get() = findViewById(R.id.tv_insurance_price)
    private val tv_insurance_clickable: View get() = findViewById(R.id.tv_insurance_clickable)
    private val tv_excess_label: TextView get() = findViewById(R.id.tv_excess_label)
    private val tv_payment_label: View get() = findViewById(R.id.tv_payment_label)
    private val iv_card_selected: ImageView get() = findViewById(R.id.iv_card_selected)
    private val tv_card_selected: TextView get() = findViewById(R.id.tv_card_selected)
    private val payment_method_container: View get() = findViewById(R.id.payment_method_container)
    private val flight_container: View get() = findViewById(R.id.flight_container)
    private val tv_flight_clickable: View get() = findViewById(R.id.tv_flight_clickable)
    private val tv_flight_number: TextView get() = findViewById(R.id.tv_flight_number)
    private val tv_user_name: TextView get() = findViewById(R.id.tv_user_name)
    private val tv_user_phone: TextView get() = findViewById(R.id.tv_user_phone)
    private val nv_sign_in: View get() = findViewById(R.id.nv_sign_in)
    private val expense_id_container: View get() = findViewById(R.id.expense_id_container)
    private val tv_expense_id_clickable: View get() = findViewById(R.id.tv_expense_id_clickable)
    private val tv_expense_id_number: TextView get() = findViewById(R.id.tv_expense_id_number)
    private val license_container: View get() = findViewById(R.id.license_container)
    private val tv_additional_name: TextView get() = findViewById(R.id.tv_additional_name)
    private val tv_additional_clickable: View get() = findViewById(R.id.tv_additional_clickable)
    private val additional_driver_container: View get() = findViewById(R.id.additional_driver_container)
    private val btn_franchise: View get() = findViewById(R.id.btn_franchise)
    private val subscription_price_container: View get() = findViewById(R.id.subscription_price_container)
    private val tv_subscription_price_multiply: TextView get() = findViewById(R.id.tv_subscription_price_multiply)
    private val subscription_days_container: View get() = findViewById(R.id.subscription_days_container)
    private val tv_subscription_days_multiply: TextView get() = findViewById(R.id.tv_subscription_days_multiply)
    private val tv_subscription_days_price: TextView get() = findViewById(R.id.tv_subscription_days_price)
    private val tv_rental_price: TextView get() = findViewById(R.id.tv_rental_price)
    private val tv_rental_price_multiply: TextView get() = findViewById(R.id.tv_rental_price_multiply)
    private val rental_price_container: View get() = findViewById(R.id.rental_price_container)
    private val deliveries_container: View get() = findViewById(R.id.deliveries_container)
    private val tv_deliveries_multiply: TextView get() = findViewById(R.id.tv_deliveries_multiply)
    private val tv_extra_deliveries_multiply: TextView get() = findViewById(R.id.tv_extra_deliveries_multiply)
    private val extra_deliveries_container: View get() = findViewById(R.id.extra_deliveries_container)
    private val tv_extra_options_price: TextView get() = findViewById(R.id.tv_extra_options_price)
    private val extra_options_container: View get() = findViewById(R.id.extra_options_container)
    private val tv_bi_insurance_price: TextView get() = findViewById(R.id.tv_bi_insurance_price)
    private val insurance_container: View get() = findViewById(R.id.insurance_container)
    private val tv_additional_driver_price: TextView get() = findViewById(R.id.tv_additional_driver_price)
    private val additional_driver_info_container: View get() = findViewById(R.id.additional_driver_info_container)
    private val delivery_fee_container: View get() = findViewById(R.id.delivery_fee_container)
    private val tv_delivery_fee_price: TextView get() = findViewById(R.id.tv_delivery_fee_price)
    private val tv_discount_price: TextView get() = findViewById(R.id.tv_discount_price)
    private val discount_container: View get() = findViewById(R.id.discount_container)
    private val tv_total_price: TextView get() = findViewById(R.id.tv_total_price)
    private val tv_bs_total_price: TextView get() = findViewById(R.id.tv_bs_total_price)

    /**
     * The order matters. Injection must run first because the presenter is an injected field.
     * setListener must come before loadCheckoutData so that the callbacks have a target.
     * setUpViews runs after loading is requested, so any callback the presenter makes
     * synchronously during loading reaches views that are not yet configured.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        injectDependencies()
        presenter.setListener(this)
        presenter.loadCheckoutData()
        setUpViews()
    }

    /**
     * Pairs with onPause, so the presenter is registered only while this screen is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.register()
    }

    /**
     * unregister runs before super.onPause, which mirrors register running after super.onResume.
     */
    override fun onPause() {
        presenter.unregister()
        super.onPause()
    }

    private fun setUpViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        tv_toolbar_title.text = getString(R.string.checkout)
        toolbar.setNavigationOnClickListener { finish() }

        // BottomSheetBehavior.from throws IllegalArgumentException unless bs_book's layout params
        // carry a BottomSheetBehavior, so bs_book must be a bottom sheet child of a
        // CoordinatorLayout.
        val bottomSheetBehavior = BottomSheetBehavior.from(bs_book)

        content_frame.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            // Check if 8dp have been scrolled
            val eightDpInPx = com.mikepenz.iconics.utils.Utils.convertDpToPx(this, 8f)
            // The disclaimer's bottom edge has scrolled into view once it is at or above the
            // visible bottom edge. For example, with a bottom of 2000, a frame height of 1200 and
            // scrollY of 800, the result is 2000 − 2000 = 0, so the sheet is forced open.
            if (tv_disclaimer.bottom - (content_frame.height + scrollY) <= 0) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else if (Math.abs(oldScrollY - scrollY) > eightDpInPx) {
                // When oldScrollY is greater than scrollY the content moved back up, and the sheet
                // is hidden. Scrolling further down shows the sheet again.
                if (oldScrollY > scrollY) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })

        setUpExtraServicesPager()
        val viewHere = getString(R.string.view_here)
        // The colored span covers only the last viewHere.length characters of the formatted text.
        // This requires the checkout_disclaimer string in every locale to end with its
        // placeholder. For example, with a 40-character text and a 9-character viewHere,
        // characters 31 to 40 are colored.
        val disclaimerString = getString(R.string.checkout_disclaimer, viewHere)
        val span = SpannableString(disclaimerString)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorBlue)),disclaimerString.length - viewHere.length, disclaimerString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_disclaimer.text = span
    }

    private fun setUpExtraServicesPager() {
        // Keeps up to four pages on each side of the current page alive, so swiping through the
        // extras does not rebuild their views.
        rv_extra_services.setOffscreenPageLimit(4)
        rv_extra_services.setAdapter(extraServicesAdapter)
    }

    override fun injectDependencies() {
        super.injectDependencies()
        sessionManager.userComponent
                .createActivityComponent(ActivityModule(this))
                .inject(this)
    }

    override fun onDestroy() {
        // Detaches this view from the presenter, undoing setListener from onCreate, before the
        // activity is torn down.
        presenter.clearListener()
        super.onDestroy()
    }

    override fun onNotificationStart() {
        // The presenter's notification start and stop callbacks only switch the book button in and
        // out of its loading state.
        btn_book.setLoading(true)
    }

    override fun onNotificationStop() {
        btn_book.setLoading(false)
    }

    override fun showDates(deliveryLocation: String, deliveryDate: Date, pickupLocation: String, pickupDate: Date, timeZone: String) {
        tv_checkout_delivery_location.text = deliveryLocation
        // Both dates are formatted in the time zone named by the timeZone argument rather than the
        // device zone.
        tv_checkout_delivery_date.text = formatDayMonthAndHour(deliveryDate, timeZone)
        tv_checkout_pickup_location.text = pickupLocation
        tv_checkout_pickup_date.text = formatDayMonthAndHour(pickupDate, timeZone)
    }

    override fun showDeliveryOption(rental: Reservation) {
        // The same "fee for brand and model" text goes into both the rental row and the
        // subscription row. Whichever row showCheckout leaves visible shows it.
        rental.payment.let {
            val subscription = getString(R.string.car_rental_fee, Vehicle.formatSizeAndCategory(this, it.brand, it.model))
            tv_rental_price_description.text = subscription
            tv_subscription_price_description.text = subscription
        }
    }

    override fun showExtraServices(extraServices: ArrayList<Equipment>) {
        // The section is made visible even for an empty list. Only a non-empty list fills the
        // adapter and builds the indicator.
        ll_extra_services_container.setVisibility(View.VISIBLE)
        if (extraServices.isNotEmpty()) {
            extraServicesAdapter.setServices(extraServices)
            val indicator = findViewById<MyMagicIndicator>(R.id.pager_indicator)
            val circleNavigator = ScaleCircleNavigator(this)
            // One circle is drawn for each started group of three services, which is ceil(size /
            // 3). Seven services give 7/3 = 2 plus 1 for the remainder, so 3 circles. Six services
            // give exactly 2.
            circleNavigator.setCircleCount(extraServices.size / 3 + (if (extraServices.size % 3 != 0) 1 else 0))
            circleNavigator.setSelectedCircleColor(ContextCompat.getColor(this, R.color.textColorGrey85))
            circleNavigator.setNormalCircleColor(ContextCompat.getColor(this, R.color.textColorGrey228))
            // Tapping circle i moves the pager to page i, so circles and pages must keep the same
            // order.
            circleNavigator.setCircleClickListener { index ->
                rv_extra_services.setCurrentItem(index)
            }
            indicator.setNavigator(circleNavigator)
            // Links the indicator to the pager's scroll and page-change events, so the highlighted
            // circle follows manual swipes too.
            ViewPagerHelper.bind(indicator, rv_extra_services)
        }
    }

    override fun showNoExtras() {
        ll_extra_services_container.setVisibility(View.GONE)
    }

    override fun setProgressVisible(visible: Boolean) {
        // Switches the whole options section between VISIBLE and GONE. GONE also removes the
        // section from the layout.
        ll_options_section.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setInsuranceVisible(visible: Boolean) {
        btn_select_insurance.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showAmount(amount: Double) {
        // Shows the franchise section with the amount formatted as a per-day price. clearInsurance
        // hides it again.
        ll_franchise_section.setVisibility(View.VISIBLE)
        tv_excess_price.text = getString(R.string.price_per_day_format_currency, formatDecimal(amount))
    }

    override fun clearInsurance() {
        ll_franchise_section.setVisibility(View.GONE)
    }

    override fun showExtraService(service: Equipment) {
        // Forwards the selection to the pager adapter, which is responsible for marking the
        // service.
        extraServicesAdapter.onServiceSelected(service)
    }

    @OnClick(R.id.btn_remove_excess)
    fun onRemoveExcessClicked() {
        presenter.toggleInsurance()
    }

    @OnClick(R.id.cb_remove_excess)
    fun onCbRemoveExcessClicked() {
        presenter.toggleInsurance()
        // The checkbox toggles its own state on click, which matches the presenter's toggle.
    }

    @OnClick(R.id.iv_franchise_info)
    fun onFranchiseInfoClicked() {
        presenter.showInsuranceDetails()
    }

    @OnClick(R.id.tv_disclaimer)
    fun onDisclaimerClicked() {
        presenter.showDisclaimer()
    }

    @OnClick(R.id.btn_sign_in)
    fun onSignUpClicked() {
        presenter.getRentalOrPlaceholder()
    }

    override fun showProgress() {
        // Closes the checkout screen and nothing else.
        finish()
    }

    override fun showNoRentalState() {
        // Starts LoginActivity without finishing, so checkout stays underneath it on the back
        // stack.
        startActivity(LoginActivity.createIntent(this))
    }

    override fun showLoginPrompt() {
        // Opens the flight number screen and leaves checkout open beneath it.
        startActivity(FlightNumberActivity.createIntent(this))
    }

    override fun showInfo() {
        // Opens the expense ID screen and leaves checkout open beneath it.
        startActivity(ExpenseIDActivity.newIntent(this))
    }

    @OnClick(R.id.ll_user_container)
    fun onLicenseClicked() {
        presenter.onEditClicked()
    }

    @OnClick(R.id.ll_btn_payment_method)
    fun onInsurancesClicked() {
        startActivity(SelectInsuranceActivity.createIntent(this))
    }

    @OnClick(R.id.payment_method_container)
    fun onPaymentClicked() {
        presenter.onBackPressed()
    }

    @OnClick(R.id.flight_container)
    fun onFlightClicked() {
        presenter.onHelpClicked()
    }

    @OnClick(R.id.expense_id_container)
    fun onExpenseClicked() {
        presenter.onAddressClicked()
    }

    override fun showExtras() {
        // This callback, showEmptyInsurance, finishCheckout and showRentalOptions all start
        // another screen without finishing, so returning from it lands back on checkout.
        startActivity(DocumentationActivity.companion.createIntent(this))
    }

    override fun showEmptyInsurance() {
        startActivity(SelectInsuranceActivity.createIntent(this))
    }

    override fun finishCheckout() {
        // The false argument is passed through to PaymentMethodListActivity, and that activity
        // alone decides what it means.
        startActivity(PaymentMethodListActivity.createIntent(this, false))
    }

    @OnClick(R.id.additional_driver_container)
    fun onAdditionalDriverClicked() {
        presenter.onSupportClicked()
    }

    override fun showRentalOptions() {
        startActivity(AdditionalDriverActivity.createIntent(this))
    }

    @OnClick(R.id.btn_book)
    fun onBookingClicked() {
        presenter.onPayClicked()
    }

    override fun showProduct(status: PendingService) {
        // finish only marks this activity for removal, so the startActivity call that follows
        // still works. The status screen replaces checkout rather than stacking on top of it. The
        // next four callbacks use the same pattern.
        finish()
        startActivity(StatusActivity.createIntent(this, status))
    }

    override fun showProductUnavailable(status: PendingService) {
        finish()
        startActivity(FeedbackActivity.createIntent(this, status))
    }

    override fun showTerms() {
        finish()
        startActivity(MainActivity.companion.newIntent(this))
    }

    override fun showEmptyItem() {
        finish()
        startActivity(SplashActivity.Companion.createIntent(this))
    }

    override fun showPaymentOptions() {
        finish()
        startActivity(SelectDatesActivity.createIntent(this))
    }

    /**
     * The label shows the insurance name followed by one of three prices. A plan named exactly
     * "TOTAL" shows dailyPrice as a flat amount. If days is known and days × dailyPrice reaches
     * the deductible, it shows deductible/days per day, which caps the total at the deductible.
     * For example, a price of 12, a deductible of 50 and 5 days gives 60 ≥ 50, so 10 per day is
     * shown. With 3 days, 36 < 50, so 12 per day is shown.
     */
    override fun showInsurance(insurance: Insurance, days: Int?) {
        val price = insurance.dailyPrice
        val deductible = insurance.deductible
        tv_insurance_price.apply {
            if ("TOTAL" == insurance.name) {
                text = insurance.getLocalizedName(this@CheckoutActivity) + " " +
                        getString(R.string.currency_format, formatDecimal(price))
            } else if (days != null && days * price >= deductible) {
                text = insurance.getLocalizedName(this@CheckoutActivity) + " " +
                        getString(R.string.price_per_day_format_currency, formatDecimal(deductible / days))
            } else {
                text = insurance.getLocalizedName(this@CheckoutActivity) + " " +
                        getString(R.string.price_per_day_format_currency, formatDecimal(price))
            }
            visibility = View.VISIBLE
        }
        // The tappable prompt and the price text are mutually exclusive. showAddressPicker below
        // switches them back the other way.
        tv_insurance_clickable.visibility = View.GONE
    }

    override fun showAddressPicker() {
        tv_insurance_price.visibility = View.GONE
        tv_insurance_clickable.visibility = View.VISIBLE
    }

    /**
     * A new dialog is built on every call. The four amounts are formatted up front and fill the
     * description placeholders in the order old/new excess, then old/new discount.
     */
    override fun showPriceTotals(excessDiscount: Double?, dailyDiscount: Double?,
                                 totalExcess: Double?, totalDiscount: Double?) {
        val excessOldTotal = formatDecimal(excessDiscount)
        val excessNewTotal = formatDecimal(dailyDiscount)
        val discountOldTotal = formatDecimal(totalExcess)
        val discountNewTotal = formatDecimal(totalDiscount)
        val dialog = MaterialDialog.Builder(this)
                .cancelable(true).customView(R.layout.dialog_confirm_layout, false).build()
        val dialogView = dialog.customView
        // The dialog is turned into a single-button info dialog. The positive button becomes
        // "close" and dismisses the dialog, and the negative button is hidden.
        dialogView?.findViewById<TypefaceButton>(R.id.btn_positive)?.let {
            it.text = getString(R.string.close)
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorButtons))
            it.setOnClickListener { dialog.dismiss() }
        }
        dialogView?.findViewById<Button>(R.id.btn_negative)?.let {
            it.visibility = View.GONE
        }
        val dialogTitle = dialogView?.findViewById<TextView>(R.id.tv_dialog_title)
        val dialogDescription = dialogView?.findViewById<TextView>(R.id.tv_dialog_description)
        // The branch also renames the on-screen excess label, so this callback changes the
        // checkout screen as well as the dialog. The choice depends on whether dailyDiscount and
        // totalDiscount are exactly 0.0. A null value is never equal to 0.0, so null counts as a
        // non-zero discount.
        tv_excess_label.apply {
            when {
                // Both values are zero: the label reads "remove", and the title uses the remove
                // wording with an empty second part.
                dailyDiscount == 0.0 && totalDiscount == 0.0 -> {
                    text = getString(R.string.remove_excess)
                    dialogTitle?.text = getString(R.string.remove_excess_info_title, getString(R.string.remove), "")
                }
                // Only the total discount is non-zero: the label still reads "remove", and the
                // title appends a capitalised "Reduce " part.
                dailyDiscount == 0.0 && totalDiscount != 0.0 -> {
                    text = getString(R.string.remove_excess)
                    dialogTitle?.text = getString(R.string.remove_excess_info_title, getString(R.string.remove), "${getString(R.string.reduce).capitalize()} ")
                }
                // Only the daily discount is non-zero: the label reads "reduce", and the title
                // appends a capitalised "Remove " part.
                dailyDiscount != 0.0 && totalDiscount == 0.0 -> {
                    text = getString(R.string.reduce_excess)
                    dialogTitle?.text = getString(R.string.remove_excess_info_title, getString(R.string.reduce), "${getString(R.string.remove).capitalize()} ")
                }
                else -> {
                    text = getString(R.string.reduce_excess)
                    dialogTitle?.text = getString(R.string.remove_excess_info_title, getString(R.string.reduce), "")
                }
            }
        }
        // The description resource is parsed as HTML, so it can carry markup such as bold spans
        // around the amounts.
        dialogDescription?.text = Html.fromHtml(getString(R.string.remove_franchise_info_description,
                excessOldTotal, excessNewTotal, discountOldTotal, discountNewTotal))
        dialog.show()
    }

    /**
     * The card icon is chosen from the client's documentType, and displayName is shown next to it.
     * The placeholder label is hidden. showWalletUnavailable restores the placeholder and hides
     * both card views.
     */
    override fun showSelectedSchedule(creditCard: Client) {
        tv_payment_label.visibility = View.GONE
        iv_card_selected.setImageDrawable(CreditCardUtil.getCardIcon(this, creditCard.documentType))
        tv_card_selected.text = creditCard.displayName
        iv_card_selected.setVisibility(View.VISIBLE)
        tv_card_selected.setVisibility(View.VISIBLE)
    }

    override fun setWalletVisible(visible: Boolean) {
        payment_method_container.setVisibility(if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    /**
     * The flight row has three states. This method shows the stored number. showNoPromo shows the
     * tap prompt instead. hidePromo removes the whole row.
     */
    override fun showPromoCode(flightNumber: String) {
        flight_container.setVisibility(View.VISIBLE)
        tv_flight_clickable.setVisibility(View.GONE)
        tv_flight_number.setText(flightNumber)
        tv_flight_number.setVisibility(View.VISIBLE)
    }

    override fun showNoPromo() {
        flight_container.setVisibility(View.VISIBLE)
        tv_flight_clickable.setVisibility(View.VISIBLE)
        tv_flight_number.setVisibility(View.GONE)
    }

    override fun hidePromo() {
        flight_container.setVisibility(View.GONE)
    }

    override fun showWalletUnavailable() {
        tv_payment_label.visibility = View.VISIBLE
        iv_card_selected.setVisibility(View.GONE)
        tv_card_selected.setVisibility(View.GONE)
    }

    /**
     * Fills in the signed-in user's name and phone and hides the sign-in view. showRentalMissing
     * reverses this and puts the sign-in text in the name field.
     */
    override fun showRental(user: UserAccount) {
        tv_user_name.text = user.name
        tv_user_phone.text = user.phone
        tv_user_phone.setVisibility(View.VISIBLE)
        nv_sign_in.setVisibility(View.GONE)
    }

    override fun showRentalMissing() {
        tv_user_name.text = getString(R.string.sign_in_or_sign_up)
        tv_user_phone.setVisibility(View.GONE)
        nv_sign_in.setVisibility(View.VISIBLE)
    }

    /**
     * The container is made visible in both branches. An empty expenseID shows the tap prompt, and
     * any other value is displayed as it is.
     */
    override fun showWalletBalance(expenseID: String) {
        if (expenseID.isNotEmpty()) {
            expense_id_container.setVisibility(View.VISIBLE)
            tv_expense_id_clickable.setVisibility(View.GONE)
            tv_expense_id_number.setText(expenseID)
            tv_expense_id_number.setVisibility(View.VISIBLE)
        } else {
            expense_id_container.setVisibility(View.VISIBLE)
            tv_expense_id_clickable.setVisibility(View.VISIBLE)
            tv_expense_id_number.setVisibility(View.GONE)
        }
    }

    override fun hideWallet() {
        expense_id_container.setVisibility(View.GONE)
    }

    override fun showDisclaimerUrl(url: String) {
        // Opens the web view with the localized terms title, the fixed key
        // "GeneralTermsAndConditions" and the URL supplied by the presenter.
        startActivity(WebViewLauncher.createIntent(this, getString(R.string.TermsAndConditions), "GeneralTermsAndConditions", url))
    }

    override fun showVerificationDenied() {
        // showVerificationDenied shows the license container and showLoginRequired hides it.
        // Neither method does anything else.
        license_container.setVisibility(View.VISIBLE)
    }

    override fun showLoginRequired() {
        license_container.setVisibility(View.GONE)
    }

    override fun showPriceBreakdown(driver: UserName?) {
        // Shows the driver's text in place of the tappable prompt. showEmptyRental switches back
        // to the prompt.
        tv_additional_name.text = driver.toString()
        tv_additional_name.setVisibility(View.VISIBLE)
        tv_additional_clickable.setVisibility(View.GONE)
    }

    override fun showEmptyRental() {
        tv_additional_name.setVisibility(View.GONE)
        tv_additional_clickable.setVisibility(View.VISIBLE)
    }

    override fun setAdditionalDriverVisible(visible: Boolean) {
        additional_driver_container.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showCustomer(vehicle: Vehicle?) {
        // Shows the sold-out dialog. Its button hands control to presenter.onInfoClicked, and the
        // two false flags are passed to DialogFactory unchanged.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.SoldOutError),
                "",
                getString(R.string.select_another_car),
                false,
                false,
                View.OnClickListener { presenter.onInfoClicked() })
    }

    override fun showRentalOverlap() {
        // Information only: the button has a null listener, so no presenter call follows.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.RentalDatesOverlapError),
                getString(R.string.ok),
                false,
                false,
                null)
    }

    override fun showInvalidDates() {
        // The "change dates" button goes to presenter.onPaymentClicked. showHoursInvalid uses the
        // same route.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.InvalidDateRangeError),
                getString(R.string.invalid_date_error_description),
                getString(R.string.change_dates),
                false,
                false,
                View.OnClickListener { presenter.onPaymentClicked() })
    }

    override fun showHoursInvalid(serviceHours: List<TimeRange>, operation: String, date: Date) {
        // If an hours dialog is already showing, a repeated call returns early instead of stacking
        // a second dialog.
        if (serviceHoursDialog?.isShowing == true) return
        // Only the exact string "DELIVERY" selects the delivery wording. Any other operation value
        // is treated as a return.
        val dialogueType = if (operation == "DELIVERY") getString(R.string.delivery) else getString(R.string.return_)
        val calendar = CalendarUtil.getCalendar("Europe/Madrid", true)
        // Each TimeRange adds its start and end hours to the same calendar and is formatted as
        // "start-end". The ranges are joined with ", ", and the whole list is placed on a new line
        // after the date in the description.
        val hoursString = serviceHours.joinToString(", ") {
            val startHour = formatDayMonthAndHour((calendar + it.startHour.hours).time, null)
            val endHour = formatDayMonthAndHour((calendar + it.endHour.hours).time, null)
            startHour + "-" + endHour
        }
        // The returned dialog is stored so that the guard at the top can detect that it is still
        // showing.
        serviceHoursDialog = dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.HoursInvalidError, dialogueType),
                getString(R.string.hours_invalid_error_description, formatWeekdayDateTime(date), "\n" + hoursString),
                getString(R.string.change_hours),
                false,
                false,
                View.OnClickListener { presenter.onPaymentClicked() })

    }

    override fun showGenericError() {
        // showGenericError and showError both use the short showDialog overload with a null button
        // listener. They differ only in whether the body text is fixed or comes from the caller.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred),
                getString(R.string.ok),
                null)
    }

    override fun showError(message: String) {
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.error_generic),
                message,
                getString(R.string.ok),
                null)
    }

    override fun showErrorMessage(string: String) {
        Toast.makeText(this, getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
    }

    override fun showSignIn() {
        // Only the positive "login" button acts: it dismisses the dialog and calls
        // presenter.onEmptyClicked. The final true flag is passed to DialogFactory as it stands.
        dialogManager.showConfirmDialog(getString(R.string.oops),
                getString(R.string.need_an_account),
                getString(R.string.login),
                R.color.colorButtons,
                getString(R.string.no_stay_here),
                true,
                object : DialogFactory.DialogCallback {
                    override fun onPositiveClick(dialog: Dialog, btn: TypefaceButton) {
                        dialog.dismiss()
                        presenter.onEmptyClicked()
                    }

                    // The negative button triggers no presenter call. Whether the dialog closes is
                    // left to DialogFactory.
                    override fun onNegativeClick(dialog: Dialog, v: View) {

                    }
                })
    }

    override fun showVerificationError() {
        dialogManager.showConfirmDialog(getString(R.string.oops),
                getString(R.string.documentation_needed_to_finish),
                getString(R.string.go_to_documentation),
                R.color.colorButtons,
                getString(R.string.scan_later),
                true,
                object : DialogFactory.DialogCallback {
                    // "Go to documentation" dismisses the dialog and lets
                    // presenter.onExtrasClicked decide where to navigate. "Scan later" does
                    // nothing here.
                    override fun onPositiveClick(dialog: Dialog, btn: TypefaceButton) {
                        dialog.dismiss()
                        presenter.onExtrasClicked()
                    }

                    override fun onNegativeClick(dialog: Dialog, v: View) {

                    }
                })
    }

    override fun showInsuranceMissing() {
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.InsuranceMissingError),
                getString(R.string.ok),
                null)
    }

    override fun showMinimumHours(hours: Int) {
        // The hours value is inserted into the message as the minimum rental period.
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.InsufficientPeriodTimeToCreateRentalError, hours),
                getString(R.string.ok),
                null)
    }

    override fun showConnectionError(description: String) {
        // Connection errors appear as a toast through BaseActivity's showToast rather than as a
        // dialog.
        showToast(description)
    }

    /**
     * The first call builds a non-cancelable dialog and stores it, and later calls show that same
     * instance again. Because the dialog cannot be cancelled, only hideLoading closes it.
     */
    override fun showLoading() {
        (updatingDialog ?: MaterialDialog.Builder(this).cancelable(false)
                .customView(R.layout.dialog_updating, false).build()).also {
            updatingDialog = it
        }?.show()
    }

    override fun hideLoading() {
        // Does nothing if showLoading never ran or if the dialog is already hidden.
        updatingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun setCheckoutReady(ready: Boolean) {
        // Only the clickable flag changes, so while the screen is not ready, taps on the checkbox
        // and the franchise button are ignored.
        cb_remove_excess.isClickable = ready
        btn_franchise.isClickable = ready
    }

    /**
     * Each nullable field of the plan drives one price row. Null hides the row, and for several
     * fields zero hides either the row or its detail line. The total is always written, to both
     * the page and the bottom sheet.
     */
    override fun showCheckout(checkout: RentalPlan) {
        checkout.apply {
            // With minAge present the subscription row is shown. A non-zero minAge adds a "N days
            // · subscription" line, pluralised through R.plurals.days.
            if (minAge != null) {
                subscription_price_container.setVisibility(View.VISIBLE)
                if (minAge != 0) {
                    tv_subscription_price_multiply.setVisibility(View.VISIBLE)
                    tv_subscription_price_multiply.text =
                            "${checkout.minAge} ${resources.getQuantityString(R.plurals.days, minAge)} \u00b7 " +
                                    getString(R.string.subscription)
                } else {
                    tv_subscription_price_multiply.setVisibility(View.GONE)
                }
            } else {
                subscription_price_container.setVisibility(View.GONE)
            }

            // maxAge is the day count for the deposit row. For example, a deposit of 90 with
            // maxAge 3 shows 90 as the total and 30 per day. A null deposit leads to
            // formatDecimal(null).
            if (maxAge != null) {
                if (maxAge != 0) {
                    tv_subscription_days_price.text =
                            getString(R.string.currency_format, formatDecimal(checkout.deposit))
                    tv_subscription_days_multiply.text =
                            getString(R.string.multiply_format, checkout.maxAge,
                                    resources.getQuantityString(R.plurals.days, maxAge),
                                    formatDecimal(checkout.deposit?.div(maxAge)))
                    subscription_days_container.setVisibility(View.VISIBLE)
                } else {
                    subscription_days_container.setVisibility(View.GONE)
                }
            } else {
                subscription_days_container.setVisibility(View.GONE)
            }

            // The rental row is shown only for a non-zero weeklyRate. The per-day value is
            // weeklyRate divided by maxDays, with null maxDays dividing by 1.0. For example, 140
            // over 7 days gives 20 per day.
            if (weeklyRate != null && weeklyRate != 0.0) {
                tv_rental_price.text = getString(R.string.currency_format, formatDecimal(weeklyRate))
                tv_rental_price_multiply.text =
                        getString(R.string.multiply_format, checkout.maxDays,
                                resources.getQuantityString(R.plurals.days, checkout.maxDays ?: 0),
                                formatDecimal(weeklyRate / (checkout.maxDays?.toDouble() ?: 1.0)))
                rental_price_container.setVisibility(View.VISIBLE)
            } else {
                rental_price_container.setVisibility(View.GONE)
            }

            // A non-null mileageLimit shows the deliveries row. The count line appears only when
            // the value is non-zero.
            if (mileageLimit != null) {
                deliveries_container.setVisibility(View.VISIBLE)
                if (mileageLimit != 0) {
                    tv_deliveries_multiply.text =
                            "$mileageLimit \u00b7 " + getString(R.string.subscription)
                    tv_deliveries_multiply.setVisibility(View.VISIBLE)
                } else {
                    tv_deliveries_multiply.setVisibility(View.GONE)
                }
            } else {
                deliveries_container.setVisibility(View.GONE)
            }

            if (seats != null) {
                if (seats != 0) {
                    // Shows the seat count next to the excess fee followed by a euro sign. Zero or
                    // null hides the whole row.
                    tv_extra_deliveries_multiply.text =
                            "$seats \u00b7 ${checkout.excessFee}\u20ac"
                    extra_deliveries_container.setVisibility(View.VISIBLE)
                } else {
                    extra_deliveries_container.setVisibility(View.GONE)
                }
            } else {
                extra_deliveries_container.setVisibility(View.GONE)
            }

            if (dailyRate != null) {
                tv_extra_options_price.text = getString(R.string.currency_format, formatDecimal(dailyRate))
                extra_options_container.setVisibility(View.VISIBLE)
            } else {
                extra_options_container.setVisibility(View.GONE)
            }

            if (monthlyRate != null) {
                tv_bi_insurance_price.text = getString(R.string.currency_format, formatDecimal(monthlyRate))
                insurance_container.setVisibility(View.VISIBLE)
                // The remove-excess checkbox is set here from the plan: checked whenever
                // monthlyRate is non-zero, and unchecked when the insurance row is hidden.
                cb_remove_excess.setChecked(monthlyRate != 0.0)
            } else {
                insurance_container.setVisibility(View.GONE)
                cb_remove_excess.setChecked(false)
            }

            if (fee != null) {
                tv_additional_driver_price.text = getString(R.string.currency_format, formatDecimal(fee))
                additional_driver_info_container.setVisibility(View.VISIBLE)
            } else {
                additional_driver_info_container.setVisibility(View.GONE)
            }

            // Subscription plans never show the delivery fee row, even when yearlyRate is present.
            if (type is RentalPlan.PlanType.SubscriptionType || yearlyRate == null) {
                delivery_fee_container.setVisibility(View.GONE)
            } else {
                tv_delivery_fee_price.text = getString(R.string.currency_format, formatDecimal(yearlyRate))
                delivery_fee_container.setVisibility(View.VISIBLE)
            }

            if (discount == null || discount == 0.0) {
                discount_container.setVisibility(View.GONE)
            } else {
                // The discount is shown as a negative amount by adding "-" in front of the
                // formatted currency. A discount of zero hides the row.
                tv_discount_price.text = "-${getString(R.string.currency_format, formatDecimal(discount))}"
                discount_container.setVisibility(View.VISIBLE)
            }
            tv_total_price.text = getString(R.string.currency_format, formatDecimal(price) ?: "--")
            tv_bs_total_price.text = getString(R.string.currency_format, formatDecimal(price)) ?: "--"
        }
    }

    /**
     * Supplies the layout resource that holds every view id looked up by the getters above.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_checkout
    }

}

/**
 * Forwards to the imported formatDecimal extension, which takes a nullable receiver. Calls in this
 * file can then pass nullable amounts such as deposit?.div(maxAge) as an ordinary argument.
 */
private fun formatDecimal(value: Double?): String = value.formatDecimal()

