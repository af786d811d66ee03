/*
 * Shows short or long toasts, using the application instance when no Context is passed.
 */
package cn.alvoza.utils

import android.content.Context
import android.widget.Toast

object EliToast {
    /**
     * Relies on EliContext.instance, so call only after the application's onCreate has run.
     */
    fun S(msg: String) {
        Toast.makeText(EliContext.instance, msg, Toast.LENGTH_SHORT).show()
    }

    fun L(msg: String) {
        Toast.makeText(EliContext.instance, msg, Toast.LENGTH_LONG).show()
    }

    fun S(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun L(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
