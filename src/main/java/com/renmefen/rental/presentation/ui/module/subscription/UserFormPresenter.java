/*
 * Backs a form for adding and editing the user entries held in RentalManager.getUsers(). The name,
 * email and phone texts arrive through the three change methods and are held in observable
 * properties. Every set reruns isFormValid and stores the result in a fourth observable, whose
 * change handler enables or disables the submit button. editUser chooses between edit mode and add
 * mode, and save checks the typed email against the current user and the stored list before
 * updating or adding an entry. Each view call goes through getListener() and is skipped when no
 * view is attached.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserFormPresenter extends NotificationBroadcaster<UserFormPresenter.UserFormView> {
    /**
     * Property handles passed to the delegates. Index 0 is the name, 1 the email, 2 the phone and
     * 3 the form-filled flag, and the accessors below rely on those positions.
     */
    static final KProperty[] properties;
    /**
     * User the form was opened for; save refuses an entry with this user's email. It may be null,
     * in which case that check is skipped.
     */
    private final UserAccount currentUser;
    /**
     * Entry being edited, or null when the form adds a new one; only editUser changes it.
     */
    private UserAccount editingUser;
    private final ReadWriteProperty emailDelegate;
    private final ReadWriteProperty formFilledDelegate;
    private final ReadWriteProperty nameDelegate;
    private final ReadWriteProperty phoneDelegate;
    private final RentalManager rentalManager;

    @Inject
    public UserFormPresenter(@NotNull Application application, @NotNull RentalManager rentalManager, @Nullable UserAccount user) {
        super(application);
        this.rentalManager = rentalManager;
        this.currentUser = user;
        Delegates delegates = Delegates.INSTANCE;
        final String initialText = "";
        // Kotlin's ObservableProperty calls afterChange on every set, even when the text is
        // unchanged, so each reported edit revalidates the whole form.
        this.nameDelegate = new ObservableProperty<String>(initialText) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, String oldValue, String newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                String newText = (String) newValue;
                String oldText = (String) oldValue;
                UserFormPresenter.this.updateFormFilled(UserFormPresenter.this.isFormValid());
            }
        };
        delegates = Delegates.INSTANCE;
        this.emailDelegate = new ObservableProperty<String>(initialText) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, String oldValue, String newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                String newText = (String) newValue;
                String oldText = (String) oldValue;
                UserFormPresenter.this.updateFormFilled(UserFormPresenter.this.isFormValid());
            }
        };
        delegates = Delegates.INSTANCE;
        this.phoneDelegate = new ObservableProperty<String>(initialText) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, String oldValue, String newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                String newText = (String) newValue;
                String oldText = (String) oldValue;
                UserFormPresenter.this.updateFormFilled(UserFormPresenter.this.isFormValid());
            }
        };
        delegates = Delegates.INSTANCE;
        final Boolean initialFilled = false;
        // Starts false, so submit stays off until all three fields pass; its handler forwards
        // every new value to the view, including repeats of the same value.
        this.formFilledDelegate = new ObservableProperty<Boolean>(initialFilled) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, Boolean oldValue, Boolean newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                boolean filled = ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).booleanValue();
                UserFormView listener = (UserFormView) UserFormPresenter.this.getListener();
                if (listener != null) {
                    listener.setSubmitEnabled(filled);
                }
            }
        };
    }

    static {
        // Built once when the class loads and shared by every instance; each reference names a
        // property and its getter signature for the delegates.
        PropertyReference1Impl nameReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserFormPresenter.class), "nameText", "getNameText()Ljava/lang/String;");
        PropertyReference1Impl emailReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserFormPresenter.class), "emailText", "getEmailText()Ljava/lang/String;");
        PropertyReference1Impl phoneReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserFormPresenter.class), "phoneText", "getPhoneText()Ljava/lang/String;");
        PropertyReference1Impl formFilledReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserFormPresenter.class), "isFormFilled", "isFormFilled()Z");
        properties = new KProperty[]{Reflection.property1(nameReference), Reflection.property1(emailReference), Reflection.property1(phoneReference), Reflection.property1(formFilledReference)};
    }

    @Nullable
    public final Unit editUser(@Nullable UserAccount user) {
        UserFormView listener = (UserFormView) getListener();
        Unit unit = null;
        if (listener != null) {
            listener.setSubmitEnabled(false);
            Unit unit2 = Unit.INSTANCE;
            if (user != null) {
                this.editingUser = user;
                listener.showEditingUser(user);
            } else {
                // A null user resets editingUser, so a later save adds a new entry.
                this.editingUser = null;
                listener.clearForm();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    private final void updateFormFilled(boolean formFilled) {
        // Writing the flag fires its handler, which pushes the value to the view.
        this.formFilledDelegate.setValue(this, properties[3], Boolean.valueOf(formFilled));
    }

    private final String getNameText() {
        return (String) this.nameDelegate.getValue(this, properties[0]);
    }

    private final void setNameText(String name) {
        this.nameDelegate.setValue(this, properties[0], name);
    }

    private final String getEmailText() {
        return (String) this.emailDelegate.getValue(this, properties[1]);
    }

    private final void setEmailText(String email) {
        this.emailDelegate.setValue(this, properties[1], email);
    }

    private final String getPhoneText() {
        return (String) this.phoneDelegate.getValue(this, properties[2]);
    }

    private final void setPhoneText(String phone) {
        this.phoneDelegate.setValue(this, properties[2], phone);
    }

    private final boolean isFormValid() {
        // The name needs only one character, while the phone and email go through the shared
        // format checks. Example: name "A" with a valid phone but an invalid email yields false
        // and keeps submit off.
        boolean goodName = getNameText().length() > 0;
        boolean goodPhoneNumber = CommonExtensionsKt.isValidPhone(getPhoneText());
        boolean goodEmail = CommonExtensionsKt.isValidEmail(getEmailText());
        return goodName && goodEmail && goodPhoneNumber;
    }

    public final void save() {
        UserAccount user = this.currentUser;
        // When a current user exists and the typed email equals theirs, the entry is rejected with
        // showCurrentUserError; with no current user, this branch never runs.
        if (user == null || !Intrinsics.areEqual(user.getEmail(), getEmailText())) {
            Iterable users = (Iterable) this.rentalManager.getUsers();
            boolean duplicate = false;
            // An empty collection skips the scan and counts as no duplicate.
            if (!(users instanceof Collection) || !((Collection) users).isEmpty()) {
                // Example: editing an entry whose email is a@x and keeping a@x matches that entry
                // but equals editingUser's email, so it is not a duplicate; typing b@x when
                // another entry has b@x is a duplicate.
                for (Object element : users) {
                    UserAccount it = (UserAccount) element;
                    // Another stored user already has this email (other than the one being edited)
                    if (Intrinsics.areEqual(it.getEmail(), getEmailText()) && !Intrinsics.areEqual((Object) this.editingUser != null ? this.editingUser.getEmail() : null, it.getEmail())) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (duplicate) {
                UserFormView listener = (UserFormView) getListener();
                if (listener != null) {
                    listener.showDuplicateUserError();
                }
            } else {
                // A non-null editingUser means the matching entry is changed in place; otherwise a
                // new entry is appended. The view refreshes its list in both cases.
                UserAccount editing = this.editingUser;
                if (editing != null) {
                    updateUser(editing, getNameText(), getEmailText(), getPhoneText());
                } else {
                    addUser(getNameText(), getEmailText(), getPhoneText());
                }
                UserFormView listener2 = (UserFormView) getListener();
                if (listener2 != null) {
                    listener2.refreshUsers();
                }
            }
        } else {
            UserFormView listener3 = (UserFormView) getListener();
            if (listener3 != null) {
                listener3.showCurrentUserError();
            }
        }
    }

    /**
     * Appends a new entry; the typed name is passed in two constructor positions, and every other
     * argument is a fixed value or null.
     */
    private final void addUser(String name, String email, String phone) {
        ((Collection) this.rentalManager.getUsers()).add(new UserAccount("", name, name, null, email, phone, null, null, null, null, null, 1992, null));
    }

    /**
     * Finds the first stored entry equal to userAccount and overwrites its name, full name, email
     * and phone in place; if none matches, nothing changes and no error is reported.
     */
    private final void updateUser(UserAccount userAccount, String name, String email, String phone) {
        Object found;
        Iterator it = ((Iterable) this.rentalManager.getUsers()).iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual((UserAccount) found, userAccount)) {
                break;
            }
        }
        UserAccount match = (UserAccount) found;
        if (match != null) {
            match.setName(name);
            match.setFullName(name);
            match.setEmail(email);
            match.setPhone(phone);
        }
    }

    public final void onNameChanged(@NotNull String name) {
        // A null argument throws here rather than reaching the delegate.
        Intrinsics.checkParameterIsNotNull(name, "name");
        setNameText(name);
    }

    public final void onEmailChanged(@NotNull String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        setEmailText(email);
    }

    public final void onPhoneChanged(@NotNull String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        setPhoneText(phone);
    }

    /**
     * Removes the first entry equal to user, if there is one, and asks the view to redraw the list
     * even when nothing was removed.
     */
    public final void removeUser(@NotNull UserAccount user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        ((Collection) this.rentalManager.getUsers()).remove(user);
        UserFormView listener = (UserFormView) getListener();
        if (listener != null) {
            listener.refreshUsers();
        }
    }

    /**
     * Callbacks the form screen implements; setSubmitEnabled is driven by the form-filled flag and
     * by editUser.
     */
    public interface UserFormView extends NotificationBroadcaster.NotificationCallback {
        void clearForm();

        void refreshUsers();

        void setSubmitEnabled(boolean enabled);

        void showCurrentUserError();

        void showDuplicateUserError();

        void showEditingUser(@NotNull UserAccount userAccount);
    }
}
