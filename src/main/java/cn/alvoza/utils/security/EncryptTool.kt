/*
 * Singleton that gives BaseAESPK5 fixed key and IV strings through its overrides.
 */
package cn.alvoza.utils.security

object EncryptTool:BaseAESPK5() {

    override fun key(): String {
        return "YOUR_ENCRYPT_KEY"
    }

    override fun iv(): String {
        return "YOUR_ENCRYPTION_IV"
    }
}
