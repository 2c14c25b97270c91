// Stand-in for the app's backend server: SMS login, the user, home data and messages, wallet, invitations, join and cooperation applications, uploads.
package stubs.backend

import java.util.UUID
import kotlin.random.Random

fun Call.userInfo(u: User) = mapOf(
    "accountName" to u.accountName, "avatar" to url(u.avatar), "bankName" to u.bankName, "bankNo" to u.bankNo, "city" to u.city,
    "district" to u.district, "isBind" to (if (u.bankNo.isBlank()) 0 else 1), "isSetting" to (if (u.province.isBlank()) 0 else 1),
    "nickName" to u.nickName, "phoneNumber" to u.phoneNumber, "promoCode" to u.promoCode, "province" to u.province, "state" to u.state,
    "userId" to u.userId, "serviceTel" to st.settings.serviceTel
)

fun Call.cooperationBean(c: Cooperation) = mapOf(
    "id" to c.id, "urlLicence" to c.urlLicence, "urlId" to c.urlId, "urlShop" to c.urlShop, "txtReason1" to c.txtReason1, "txtReason2" to c.txtReason2,
    "urlContract" to c.urlContract, "address" to c.address, "contactName" to c.contactName, "phone" to c.phone, "type" to c.type, "status" to c.status
)

/** Keeps an uploaded file and tells where it is served. */
fun Call.store(p: Part): Map<String, String> {
    val id = st.newId()
    val ext = p.fileName?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() } ?: p.contentType.substringAfter('/').substringBefore(';')
    val name = "up$id.$ext"
    st.uploads[name] = Upload(name, if (p.contentType.startsWith("application/octet")) contentTypeOf(name) else p.contentType, p.bytes)
    return mapOf("fileName" to name, "fullPath" to url(name), "uploadId" to id.toString())
}

fun BackendServer.userRoutes() {
    open("api/v2/getSmsCode") {
        val phone = str("phoneNumber").trim()
        val kept = st.captchas.remove(str("uuid"))
        if (kept == null || !kept.equals(str("code").trim(), true)) fail("图形验证码错误")
        if (!Regex("1\\d{10}").matches(phone)) fail("手机号格式错误")
        st.smsCodes[phone] = Random.nextInt(100000, 1000000).toString()
        ok(null, "验证码已发送")
    }
    open("api/login") {
        val phone = str("phoneNumber").trim()
        if (st.smsCodes[phone] == null || st.smsCodes[phone] != str("smsCode").trim()) fail("验证码错误")
        st.smsCodes.remove(phone)
        val u = st.users.find { it.phoneNumber == phone } ?: st.newId().let { id ->
            User(id, phone, "用户" + phone.takeLast(4), promoCode = md5("$id$phone").take(6), regeditTime = time()).also { nu ->
                st.users += nu
                val promo = str("promoCode").trim()
                st.users.find { promo.isNotBlank() && it.promoCode.equals(promo, true) && it !== nu }?.let {
                    nu.inviterId = it.userId
                    st.invitations += Invitation(it.userId, nu.userId, 1, time())
                }
            }
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        st.tokens[token] = u.userId
        ok(token, "登录成功")
    }
    auth("api/userInfo") { ok(userInfo(me)) }
    auth("api/modifyUserInfo") {
        if (str("nickName").isNotBlank()) me.nickName = str("nickName").trim()
        if (str("avatar").isNotBlank()) me.avatar = str("avatar").trim()
        ok(null, "修改成功")
    }
    auth("api/setAddress") {
        me.province = str("province"); me.city = str("city"); me.district = str("district")
        ok(null, "设置成功")
    }
    auth("api/userLogOff") {
        val u = me
        st.users.remove(u)
        st.tokens.values.removeAll { it == u.userId }
        ok(null, "账号已注销")
    }
    open("api/index") {
        ok(mapOf("bannerList" to st.banners.filter { it.place == "home" }.map { mapOf("bannerId" to it.bannerId, "picUrl" to url(it.picUrl), "relevanceId" to it.relevanceId, "relevanceType" to it.relevanceType) },
            "serviceTel" to st.settings.serviceTel, "stepsUrl" to url("pile/steps.html")))
    }
    auth("api/msgList") {
        val rows = st.messages.sortedByDescending { it.msgTime }.map { mapOf("messageId" to it.messageId, "msgContent" to it.msgContent, "msgTime" to it.msgTime) }
        if (ex.requestMethod == "POST") page(rows) else ok(rows)
    }
    auth("api/goods/autoReceiveCoupon") {
        val m = st.messages.find { it.messageId == int("messageId") } ?: fail("消息不存在")
        if (me.userId !in m.readBy) m.readBy += me.userId
        val c = st.coupons.find { it.couponId == m.couponId }
        val msg = when {
            c == null -> "消息已读"
            userCoupon(c.couponId) != null -> "优惠券已领取"
            else -> "已领取优惠券：${c.couponName}".also { st.userCoupons += UserCoupon(me.userId, c.couponId, 1, time()) }
        }
        ok(mapOf("code" to 200, "msg" to msg, "data" to (c?.couponId?.toString() ?: "")), msg)
    }

    auth("api/account/wallet") {
        ok(mapOf("depositAmount" to r2(st.withdrawals.filter { it.userId == me.userId }.sumOf { it.depositMoney }), "incomeAmount" to r2(me.balance),
            "rechargeAmount" to r2(me.rechargeAmount), "totalIncomeAmount" to r2(me.totalIncome)))
    }
    auth("api/account/accountOrd") {
        val type = int("financeType")
        page(st.records.filter { it.userId == me.userId && (type == 0 || it.financeType == type) }.sortedByDescending { it.ordTime }.map {
            mapOf("financeType" to it.financeType, "money" to it.money, "operDesc" to it.operDesc, "ordId" to it.ordId, "ordTime" to it.ordTime, "orderNo" to it.orderNo)
        })
    }
    auth("api/charge/accountRecharge") {
        ok(mapOf("accountBalance" to r2(me.balance), "activityDesc" to st.settings.activityDesc, "activityList" to st.rechargeActivities, "chargeProtocol" to url("pile/rechargeProtocol.html")))
    }
    auth("api/charge/recharge") {
        val money = dbl("rechargeMoney")
        if (money <= 0) fail("请输入充值金额")
        ok(server.payParams("recharge", st.newId(), me, int("channelType"), money, "余额充值"))
    }
    auth("api/updateBank") {
        if (str("accountName").isBlank() || str("bankName").isBlank() || str("bankNo").isBlank()) fail("请填写完整的银行卡信息")
        me.accountName = str("accountName"); me.bankName = str("bankName"); me.bankNo = str("bankNo")
        ok(true, "绑定成功")
    }
    auth("api/unBandBank") { me.accountName = ""; me.bankName = ""; me.bankNo = ""; ok(true, "解绑成功") }
    auth("api/account/depositRule") { ok(st.settings.depositRule) }
    auth("api/account/depositApply") {
        val money = r2(dbl("depositMoney"))
        if (me.bankNo.isBlank()) fail("请先绑定银行卡")
        if (money <= 0) fail("请输入提现金额")
        if (money > me.balance) fail("可提现金额不足")
        me.balance = r2(me.balance - money)
        val id = st.newId()
        st.withdrawals += Withdrawal(id, me.userId, money, time(), 1)
        st.records += Record(st.newId(), me.userId, 2, money, "提现", time(), no("TX", id))
        ok(null, "提现申请已提交，请等待审核")
    }
    auth("api/account/depositList") {
        page(st.withdrawals.filter { it.userId == me.userId }.reversed().map {
            mapOf("auditState" to it.auditState, "depositId" to it.depositId, "depositMoney" to it.depositMoney, "depositTime" to it.depositTime)
        })
    }

    auth("api/promo") {
        ok(mapOf("appName" to st.settings.appName, "context" to st.settings.shareContext, "iconUrl" to url("img/share.png"),
            "linkUrl" to url("pile/invite.html") + "?promoCode=" + me.promoCode, "promoCode" to me.promoCode, "promoId" to me.userId.toString(),
            "title" to st.settings.shareTitle))
    }
    auth("api/promo/promoList") {
        page(st.invitations.filter { it.inviterId == me.userId }.reversed().map { i ->
            mapOf("inviteType" to i.inviteType, "nickName" to (st.users.find { it.userId == i.inviteeId }?.nickName ?: ""), "regeditTime" to i.time)
        })
    }
    auth("api/apply/applyJoinDetail") {
        val a = st.joinApplies.find { it.userId == me.userId }
        ok(mapOf("address" to (a?.address ?: ""), "applyId" to (a?.applyId ?: 0), "applyName" to (a?.applyName ?: ""), "contact" to (a?.contact ?: ""),
            "applyList" to st.joinTypes.map { mapOf("checked" to (a?.joinTypes?.contains(it.joinTypeId) == true), "joinTypeId" to it.joinTypeId, "joinTypeName" to it.joinTypeName) }))
    }
    auth("api/apply/applyJoin") {
        val types = ints("joinType").filter { t -> st.joinTypes.any { it.joinTypeId == t } }
        if (types.isEmpty()) fail("请选择加盟类型")
        if (str("applyName").isBlank() || str("contact").isBlank() || str("address").isBlank()) fail("请填写完整的申请信息")
        val a = st.joinApplies.find { it.userId == me.userId } ?: JoinApply(st.newId(), me.userId).also { st.joinApplies += it }
        a.applyName = str("applyName"); a.contact = str("contact"); a.address = str("address"); a.joinTypes = types
        ok(a.applyId, "申请成功")
    }
    auth("api/cooperation/status") { ok(st.cooperations.filter { it.userId == me.userId }.map { cooperationBean(it) }) }
    auth("api/cooperation/statustype") {
        ok(cooperationBean(st.cooperations.find { it.userId == me.userId && it.type == int("type") } ?: fail("暂无该类型的合作申请")))
    }
    auth("api/cooperation/create") {
        if (st.cooperations.any { it.userId == me.userId && it.type == int("type") }) fail("您已提交过该类型的合作申请")
        if (listOf("urlLicence", "urlId", "urlShop", "address", "contactName", "phone").any { str(it).isBlank() }) fail("请填写完整的申请资料")
        val c = Cooperation(st.newId().toLong(), me.userId, int("type"), 1, str("urlLicence"), str("urlId"), str("urlShop"), "", str("address"), str("contactName"), str("phone"))
        st.cooperations += c
        ok(c.id, "提交成功")
    }
    auth("api/cooperation/contract") {
        val c = st.cooperations.find { it.userId == me.userId && it.type == int("type") } ?: fail("暂无该类型的合作申请")
        if (str("urlContract").isBlank()) fail("请上传合同")
        c.urlContract = str("urlContract"); c.status = 3
        ok(c.id, "合同已提交")
    }

    auth("api/upload") { ok(store(parts().firstOrNull { it.name == "file" } ?: fail("请选择文件")), "上传成功") }
    auth("api/multipltUpload") { ok(parts().filter { it.name == "file" }.ifEmpty { fail("请选择文件") }.map { store(it) }, "上传成功") }
}
