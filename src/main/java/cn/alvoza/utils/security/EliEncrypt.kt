/*
 * AES helper whose key and IV are read from EliCommon on every call.
 */
package cn.alvoza.utils.security

import cn.alvoza.utils.EliCommon

object EliEncrypt : BaseAESPK5() {
    override fun key(): String {
        return EliCommon.PK5_KEY
    }
    override fun iv(): String {
        return EliCommon.PK5_IV
    }

}
