/*
 * Drives the plan detail screen. loadPlan prepares the view and remembers a plan id, register()
 * then requests that plan through GetSpecificPlan, and the success or error callback either stores
 * and renders the plan or reports the failure. The stored plan is state shared by refreshPlanInfo,
 * showPlanTitle and showPlanDetails, and none of them acts until a request has succeeded. Every
 * view call goes through getListener(), which can return null, so each step is skipped when no
 * view is attached. Dropping the listener via clearListener also resets the navigation checkpoint
 * and the rental manager's user list.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.entity.ColoredText;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.GetSpecificPlan;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpecificPlanDetailPresenter extends NotificationBroadcaster<SpecificPlanDetailPresenter.SpecificPlanDetailView>
{
	private final Application application;
	private final SessionManager sessionManager;
	private final GetSpecificPlan getSpecificPlanDetail;
	private final RentalManager rentalManager;
	private final ActivityTracker navigationManager;
	private final AnalyticsTracker firebaseAnalyticsManager;

	/**
	 * Written by loadPlan and read by register(). While it stays null, register() requests
	 * nothing.
	 */
	private String planId;
	/**
	 * Set only by a successful fetch and never cleared here, so a later fetch overwrites it.
	 */
	private SpecificPlan plan;

	/**
	 * Java requires super(application) first, so the null checks run after the base class is
	 * built. Any null argument makes checkParameterIsNotNull throw.
	 */
	@Inject
	public SpecificPlanDetailPresenter(Application application, SessionManager sessionManager, GetSpecificPlan getSpecificPlanDetail,
									   RentalManager rentalManager, ActivityTracker navigationManager, AnalyticsTracker firebaseAnalyticsManager) {
		super(application);

		Intrinsics.checkParameterIsNotNull(application, "application");
		Intrinsics.checkParameterIsNotNull(sessionManager, "sessionManager");
		Intrinsics.checkParameterIsNotNull(getSpecificPlanDetail, "getSpecificPlanDetail");
		Intrinsics.checkParameterIsNotNull(rentalManager, "rentalManager");
		Intrinsics.checkParameterIsNotNull(navigationManager, "navigationManager");
		Intrinsics.checkParameterIsNotNull(firebaseAnalyticsManager, "firebaseAnalyticsManager");

		this.application = application;
		this.sessionManager = sessionManager;
		this.getSpecificPlanDetail = getSpecificPlanDetail;
		this.rentalManager = rentalManager;
		this.navigationManager = navigationManager;
		this.firebaseAnalyticsManager = firebaseAnalyticsManager;
	}



	/**
	 * Only prepares the view and stores the id; no request is made here, so the fetch waits for
	 * the next register(). A null id keeps any earlier one, and setLoading(false) follows right
	 * after initViews.
	 */
	public final void loadPlan(String planId) {
		SpecificPlanDetailView view = getListener();
		if (view != null)
			view.initViews();

		if (planId != null) {
			this.planId = planId;
			Unit unit = Unit.INSTANCE;
		}

		view = getListener();
		if (view != null)
			view.setLoading(false);
	}

	/**
	 * Every call with a stored id starts a new request, so registering again refetches the plan.
	 */
	@Override public void register() {
		super.register();

		String planId = this.planId;
		if (planId != null)
			fetchPlan(planId);
	}

	/**
	 * Both resets run before the base class drops the listener. getUsers().clear() empties
	 * whatever list the rental manager returns.
	 */
	@Override public void clearListener() {
		navigationManager.clearCheckpoint();
		rentalManager.getUsers().clear();
		super.clearListener();
	}

	/**
	 * dispatchStart() runs before the request; the matching dispatchStop() happens in
	 * showPlanDetails() and in the error handler.
	 */
	private void fetchPlan(String planId) {
		dispatchStart();

		// Attaches the success and error callbacks to the plan request
		final class PlanLoadHandler extends Lambda implements Function1 {
			/**
			 * Receives the fetched plan. super(1) gives the arity that Kotlin's Function1 expects.
			 */
			public final class SuccessHandler extends Lambda implements Function1 {
				SuccessHandler() {
					super(1);
				}

				@Override public Object invoke(Object p1) {
					handleResult((SpecificPlan) p1);
					return Unit.INSTANCE;
				}

				public final void handleResult(SpecificPlan result) {
					Intrinsics.checkParameterIsNotNull(result, "result");

					// Stored even when no view is attached, so refreshPlanInfo and showPlanTitle
					// can use it later. showPlanDetails, and the dispatchStop inside it, run only
					// if a view is present at this moment.
					plan = result;

					SpecificPlanDetailView view = getListener();
					if (view != null)
						showPlanDetails();
				}
			}

			public final class ErrorHandler extends Lambda implements Function1 {
				ErrorHandler() {
					super(1);
				}

				@Override public Object invoke(Object p1) {
					handleError((Throwable) p1);
					return Unit.INSTANCE;
				}

				public final void handleError(Throwable error) {
					Intrinsics.checkParameterIsNotNull(error, "error");
					// Runs before the view check, so it happens even when no view is attached.
					dispatchStop();

					SpecificPlanDetailView view = getListener();
					if (view != null) {
						// The cases are tried in this order and only the first match is shown. A
						// network error shows its own message, with null becoming an empty string.
						// Rate limits and connection failures use string resources. Anything else
						// goes to showUnknownError.
						if ((error instanceof NetworkException)) {
							String message = error.getMessage();
							if (message == null)
								message = "";
							view.showError(message);
						} else if ((error instanceof RateLimitException)) {
							String string = application.getString(com.renmefen.bipi.R.string.RateLimitError);
							Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.string.RateLimitError)");
							view.showError(string);
						} else if ((error instanceof ConnectException)) {
							String string = application.getString(com.renmefen.bipi.R.string.server_connection_error);
							Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026.server_connection_error)");
							view.showConnectionError(string);
							Unit unit = Unit.INSTANCE;
							// In both connection cases the screen is then closed, with the
							// listener read again before closeScreen.
							SpecificPlanDetailView view2 = getListener();
							if (view2 != null)
								view2.closeScreen();
						} else if ((error instanceof UnknownHostException)) {
							String string = application.getString(com.renmefen.bipi.R.string.error_connection_description);
							Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026r_connection_description)");
							view.showConnectionError(string);
							Unit unit = Unit.INSTANCE;
							SpecificPlanDetailView view2 = getListener();
							if (view2 != null)
								view2.closeScreen();
						} else {
							view.showUnknownError();
						}
					}
				}
			}

			PlanLoadHandler() {
				super(1);
			}

			@Override public Object invoke(Object p1) {
				// getSpecificPlanDetail passes its AsyncUseCase here, and the cast assumes that
				// its result type is SpecificPlan.
				handle((AsyncUseCase<SpecificPlan>) p1);
				return Unit.INSTANCE;
			}

			/**
			 * Sets fresh success and error handlers on the use case each time it is called.
			 */
			public final void handle(AsyncUseCase<SpecificPlan> $receiver) {
				Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
				$receiver.setOnSuccess(new SuccessHandler());
				$receiver.setOnError(new ErrorHandler());
			}
		}

		// The plan id and the configuring handler go to the use case. Results come back through
		// SuccessHandler or ErrorHandler.
		getSpecificPlanDetail.invoke(planId, new PlanLoadHandler());
	}

	private void showPlanDetails() {
		dispatchStop();

		SpecificPlan plan = this.plan;
		if (plan == null)
			return;

		SpecificPlanDetailView view = getListener();
		if (view != null)
			view.showSpecificPlan(plan);

		// Tracked whether or not a view is attached.
		firebaseAnalyticsManager.trackViewDetail(plan.getMainVehicle(), plan.getSubscriptionType());

		// Worked example: price 100.0, on sale with salePrice 80.0, gives
		// showPriceAmount(saleText, 80.0) and, if the plan is purchasable, showPrice(80.0). On
		// sale with a null salePrice gives only showPrice(100.0).
		double price = plan.getPrice();
		if (plan.isOnSale()) {
			Double salePrice = plan.getSalePrice();
			if (salePrice != null) {
				// Unboxes the sale price. It then replaces the base price that showPrice uses
				// below.
				final double amount = ((Number) salePrice).doubleValue();
				price = amount;

				view = getListener();
				if (view != null)
					view.showPriceAmount(plan.getSaleText(), amount);
			}
		}

		// The badge is shown only when the flag is set and a badge object exists.
		if (plan.isShowBadge()) {
			ColoredText badge = plan.getBadge();
			if (badge != null) {
				view = getListener();
				if (view != null)
					view.showPriceDetail(badge.getText(), badge.getColor());
			}
		}

		// Plans that cannot be bought never get a price and have their features hidden; a plan on
		// sale keeps its sale price.
		if (plan.isPurchasable()) {
			view = getListener();
			if (view != null)
				view.showPrice(price);
		} else {
			view = getListener();
			if (view != null)
				view.hideFeatures();
		}
	}

	/**
	 * Does nothing until a plan has loaded; after that it passes the whole stored plan to the
	 * view.
	 */
	public final void refreshPlanInfo() {
		SpecificPlan plan = this.plan;
		if (plan == null)
			return;

		SpecificPlanDetailView view = getListener();
		if (view != null)
			view.showPlanInfo(plan);
	}

	/**
	 * Needs a loaded plan. The view is told only when a terms URL exists, but the terms view is
	 * tracked in either case.
	 */
	public final void showPlanTitle() {
		SpecificPlan plan = this.plan;
		if (plan == null)
			return;

		String termsUrl = plan.getTermsAndConditionsUrl();
		if (termsUrl != null) {
			SpecificPlanDetailView view = getListener();
			if (view != null)
				view.showPlanTitle(termsUrl);
		}

		firebaseAnalyticsManager.trackViewTerms(plan.getPlanId(), plan.getMainVehicle(), plan.getCategory(), plan.getSubscriptionType());
	}

	/**
	 * Returns null when no view is registered, otherwise Unit after asking it to close the screen.
	 */
	public final Unit onBackClicked() {
		SpecificPlanDetailView view = getListener();
		Unit result;
		if (view != null) {
			view.closeScreen();
			result = Unit.INSTANCE;
		} else
			result = null;
		return result;
	}

	/**
	 * Callbacks that the presenter drives. Each one is reached only while the view is the
	 * registered listener.
	 */
	public interface SpecificPlanDetailView extends NotificationCallback
	{
		void initViews();

		void setLoading(boolean loading);

		void showSpecificPlan(SpecificPlan plan);

		void hideFeatures();

		void showUnknownError();

		void showPriceAmount(String text, double amount);

		void showPriceDetail(String text, String color);

		void showPrice(double amount);

		void showPlanInfo(SpecificPlan plan);

		void closeScreen();

		void showConnectionError(String message);

		void showPlanTitle(String url);

		void showError(String message);
	}
}
