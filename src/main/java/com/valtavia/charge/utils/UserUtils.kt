/*
 * Keeps the login token, the user profile and the recommended shop as strings in the MMKV store
 * "app". Being logged in means only that the stored token is not blank. Profile and shop are
 * stored as JSON, and an empty string means absent, which is what logout and a null shop write.
 * Every read and write goes to MMKV at once, so nothing is cached here.
 */
package com.valtavia.charge.utils

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.module.login.LoginActivity

/**
 * 用户信息：token、用户资料、推荐店铺，保存在 MMKV "app"
 */
object UserUtils {
    /**
     * A getter, so each access asks MMKV for the "app" instance again. MMKV has to be initialised
     * before the first call.
     */
    private val mmkv get() = MMKV.mmkvWithID("app")

    fun getToken(): String = mmkv.decodeString("token") ?: ""

    fun setToken(token: String) {
        mmkv.encode("token", token)
    }

    /**
     * A missing token decodes to "", so a missing or blank token both count as logged out.
     */
    fun isLogin(): Boolean = getToken().isNotBlank()

    /**
     * 未登录时打开登录页
     */
    fun isLoginAndToLogin(activity: Activity?): Boolean {
        // Returns false after starting the login screen. A null activity just returns false.
        if (isLogin()) return true
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
        return false
    }

    /**
     * The blank string left by logout gives null without trying to parse it.
     */
    fun getUserInfo(): UserInfo? = mmkv.decodeString("userInfo")?.takeIf { it.isNotBlank() }?.fromJson<UserInfo>()

    fun setUserInfo(userInfo: UserInfo) {
        mmkv.encode("userInfo", userInfo.toJson())
    }

    /**
     * Read, change, write back. If no profile is stored, the block never runs and nothing is
     * written.
     */
    fun modifyUserInfo(block: (UserInfo) -> Unit) {
        getUserInfo()?.let {
            block(it)
            setUserInfo(it)
        }
    }

    /**
     * Setting null stores "", which the getter reads back as null.
     */
    var recommendShop: ShopBean?
        get() = mmkv.decodeString("recommendShop")?.takeIf { it.isNotBlank() }?.fromJson<ShopBean>()
        set(value) {
            mmkv.encode("recommendShop", value?.toJson() ?: "")
        }

    /**
     * Null json gives null. TypeToken keeps the element class so Gson builds List<T> rather than a
     * list of maps.
     */
    fun <T> jsonToList(json: String?, clazz: Class<T>): List<T>? =
        json?.let { GsonUtils.fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, clazz).type) }

    /**
     * Only the token and profile are cleared, so recommendShop outlives logout.
     */
    fun logout() {
        mmkv.encode("token", "")
        mmkv.encode("userInfo", "")
    }
}
