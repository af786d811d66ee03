/*
 * Application subclass that exposes itself statically; instance stays null until onCreate has run.
 */
package cn.alvoza.utils

import android.app.Application

open class EliContext : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }
    companion object {
        @JvmStatic
        var instance: EliContext? = null
            @Synchronized get
            private set
    }
}
