package cn.alvoza.utils.security

object EncryptTool:EncryptBase() {

    override fun key(): String {
        return "YOUR_ENCRYPTION_KEY"
    }

    override fun iv(): String {
        return "YOUR_ENCRYPTION_IV"
    }
}
