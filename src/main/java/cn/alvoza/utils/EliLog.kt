/*
 * Error-level logger whose tag is PREFIX plus the simple class name of the object passed in.
 */
package cn.alvoza.utils

import android.util.Log

object EliLog {
    var PREFIX = "%%%"

    @JvmStatic
    	fun e(any: Any, msg: String) {
        if (EliCommon.OPEN_LOG) {
            Log.e(PREFIX + any.javaClass.simpleName, msg)
        }
    }

    /**
     * Same output as e, but gated by OPEN_LOG_TE, which starts off.
     */
    @JvmStatic
    	fun te(any: Any, msg: String) {
        if (EliCommon.OPEN_LOG_TE) {
            Log.e(PREFIX + any.javaClass.simpleName, msg)
        }
    }

}
