/*
 * Root Dagger component with singleton scope, listing no modules, so its bindings come from
 * @Inject constructors. Its inject methods fill the application, messaging service, base activity
 * and debug drawer modules.
 */
package com.renmefen.rental.presentation.di.component;

import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.MyFirebaseMessagingService;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.debugdrawer.DebugDrawerModule;
import com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface AppComponent {

    // Main
    void inject(RenmefenApplication renmefenApplication);
    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

    // Base
    void inject(BaseActivity baseActivity);
    // Debug
    void inject(SwitchEndpointModule switchEndpointModule);
    void inject(DebugDrawerModule debugDrawerModule);

}
