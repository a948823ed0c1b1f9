/*
 * Groups a SpecificPlan's addons into the charge groups DAYS, DELIVERIES, MILEAGE and COMMITMENT,
 * each holding the plan's included amount next to its addons. compute builds one zero-price entry
 * per included amount and buckets the addons by addonType. addCharge then shifts each bucket's
 * counts by the included amount and sorts the bucket. Only the plan passed to invoke is read.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.PlanAddon
import com.renmefen.rental.domain.entity.SpecificPlan
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class PlanChargeGroups @Inject constructor(
        interactorExecutor: ThreadExecutor,
        mainThread: MainThread,
        reporter: ReportSink,
        logger: LogSink
) : AsyncUseCase<Map<String, List<PlanAddon>>>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any?>): Map<String, List<PlanAddon>> {

        val plan = params[0] as SpecificPlan

        // Amounts already included in the plan, one entry per charge group
        val planCharges = mapOf(
                "DAYS" to (plan.rentalDaysIncluded?.let { listOf(PlanAddon("", null, "DAYS", it, 0.0, null)) } ?: listOf()),
                "DELIVERIES" to (plan.deliveriesIncluded?.let { listOf(PlanAddon("", null, "DELIVERIES", it, 0.0, null)) } ?: listOf()),
                "MILEAGE" to (plan.kmsIncluded?.let { listOf(PlanAddon("", null, "MILEAGE", it, 0.0, null)) } ?: listOf()),
                "COMMITMENT" to listOf(PlanAddon("", null, "COMMITMENT", plan.commitmentMonths.toDouble(), 0.0, null))
        )

        // Addons whose addonType is not one of the four group keys land in buckets that mapValues
        // never reads, so they are left out of the result.
        val planAddons = hashMapOf<String, MutableList<PlanAddon>>()
        for (addon in plan.addons)
            planAddons.getOrPut(addon.addonType) {
                mutableListOf()
            }.add(addon)

        // mapOf and mapValues both keep insertion order, so the groups come out as DAYS,
        // DELIVERIES, MILEAGE, COMMITMENT. A group whose included amount is null still appears,
        // holding only its unshifted addons.
        return planCharges.mapValues { pcg ->
            val addons = planAddons[pcg.key] ?: listOf()
            val current = pcg.value
            when (pcg.key) {
                "DAYS" -> addCharge(addons, current.firstOrNull())
                "DELIVERIES" -> addCharge(addons, current.firstOrNull())
                "MILEAGE" -> addCharge(addons, current.firstOrNull())
                "COMMITMENT" -> addCharge(addons, current.firstOrNull()).toList()
                else -> listOf()
            }
        }

    }

    // Shifts each addon by the included amount, adds the included charge itself and sorts by count
    private fun addCharge(addons: List<PlanAddon>, zeroCharge: PlanAddon?): List<PlanAddon> {
        // Each addon is copied with its shifted count, so plan.addons keep their own counts and a
        // second run on the same plan gives the same groups.
        val addons = addons.map { PlanAddon(it.addonId, it.name, it.addonType, it.count + (zeroCharge?.count ?: 0.0), it.price, it.removeExcessPrice) }.toMutableList()
        if (zeroCharge != null) addons.add(zeroCharge)
        // For example, with 30 days included and DAYS addons of 7 and 14, the copies become 37 and
        // 44, and the result is 30, 37, 44.
        return addons.sortedWith(ByAmountComparator())
    }

    operator fun invoke(plan: SpecificPlan, callback: (AsyncUseCase<Map<String, List<PlanAddon>>>) -> Unit) {
        runWithCallback(listOf(plan), callback)
    }

    class ByAmountComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            // Both arguments are cast to PlanAddon whatever T is, and their Double counts compare
            // in ascending order. Equal counts give 0, so the stable sort keeps their earlier
            // order.
            return compareValues((o1 as PlanAddon).count, (o2 as PlanAddon).count)
        }
    }

}
