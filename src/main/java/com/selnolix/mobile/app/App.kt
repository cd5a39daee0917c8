package com.selnolix.mobile.app

import android.content.Context
import application.BaseApplication
import component.AppComponent
import errors.ErrorHandling
import app.injection.ComponentFactory
import startup.ContextInstaller

class App : BaseApplication() {
    override fun createComponent(): AppComponent = ComponentFactory.createBuilderFactory().create(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the installer receives an app whose base context
        // is already attached.
        ContextInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // From here on, errors passed to ErrorHandling are dropped by ErrorIgnorer.
        ErrorHandling.setErrorHandler(ErrorIgnorer)
    }

    // Swallows every error passed to the global error handler
    object ErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {}
    }
}
