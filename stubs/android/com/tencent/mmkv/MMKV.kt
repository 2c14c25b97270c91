// Stand-in for MMKV (com.tencent:mmkv, native code): the called members, kept in SharedPreferences, one file per ID.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    companion object {
        private lateinit var context: Context

        /** Must run before mmkvWithID; returns the folder the stores are kept in. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return this.context.filesDir.parent + "/shared_prefs"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV =
            MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
    }
}
