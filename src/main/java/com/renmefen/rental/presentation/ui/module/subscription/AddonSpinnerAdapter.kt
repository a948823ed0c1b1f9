/*
 * Renders plan add-ons as spinner rows, turning each add-on's type, count and price into a
 * localized label. The collapsed spinner view and every drop-down row are built by the same
 * inflate-and-bind routine, and the collapsed view then hides its container. A check mark appears
 * on the row whose index equals the position last passed to setSelectedPosition, so callers set it
 * before the spinner next redraws.
 */
package com.renmefen.rental.presentation.ui.module.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.renmefen.bipi.R
import com.renmefen.rental.domain.entity.PlanAddon
import com.renmefen.rental.presentation.util.formatDecimal
import com.renmefen.rental.presentation.util.formatSignedDecimal
import com.renmefen.rental.presentation.util.wrap

/**
 * Each accessor calls findViewById on every read with no caching, and only finds its view on rows
 * inflated from item_addon_spinner.
 */
private val View.container: View get() = findViewById(R.id.container)
private val View.tv_addon: TextView get() = findViewById(R.id.tv_addon)
private val View.iv_selected: View get() = findViewById(R.id.iv_selected)

class AddonSpinnerAdapter(context: Context,
                          private val addons: List<PlanAddon>
) : ArrayAdapter<PlanAddon>(context, R.layout.item_addon_spinner, addons) {
    // Index of the row that gets the check mark; it starts at the first row and is not checked
    // against the size of addons.
    private var selectedPosition = 0

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }

    override fun getCount() = addons.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }

    // The collapsed spinner reuses the full row but makes its container invisible; INVISIBLE
    // rather than GONE keeps the row's size, so the spinner still measures it.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent).also {
            it.container.visibility = View.INVISIBLE
        }
    }

    // Inflates a new row on every call instead of reusing convertView, and passes false so the
    // parent only supplies layout params.
    private fun createItemView(position: Int, parent: ViewGroup): View {
        val context = parent.context
        val addonView = LayoutInflater.from(context).inflate(
                R.layout.item_addon_spinner,
                parent,
                false
        ) as ViewGroup

        with(addons[position]) {
            addonView.tv_addon.text = when (addonType) {
                "COMMITMENT" ->
                    when {
                        // A commitment with a positive count uses a plural resource picked by the
                        // count truncated to Int, so count 12 takes the plural form for 12. A zero
                        // or negative count shows the commitment-free label with the signed price
                        // in parentheses.
                        count > 0 ->
                            context.resources.getQuantityString(
                                    R.plurals.commitment_addon_placeholder,
                                    count.toInt(),
                                    count.formatDecimal(),
                                    price.formatSignedDecimal()
                            )

                        else ->
                            context.getString(
                                    R.string.commitmentless
                            ) + " (${price.formatSignedDecimal()})"
                    }

                "DELIVERIES" ->
                    context.getString(
                            R.string.deliveries_addon_placeholder,
                            count.formatDecimal(),
                            price.formatSignedDecimal()
                    )

                "DAYS" ->
                    context.getString(
                            R.string.days_addon_placeholder,
                            count.formatDecimal(),
                            price.formatSignedDecimal()
                    )

                "MILEAGE" ->
                    context.getString(
                            R.string.mileage_addon_placeholder,
                            count.formatDecimal(),
                            price.formatSignedDecimal()
                    )

                else ->
                    context.getString(
                            R.string.mileage_addon_placeholder,
                            count.formatDecimal(),
                            price.formatSignedDecimal()
                    )
            }
        }

        // Only the row matching selectedPosition shows the check mark; every other row sets it to
        // GONE.
        addonView.iv_selected.visibility =
                wrap(position == selectedPosition, View.VISIBLE).orElse(View.GONE)
        return addonView
    }
}
