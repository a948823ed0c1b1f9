/*
 * Static setters that put an already-built presenter or dialog factory straight into the
 * package-private fields of an ExpenseIDActivity, with one method per field.
 */
package com.renmefen.rental.presentation.ui.module.expenseid;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class ExpenseIDActivityFieldInjector {

    public static void injectExpenseIDPresenter(ExpenseIDActivity target, ExpenseIDPresenter expenseIDPresenter) {
        target.expenseIDPresenter = expenseIDPresenter;
    }

    public static void injectDialogManager(ExpenseIDActivity target, DialogFactory dialogManager) {
        target.dialogManager = dialogManager;
    }
}
