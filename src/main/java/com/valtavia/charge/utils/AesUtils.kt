/*
 * Turns Base64 text into plaintext with AES/ECB/PKCS5Padding under the fixed KEY, giving null
 * whenever any step fails.
 */
package com.valtavia.charge.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 充电桩二维码内容的 AES 解密（AES/ECB/PKCS5Padding，Base64 文本）
 */
object AesUtils {
    private const val KEY = "vt2Charge#Pile16"

    /**
     * 无法解密时返回 null
     */
    fun decrypt(content: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        // Bad Base64, a wrong block length or bad padding all throw here. The catch turns any of
        // them into null. Decrypted bytes become a String as UTF-8.
        String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)))
    } catch (e: Exception) {
        null
    }
}
