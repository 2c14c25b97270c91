// Stand-in for the app's backend server: orders and their state changes, payments, deliveries, refunds and exchanges, appraisals.
package stubs.backend

fun Call.myOrder(id: Int) = st.orders.find { it.orderId == id && it.userId == me.userId && !it.removed } ?: fail("订单不存在")
fun Call.subOrderBean(orderId: Int, actual: Double) = mapOf("accountBalance" to "%.2f".format(me.balance), "actualAmount" to "%.2f".format(actual), "orderId" to orderId)

/** Takes money from the balance and writes the expense record. */
fun Call.payFromBalance(amount: Double, desc: String, orderNo: String) {
    if (me.balance < amount) fail("余额不足")
    me.balance = r2(me.balance - amount)
    st.records += Record(st.newId(), me.userId, 2, r2(amount), desc, time(), orderNo)
}

fun Call.orderGoods(o: Order, it: OrderItem) = mapOf(
    "goodsId" to it.goodsId, "goodsName" to it.goodsName, "coverUrl" to url(it.coverUrl), "specifications" to it.specifications,
    "retailPrice" to it.price, "price" to it.price, "number" to it.number, "productId" to it.productId, "shopId" to o.shopId,
    "shopName" to shopOf(o.shopId).shopName
)

fun Call.orderBean(o: Order): Map<String, Any> {
    val shop = shopOf(o.shopId)
    val shipped = millis(o.expressTime)
    return mapOf(
        "goodsCount" to o.items.size, "goodsList" to o.items.map { orderGoods(o, it) }, "orderAmount" to r2(o.goodsAmount + o.freight),
        "orderId" to o.orderId, "orderNo" to o.orderNo, "orderState" to o.orderState, "actualAmount" to o.actualAmount, "addTime" to o.addTime,
        "address" to o.address, "channelType" to o.channelType, "consignee" to o.consignee, "couponAmount" to o.couponAmount.toInt(),
        "expressCompany" to o.expressCompany, "expressNo" to o.expressNo, "expressTime" to o.expressTime,
        "leftTakeDeliveryDay" to (if (shipped > 0) (10 - ((st.now() - shipped) / 86_400_000L).toInt()).coerceAtLeast(0) else 0),
        "payTime" to o.payTime, "phoneNumber" to o.phoneNumber, "shopContact" to shop.contact, "shopId" to shop.shopId,
        "shopName" to shop.shopName, "confirmTime" to o.confirmTime
    )
}

/** What the item may be refunded: its share of the goods after the coupon. */
fun itemAmount(o: Order, it: OrderItem) =
    r2(it.price * it.number - if (o.goodsAmount > 0) o.couponAmount * it.price * it.number / o.goodsAmount else 0.0)

fun Call.refundBean(o: Order, it: OrderItem, r: Refund?): Map<String, Any> {
    val shop = shopOf(o.shopId)
    return mapOf(
        "applyType" to (r?.applyType ?: 1), "address" to shop.address, "contact" to shop.contact,
        "couponAmount" to r2(it.price * it.number - itemAmount(o, it)), "coverUrl" to url(it.coverUrl), "goodsId" to it.goodsId,
        "goodsName" to it.goodsName, "number" to it.number, "orderId" to o.orderId, "principal" to shop.principal,
        "reasonList" to st.refundReasons, "refundAmount" to (r?.refundAmount ?: itemAmount(o, it)), "retailPrice" to it.price,
        "shopId" to shop.shopId, "shopName" to shop.shopName, "specifications" to it.specifications, "isRefundGoods" to (r?.isRefundGoods ?: 0),
        "orderNo" to o.orderNo, "refundId" to (r?.refundId ?: 0), "refundState" to (r?.refundState ?: 0), "applyTime" to (r?.applyTime ?: ""),
        "refundNo" to (r?.refundNo ?: ""), "refundReason" to (r?.refundReason ?: ""), "serviceTel" to st.settings.serviceTel,
        "refundRemark" to (r?.refundRemark ?: ""), "productId" to it.productId,
        "picList" to (r?.pics ?: listOf()).map { p -> mapOf("fileName" to p, "fullPath" to url(p), "uploadId" to p.substringAfterLast('/').substringBefore('.').removePrefix("up")) }
    )
}

fun Call.myRefund(id: Int) = st.refunds.find { it.refundId == id && it.userId == me.userId && !it.removed } ?: fail("售后单不存在")
fun Call.refundItem(r: Refund): Pair<Order, OrderItem> {
    val o = st.orders.find { it.orderId == r.orderId } ?: fail("订单不存在")
    return o to (o.items.find { it.goodsId == r.goodsId && it.productId == r.productId } ?: fail("商品不存在"))
}
/** Comma-joined uploaded names (or their /files/ paths) as the names kept; full URLs stay as they are. */
fun pics(s: String) = s.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { if (it.startsWith("http")) it else it.substringAfterLast('/') }

/** The trace of a parcel, oldest first, worked out from the times the order was paid, shipped and received. */
fun Call.trace(o: Order): List<Map<String, String>> {
    val rows = mutableListOf<Triple<String, String, Long>>()
    if (o.payTime.isNotBlank()) rows += Triple("下单", "您的订单已提交，等待商家发货", millis(o.payTime))
    val shipped = millis(o.expressTime)
    if (shipped > 0) {
        rows += Triple("揽收", "${o.expressCompany}已揽收，运单号${o.expressNo}", shipped)
        listOf(6L to "在途" to "快件已发出，正在运输途中", 20L to "在途" to "快件已到达${o.address.take(6)}转运中心", 30L to "派件" to "快递员正在派件")
            .forEach { (h, text) -> if (st.now() >= shipped + h.first * 3_600_000L || o.confirmTime.isNotBlank()) rows += Triple(h.second, text, shipped + h.first * 3_600_000L) }
    }
    if (o.confirmTime.isNotBlank()) rows += Triple("签收", "您的快件已签收", millis(o.confirmTime))
    return rows.sortedBy { it.third }.map { mapOf("context" to it.second, "status" to it.first, "time" to time(it.third)) }
}

fun BackendServer.orderRoutes() {
    auth("api/order/subOrder") {
        val shop = shopOf(int("shopId"))
        val lines = cartLines(ints("cartIds"))
        if (lines.isEmpty()) fail("请选择需要结算的商品")
        val addr = st.addresses.find { it.addressId == int("addressId") && it.userId == me.userId } ?: fail("请选择收货地址")
        val items = lines.map { c ->
            val (g, p) = productOf(c.goodsId, c.productId)
            if (g.shopId != shop.shopId) fail("请选择同一店铺的商品结算")
            if (p.stock < c.number) fail("${g.goodsName}库存不足")
            OrderItem(g.goodsId, p.productId, c.number, p.price, g.goodsName, g.coverUrl, server.gson.toJson(p.specs))
        }
        val goodsAmount = r2(items.sumOf { it.price * it.number })
        val coupon = str("couponId").toIntOrNull()?.takeIf { it > 0 }?.let { cid ->
            st.coupons.find { it.couponId == cid && it in shopCoupons(shop.shopId, items.map { i -> i.goodsId }) && userCoupon(cid)?.state == 1 && goodsAmount >= it.minAmount }
                ?: fail("优惠券不可用")
        }
        val couponAmount = minOf(coupon?.amount ?: 0.0, goodsAmount)
        val freight = if (goodsAmount - couponAmount >= shop.mailAmount) 0.0 else shop.freight
        val id = st.newId()
        val o = Order(id, no("SO", id), me.userId, shop.shopId, items.toMutableList(), goodsAmount, freight, coupon?.couponId ?: 0, couponAmount,
            r2(goodsAmount - couponAmount + freight), 101, 0, addr.consignee, addr.contact,
            addr.province + addr.city + addr.district + addr.zhen + addr.community + addr.doorPlate, time())
        items.forEach { i -> productOf(i.goodsId, i.productId).let { (g, p) -> p.stock -= i.number; g.sales += i.number } }
        coupon?.let { userCoupon(it.couponId)?.state = 2 }
        st.cart.removeAll(lines)
        st.orders += o
        ok(subOrderBean(o.orderId, o.actualAmount), "下单成功")
    }
    auth("api/order/goPay/{}") {
        val o = myOrder(id)
        if (o.orderState != 101) fail("订单状态已变更")
        ok(subOrderBean(o.orderId, o.actualAmount))
    }
    auth("api/order/preOrder") {
        val o = myOrder(int("orderId"))
        if (o.orderState != 101) fail("订单状态已变更")
        ok(server.payParams("order", o.orderId, me, int("channelType"), o.actualAmount, shopOf(o.shopId).shopName))
    }
    auth("api/order/payByBalance") {
        val o = myOrder(int("orderId"))
        if (o.orderState != 101) fail("订单状态已变更")
        payFromBalance(o.actualAmount, "商城订单支付", o.orderNo)
        o.orderState = 102; o.payTime = time(); o.channelType = 3
        ok(true, "支付成功")
    }
    auth("api/order/orderList") {
        val state = int("orderState")
        val k = str("keywords").trim()
        page(st.orders.filter { o ->
            o.userId == me.userId && !o.removed && (state == 0 || o.orderState == 100 + state) &&
                (k.isBlank() || o.orderNo.contains(k) || o.items.any { it.goodsName.contains(k) } || shopOf(o.shopId).shopName.contains(k))
        }.sortedByDescending { millis(it.addTime) }.map { orderBean(it) })
    }
    auth("api/order/orderDetail/{}") { ok(orderBean(myOrder(id))) }
    auth("api/order/cancelOrder/{}") {
        val o = myOrder(id)
        if (o.orderState != 101) fail("当前订单不能取消")
        o.orderState = 100
        o.items.forEach { i -> productOf(i.goodsId, i.productId).let { (g, p) -> p.stock += i.number; g.sales -= i.number } }
        if (o.couponId > 0) userCoupon(o.couponId)?.state = 1
        ok(true, "订单已取消")
    }
    auth("api/order/remindDelivery/{}") {
        val o = myOrder(id)
        if (o.orderState != 102) fail("当前订单不能催发货")
        o.reminded++
        ok(null, "已提醒商家尽快发货")
    }
    auth("api/order/takeDelivery/{}") {
        val o = myOrder(id)
        if (o.orderState != 103) fail("当前订单不能确认收货")
        o.orderState = 104; o.confirmTime = time()
        ok(true, "确认收货成功")
    }
    auth("api/order/removeOrder/{}") {
        val o = myOrder(id)
        if (o.orderState !in listOf(100, 104, 105, 202, 203, 302, 303)) fail("当前订单不能删除")
        o.removed = true
        ok(true, "删除成功")
    }
    auth("api/order/queryDelivery/{}") {
        val o = myOrder(id)
        val t = trace(o)
        ok(mapOf("expressCompany" to o.expressCompany, "expressNo" to o.expressNo, "state" to (t.lastOrNull()?.get("status") ?: ""), "trackList" to t))
    }
    auth("api/order/publishAppraise") {
        val o = myOrder(int("orderId"))
        if (o.orderState != 104) fail("当前订单不能评价")
        if (int("score") !in 1..5) fail("请给订单评分")
        if (str("appraiseDesc").isBlank()) fail("请填写评价")
        st.appraisals += Appraisal(st.newId(), o.orderId, me.userId, str("appraiseDesc"), pics(str("appraisePic")), int("score"), time())
        o.orderState = 105
        ok(true, "评价成功")
    }
    auth("api/order/orderAppraise/{}") {
        val a = st.appraisals.find { it.orderId == myOrder(id).orderId } ?: fail("暂无评价")
        ok(mapOf("appraiseDesc" to a.appraiseDesc, "appraiseId" to a.appraiseId, "createdTime" to a.createdTime, "picList" to a.pics.map { url(it) }, "score" to a.score))
    }

    auth("api/order/refund/{}/{}/{}") {
        val o = myOrder(ids[0])
        val it = o.items.find { i -> i.goodsId == ids[1] && i.productId == ids[2] } ?: fail("商品不存在")
        ok(refundBean(o, it, st.refunds.find { r -> r.orderId == o.orderId && r.goodsId == it.goodsId && r.productId == it.productId && r.refundState in listOf(201, 301) }))
    }
    auth("api/order/refundTrace") {
        val applyType = if (int("applyType") == 2) 2 else 1
        if (str("refundReason").isBlank()) fail("请选择原因")
        val r = if (int("refundId") != 0) myRefund(int("refundId")).also { if (it.refundState !in listOf(201, 301)) fail("售后单已结束") }
        else {
            val o = myOrder(int("orderId"))
            if (o.orderState !in 102..105 && o.orderState !in listOf(201, 301)) fail("当前订单不能申请售后")
            val it = o.items.find { i -> i.goodsId == int("goodsId") && i.productId == int("productId") } ?: fail("商品不存在")
            if (st.refunds.any { r -> r.orderId == o.orderId && r.goodsId == it.goodsId && r.productId == it.productId && !r.removed && r.refundState in listOf(201, 301, 202, 302) })
                fail("该商品已申请过售后")
            val id = st.newId()
            Refund(id, no("RF", id), me.userId, o.orderId, it.goodsId, it.productId, applyTime = time(), refundAmount = itemAmount(o, it)).also {
                st.refunds += it
                if (o.orderState in 102..105) o.prevState = o.orderState
            }
        }
        val (o, _) = refundItem(r)
        r.applyType = applyType; r.isRefundGoods = int("isRefundGoods"); r.refundReason = str("refundReason")
        r.refundRemark = str("refundRemark"); r.pics = pics(str("refundPic"))
        r.refundState = if (applyType == 1) 201 else 301
        o.orderState = r.refundState
        ok(null, if (int("refundId") != 0) "修改成功" else if (applyType == 1) "退款申请已提交" else "换货申请已提交")
    }
    auth("api/order/refundDetail/{}") { val r = myRefund(id); val (o, it) = refundItem(r); ok(refundBean(o, it, r)) }
    auth("api/order/repealRefund/{}") {
        val r = myRefund(id)
        if (r.refundState !in listOf(201, 301)) fail("售后单已结束")
        r.refundState -= 1
        val (o, _) = refundItem(r)
        if (st.refunds.none { it.orderId == o.orderId && it.refundState in listOf(201, 301) }) o.orderState = o.prevState
        ok(null, "已撤销申请")
    }
    auth("api/order/removeRefund/{}") {
        val r = myRefund(id)
        if (r.refundState in listOf(201, 301)) fail("售后处理中，不能删除")
        r.removed = true
        ok(null, "删除成功")
    }
    auth("api/order/refundList") {
        page(st.refunds.filter { it.userId == me.userId && !it.removed }.reversed().map { r -> refundItem(r).let { (o, it) -> refundBean(o, it, r) } })
    }
}
