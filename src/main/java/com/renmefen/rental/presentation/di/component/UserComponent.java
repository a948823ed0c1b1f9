/*
 * Dagger subcomponent scoped to a user, built through its nested Builder with a UserModule. It
 * injects two manager wrappers and hands out ActivityComponent instances created with an
 * ActivityModule.
 */
package com.renmefen.rental.presentation.di.component;

import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.di.module.UserModule;

import dagger.Subcomponent;

@Subcomponent(modules = {UserModule.class})
public interface UserComponent {
    // Each call returns a new ActivityComponent that inherits this component's bindings.
    ActivityComponent createActivityComponent(ActivityModule activityModule);

    void inject(SessionManager.LoginWrapper loginWrapper);
    void inject(BranchManager.BranchWrapper branchWrapper);

    // Dagger generates the builder implementation; build needs the module supplied first.
    @Subcomponent.Builder
    interface Builder {
        UserComponent build();
        /**
         * userModule must be called before build.
         */
        Builder userModule(UserModule userModule);
    }
}
