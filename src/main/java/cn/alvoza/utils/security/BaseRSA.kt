/*
 * RSA with PKCS#1 v1.5 padding: encrypt uses a Base64 X.509 public key and decrypt a Base64 PKCS#8
 * private key. Both exchange Base64 text and return null on any failure.
 */
package cn.alvoza.utils.security

import android.util.Base64

import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

abstract class BaseRSA {
    protected abstract fun publicKey(): String
    protected abstract fun privateKey(): String
    fun encrypt(str: String): String? {
        try {
            val pubKeyBytes = Base64.decode(publicKey(), Base64.NO_WRAP)
            val factory = KeyFactory.getInstance("RSA")
            val pubKey = factory.generatePublic(X509EncodedKeySpec(pubKeyBytes))
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, pubKey)
            // PKCS#1 padding caps input at the key size in bytes minus 11, e.g. 245 UTF-8 bytes
            // for a 2048-bit key; longer text yields null.
            return Base64.encodeToString(cipher.doFinal(str.toByteArray(Charset.forName("UTF-8"))), Base64.NO_WRAP)
        } catch (e: Exception) {
            return null
        }
    }
    fun decrypt(str: String): String? {
        try {
            val inputByte = Base64.decode(str.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
            val keyBytes = Base64.decode(privateKey(), Base64.NO_WRAP)
            val keyFactory = KeyFactory.getInstance("RSA")
            val priKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, priKey)
            // Decrypted bytes are read back as UTF-8, matching how encrypt encoded the plaintext.
            return String(cipher.doFinal(inputByte))
        } catch (e: Exception) {
            return null
        }
    }
}
