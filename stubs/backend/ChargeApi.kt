// Stand-in for the app's backend server: charging piles, scanning a facility, charging orders and their state, fault reports.
package stubs.backend

fun Call.pileOf(id: Int) = st.piles.find { it.pileId == id } ?: fail("充电站不存在")

/** A port reads 2 (charging) while a paid charge uses it, else its own state (1 free, 3/4 fault). */
fun Call.portState(port: Port) = if (st.chargeOrders.any { it.portId == port.portId && it.state == 1 }) 2 else port.state

fun Call.pileBean(p: Pile, lat: Double = 0.0, lon: Double = 0.0) = mapOf(
    "address" to p.address, "coverUrl" to url(p.coverUrl), "distance" to km(lat, lon, p.lat, p.lon), "facilityCount" to p.facilities.size,
    "isCollect" to (if (collectOf("pile", p.pileId) != null) 1 else 0), "locationLat" to p.lat, "locationLon" to p.lon, "pileId" to p.pileId,
    "pileName" to p.pileName, "pileType" to p.pileType, "useCount" to p.facilities.count { f -> f.ports.any { portState(it) == 1 } },
    "collectId" to (if (collectOf("pile", p.pileId) != null) p.pileId else 0), "collectTime" to (collectOf("pile", p.pileId)?.collectTime ?: "")
)

fun Call.facilityOf(c: ChargeOrder): Pair<Facility, Port> {
    val f = pileOf(c.pileId).facilities.find { it.facilityId == c.facilityId } ?: fail("设备不存在")
    return f to (f.ports.find { it.portId == c.portId } ?: fail("充电口不存在"))
}

fun Call.recordBean(c: ChargeOrder): Map<String, Any> {
    val p = pileOf(c.pileId)
    val (f, port) = facilityOf(c)
    return pileBean(p) + mapOf(
        "actualMoney" to c.actualMoney, "addTime" to c.addTime, "facilityName" to f.facilityName, "orderId" to c.orderId, "channelType" to c.channelType,
        "endTime" to (if (c.endMillis > 0) time(c.endMillis) else ""), "facilityNo" to f.facilityNo, "orderNo" to c.orderNo,
        "portNo" to port.portNo.toString(), "startTime" to (if (c.startMillis > 0) time(c.startMillis) else "")
    )
}

fun Call.myCharge(id: Int) = st.chargeOrders.find { it.orderId == id && it.userId == me.userId } ?: fail("充电订单不存在")

fun BackendServer.chargeRoutes() {
    auth("api/pile/pileList") {
        val (lat, lon) = dbl("locationLat") to dbl("locationLon")
        val k = str("pileName").trim()
        page(st.piles.filter { k.isBlank() || it.pileName.contains(k) || it.address.contains(k) }
            .sortedBy { km(lat, lon, it.lat, it.lon) }.map { pileBean(it, lat, lon) })
    }
    auth("api/pile/collectPile/{}") { val n = toggleCollect("pile", pileOf(id).pileId); ok(n, if (n == 1) "收藏成功" else "取消收藏成功") }
    auth("api/collect/collectPileList") {
        val (lat, lon) = dbl("locationLat") to dbl("locationLon")
        page(st.collects.filter { it.userId == me.userId && it.kind == "pile" }.reversed().mapNotNull { c -> st.piles.find { it.pileId == c.targetId } }.map { pileBean(it, lat, lon) })
    }

    auth("api/facility/scan") {
        val no = str("facilityNo").trim()
        val p = st.piles.find { p -> p.facilities.any { it.facilityNo == no } } ?: fail("未找到该充电设备")
        val f = p.facilities.first { it.facilityNo == no }
        ok(mapOf(
            "bannerList" to st.banners.filter { it.place == "charge" }.map { mapOf("bannerId" to it.bannerId, "picUrl" to url(it.picUrl), "relevanceId" to it.relevanceId, "relevanceType" to it.relevanceType) },
            "couponList" to usableCoupons { it.couponType == 3 && (it.pileId == 0 || it.pileId == p.pileId) }.map { welfare(it) },
            "facilityId" to f.facilityId, "facilityName" to f.facilityName, "modeList" to p.modes, "modeType" to p.modeType, "pileId" to p.pileId,
            "portList" to f.ports.map { mapOf("portId" to it.portId, "portNo" to it.portNo, "state" to portState(it)) }, "warmPrompt" to p.warmPrompt
        ))
    }
    auth("api/facility/subOrder") {
        val p = pileOf(int("pileId"))
        val f = p.facilities.find { it.facilityId == int("facilityId") } ?: fail("设备不存在")
        val mode = p.modes.find { it.modeId == int("modeId") } ?: fail("请选择充电套餐")
        val port = f.ports.find { it.portId == int("portId") } ?: fail("请选择充电口")
        if (portState(port) != 1) fail("该充电口不可用，请选择其他充电口")
        if (st.chargeOrders.any { it.userId == me.userId && it.state == 1 }) fail("您有正在进行的充电订单")
        val coupon = str("couponId").toIntOrNull()?.takeIf { it > 0 }?.let { cid ->
            st.coupons.find { it.couponId == cid && it.couponType == 3 && (it.pileId == 0 || it.pileId == p.pileId) && userCoupon(cid)?.state == 1 && mode.money >= it.minAmount }
                ?: fail("优惠券不可用")
        }
        val id = st.newId()
        val c = ChargeOrder(id, no("CO", id), me.userId, p.pileId, f.facilityId, port.portId, mode.modeId, coupon?.couponId ?: 0, mode.money,
            r2(maxOf(0.0, mode.money - (coupon?.amount ?: 0.0))), 0, addTime = time())
        st.chargeOrders += c
        ok(subOrderBean(c.orderId, c.actualMoney), "下单成功")
    }
    auth("api/facility/preOrder") {
        val c = myCharge(int("orderId"))
        if (c.state != 0) fail("订单状态已变更")
        ok(server.payParams("charge", c.orderId, me, int("channelType"), c.actualMoney, pileOf(c.pileId).pileName))
    }
    auth("api/facility/payByBalance") {
        val c = myCharge(int("orderId"))
        if (c.state != 0) fail("订单状态已变更")
        if (portState(facilityOf(c).second) != 1) fail("该充电口不可用，请选择其他充电口")
        if (st.chargeOrders.any { it.userId == me.userId && it.state == 1 }) fail("您有正在进行的充电订单")
        payFromBalance(c.actualMoney, "充电消费", c.orderNo)
        if (c.couponId > 0) userCoupon(c.couponId)?.state = 2
        c.state = 1; c.channelType = 3; c.startMillis = st.now()
        ok(true, "支付成功")
    }
    auth("api/facility/cancelOrder/{}") {
        val c = myCharge(id)
        if (c.state != 0) fail("订单状态已变更")
        c.state = 3
        ok(mapOf<String, Any>(), "订单已取消")
    }
    auth("api/charge/chargeStatus") {
        val c = st.chargeOrders.filter { it.userId == me.userId && it.state in 1..2 }.maxByOrNull { it.startMillis }
            ?: return@auth ok(null, "暂无充电订单")
        val p = pileOf(c.pileId)
        val (f, port) = facilityOf(c)
        ok(mapOf(
            "facilityId" to f.facilityId, "facilityName" to f.facilityName, "orderId" to c.orderId, "pileId" to p.pileId, "pileName" to p.pileName,
            "portId" to port.portId, "portNo" to port.portNo.toString(), "startTime" to time(c.startMillis), "startTimeTemp" to c.startMillis,
            "state" to c.state, "voltage" to st.settings.voltage, "chargeTimeTemp" to ((if (c.state == 1) st.now() else c.endMillis) - c.startMillis)
        ))
    }
    auth("api/charge/endCharge/{}") {
        val c = myCharge(id)
        if (c.state != 1) fail("充电已结束")
        c.state = 2; c.endMillis = st.now()
        ok(true, "充电已结束")
    }
    auth("api/charge/chargeRecords") { page(st.chargeOrders.filter { it.userId == me.userId && it.state in 1..2 }.sortedByDescending { it.startMillis }.map { recordBean(it) }) }
    auth("api/charge/chargeRecordsDetail/{}") { ok(recordBean(myCharge(id))) }

    auth("api/maintain/maintainType") { ok(st.maintainTypes) }
    auth("api/maintain/publishMaintain") {
        val p = pileOf(int("pileId"))
        val f = p.facilities.find { it.facilityId == int("facilityId") } ?: fail("设备不存在")
        val port = f.ports.find { it.portId == int("portId") } ?: fail("充电口不存在")
        if (str("maintainType").isBlank()) fail("请选择报修类型")
        st.repairs += Repair(st.newId(), me.userId, p.pileId, f.facilityId, port.portId, str("maintainType"), str("maintainDesc"), pics(str("picUrl")), 1, time())
        ok(null, "报修成功，我们会尽快处理")
    }
    auth("api/maintain/maintainList") {
        page(st.repairs.filter { it.userId == me.userId }.reversed().map { r ->
            val p = pileOf(r.pileId)
            val f = p.facilities.find { it.facilityId == r.facilityId }
            mapOf(
                "address" to p.address, "agentName" to p.agentName, "endTime" to r.endTime, "facilityName" to (f?.facilityName ?: ""),
                "maintainId" to r.maintainId, "maintainType" to r.maintainType, "pageNum" to int("pageNum"), "pageSize" to int("pageSize"),
                "phoneNumber" to me.phoneNumber, "pileName" to p.pileName, "portNo" to (f?.ports?.find { it.portId == r.portId }?.portNo?.toString() ?: ""),
                "startTime" to r.addTime, "state" to r.state, "addTime" to r.addTime
            )
        })
    }
}
