/*
 * Adds the session's bearer token to each outgoing request and adds attribution query parameters
 * for selected endpoints, then watches for 401 replies. URL choices compare the full request URL
 * string with paths built from the injected endpoint. A 401 always logs the session out. Only when
 * a token was sent does it also report a silent reset and restart the app. The 401 response itself
 * is still returned up the chain.
 */
package com.renmefen.rental.data.api.interceptor

import android.app.Application
import com.renmefen.rental.RenmefenApplication
import com.renmefen.rental.data.RemoteConfig
import com.renmefen.rental.domain.manager.BranchManager
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.presentation.util.AppLog
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.reporting.SilentLevel
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SessionInterceptor(private val application: Application, private val sessionManager: SessionManager,
                         private val reporter: ReportSink,
                         private val branchManager: BranchManager,
                         private val remoteConfigManager: RemoteConfig,
                         private val endpoint : String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // The token is read once, so the same value decides both the header and the later restart
        // check.
        val token = sessionManager.token
        if (token != null) {
            builder.addHeader("Authorization", "Bearer $token")
        }

        addTrackingParams(original, builder)

        val response = chain.proceed(builder.build())
        if (!response.isSuccessful && response.code() == 401) {
            AppLog.error(builder.javaClass, "UNAUTHORIZED")
            sessionManager.logout()

            // If no token was sent, a 401 only clears the session, and no report or restart
            // follows.
            if (token != null) {
                reportSessionReset()
                (application as RenmefenApplication).restartApp()
            }
        }
        return response
    }

    /**
     * Auth and register URLs are matched by prefix, so they may carry subpaths or query strings.
     * Rentals and subscriptions must equal the bare URL with no query and must also be within the
     * TTL. Because && binds tighter than ||, withinTtl applies only to those two URLs.
     */
    private fun addTrackingParams(original: Request, builder: Request.Builder) {
        val url = original.url().toString()
        val authUrl = "$endpoint/auth"
        val regUrl = "$endpoint/api/users/register"
        val rentalUrl = "$endpoint/api/rentals"
        val subscriptionUrl = "$endpoint/api/subscriptions"

        val ttlMilis = remoteConfigManager.getLong("purchaseAttributionTTLMillis")
        val withinTtl = isWithinTtl(branchManager.attributionUpdated, ttlMilis)

        val urlBuilder = original.url().newBuilder()

        //Add always for auth and register requests
        if (url.startsWith("$authUrl/local") || url.startsWith("$authUrl/branch") || url.startsWith(regUrl) ||
                url == rentalUrl && withinTtl || url == subscriptionUrl && withinTtl) {
            // Each attribution value is added only when it is set, so a missing campaign simply
            // leaves that parameter out.
            branchManager.channel?.let { urlBuilder.addQueryParameter("source", it) }
            branchManager.campaign?.let { urlBuilder.addQueryParameter("campaign", it) }
            branchManager.medium?.let { urlBuilder.addQueryParameter("medium", it) }
            branchManager.term?.let { urlBuilder.addQueryParameter("term", it) }
            branchManager.content?.let { urlBuilder.addQueryParameter("content", it) }
            branchManager.cid?.let { urlBuilder.addQueryParameter("cid", it) }
            branchManager.promocode?.let { urlBuilder.addQueryParameter("promocode", it) }
        }

        // The rate calculator gets only the promocode, and only on an exact URL match.
        val rateCalcUrl = "$endpoint/api/v2/ratecalculator"
        branchManager.promocode?.let { promocode ->
            if(url == rateCalcUrl) {
                urlBuilder.addQueryParameter("promocode", promocode)
            }
        }

        // The URL is always replaced; when no parameter was added, the rebuilt URL equals the
        // original.
        builder.url(urlBuilder.build())
    }

    /**
     * Example: attribution at 1000 ms with a 500 ms TTL counts as within until 1499 and is expired
     * from 1500 on. A TTL of 0 is never within, because the current time cannot be less than the
     * attribution time itself.
     */
    private fun isWithinTtl(attributionUpdated: Long, ttlMilliseconds: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val minTtl = attributionUpdated + ttlMilliseconds
        return currentTime < minTtl
    }

    private fun reportSessionReset() {
        reporter.report(
                "ApplicationReset",
                "SessionInterceptor",
                IllegalStateException("The app was reset due to an invalid token"),
                SilentLevel.INSTANCE)
    }
}
