/*
 * Holds the expense ID being edited. The constructor seeds it from RentalManager, turning null
 * into "". The presenter keeps Apply enabled only while the text has more than two characters and
 * writes the value back on submit or clear. Every view call goes through getListener(), so the
 * view must be set as listener before loadExpenseId or any other call.
 */
package com.renmefen.rental.presentation.ui.module.expenseid;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

public class ExpenseIDPresenter extends NotificationBroadcaster<ExpenseIDPresenter.ExpenseIDView> {

    private RentalManager expenseStore;
    /**
     * Never null, because both the constructor and onExpenseIdChanged always store a string.
     */
    private String expenseIdText = "";

    @Inject
    public ExpenseIDPresenter(Application application, RentalManager expenseStore) {
        super(application);
        this.expenseStore = expenseStore;

        this.expenseIdText = expenseStore.getExpenseId() != null ? expenseStore.getExpenseId() : "";
    }

    public void loadExpenseId() {
        updateApplyState();
        getListener().showExpenseId(this.expenseIdText);
    }

    public void onExpenseIdChanged(CharSequence expenseId) {
        this.expenseIdText = expenseId.toString();
        updateApplyState();
    }

    private void updateApplyState() {
        // For example, "AB" has length 2 and disables Apply, while "ABC" has length 3 and enables
        // it.
        getListener().setApplyEnabled(this.expenseIdText.length() > 2);
    }

    public void submitExpenseId() {
        this.expenseStore.withExpenseId(this.expenseIdText);
        getListener().close();
    }

    public void clearExpenseId() {

        // expenseIdText is not reset here; it becomes "" only when the view's text watcher reports
        // the emptied field.
        this.expenseStore.withExpenseId("");
        getListener().showExpenseId("");
    }

    interface ExpenseIDView extends NotificationCallback {

        void showExpenseId(String expenseId);

        void setApplyEnabled(boolean enabled);

        void close();
    }
}
