/*
 * Process-wide mutable settings: two logging switches plus the AES key and IV strings.
 */
package cn.alvoza.utils

object EliCommon {
    var OPEN_LOG = true  //是否打印日志

    var OPEN_LOG_TE = false

    var PK5_KEY = ""

    var PK5_IV = ""
}
