/*
 * Tests the two preference stores against the raw SharedPreferences files they write. EliSPUtil
 * stores values as given and returns an empty string, zero or false for a missing key.
 * SPSecurityUtil encrypts both key and value with EliEncrypt in the file named default and returns
 * null for a missing string. EliSPUtil.unique is whichever file default or getInstance bound last.
 */
package cn.alvoza.utils.sp

import android.content.Context
import cn.alvoza.utils.EliCommon
import cn.alvoza.utils.EliContext
import cn.alvoza.utils.security.EliEncrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EliContext::class)
class PreferencesTest {
    /**
     * Encrypted preferences go through EliEncrypt, which throws without a key and IV, so both are
     * set before each test.
     */
    @Before
    fun setKey() {
        EliCommon.PK5_KEY = "0123456789abcdef"
        EliCommon.PK5_IV = "fedcba9876543210"
    }

    /**
     * Opens a file directly, without going through the utilities, to check what they actually
     * stored.
     */
    private fun file(name: String) = EliContext.instance!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun plainPreferencesStoreEachTypeAndRemoveAndClear() {
        val sp = EliSPUtil.default!!
        sp.putString("s", "text")
        sp.putInt("i", 7)
        sp.putLong("l", 1L shl 40)
        sp.putBoolean("b", true)
        assertEquals("text", sp.getString("s"))
        assertEquals(7, sp.getInt("i"))
        assertEquals(1L shl 40, sp.getLong("l"))
        assertTrue(sp.getBoolean("b"))
        assertEquals("", sp.getString("none"))
        assertEquals("given", sp.getString("none", "given"))
        assertEquals(0, sp.getInt("none"))
        assertEquals(0L, sp.getLong("none"))
        assertFalse(sp.getBoolean("none"))
        sp.removeValue("s")
        assertEquals("", sp.getString("s"))
        // clearValue empties only the default file, so the value written to other survives.
        EliSPUtil.getInstance("other")!!.putString("kept", "yes")
        EliSPUtil.default!!.clearValue()
        assertEquals(0, sp.getInt("i"))
        assertEquals("yes", file("other").getString("kept", null))
    }

    @Test
    fun defaultRebindsTheSharedInstanceWhileUniqueKeepsTheLastFile() {
        EliSPUtil.default!!.putString("k", "in default")
        EliSPUtil.getInstance("other")!!.putString("k", "in other")
        // getInstance("other") bound unique to other; reading through default then moves unique
        // back to the default file.
        assertEquals("in other", EliSPUtil.unique!!.getString("k"))
        assertEquals("in default", EliSPUtil.default!!.getString("k"))
        assertEquals("in default", EliSPUtil.unique!!.getString("k"))
    }

    @Test
    fun encryptedPreferencesStoreEachTypeEncryptedInTheDefaultFile() {
        val sp = SPSecurityUtil.default!!
        sp.putString("s", "text")
        sp.putInt("i", 7)
        sp.putLong("l", 1L shl 40)
        sp.putBoolean("b", true)
        assertEquals("text", sp.getString("s"))
        assertEquals(7, sp.getInt("i"))
        assertEquals(1L shl 40, sp.getLong("l"))
        assertTrue(sp.getBoolean("b"))
        assertEquals("given", sp.getString("none", "given"))
        assertNull(sp.getString("none"))
        assertEquals(0, sp.getInt("none"))
        assertEquals(0L, sp.getLong("none"))
        assertFalse(sp.getBoolean("none"))
        val stored = file("default").all
        // The stored key is the encrypted form of s, found here by encrypting s again. This works
        // because the same key and IV give the same ciphertext, as SecurityTest shows.
        assertEquals(EliEncrypt.encryptPK5("text"), stored[EliEncrypt.encryptPK5("s")])
        assertFalse(stored.keys.contains("s") || stored.values.contains("text"))
        sp.removeValue("s")
        assertNull(sp.getString("s"))
        sp.clearValue()
        assertTrue(file("default").all.isEmpty())
    }
}
