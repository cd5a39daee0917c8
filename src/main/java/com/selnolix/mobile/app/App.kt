package com.selnolix.mobile.app

import android.content.Context
import dagger.android.DaggerApplication
import dagger.android.AndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import app.injection.ComponentFactory
import startup.ContextInstaller

class App : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<App> = ComponentFactory.createBuilderFactory().create(this) as AndroidInjector<App>

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the installer receives an app whose base context
        // is already attached.
        ContextInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // From here on, errors passed to RxJava's global error handler are dropped by ErrorIgnorer.
        RxJavaPlugins.setErrorHandler(ErrorIgnorer)
    }

    // Swallows every error passed to the global error handler
    object ErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {}
    }
}
