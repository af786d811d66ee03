/*
 * Round-trip tests for the library's encryption: EliEncrypt with the key and IV from EliCommon,
 * EncryptTool with a key of its own, and BaseRSA subclasses that supply Base64 keys. Failures show
 * up as null results, except a missing key or IV, which throws with a fixed message. The RSA tests
 * make fresh 2048-bit key pairs on each call instead of using stored keys.
 */
package cn.alvoza.utils.security

import cn.alvoza.utils.EliCommon
import cn.alvoza.utils.EliContext
import java.security.KeyPairGenerator
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EliContext::class)
class SecurityTest {
    /**
     * Minimal BaseRSA that returns the Base64 keys it was built with.
     */
    private class AppRSA(private val pub: String, private val pri: String) : BaseRSA() {
        override fun publicKey() = pub
        override fun privateKey() = pri
    }

    private fun rsaKeys(): Pair<String, String> {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val encoder = java.util.Base64.getEncoder()
        // Returns the public key in X.509 encoding and the private key in PKCS#8 encoding, each as
        // Base64 text, in the order the AppRSA constructor takes them.
        return encoder.encodeToString(pair.public.encoded) to encoder.encodeToString(pair.private.encoded)
    }

    @Test
    fun eliEncryptRoundTripsWithTheAppsKeyAndCutsTheIvTo16() {
        EliCommon.PK5_KEY = "0123456789abcdef"
        EliCommon.PK5_IV = "fedcba9876543210"
        val sealed = EliEncrypt.encryptPK5("secret text")
        assertNotEquals("secret text", sealed)
        assertEquals("secret text", EliEncrypt.decryptPK5(sealed))
        // Getting the same ciphertext with a longer IV shows that only the first 16 characters of
        // the IV are used.
        EliCommon.PK5_IV = "fedcba9876543210 and more"
        assertEquals(sealed, EliEncrypt.encryptPK5("secret text"))
        assertNull(EliEncrypt.decryptPK5("not base64 ciphertext!"))
    }

    @Test
    fun anEmptyKeyOrIvThrows() {
        EliCommon.PK5_KEY = ""
        EliCommon.PK5_IV = "fedcba9876543210"
        assertEquals("Please specify PKCS5 Encrypt Key and IV", assertThrows(Throwable::class.java) { EliEncrypt.encryptPK5("x") }.message)
        EliCommon.PK5_KEY = "0123456789abcdef"
        EliCommon.PK5_IV = ""
        assertEquals("Please specify PKCS5 Encrypt Key and IV", assertThrows(Throwable::class.java) { EliEncrypt.decryptPK5("x") }.message)
    }

    @Test
    fun encryptToolRoundTripsWithItsBuiltInKey() {
        val sealed = EncryptTool.encryptPK5("card 4111")
        assertNotEquals("card 4111", sealed)
        assertEquals("card 4111", EncryptTool.decryptPK5(sealed))
    }

    @Test
    fun rsaRoundTripsAndFailsWithNull() {
        val (pub, pri) = rsaKeys()
        val rsa = AppRSA(pub, pri)
        val sealed = rsa.encrypt("hello rsa")!!
        assertEquals("hello rsa", rsa.decrypt(sealed))
        assertNull(rsa.decrypt("garbage"))
        // A private key from another pair cannot decrypt, and the call gives null rather than
        // throwing.
        assertNull(AppRSA(pub, rsaKeys().second).decrypt(sealed))
        assertNull(AppRSA("not a key", pri).encrypt("x"))
        // On Android the provider that serves plain "RSA" pads with nothing, as BouncyCastle does.
        val bc = Security.getProvider("BC")
        // Moves BC to the front so that plain "RSA" resolves to it. The finally block puts BC back
        // at the end of the provider list even if the assertion fails.
        Security.removeProvider("BC")
        Security.insertProviderAt(bc, 1)
        try {
            assertEquals("hello rsa", rsa.decrypt(rsa.encrypt("hello rsa")!!))
        } finally {
            Security.removeProvider("BC")
            Security.addProvider(bc)
        }
    }
}
