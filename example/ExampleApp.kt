/*
 * Shows how an app uses the library. ExampleApp runs as the Robolectric host application and sets
 * the AES key and IV in EliCommon. ExampleScreen then writes and reads encrypted and plain
 * preferences, round-trips a string through EliEncrypt, and logs once. Both the encrypted
 * preferences and EliEncrypt depend on that key and IV, so onCreate has to run first.
 */
package cn.alvoza.example

import cn.alvoza.utils.EliCommon
import cn.alvoza.utils.EliContext
import cn.alvoza.utils.EliLog
import cn.alvoza.utils.security.EliEncrypt
import cn.alvoza.utils.sp.EliSPUtil
import cn.alvoza.utils.sp.SPSecurityUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** An app's Application: it sets the AES key and IV once, before the library encrypts. */
class ExampleApp : EliContext() {
    override fun onCreate() {
        super.onCreate()
        EliCommon.PK5_KEY = "example-key-0001"
        EliCommon.PK5_IV = "example-iv-00001"
    }
}

/** What one screen of the app does with the library; Robolectric plays the Android host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ExampleScreen {
    @Test
    fun run() {
        val secure = SPSecurityUtil.default!!
        secure.putString("token", "abc-123")
        secure.putInt("visits", 3)
        println("encrypted prefs: token=" + secure.getString("token") + " visits=" + secure.getInt("visits"))

        val plain = EliSPUtil.default!!
        plain.putString("user", "alice")
        plain.putBoolean("dark", true)
        println("plain prefs: user=" + plain.getString("user") + " dark=" + plain.getBoolean("dark"))

        val sealed = EliEncrypt.encryptPK5("hello, library")
        println("encrypted: $sealed")
        println("decrypted: " + EliEncrypt.decryptPK5(sealed))

        // Sends Robolectric's captured log to standard output; it must be set before EliLog.e for
        // that line to be printed.
        ShadowLog.stream = System.out
        EliLog.e(this, "screen done")
    }
}
