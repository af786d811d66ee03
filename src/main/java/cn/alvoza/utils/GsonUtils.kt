/*
 * Shared Gson instances; toJson skips HTML escaping, so characters like < stay literal.
 */
package cn.alvoza.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
	val gson = Gson()
	val toJson: Gson = GsonBuilder().disableHtmlEscaping().create()
}
