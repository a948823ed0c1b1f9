/*
 * Shows one subscription plan and returns it to the caller once chosen. The caller sends a plan id
 * under EXTRA_PLAN. onCreate sets the presenter listener, wires the toolbar and buttons, and
 * passes the id to loadPlan. The presenter then fills the screen through showPlan and the
 * sale-price callbacks and toggles the select button. On selection it calls onPlanChanged, which
 * puts the plan object under the same key in the result. Loading callbacks swap the content and
 * bottom buttons for a progress bar.
 */
package com.renmefen.rental.presentation.ui.module.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renmefen.bipi.R
import com.renmefen.rental.domain.entity.SubscriptionPlan
import com.renmefen.rental.presentation.di.module.ActivityModule
import com.renmefen.rental.presentation.dialog.DialogFactory
import com.renmefen.rental.presentation.ui.BaseActivity
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity.Companion as WebViewLauncher
import com.renmefen.rental.presentation.util.formatDecimal
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Legacy screen showing one subscription plan loaded by id; the presenter decides what to show and
 * this class only renders and navigates. Choosing the plan returns it to the caller as the result.
 */
class PlanDetailActivity : BaseActivity(), PlanDetailPresenter.PlanDetailView {
    companion object {
        /**
         * The same key carries the plan id in the starting intent and the plan object in the
         * result.
         */
        const val EXTRA_PLAN = "extra_plan"

        fun createIntent(activity: Activity, planId: String?) =
            Intent(activity, PlanDetailActivity::class.java).apply {
                // The plan id may be null; it is passed on to the presenter unchanged.
                putExtra(EXTRA_PLAN, planId)
            }
    }

    @Inject
    lateinit var presenter: PlanDetailPresenter
    @Inject
    lateinit var dialogManager: DialogFactory
    @Inject
    lateinit var picasso: Picasso

    /**
     * Each of these properties runs findViewById on every access and nothing is cached, so they
     * work only once the layout is set.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
    private val tv_plan_name: TextView get() = findViewById(R.id.tv_plan_name)
    private val tv_category: TextView get() = findViewById(R.id.tv_category)
    private val tv_advantages: TextView get() = findViewById(R.id.tv_advantages)
    private val tv_price: TextView get() = findViewById(R.id.tv_price)
    private val tv_offer: TextView get() = findViewById(R.id.tv_offer)
    private val tv_all_conditions: View get() = findViewById(R.id.tv_all_conditions)
    private val btn_select_plan: View get() = findViewById(R.id.btn_select_plan)
    private val sv_content: View get() = findViewById(R.id.sv_content)
    private val bs_buttons: View get() = findViewById(R.id.bs_buttons)
    private val pb_progress: View get() = findViewById(R.id.pb_progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener must be set before loadPlan, since loading calls back into the view at once.
        presenter.setListener(this)
        setupViews()
        presenter.loadPlan(intent.getStringExtra(EXTRA_PLAN))
    }

    private fun setupViews() {
        setSupportActionBar(toolbar)
        tv_toolbar_title.text = getString(R.string.vehicle_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar arrow asks the presenter to close rather than finishing directly.
        toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }
        btn_select_plan.setOnClickListener { presenter.notifyPlanChanged() }
        tv_all_conditions.setOnClickListener { presenter.onTermsClicked() }
    }

    override fun onResume() {
        super.onResume()
        // The plan is fetched on register, so it is loaded again each time the screen returns.
        presenter.register()
    }

    override fun onPause() {
        presenter.unregister()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.clearListener()
        super.onDestroy()
    }

    override fun showPlan(subscriptionPlan: SubscriptionPlan) {
        val vehicle = subscriptionPlan.vehicleType
        // A plan with no vehicle type shows an empty name; otherwise brand and model are joined by
        // a space, so brand A and model B give "A B".
        tv_plan_name.text = if (vehicle != null) "${vehicle.brand} ${vehicle.model}" else ""
        tv_category.text = getString(
            if (subscriptionPlan.isFullMonth) R.string.full_month_subscription_label
            else R.string.partial_subscription_label
        )
        // A null advantage list shows nothing. Each advantage becomes one line of its non-null
        // title and subtitle joined by ": ", so title T with subtitle S gives "T: S", and title T
        // alone gives "T".
        tv_advantages.text = subscriptionPlan.advantages.orEmpty()
            .joinToString("\n") { notice -> listOfNotNull(notice.title, notice.subtitle).joinToString(": ") }
        // The regular price is written first; showSalesPrice overwrites the same view with the
        // sale price.
        tv_price.text = getString(R.string.price_eur_format, subscriptionPlan.price.formatDecimal())
        // loadPlan turns selection off until a plan is shown.
        btn_select_plan.isEnabled = true
    }

    override fun showSalesPrice(text: String, price: Double) {
        // The offer text becomes visible together with the sale price it goes with.
        tv_price.text = getString(R.string.price_eur_format, price.formatDecimal())
        tv_offer.text = text
        tv_offer.visibility = View.VISIBLE
    }

    override fun hideSalesPrice() {
        // Only the offer label is hidden; tv_price keeps whatever text it last had.
        tv_offer.visibility = View.GONE
    }

    override fun onSelectableChanged(selectable: Boolean) {
        btn_select_plan.isEnabled = selectable
    }

    /**
     * The chosen plan goes back to the caller, which started this screen for a result.
     */
    override fun onPlanChanged(subscriptionPlan: SubscriptionPlan) {
        // The caller reads the chosen plan from the result intent under EXTRA_PLAN.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLAN, subscriptionPlan))
        finish()
    }

    override fun closeScreen() {
        finish()
    }

    override fun showTermsAndConditions(url: String) {
        startActivity(
            WebViewLauncher.createIntent(
                this,
                getString(R.string.TermsAndConditions),
                "SubscriptionDetailsTerms",
                url
            )
        )
    }

    /**
     * Content and buttons are hidden while loading so the plan cannot be chosen before it is shown.
     */
    override fun onNotificationStart() {
        sv_content.visibility = View.GONE
        bs_buttons.visibility = View.GONE
        pb_progress.visibility = View.VISIBLE
    }

    override fun onNotificationStop() {
        // Reverses onNotificationStart: the content and buttons return and the spinner hides.
        sv_content.visibility = View.VISIBLE
        bs_buttons.visibility = View.VISIBLE
        pb_progress.visibility = View.GONE
    }

    override fun showError(message: String) {
        dialogManager.showDialog(
            R.drawable.ic_oops,
            getString(R.string.error_generic),
            message,
            getString(R.string.ok),
            null
        )
    }

    override fun showErrorDialog(message: String) {
        // Despite the method name, the message is shown as a toast.
        showToast(message)
    }

    override fun showUnexpectedError() {
        dialogManager.showDialog(
            R.drawable.ic_oops,
            getString(R.string.error_generic),
            getString(R.string.an_unexpected_error_ocurred),
            getString(R.string.ok),
            null
        )
    }

    override fun injectDependencies() {
        super.injectDependencies()
        // Fills presenter, dialogManager and picasso from an activity component built on the user
        // component; reading these lateinit properties before this call would throw.
        sessionManager.userComponent
            .createActivityComponent(ActivityModule(this))
            .inject(this)
    }

    override fun getLayoutResId() = R.layout.activity_plan_detail
}
