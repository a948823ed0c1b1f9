/*
 * Runs the subscription checkout screen as a passive view: user clicks go to
 * SubscriptionPresenter, and the presenter calls back through the SubscriptionView overrides here
 * to fill in prices, toggle sections, open dialogs or move to other screens. onCreate sets the
 * order of setup. The presenter listener is attached first, then the views are wired, then the
 * plan from the launching intent is handed over. onResume and onPause register and unregister the
 * presenter, and onDestroy detaches it. Four addon spinners (days, deliveries, mileage,
 * commitment) get their adapters and listeners in the show*Selection callbacks, and the show*
 * callbacks later open them programmatically.
 */
package com.renmefen.rental.presentation.ui.module.subscription

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.renmefen.bipi.R
import com.renmefen.bipi.R.id as ViewIds
import com.renmefen.rental.domain.entity.City
import com.renmefen.rental.domain.entity.Client
import com.renmefen.rental.domain.entity.ServiceRecord as PendingService
import com.renmefen.rental.domain.entity.PlanAddon
import com.renmefen.rental.domain.entity.SpecificPlan
import com.renmefen.rental.domain.entity.SubscriptionCheckout
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.presentation.di.component.ActivityComponent
import com.renmefen.rental.presentation.di.module.ActivityModule
import com.renmefen.rental.presentation.dialog.DialogFactory
import com.renmefen.rental.presentation.ui.BaseActivity
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity.Companion as WebViewLauncher
import com.renmefen.rental.presentation.ui.module.login.LoginActivity
import com.renmefen.rental.presentation.ui.module.main.MainActivity
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity.Companion as SubscriptionDetailLauncher
import com.renmefen.rental.presentation.ui.module.status.StatusActivity
import com.renmefen.rental.presentation.ui.widget.TypefaceButton
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil
import com.renmefen.rental.presentation.util.formatDecimal
import com.renmefen.rental.presentation.util.formatSignedDecimal

import javax.inject.Inject

class SubscriptionCheckoutActivity : BaseActivity(), SubscriptionPresenter.SubscriptionView {

    companion object Companion {

        /**
         * Intent extra key under which createIntent stores the plan and onCreate reads it back.
         */
        private const val EXTRA_PLAN = "extra_plan"
        /**
         * Links the province picker launched in showCitySelection to the result handled in
         * onActivityResult; only results carrying this code are treated as a city choice.
         */
        private const val REQUEST_CODE_PROVINCES = 567

        @JvmOverloads
        fun createIntent(activity: Activity, plan: SpecificPlan? = null): Intent =
                Intent(activity, SubscriptionCheckoutActivity::class.java).apply {
                    // A null plan is stored as a null extra, and onCreate passes it to the
                    // presenter as null.
                    putExtra(EXTRA_PLAN, plan)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

    }

    /**
     * Injected in injectDependencies; it is lateinit, so it must be set before onCreate touches
     * it.
     */
    @Inject
    lateinit var presenter: SubscriptionPresenter

    @Inject
    lateinit var dialogManager: DialogFactory

    /**
     * Keeps the component built in injectDependencies so the object graph that supplied presenter
     * and dialogManager stays referenced.
     */
    private var activityComponent: ActivityComponent? = null

    override fun getLayoutResId() = R.layout.activity_subscription_checkout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is used right after this call, so injection must already have filled the
        // lateinit fields.
        super.onCreate(savedInstanceState)
        // The listener is attached before the views are wired and the plan is set, because
        // setSubscriptionPlan may call back into this view at once.
        presenter.setListener(this)
        setupViews()
        // The safe cast gives null when the extra is missing or is not a SpecificPlan, and the
        // presenter receives that null unchanged.
        presenter.setSubscriptionPlan(intent.getSerializableExtra(EXTRA_PLAN) as? SpecificPlan)
    }

    /**
     * Sets up the toolbar, the coloured disclaimer link and every click listener. After this, each
     * container forwards its click to the presenter and changes nothing by itself.
     */
    private fun setupViews() {
        val toolbar: Toolbar = find(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val tvTitle: TypefaceTextView = find(ViewIds.tv_toolbar_title)
        tvTitle.text = getString(R.string.checkout)
        toolbar.setNavigationOnClickListener { finish() }

        val viewHere = getString(R.string.view_here)
        val disclaimerText = getString(R.string.checkout_disclaimer, viewHere)
        // The span covers the last viewHere.length characters. For example, a 40-character
        // disclaimer with a 9-character link text is coloured from 31 to 40. It marks the link
        // only when the formatted disclaimer ends with its argument.
        val spannable = SpannableString(disclaimerText)
        val linkColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorBlue))
        spannable.setSpan(linkColor, disclaimerText.length - viewHere.length, disclaimerText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val tvDisclaimer: TypefaceTextView = find(ViewIds.tv_disclaimer)
        tvDisclaimer.text = spannable

        // Each handler below only notifies the presenter. Any visible change comes later through
        // one of the SubscriptionView callbacks.
        find<FrameLayout>(ViewIds.fl_sign_up_container).setOnClickListener { presenter.onUserMissing() }
        find<LinearLayout>(ViewIds.payment_method_container).setOnClickListener { presenter.onContinueClicked() }
        find<TypefaceButton>(ViewIds.btn_contract).setOnClickListener { presenter.onSubscribeClicked() }
        find<LinearLayout>(ViewIds.license_container).setOnClickListener { presenter.onUserStateChanged() }
        find<LinearLayout>(ViewIds.promo_container).setOnClickListener { presenter.onNext() }
        find<TypefaceTextView>(ViewIds.tv_disclaimer).setOnClickListener { presenter.showDisclaimer() }

        // Stays hidden until showCitySelected swaps it in for the clickable placeholder.
        find<TypefaceTextView>(ViewIds.tv_city_selected).hide()
        find<LinearLayout>(ViewIds.ll_delivery_city).setOnClickListener { presenter.showCity() }

        find<LinearLayout>(ViewIds.btn_franchise).setOnClickListener { presenter.toggleCommitment() }
        // Tapping a CheckBox flips it before this listener runs. The flip is undone here so the
        // box changes only when the presenter redraws the summary: showCheckoutSummary sets it
        // checked exactly when removeExcessPrice is non-null.
        find<CheckBox>(ViewIds.cb_remove_excess).setOnClickListener {
            // The checked state is reverted here and driven by the presenter
            find<CheckBox>(ViewIds.cb_remove_excess).isChecked = !find<CheckBox>(ViewIds.cb_remove_excess).isChecked
            presenter.toggleCommitment()
        }
        find<ImageView>(ViewIds.iv_excess_info).setOnClickListener { presenter.showCostSummary() }

        // All four selectors share one method reference, and dispatchViewClick tells them apart by
        // view id. setContentVisible later replaces or clears these listeners.
        find<LinearLayout>(ViewIds.ll_days_selector).setOnClickListener(::dispatchViewClick)
        find<LinearLayout>(ViewIds.ll_deliveries_selector).setOnClickListener(::dispatchViewClick)
        find<LinearLayout>(ViewIds.ll_mileage_selector).setOnClickListener(::dispatchViewClick)
        find<LinearLayout>(ViewIds.ll_commitment_selector).setOnClickListener(::dispatchViewClick)

        find<LinearLayout>(ViewIds.ll_add_shared_user).setOnClickListener { presenter.onPlanDetailsClicked() }
    }

    /**
     * Maps a selector's id to the matching presenter call. Any other id is ignored by returning
     * Unit, so the when expression stays exhaustive.
     */
    private fun dispatchViewClick(view: View) = when (view.id) {
        R.id.ll_days_selector -> presenter.showDaysSection()
        R.id.ll_deliveries_selector -> presenter.showDeliveriesSection()
        R.id.ll_mileage_selector -> presenter.showMileageSection()
        R.id.ll_commitment_selector -> presenter.showCommitmentsSection()
        else -> Unit
    }

    /**
     * Builds an activity-scoped component from the session's user component and injects this
     * activity. presenter and dialogManager are usable only after this has run.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        activityComponent = sessionManager.userComponent
                .createActivityComponent(ActivityModule(this))
                .also { it.inject(this) }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so the presenter is registered only while the screen
        // is in the foreground.
        presenter.register()
    }

    override fun onPause() {
        // Unregistering happens before super.onPause so no presenter callback arrives while the
        // activity is pausing.
        presenter.unregister()
        super.onPause()
    }

    override fun onDestroy() {
        // Detaching the listener before destruction stops the presenter from calling back into a
        // destroyed activity.
        presenter.clearListener()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful province pick is handled. The chosen city is read from the
        // "province_extra" serializable extra and handed to the presenter, which is then expected
        // to call showCitySelected.
        if (requestCode == REQUEST_CODE_PROVINCES && resultCode == Activity.RESULT_OK) {
            val city = data?.extras?.getSerializable("province_extra") as City
            presenter.setCity(city)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Redraws the whole price summary from the plan and the computed checkout. Optional rows
     * (shared users, excess removal, promo code, discount, offer) are shown only when their value
     * is present. The four addon rows fall back to the plan's included amounts.
     */
    override fun showCheckoutSummary(plan: SpecificPlan, checkout: SubscriptionCheckout) {
        find<TypefaceTextView>(ViewIds.tv_vehicletype).text = plan.mainVehicle

        // Any subscriptionType other than "PARTIAL" is treated as a full month, and the days and
        // deliveries summary rows are hidden.
        if (plan.subscriptionType == "PARTIAL") {
            find<TypefaceTextView>(ViewIds.tv_subscription_name).text = getString(R.string.partial_subscription_label)
        } else {
            find<TypefaceTextView>(ViewIds.tv_subscription_name).text = getString(R.string.full_month_subscription_label)
            find<LinearLayout>(ViewIds.ll_days_summary).hide()
            find<LinearLayout>(ViewIds.ll_deliveries_summary).hide()
        }

        // Shared Users
        if (checkout.sharedUsersPrice != null) {
            // The label shows the plan's per-person shared price, and the row value shows the
            // total shared-users amount from the checkout.
            find<TypefaceTextView>(ViewIds.tv_label_share_price).text = getString(R.string.price_point_person_format, formatDecimal(plan.sharedUserPrice))
            find<TypefaceTextView>(ViewIds.tv_share_price).text = getString(R.string.price_eur_format, formatDecimal(checkout.sharedUsersPrice))
            find<LinearLayout>(ViewIds.share_container).show()
        } else find<LinearLayout>(ViewIds.share_container).hide()

        // Excess
        if (checkout.removeExcessPrice != null) {
            find<TypefaceTextView>(ViewIds.tv_summary_excess_price).text = getString(R.string.price_eur_format, formatDecimal(checkout.removeExcessPrice))
            find<LinearLayout>(ViewIds.franchise_container).show()
            // The checkbox mirrors whether an excess-removal price exists. This is the only place
            // that actually changes its checked state after a tap.
            find<CheckBox>(ViewIds.cb_remove_excess).isChecked = true
        } else {
            find<LinearLayout>(ViewIds.franchise_container).hide()
            find<CheckBox>(ViewIds.cb_remove_excess).isChecked = false
        }

        // Promocode
        val promoCode = checkout.promocode
        // A null promo code switches the row back to its clickable placeholder.
        if (promoCode != null) showPromoCode(promoCode) else hidePromoCode()

        // Discounts and Offers
        var discount = checkout.discount
        // The discount row shows only the part of the discount not explained by an offer. Example:
        // discount 15.0 and discountByOffer 5.0 give a row of -10.0 next to an offer row of -5.0.
        // With discount equal to discountByOffer, or null, or 0.0, the discount row is hidden.
        if (discount != null && discount != 0.0 && discount != checkout.discountByOffer) {
            if (checkout.discountByOffer != null) discount -= checkout.discountByOffer!!
            find<TypefaceTextView>(ViewIds.tv_discount_price).text = "-" + getString(R.string.currency_format, formatDecimal(discount))
            find<LinearLayout>(ViewIds.discount_container).show()
        } else find<LinearLayout>(ViewIds.discount_container).hide()

        // The offer row appears whenever discountByOffer is non-null, independently of the
        // discount row above.
        if (checkout.discountByOffer != null) {
            find<LinearLayout>(ViewIds.sales_container).show()
            find<TypefaceTextView>(ViewIds.tv_sales_price).text = getString(R.string.price_eur_format, "-" + formatDecimal(checkout.discountByOffer))
            find<TypefaceTextView>(ViewIds.tv_sales_label).text = " \u25E6 " + getString(R.string.checkout_offer_label)
        } else find<LinearLayout>(ViewIds.sales_container).hide()

        // Total Price
        find<TypefaceTextView>(ViewIds.tv_subscription_price).text = getString(R.string.price_eur_format, formatDecimal(checkout.subscriptionPrice))
        // The total is shown as the checkout reports it; it is not recomputed from the rows on
        // screen.
        find<TypefaceTextView>(ViewIds.tv_total_price).text = getString(R.string.price_eur_format, formatDecimal(checkout.total))

        // Days
        var daysAmount: Double? = plan.rentalDaysIncluded
        // Each addon starts from the plan's included amount with a price of 0.0. A category with
        // no addon entry therefore shows the included amount at zero extra cost.
        var daysPrice = 0.0

        // Deliveries
        var deliveryAmount: Double? = plan.deliveriesIncluded
        var deliveryPrice = 0.0

        // Mileage
        var mileAmount: Double? = plan.kmsIncluded
        var mileagePrice = 0.0

        // Commitment
        var commitAmount: Double = plan.commitmentMonths.toDouble()
        var commitPrice = 0.0

        // Addons
        checkout.addons?.let { addons ->
            addons["DAYS"]?.let {
                // An addon entry's first value replaces the amount and its second value is added
                // to the price. Example: kmsIncluded 1000 with a MILEAGE entry of (1500, 30.0)
                // shows 1500 at 30.0.
                daysAmount = it.first
                daysPrice += it.second
            }
            addons["DELIVERIES"]?.let {
                deliveryAmount = it.first
                deliveryPrice += it.second
            }
            addons["MILEAGE"]?.let {
                mileAmount = it.first
                mileagePrice += it.second
            }
            addons["COMMITMENT"]?.let {
                commitAmount = it.first
                commitPrice += it.second
            }
        }

        // The days, deliveries and mileage rows use the same multiply format. Only commitment
        // below switches between a plural and a fixed text.
        find<TypefaceTextView>(ViewIds.tv_days_multiply).text = getString(R.string.month_multiply_format, formatDecimal(daysAmount))
        find<TypefaceTextView>(ViewIds.tv_days_price).text = getString(R.string.price_eur_format, formatDecimal(daysPrice))
        find<TypefaceTextView>(ViewIds.tv_deliveries_multiply).text = getString(R.string.month_multiply_format, formatDecimal(deliveryAmount))
        find<TypefaceTextView>(ViewIds.tv_deliveries_price).text = getString(R.string.price_eur_format, formatDecimal(deliveryPrice))
        find<TypefaceTextView>(ViewIds.tv_mileage_multiply).text = getString(R.string.month_multiply_format, formatDecimal(mileAmount))
        find<TypefaceTextView>(ViewIds.tv_mileage_price).text = getString(R.string.price_eur_format, formatDecimal(mileagePrice))
        // A positive commitment picks the plural by the truncated month count, so 12.0 uses the
        // form for 12 and 1.5 the form for 1. The result is uppercased. Zero or less shows the
        // commitmentless text instead.
        find<TypefaceTextView>(ViewIds.tv_commitment_multiply).text = if (commitAmount > 0) {
            resources.getQuantityString(R.plurals.plural_month, commitAmount.toInt(), formatDecimal(commitAmount)).uppercase()
        } else {
            getString(R.string.commitmentless)
        }
        find<TypefaceTextView>(ViewIds.tv_commitment_price).text = getString(R.string.price_eur_format, formatDecimal(commitPrice))
    }

    /**
     * Replaces the "add payment" label with the default card's icon, chosen from its documentType,
     * and its display name. showNoSubCard reverses this.
     */
    override fun showSubscriptionCard(defaultCard: Client) {
        find<TypefaceTextView>(ViewIds.tv_payment_label).hide()
        find<ImageView>(ViewIds.iv_card_selected).setImageDrawable(CreditCardUtil.getCardIcon(this, defaultCard.documentType))
        find<TypefaceTextView>(ViewIds.tv_card_selected).text = defaultCard.displayName
        find<ImageView>(ViewIds.iv_card_selected).show()
        find<TypefaceTextView>(ViewIds.tv_card_selected).show()
    }

    /**
     * Undoes showSubscriptionCard and brings back the payment prompt.
     */
    override fun showNoSubCard() {
        find<TypefaceTextView>(ViewIds.tv_payment_label).show()
        find<ImageView>(ViewIds.iv_card_selected).hide()
        find<TypefaceTextView>(ViewIds.tv_card_selected).hide()
    }

    /**
     * Shows the signed-in user's name and phone and hides the sign-in view. showNoUserAccount is
     * the reverse state.
     */
    override fun showUserAccount(user: UserAccount) {
        find<TypefaceTextView>(ViewIds.tv_user_name).text = user.name
        find<TypefaceTextView>(ViewIds.tv_user_phone).text = user.phone
        find<TypefaceTextView>(ViewIds.tv_user_phone).show()
        find<View>(ViewIds.nv_sign_in).hide()
    }

    /**
     * The name field is reused for the sign-in prompt text, and the phone line is hidden.
     */
    override fun showNoUserAccount() {
        find<TypefaceTextView>(ViewIds.tv_user_name).text = getString(R.string.sign_in_or_sign_up)
        find<TypefaceTextView>(ViewIds.tv_user_phone).hide()
        find<View>(ViewIds.nv_sign_in).show()
    }

    /**
     * Asks the user to log in. Only the positive button acts: it dismisses the dialog and lets the
     * presenter continue through currentView().
     */
    override fun showLoginPrompt() {
        dialogManager.showConfirmDialog(
                getString(R.string.oops),
                getString(R.string.need_an_account),
                getString(R.string.login),
                R.color.colorButtons,
                getString(R.string.no_stay_here),
                true,
                object : DialogFactory.DialogCallback {
                    override fun onPositiveClick(dialog: Dialog, btn: TypefaceButton) {
                        // The dialog is dismissed before the presenter is notified, so any screen
                        // the presenter opens does not sit under it.
                        dialog.dismiss()
                        presenter.currentView()
                    }

                    override fun onNegativeClick(dialog: Dialog, view: View) {
                        // DO NOTHING
                    }
                }
        )
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun showSubscriptionCreated() {
        dialogManager.showDialog(
                R.drawable.ic_check_large,
                getString(R.string.congrats),
                getString(R.string.subscribed_succesfully_info),
                getString(R.string.ok),
                false,
                false,
                { presenter.onInfoClicked() }
        )
    }

    override fun showVerificationRequired() {
        // Shows the licence row, whose tap in setupViews calls presenter.onUserStateChanged().
        // showVerified hides it again.
        find<LinearLayout>(ViewIds.license_container).show()
    }

    override fun showVerified() {
        find<LinearLayout>(ViewIds.license_container).hide()
    }

    /**
     * Blocks checkout until documentation is provided. The positive button dismisses the dialog
     * and calls presenter.onCheckoutReady(), while "scan later" keeps the user on this screen.
     */
    override fun showNotAllowed() {
        dialogManager.showConfirmDialog(
                getString(R.string.oops),
                getString(R.string.documentation_needed_to_finish),
                getString(R.string.go_to_documentation),
                R.color.colorButtons,
                getString(R.string.scan_later),
                true,
                object : DialogFactory.DialogCallback {
                    override fun onPositiveClick(dialog: Dialog, btn: TypefaceButton) {
                        dialog.dismiss()
                        presenter.onCheckoutReady()
                    }

                    override fun onNegativeClick(dialog: Dialog, view: View) {
                        // DO NOTHING
                    }
                }
        )
    }

    /**
     * Opens the given terms URL in the web view screen, with the translated title and the fixed
     * "GeneralTermsAndConditions" identifier.
     */
    override fun showDisclaimerUrl(url: String) {
        val title = getString(R.string.TermsAndConditions)
        startActivity(WebViewLauncher.createIntent(this, title, "GeneralTermsAndConditions", url))
    }

    override fun showCitySelection(city: City?) {
        // The current city is passed so the picker can start from it. The answer returns through
        // onActivityResult under REQUEST_CODE_PROVINCES.
        startActivityForResult(SelectProvinceActivity.createIntent(this, city), REQUEST_CODE_PROVINCES)
    }

    override fun showCitySelected(city: City) {
        find<TypefaceTextView>(ViewIds.tv_city_clickable).hide()
        find<TypefaceTextView>(ViewIds.tv_city_selected).show()
        // A city keyed "none" is shown with the localized "other" text rather than its own name.
        find<TypefaceTextView>(ViewIds.tv_city_selected).text = when (city.key) {
            "none" -> getString(R.string.other)
            else -> city.name
        }
    }

    override fun showFullMonth() {
        // showFullMonth and showPartial toggle the same delivery-info block in opposite
        // directions.
        find<LinearLayout>(ViewIds.ll_delivery_info).show()
    }

    override fun showPartial() {
        find<LinearLayout>(ViewIds.ll_delivery_info).hide()
    }

    override fun showPartialExtra() {
        // Shows the days and deliveries configuration rows together with their separators.
        // hidePartialViews hides the same four views.
        find<FrameLayout>(ViewIds.ll_configure_days).show()
        find<FrameLayout>(ViewIds.ll_configure_deliveries).show()
        find<View>(ViewIds.days_separator).show()
        find<View>(ViewIds.deliveries_separator).show()
    }

    override fun hidePartialViews() {
        find<FrameLayout>(ViewIds.ll_configure_days).hide()
        find<FrameLayout>(ViewIds.ll_configure_deliveries).hide()
        find<View>(ViewIds.days_separator).hide()
        find<View>(ViewIds.deliveries_separator).hide()
    }

    /**
     * The container stays visible in both promo states; only the placeholder and the code text
     * swap.
     */
    private fun showPromoCode(promoCode: String) {
        find<LinearLayout>(ViewIds.promo_container).show()
        find<TypefaceTextView>(ViewIds.tv_promo_clickable).hide()
        find<TypefaceTextView>(ViewIds.tv_promocode).text = promoCode
        find<TypefaceTextView>(ViewIds.tv_promocode).show()
    }

    private fun hidePromoCode() {
        find<LinearLayout>(ViewIds.promo_container).show()
        find<TypefaceTextView>(ViewIds.tv_promo_clickable).show()
        find<TypefaceTextView>(ViewIds.tv_promocode).hide()
    }

    override fun showCommitmentSelection(price: Double?) {
        // Builds "+", the formatted price and the per-month suffix. When formatDecimal yields
        // null, the price slot gets an empty string.
        find<TypefaceTextView>(ViewIds.tv_excess_price).text = "+" +
                getString(R.string.price_eur_format, formatDecimal(price) ?: "") +
                getString(R.string.per_month)
        find<LinearLayout>(ViewIds.btn_franchise).show()
    }

    override fun hideCommitment() {
        find<LinearLayout>(ViewIds.btn_franchise).hide()
    }

    override fun setCommitmentVisible(visible: Boolean) {
        // The shared-subscription block is always made visible here. The flag only swaps between
        // the add label (when false) and the shared-users icon (when true).
        find<LinearLayout>(ViewIds.ll_shared_subscription).show()
        find<TypefaceTextView>(ViewIds.tv_share_add_label).visibility = if (!visible) View.VISIBLE else View.GONE
        find<ImageView>(ViewIds.iv_share_users).visibility = if (!visible) View.GONE else View.VISIBLE
    }

    override fun hideCommitmentSection() {
        find<LinearLayout>(ViewIds.ll_shared_subscription).hide()
    }

    /**
     * Rebuilds the days spinner from the addon list. The listener indexes the same list the
     * adapter received, so a spinner position maps directly to an addon. The final setSelection
     * moves to the presenter's chosen addon by its index in that list.
     */
    override fun showDaySelection(addons: List<PlanAddon>, selectedAddon: PlanAddon?) {
        find<Spinner>(ViewIds.sp_days).adapter = AddonSpinnerAdapter(this, addons)
        // Resets to the first item without animation before the new listener is attached.
        find<Spinner>(ViewIds.sp_days).setSelection(0, false)
        find<Spinner>(ViewIds.sp_days).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each selection is reported to the presenter and also stored in the adapter so it can
            // mark the chosen row.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter.onDaysAddonSelected(addons[position])
                (find<Spinner>(ViewIds.sp_days).adapter as AddonSpinnerAdapter).setSelectedPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // DO NOTHING
            }
        }
        find<Spinner>(ViewIds.sp_days).setSelection(addons.indexOf(selectedAddon))
    }

    /**
     * Same setup as showDaySelection, applied to the deliveries spinner and
     * onDeliveriesAddonSelected.
     */
    override fun showDeliverySelection(addons: List<PlanAddon>, selectedAddon: PlanAddon?) {
        find<Spinner>(ViewIds.sp_deliveries).adapter = AddonSpinnerAdapter(this, addons)
        find<Spinner>(ViewIds.sp_deliveries).setSelection(0, false)
        find<Spinner>(ViewIds.sp_deliveries).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter.onDeliveriesAddonSelected(addons[position])
                (find<Spinner>(ViewIds.sp_deliveries).adapter as AddonSpinnerAdapter).setSelectedPosition(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // DO NOTHING
            }
        }
        find<Spinner>(ViewIds.sp_deliveries).setSelection(addons.indexOf(selectedAddon))
    }

    /**
     * Same setup as showDaySelection, applied to the mileage spinner and onMileageAddonSelected.
     */
    override fun showMileageSelected(addons: List<PlanAddon>, selectedAddon: PlanAddon?) {
        find<Spinner>(ViewIds.sp_mileage).adapter = AddonSpinnerAdapter(this, addons)
        find<Spinner>(ViewIds.sp_mileage).setSelection(0, false)
        find<Spinner>(ViewIds.sp_mileage).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter.onMileageAddonSelected(addons[position])
                (find<Spinner>(ViewIds.sp_mileage).adapter as AddonSpinnerAdapter).setSelectedPosition(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // DO NOTHING
            }
        }
        find<Spinner>(ViewIds.sp_mileage).setSelection(addons.indexOf(selectedAddon))
    }

    /**
     * Same setup as showDaySelection, applied to the commitment spinner and
     * onCommitmentAddonSelected.
     */
    override fun showCommitmentSelected(addons: List<PlanAddon>, selectedAddon: PlanAddon?) {
        find<Spinner>(ViewIds.sp_commitment).adapter = AddonSpinnerAdapter(this, addons)
        find<Spinner>(ViewIds.sp_commitment).setSelection(0, false)
        find<Spinner>(ViewIds.sp_commitment).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter.onCommitmentAddonSelected(addons[position])
                (find<Spinner>(ViewIds.sp_commitment).adapter as AddonSpinnerAdapter).setSelectedPosition(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // DO NOTHING
            }
        }
        find<Spinner>(ViewIds.sp_commitment).setSelection(addons.indexOf(selectedAddon))
    }

    /**
     * Opens the days spinner's dropdown in code. The list shown comes from the adapter last set in
     * showDaySelection, not from the addons argument.
     */
    override fun showDays(addons: List<PlanAddon>) {
        find<Spinner>(ViewIds.sp_days).performClick()
    }

    /**
     * Opens the deliveries dropdown with the adapter set by showDeliverySelection.
     */
    override fun showDeliveries(addons: List<PlanAddon>) {
        find<Spinner>(ViewIds.sp_deliveries).performClick()
    }

    /**
     * Opens the mileage dropdown with the adapter set by showMileageSelected.
     */
    override fun showMileage(addons: List<PlanAddon>) {
        find<Spinner>(ViewIds.sp_mileage).performClick()
    }

    /**
     * Opens the commitment dropdown with the adapter set by showCommitmentSelected.
     */
    override fun showCommitments(addons: List<PlanAddon>) {
        find<Spinner>(ViewIds.sp_commitment).performClick()
    }

    /**
     * The amount is formatted plainly and the price with formatSignedDecimal, so the extra cost is
     * shown signed in the placeholder.
     */
    override fun showDaysSelection(days: Double, daysPrice: Double) {
        val text = getString(R.string.days_addon_placeholder, formatDecimal(days), formatSignedDecimal(daysPrice))
        find<TypefaceTextView>(ViewIds.tv_days_selected).text = text
    }

    override fun showDeliveriesSelection(deliveries: Double, deliveriesPrice: Double) {
        val text = getString(R.string.deliveries_addon_placeholder, formatDecimal(deliveries), formatSignedDecimal(deliveriesPrice))
        find<TypefaceTextView>(ViewIds.tv_deliveries_selected).text = text
    }

    override fun showMileageSelection(mileage: Double, mileagePrice: Double) {
        val text = getString(R.string.mileage_addon_placeholder, formatDecimal(mileage), formatSignedDecimal(mileagePrice))
        find<TypefaceTextView>(ViewIds.tv_mileage_selected).text = text
    }

    /**
     * A positive month count uses the plural resource with the truncated count, so 6.0 selects the
     * form for 6. Zero or less shows the commitmentless text followed by the signed price in
     * parentheses.
     */
    override fun showCommitmentAmount(months: Double, commitmentPrice: Double) {
        val text = if (months > 0) {
            val firstPart = resources.getQuantityString(R.plurals.commitment_addon_placeholder, months.toInt(), formatDecimal(months), formatSignedDecimal(commitmentPrice))
            firstPart
        } else {
            getString(R.string.commitmentless) + " (" + formatSignedDecimal(commitmentPrice) + ")"
        }
        find<TypefaceTextView>(ViewIds.tv_commitment_selected).text = text
    }

    override fun showCommitmentAddon() {
        // The configuration row and the summary row for commitment are always shown or hidden
        // together.
        find<LinearLayout>(ViewIds.ll_configure_commitment).show()
        find<LinearLayout>(ViewIds.ll_commitment_summary).show()
    }

    override fun hideCommitmentAddon() {
        find<LinearLayout>(ViewIds.ll_configure_commitment).hide()
        find<LinearLayout>(ViewIds.ll_commitment_summary).hide()
    }

    override fun openCheckout() {
        // Opens the payment method list, passing true to createIntent.
        startActivity(PaymentMethodListActivity.createIntent(this, true))
    }

    override fun openLogin() {
        startActivity(LoginActivity.createIntent(this))
    }

    override fun showProfileRequired() {
        startActivity(DocumentationActivity.companion.createIntent(this))
    }

    override fun showCityPicker() {
        startActivity(PromoCodeActivity.createIntent(this))
    }

    /**
     * Builds a back stack of main, subscription detail and status screens and starts them
     * together. Pressing back from the status screen then leads to the detail screen and then to
     * main.
     */
    override fun showSubscriptionResult(service: PendingService, planID: String) {
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(MainActivity.companion.newIntent(this))
        stackBuilder.addNextIntent(SubscriptionDetailLauncher.createIntent(this))
        stackBuilder.addNextIntent(StatusActivity.createIntent(this, service))
        stackBuilder.startActivities()
    }

    override fun showPlanDetails(plan: SpecificPlan) {
        startActivity(SharedUsersActivity.createIntent(this, plan))
    }

    override fun showPlanDetailsView() {
        // This checkout is finished before main is started, so it is not left in the back stack.
        finish()
        startActivity(MainActivity.companion.newIntent(this))
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        // Enables or disables the contract button, whose tap calls presenter.onSubscribeClicked().
        find<TypefaceButton>(ViewIds.btn_contract).isEnabled = enabled
    }

    /**
     * The clickable flag locks or unlocks both the checkbox and the franchise row together. The
     * label text depends only on excessAmount.
     */
    override fun showPriceBreakdown(clickable: Boolean, excessAmount: Double) {
        find<CheckBox>(ViewIds.cb_remove_excess).isClickable = clickable
        find<LinearLayout>(ViewIds.btn_franchise).isClickable = clickable

        // An excess of exactly 0.0 means the excess can be removed entirely. Any other value uses
        // the "reduce" wording. Both labels get the same text.
        val removeExcessText = getString(if (excessAmount == 0.0) R.string.remove_excess else R.string.reduce_excess)
        find<TypefaceTextView>(ViewIds.tv_remove_excess).text = removeExcessText
        find<TypefaceTextView>(ViewIds.tv_summary_remove_excess).text = removeExcessText
    }

    /**
     * true puts back the four selector listeners as lambdas that call the same presenter methods
     * as dispatchViewClick. false clears them, so taps on the selectors do nothing.
     */
    override fun setContentVisible(visible: Boolean) {
        if (visible) {
            find<LinearLayout>(ViewIds.ll_days_selector).setOnClickListener { presenter.showDaysSection() }
            find<LinearLayout>(ViewIds.ll_deliveries_selector).setOnClickListener { presenter.showDeliveriesSection() }
            find<LinearLayout>(ViewIds.ll_mileage_selector).setOnClickListener { presenter.showMileageSection() }
            find<LinearLayout>(ViewIds.ll_commitment_selector).setOnClickListener { presenter.showCommitmentsSection() }
        } else {
            find<LinearLayout>(ViewIds.ll_days_selector).setOnClickListener(null)
            find<LinearLayout>(ViewIds.ll_deliveries_selector).setOnClickListener(null)
            find<LinearLayout>(ViewIds.ll_mileage_selector).setOnClickListener(null)
            find<LinearLayout>(ViewIds.ll_commitment_selector).setOnClickListener(null)
        }
    }

    override fun showSubscriptionSuccess() {
        // Only closes the screen. Where the user lands depends on the back stack.
        finish()
    }

    override fun onNotificationStart() {
        // The contract button's loading state follows these start and stop notifications.
        find<TypefaceButton>(ViewIds.btn_contract).setLoading(true)
    }

    override fun onNotificationStop() {
        find<TypefaceButton>(ViewIds.btn_contract).setLoading(false)
    }

    override fun showError(string: String) {
        showToast(getString(R.string.error_generic))
    }

    /**
     * Shows the presenter's message in a dialog under the generic error title.
     */
    override fun showMessage(message: String) {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                message,
                getString(R.string.ok),
                null
        )
    }

    override fun showAlreadySubscribed() {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.AlreadySubscribedError),
                getString(R.string.ok),
                null
        )
    }

    override fun showConnectionError(description: String) {
        // The description from the presenter is shown as given.
        showToast(description)
    }

    override fun showGenericError() {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred),
                getString(R.string.ok),
                null
        )
    }

    override fun showPlanNotAvailable() {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.SubscriptionPlanNotAvailableError),
                getString(R.string.ok),
                null
        )
    }

    /**
     * Explains the excess option in a dialog. The title formats both amounts. The description
     * depends on whether the reduced excess is exactly 0.0 (remove wording) or not (reduce
     * wording).
     */
    override fun showCostSummary(excessAmount: Double, excessAmountReduced: Double) {
        val dialog: MaterialDialog = MaterialDialog.Builder(this)
                .cancelable(true)
                .customView(R.layout.dialog_confirm_layout, false)
                .build()

        // The dialog is shown only when a custom view exists, because show() is called inside this
        // block.
        dialog.customView?.let { view ->
            if (excessAmountReduced == 0.0) {
                view.find<TypefaceTextView>(R.id.tv_dialog_title).text = getString(R.string.remove_subscription_franchise_title,
                        formatDecimal(excessAmount), formatDecimal(excessAmountReduced)
                )
                view.find<TypefaceTextView>(R.id.tv_dialog_description).text = getString(R.string.remove_subscription_franchise_description)
            } else {
                view.find<TypefaceTextView>(R.id.tv_dialog_title).text = getString(R.string.remove_subscription_franchise_title,
                        formatDecimal(excessAmount), formatDecimal(excessAmountReduced)
                )
                view.find<TypefaceTextView>(R.id.tv_dialog_description).text = getString(R.string.reduce_subscription_franchise_description)
            }
            // The positive button is restyled as a close button that only dismisses the dialog.
            view.find<TypefaceButton>(R.id.btn_positive).let { positiveButton ->
                positiveButton.text = getString(R.string.close)
                positiveButton.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorButtons))
                positiveButton.setOnClickListener { dialog.dismiss() }
            }
            // The layout's second button is hidden, so close is the only action.
            view.find<Button>(R.id.btn_negative).hide()
            dialog.show()
        }
    }

}
