/*
 * Null-safe emptiness check: true for null or a zero-length string.
 */
package cn.alvoza.utils

object StringUtils {
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str.isNullOrEmpty()
    }
}
