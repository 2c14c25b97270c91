// Stand-in for the app's backend server: shops, categories, goods, favourites, coupons, cart, checkout and addresses.
package stubs.backend

fun Call.shopOf(id: Int) = st.shops.find { it.shopId == id } ?: fail("店铺不存在")
fun Call.goodsOf(id: Int) = st.goods.find { it.goodsId == id } ?: fail("商品不存在")
fun Call.collectOf(kind: String, id: Int) = user?.let { u -> st.collects.find { it.userId == u.userId && it.kind == kind && it.targetId == id } }

/** Adds or removes a favourite; 1 when it is now a favourite. */
fun Call.toggleCollect(kind: String, id: Int): Int {
    val c = collectOf(kind, id)
    if (c != null) st.collects.remove(c) else st.collects += Collect(me.userId, kind, id, time())
    return if (c == null) 1 else 0
}

/** The user's coupon, its state brought up to date with the end date. */
fun Call.userCoupon(couponId: Int, u: User? = user): UserCoupon? {
    val uc = u?.let { st.userCoupons.find { c -> c.userId == it.userId && c.couponId == couponId } } ?: return null
    val c = st.coupons.find { it.couponId == couponId }
    if (uc.state == 1 && c != null && millis(c.endDate + " 23:59:59") in 1 until st.now()) uc.state = 3
    return uc
}
fun Call.usableCoupons(filter: (Coupon) -> Boolean) = st.coupons.filter { filter(it) && userCoupon(it.couponId)?.state == 1 }
fun Call.live(c: Coupon) = millis(c.endDate + " 23:59:59").let { it == 0L || it >= st.now() }
fun Call.shopCoupons(shopId: Int, goodsIds: List<Int>) =
    st.coupons.filter { live(it) && (it.couponType == 1 && it.shopId == shopId || it.couponType == 2 && it.goodsId in goodsIds) }

fun Call.welfare(c: Coupon) = mapOf(
    "couponId" to c.couponId, "couponName" to c.couponName, "amount" to c.amount, "minAmount" to c.minAmount, "endDate" to c.endDate,
    "couponType" to c.couponType, "shopId" to c.shopId, "goodsId" to c.goodsId, "pileId" to c.pileId,
    "pileName" to (st.piles.find { it.pileId == c.pileId }?.pileName ?: ""), "coupUserType" to c.couponType,
    "state" to (userCoupon(c.couponId)?.state ?: 1), "isReceive" to (if (userCoupon(c.couponId) != null) 1 else 0)
)

fun Call.classifies(shopId: Int) = st.goodsClassifies.filter { it.shopId == shopId }

/** The shop's goods categories as ShopDetailBean.goodsClassifyList reads them: {"data":[level 1 ...]}, each children a JSON string {"<id>":[...]}. */
fun Call.classifyTree(shopId: Int): String {
    fun node(c: GoodsClassify): Map<String, Any> {
        val kids = classifies(shopId).filter { it.pid == c.classifyId }
        val children = if (kids.isEmpty()) "{}" else server.gson.toJson(mapOf(c.classifyId.toString() to kids.map { node(it) }))
        return mapOf("classifyId" to c.classifyId, "classifyName" to c.classifyName, "level" to c.level, "children" to children, "shopId" to shopId)
    }
    return server.gson.toJson(mapOf("data" to classifies(shopId).filter { it.pid == 0 }.map { node(it) }))
}

fun Call.shopBean(s: Shop, lat: Double = 0.0, lon: Double = 0.0): MutableMap<String, Any> = linkedMapOf(
    "coverUrl" to url(s.coverUrl), "distance" to km(lat, lon, s.lat, s.lon), "shopId" to s.shopId, "shopName" to s.shopName,
    "classifyName" to (st.shopClassifies.find { it.classifyId == s.classifyId }?.classifyName ?: ""), "address" to s.address,
    "goodsClassifyList" to classifies(s.shopId).map {
        mapOf("classifyId" to it.classifyId, "classifyName" to it.classifyName, "iconUrl" to "", "level" to it.level, "shopId" to s.shopId)
    },
    "isCollect" to (if (collectOf("shop", s.shopId) != null) 1 else 0), "collectTime" to (collectOf("shop", s.shopId)?.collectTime ?: ""),
    "classifyId" to s.classifyId, "shopDesc" to s.shopDesc, "couponList" to st.coupons.filter { live(it) && it.couponType == 1 && it.shopId == s.shopId }.map { welfare(it) }
)

fun Call.goodsItem(g: Goods): MutableMap<String, Any> = linkedMapOf(
    "goodsId" to g.goodsId, "coverUrl" to url(g.coverUrl), "goodsName" to g.goodsName, "goodsDesc" to g.goodsDesc,
    "haveCoupon" to (if (shopCoupons(g.shopId, listOf(g.goodsId)).isEmpty()) 0 else 1), "retailPrice" to g.retailPrice, "price" to g.retailPrice,
    "shopId" to g.shopId, "shopName" to shopOf(g.shopId).shopName, "productNumber" to g.products.sumOf { it.stock },
    "collectTime" to (collectOf("goods", g.goodsId)?.collectTime ?: "")
)

fun Call.goodsDetail(g: Goods) = goodsItem(g).apply {
    val shop = shopOf(g.shopId)
    put("attributeList", g.attributes.map { mapOf("attribute" to it.attribute, "attributeId" to it.attributeId, "attributeValue" to it.attributeValue, "goodsId" to g.goodsId) })
    put("contact", shop.contact)
    put("couponList", shopCoupons(g.shopId, listOf(g.goodsId)).map { welfare(it) })
    put("detailUrl", url("pile/goods/${g.goodsId}.html"))
    put("mailAmount", shop.mailAmount.toString())
    put("picList", g.pics.map { url(it) })
    put("productList", g.products.map {
        mapOf("goodsId" to g.goodsId.toString(), "number" to it.stock, "price" to it.price, "productId" to it.productId, "specifications" to server.gson.toJson(it.specs))
    })
    put("specList", g.specs.mapIndexed { si, sp ->
        mapOf("specName" to sp.specName, "itemType" to 0, "specValList" to sp.values.mapIndexed { vi, v ->
            mapOf("goodsId" to g.goodsId, "specification" to sp.specName, "specificationId" to g.goodsId * 100 + si * 10 + vi, "specificationValue" to v, "itemType" to 1)
        })
    })
}

fun Call.productOf(goodsId: Int, productId: Int): Pair<Goods, Prod> {
    val g = goodsOf(goodsId)
    val p = g.products.find { it.productId == productId } ?: g.products.singleOrNull()?.takeIf { productId == 0 } ?: fail("请选择商品规格")
    return g to p
}

fun Call.cartCount() = st.cart.count { it.userId == me.userId && !it.fast }
fun Call.cartLines(ids: List<Int>) = ids.map { id -> st.cart.find { it.cartId == id && it.userId == me.userId } ?: fail("购物车商品不存在") }
fun Call.cartGoods(c: CartItem): Map<String, Any> {
    val (g, p) = productOf(c.goodsId, c.productId)
    return mapOf(
        "cartId" to c.cartId, "goodsId" to g.goodsId, "goodsName" to g.goodsName, "coverUrl" to url(g.coverUrl),
        "specifications" to server.gson.toJson(p.specs), "price" to p.price, "retailPrice" to p.price, "number" to c.number,
        "productId" to p.productId, "productNumber" to p.stock, "shopId" to g.shopId, "shopName" to shopOf(g.shopId).shopName, "checked" to false
    )
}

fun Call.addressBean(a: Address) = mapOf(
    "addressId" to a.addressId, "city" to a.city, "community" to a.community, "consignee" to a.consignee, "contact" to a.contact,
    "district" to a.district, "doorPlate" to a.doorPlate, "isDefault" to a.isDefault, "locationLat" to a.locationLat,
    "locationLon" to a.locationLon, "province" to a.province, "zhen" to a.zhen
)
fun Call.myAddresses() = st.addresses.filter { it.userId == me.userId }.sortedByDescending { it.isDefault }

/** Searches goods by name, description, shop or category name. */
fun Call.goodsMatching(k: String) = st.goods.filter { g ->
    k.isBlank() || g.goodsName.contains(k) || g.goodsDesc.contains(k) || shopOf(g.shopId).shopName.contains(k) ||
        st.goodsClassifies.any { it.classifyId == g.classifyId && it.classifyName.contains(k) }
}

fun BackendServer.mallRoutes() {
    open("api/shop/index") { ok(st.banners.filter { it.place == "mall" }.map { mapOf("bannerId" to it.bannerId, "picUrl" to url(it.picUrl), "relevanceId" to it.relevanceId, "relevanceType" to it.relevanceType) }) }
    open("api/shop/classifyList") { ok(st.shopClassifies.map { mapOf("classifyId" to it.classifyId, "classifyName" to it.classifyName, "iconUrl" to url(it.iconUrl), "level" to 1) }) }
    open("api/shopIndexList") {
        val (lat, lon) = dbl("locationLat") to dbl("locationLon")
        val city = str("city").trim()
        page(st.shops.filter { city.isBlank() || it.city.contains(city) || city.contains(it.city) }
            .sortedBy { km(lat, lon, it.lat, it.lon) }.map { shopBean(it, lat, lon) })
    }
    open("api/shop/shopList") {
        val (lat, lon) = dbl("locationLat") to dbl("locationLon")
        val sales = { s: Shop -> st.goods.filter { it.shopId == s.shopId }.sumOf { it.sales } }
        ok((if (int("searchType") == 2) st.shops.sortedBy { km(lat, lon, it.lat, it.lon) } else st.shops.sortedByDescending(sales)).take(10).map { shopBean(it, lat, lon) })
    }
    open("api/shop/list") {
        val k = str("keyword").trim()
        val cid = int("classifyId")
        page(st.shops.filter { s ->
            (cid <= 0 || s.classifyId == cid) && (k.isBlank() || s.shopName.contains(k) || s.shopDesc.contains(k) || s.address.contains(k) ||
                st.shopClassifies.any { it.classifyId == s.classifyId && it.classifyName.contains(k) })
        }.map { shopBean(it) })
    }
    open("api/shop/goodsRecommend") {
        val (lat, lon) = dbl("locationLat") to dbl("locationLon")
        page(when (int("searchType")) {
            2 -> st.goods.sortedBy { g -> shopOf(g.shopId).let { km(lat, lon, it.lat, it.lon) } }
            else -> st.goods.sortedByDescending { it.sales }
        }.map { goodsItem(it) })
    }
    open("api/shop/shopDetail/{}") {
        val s = shopOf(id)
        ok(shopBean(s).apply {
            put("goodsClassifyList", classifyTree(s.shopId))
            put("goodsList", st.goods.filter { it.shopId == s.shopId }.map { goodsItem(it) })
        })
    }
    open("api/shop/goodsList") {
        val cid = int("classifyId")
        fun under(c: Int?): Boolean = c != null && c != 0 && (c == cid || under(st.goodsClassifies.find { it.classifyId == c }?.pid))
        page(st.goods.filter { it.shopId == int("shopId") && (cid <= 0 || under(it.classifyId)) }.map { goodsItem(it) })
    }
    open("api/goods/searchGoods") { page(goodsMatching(str("keyword").trim()).map { goodsItem(it) }) }
    open("api/goods/detail/{}") { ok(goodsDetail(goodsOf(id))) }
    auth("api/shop/isCollect/{}") { ok(if (collectOf("shop", shopOf(id).shopId) != null) 1 else 0) }
    auth("api/shop/setShopCollect/{}") { val n = toggleCollect("shop", shopOf(id).shopId); ok(n, if (n == 1) "收藏成功" else "取消收藏成功") }
    auth("api/goods/isCollect/{}") { ok(if (collectOf("goods", goodsOf(id).goodsId) != null) 1 else 0) }
    auth("api/goods/setGoodsCollect/{}") { val n = toggleCollect("goods", goodsOf(id).goodsId); ok(n, if (n == 1) "收藏成功" else "取消收藏成功") }
    auth("api/collect/collectShopList") {
        page(st.collects.filter { it.userId == me.userId && it.kind == "shop" }.reversed().mapNotNull { c -> st.shops.find { it.shopId == c.targetId } }.map { shopBean(it) })
    }
    auth("api/collect/collectGoodsList") {
        page(st.collects.filter { it.userId == me.userId && it.kind == "goods" }.reversed().mapNotNull { c -> st.goods.find { it.goodsId == c.targetId } }.map { goodsItem(it) })
    }

    auth("api/goods/couponList") {
        ok(shopCoupons(int("shopId"), listOf(int("goodsId"))).map { welfare(it) })
    }
    auth("api/goods/receiveCoupon/{}") {
        val c = st.coupons.find { it.couponId == id } ?: fail("优惠券不存在")
        if (userCoupon(c.couponId) != null) fail("您已领取过该优惠券")
        st.userCoupons += UserCoupon(me.userId, c.couponId, 1, time())
        ok(null, "领取成功")
    }
    auth("api/coupon/couponList") {
        val usable = int("couponState") == 1
        val mine = st.coupons.filter { c -> userCoupon(c.couponId)?.let { (it.state == 1) == usable } ?: false }
        ok(mine.groupBy { if (it.couponType == 3) 0 else it.shopId }.map { (shopId, list) ->
            val shop = st.shops.find { it.shopId == shopId }
            mapOf("shopId" to shopId, "shopName" to (shop?.shopName ?: "充电优惠券"), "coverUrl" to url(shop?.coverUrl ?: ""), "couponList" to list.map { welfare(it) })
        })
    }

    auth("api/cartCount") { ok(cartCount()) }
    auth("api/addCart") {
        val (g, p) = productOf(int("goodsId"), int("productId"))
        val line = st.cart.find { it.userId == me.userId && it.productId == p.productId && it.goodsId == g.goodsId && !it.fast }
        val total = (line?.number ?: 0) + int("number").coerceAtLeast(1)
        if (total > p.stock) fail("库存不足")
        if (line != null) line.number = total else st.cart += CartItem(st.newId(), me.userId, g.goodsId, p.productId, total)
        ok(cartCount(), "添加成功")
    }
    auth("api/fastAddCart") {
        val (g, p) = productOf(int("goodsId"), int("productId"))
        val n = int("number").coerceAtLeast(1)
        if (n > p.stock) fail("库存不足")
        ok(CartItem(st.newId(), me.userId, g.goodsId, p.productId, n, true).also { st.cart += it }.cartId)
    }
    auth("api/cart") {
        val lines = st.cart.filter { it.userId == me.userId && !it.fast }.reversed()
        val goods = lines.map { cartGoods(it) }
        ok(mapOf("cart" to lines.map { goodsOf(it.goodsId).shopId }.distinct().map { sid ->
            shopBean(shopOf(sid)).apply { put("goodsList", goods.filter { it["shopId"] == sid }) }
        }, "cartCount" to lines.size, "totalAmount" to goods.sumOf { (it["price"] as Double) * (it["number"] as Int) }.toInt()))
    }
    auth("api/updateCart") {
        val line = cartLines(listOf(int("cartId")))[0]
        val n = int("number")
        if (n < 1) fail("数量不能小于1")
        if (n > productOf(line.goodsId, line.productId).second.stock) fail("库存不足")
        line.number = n
        ok(true)
    }
    auth("api/removeCart") { st.cart.removeAll(cartLines(ints("cartIds"))); ok(true, "删除成功") }
    auth("api/checkout") {
        val shop = shopOf(int("shopId"))
        val lines = cartLines(ints("cartIds")).onEach { if (goodsOf(it.goodsId).shopId != shop.shopId) fail("请选择同一店铺的商品结算") }
        if (lines.isEmpty()) fail("请选择需要结算的商品")
        val goodsIds = lines.map { it.goodsId }
        ok(mapOf(
            "accountBalance" to r2(me.balance), "defaultAddress" to myAddresses().firstOrNull { it.isDefault == 1 }?.let { addressBean(it) },
            "goodsList" to lines.map { cartGoods(it) }, "shopId" to shop.shopId, "shopName" to shop.shopName,
            "userCouponList" to usableCoupons { it in shopCoupons(shop.shopId, goodsIds) }.map { welfare(it) }
        ))
    }
    auth("api/freightAmount") {
        st.addresses.find { it.addressId == int("addressId") && it.userId == me.userId } ?: fail("请选择收货地址")
        val shop = shopOf(int("shopId"))
        ok(if (dbl("orderAmount") >= shop.mailAmount) 0.0 else shop.freight)
    }

    auth("api/address/list") { page(myAddresses().map { addressBean(it) }) }
    auth("api/address/modify") {
        val id = int("addressId")
        val a = if (id == 0) Address(st.newId(), me.userId).also { st.addresses += it }
        else st.addresses.find { it.addressId == id && it.userId == me.userId } ?: fail("地址不存在")
        a.province = str("province"); a.city = str("city"); a.district = str("district"); a.zhen = str("zhen")
        a.community = str("community"); a.doorPlate = str("doorPlate"); a.consignee = str("consignee"); a.contact = str("contact")
        a.locationLat = dbl("locationLat"); a.locationLon = dbl("locationLon")
        a.isDefault = if (int("isDefault") == 1 || myAddresses().size == 1) 1 else 0
        if (a.isDefault == 1) myAddresses().filter { it !== a }.forEach { it.isDefault = 0 }
        ok(a.addressId, "保存成功")
    }
    auth("api/address/remove/{}") {
        val a = st.addresses.find { it.addressId == id && it.userId == me.userId } ?: fail("地址不存在")
        st.addresses.remove(a)
        if (a.isDefault == 1) myAddresses().firstOrNull()?.isDefault = 1
        ok(null, "删除成功")
    }
}
