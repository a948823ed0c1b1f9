/*
 * Shows one subscription plan's details, driven by an injected presenter that calls back into this
 * activity through the view interface. The plan string from the launch intent goes to the
 * presenter in onCreate, and the presenter pushes plan data, prices, badges, loading state and
 * errors back through the overridden methods. The activity sets itself as listener on create,
 * registers on resume, unregisters on pause and clears the listener on destroy. Taps and toolbar
 * navigation are forwarded to the presenter.
 */
package com.renmefen.rental.presentation.ui.module.subscription

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.renmefen.bipi.R
import com.renmefen.rental.domain.entity.SpecificPlan
import com.renmefen.rental.presentation.di.module.ActivityModule
import com.renmefen.rental.presentation.dialog.DialogFactory
import com.renmefen.rental.presentation.ui.BaseActivity
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity.Companion as WebViewLauncher
import com.renmefen.rental.presentation.ui.module.main.FeatureAdapter
import com.renmefen.rental.presentation.util.image.ImageLoader
import com.renmefen.rental.presentation.util.formatDecimal
import com.renmefen.rental.presentation.util.isNotNull
import com.squareup.picasso.Picasso
import javax.inject.Inject

class SpecificPlanDetailActivity : BaseActivity(), SpecificPlanDetailPresenter.SpecificPlanDetailView {
    companion object {
        /**
         * The plan is stored under the same key that onCreate reads, and a null plan is stored as
         * a null extra.
         */
        fun createIntent(activity: Activity, plan: String?) =
            Intent(activity, SpecificPlanDetailActivity::class.java).apply {
                putExtra("extra_plan", plan)
            }
    }

    @Inject
    lateinit var featuresAdapter: FeatureAdapter
    @Inject
    lateinit var presenter: SpecificPlanDetailPresenter
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var dialogManager: DialogFactory
    private var dialog: Dialog? = null
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
    private val btn_select_plan: View get() = findViewById(R.id.btn_select_plan)
    private val tv_all_conditions: View get() = findViewById(R.id.tv_all_conditions)
    private val tv_plan_name: TextView get() = findViewById(R.id.tv_plan_name)
    private val tv_category: TextView get() = findViewById(R.id.tv_category)
    private val iv_vehicle_image: ImageView get() = findViewById(R.id.iv_vehicle_image)
    private val rv_features: RecyclerView get() = findViewById(R.id.rv_features)
    private val cg_equipment: ViewGroup get() = findViewById(R.id.cg_equipment)
    private val tv_label_equipment: View get() = findViewById(R.id.tv_label_equipment)
    private val tv_price: TextView get() = findViewById(R.id.tv_price)
    private val tv_offer: TextView get() = findViewById(R.id.tv_offer)
    private val tv_badge: TextView get() = findViewById(R.id.tv_badge)
    private val sv_content: View get() = findViewById(R.id.sv_content)
    private val bs_buttons: View get() = findViewById(R.id.bs_buttons)
    private val pb_progress: View get() = findViewById(R.id.pb_progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set before loadPlan so that callbacks fired during loading reach this
        // activity. The injected fields must already be filled by this point.
        presenter.setListener(this)
        presenter.loadPlan(intent.getStringExtra("extra_plan"))
    }

    override fun initViews() {
        setSupportActionBar(toolbar)
        tv_toolbar_title.text = getString(R.string.vehicle_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar's up arrow goes through onBackClicked, which closes the screen.
        toolbar.setNavigationOnClickListener { presenter.onBackClicked() }
        // A disabled view does not deliver clicks, so the select button responds only after
        // showPrice enables it.
        btn_select_plan.setOnClickListener { presenter.refreshPlanInfo() }
        tv_all_conditions.setOnClickListener { presenter.showPlanTitle() }
    }

    override fun onResume() {
        super.onResume()
        presenter.register()
    }

    override fun onPause() {
        // Unregistering before super.onPause mirrors the register call in onResume, so the
        // presenter stays registered only while the screen is in the foreground.
        presenter.unregister()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.clearListener()
        super.onDestroy()
    }

    override fun showSpecificPlan(plan: SpecificPlan) {
        tv_plan_name.text = plan.mainVehicle
        tv_category.text = plan.category
        iv_vehicle_image.visibility =
                if (plan.vehicleImg.isNotNull()) View.VISIBLE
                else View.GONE

        // The load is posted so that it runs after layout, because Picasso's fit() needs the
        // target's measured size.
        iv_vehicle_image.post {
            picasso.load(plan.vehicleImg)
                    .fit()
                    .centerInside()
                    .into(iv_vehicle_image)
        }

        // The span count changes only if the layout manager is already a GridLayoutManager. The
        // adapter receives its list before it is attached to the RecyclerView.
        rv_features.apply {
            (layoutManager as GridLayoutManager?)?.spanCount = 2
            featuresAdapter.submitList(plan.features)
            adapter = featuresAdapter
        }

        val equipment = plan.equipment

        // Each equipment string becomes a chip, inflated against cg_equipment for its layout
        // params and then added to it. An empty list hides both the group and its label instead.
        if (equipment.isNotEmpty()) {
            equipment.forEach { item ->
                val chip = layoutInflater.inflate(
                        R.layout.item_chip,
                        cg_equipment,
                        false
                ) as Chip
                chip.text = item
                cg_equipment.addView(chip)
            }
        } else {
            cg_equipment.visibility = View.GONE
            tv_label_equipment.visibility = View.GONE
        }
    }

    override fun showPriceAmount(label: String?, price: Double) {
        tv_price.text = getString(R.string.price_eur_format, price.formatDecimal())
        tv_offer.apply {
            text = getString(R.string.sale)
            visibility = View.VISIBLE
        }
    }

    override fun showPriceDetail(badgeText: String, color: String) {
        tv_badge.apply {
            text = badgeText
            visibility = View.VISIBLE
            // The background is mutated before tinting so that the color does not reach other
            // views sharing the same drawable. Color.parseColor throws IllegalArgumentException
            // for a color string it cannot parse.
            DrawableCompat.setTint(background.mutate(), Color.parseColor(color))
        }
    }

    /**
     * showPrice and hideFeatures toggle the same two views. An available price enables selection,
     * while the unavailable case disables the button and replaces the price with the unavailable
     * text.
     */
    override fun showPrice(price: Double) {
        btn_select_plan.isEnabled = true
        tv_price.text = getString(R.string.price_eur_format, price.formatDecimal())
    }

    override fun hideFeatures() {
        btn_select_plan.isEnabled = false
        tv_price.text = getString(R.string.unavailable)
    }

    override fun showPlanInfo(plan: SpecificPlan) {
        startActivity(SubscriptionCheckoutActivity.createIntent(this, plan))
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Opens the terms URL in the web view screen under a terms title, passing the literal second
     * argument through to its intent factory.
     */
    override fun showPlanTitle(termsAndConditionsUrl: String) {
        startActivity(
                WebViewLauncher.createIntent(
                        this,
                        getString(R.string.TermsAndConditions),
                        "SubscriptionDetailsTerms",
                        termsAndConditionsUrl
                )
        )
    }

    /**
     * While a request runs, the content and bottom buttons are hidden behind the progress bar, and
     * onNotificationStop restores them.
     */
    override fun onNotificationStart() {
        sv_content.visibility = View.GONE
        bs_buttons.visibility = View.GONE
        pb_progress.visibility = View.VISIBLE
    }

    override fun onNotificationStop() {
        sv_content.visibility = View.VISIBLE
        bs_buttons.visibility = View.VISIBLE
        pb_progress.visibility = View.GONE
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun showError(message: String) {
        if (dialog?.isShowing == true)
            dialog?.dismiss()

        // Shows the presenter's message in a dialog with a generic error title, an oops icon and
        // an OK label.
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                message,
                getString(R.string.ok),
                null
        )
    }

    override fun showConnectionError(description: String) {
        if (dialog?.isShowing == true)
            dialog?.dismiss()

        // Connection errors show the description as a toast instead of a dialog.
        showToast(description)
    }

    override fun showUnknownError() {
        if (dialog?.isShowing == true)
            dialog?.dismiss()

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
        // Builds an activity-scoped component from the session's user component and uses it to
        // fill the @Inject fields above, after super has run.
        sessionManager.userComponent
                .createActivityComponent(ActivityModule(this))
                .inject(this)
    }

    override fun getLayoutResId() =
            R.layout.activity_specific_plan_detail
}
