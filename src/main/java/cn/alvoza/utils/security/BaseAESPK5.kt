/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, taking the key and IV from subclasses.
 * Both public methods turn the strings into bytes, run a private cipher helper and pass the result
 * through Base64 without line wraps. Failures inside the cipher or Base64 steps end as a null
 * return rather than an exception.
 */
package cn.alvoza.utils.security

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

abstract class BaseAESPK5 {
    protected abstract fun key(): String
    protected abstract fun iv(): String
    fun encryptPK5(content: String): String? {
        try {
            if (key().isEmpty() || iv().isEmpty()) {
                throw Throwable("Please specify PKCS5 Encrypt Key and IV")
            }
            // CBC needs exactly 16 IV bytes; a longer IV is cut to its first 16 characters, while
            // a shorter one makes cipher init fail.
            val iv = (if (iv().length > 16) iv().substring(0, 16) else iv()).toByteArray()
            // Key bytes reach AES unchanged, so the key must be 16, 24 or 32 bytes; for example,
            // 16 ASCII characters select AES-128.
            return Base64.encodeToString(encryptAES(content.toByteArray(), iv, key().toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    fun decryptPK5(content: String?): String? {
        try {
            if (key().isEmpty() || iv().isEmpty()) {
                throw Throwable("Please specify PKCS5 Encrypt Key and IV")
            }
            val iv = (if (iv().length > 16) iv().substring(0, 16) else iv()).toByteArray()
            val result = decryptAES(Base64.decode(content, Base64.NO_WRAP), iv, key().toByteArray())
            // A null from decryptAES makes !! throw, and the catch below turns that into a null
            // result.
            return String(result!!)
        } catch (e: Exception) {
            // undecodable or undecryptable input yields null
        }
        return null
    }
    @Throws(UnsupportedOperationException::class)
    private fun encryptAES(msg: ByteArray, iv: ByteArray, key: ByteArray): ByteArray? {
        try {
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
            return cipher.doFinal(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    @Throws(UnsupportedOperationException::class)
    private fun decryptAES(msg: ByteArray, iv: ByteArray, key: ByteArray): ByteArray? {
        try {
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv))
            return cipher.doFinal(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
