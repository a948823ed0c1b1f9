/*
 * Declares a singleton-scoped Dagger component whose no-argument methods hand objects from the
 * dependency graph to callers. It lists no modules, so Dagger has to provide each returned type by
 * its own binding rules. Within one component instance, singleton-scoped bindings are shared by
 * every caller.
 */
package com.google.firebase.inappmessaging.internal.injection.a;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.ak;
import com.google.firebase.inappmessaging.internal.cf;
import com.google.firebase.inappmessaging.internal.ci;
import com.google.firebase.inappmessaging.internal.ct;
import com.google.firebase.inappmessaging.internal.m;
import com.google.firebase.inappmessaging.model.j;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface d_2 {
	cf b();

	io.grpc.d_2 c();

	ct d();

	io.reactivex.c.a_2<String> e();

	com.google.firebase.inappmessaging.internal.b_2 f();

	com.google.firebase.analytics.connector.a_2 g();

	com.google.firebase.a.d_2 h();

	com.google.firebase.inappmessaging.internal.d_2 i();

	ak j();

	com.google.firebase.inappmessaging.internal.a.a_2 k();

	ci l();

	Application m();

	j n();

	m o();
}
