/*
 * Holds the app's network endpoint strings on a companion object, so they are read statically
 * without creating an Api. Most entries are relative paths with no host. Four page URLs are
 * absolute, built from baseUrl when the companion first initialises. The district lookup is built
 * on each call from the charge.amapHost system property, with its own default host, and inserts
 * addressCode into the query as given. Entries containing %d are templates that String.format
 * fills, and each %d needs one integer argument.
 */
package com.valtavia.charge.net

/**
 * Api has no instance members. In the companion, const entries compile to static constants on Api,
 * so Java code can read them as Api.home.
 */
class Api {
    /**
     * isRelease is a compile-time constant, so a branch on it is fixed when the code is compiled,
     * not while the app runs.
     */
    companion object {
        /*      判断发布环境   */
        const val isRelease = true

        @JvmField
        val baseUrl: String = System.getProperty("charge.baseUrl", "https://api.example/")

        /*      首页数据     */
        const val home = "api/index"

        /**
         * getVersion is a val rather than a const, so unlike its neighbours it is not inlined at
         * compile time. The path itself is relative like the others.
         */
        val getVersion = "api/getVersion"

        /*      服务协议  隐私协议  充电教程  关于           */
        val protocol = baseUrl + "pile/protocol.html"

        /**
         * privacy, steps and about are absolute like protocol: baseUrl followed by a page path.
         * For a base of H/, privacy becomes H/pile/privacyProtocol.html. The page paths have no
         * leading slash, so baseUrl has to end with one.
         */
        val privacy = baseUrl + "pile/privacyProtocol.html"

        val steps = baseUrl + "pile/steps.html"

        val about = baseUrl + "pile/about.html"

        //  高德行政区域查询
        fun getApiAddress(addressCode: String) =
            System.getProperty("charge.amapHost", "https://restapi.amap.com/") +
                "v3/config/district?keywords=$addressCode&subdistrict=1&key=YOUR_AMAP_KEY"

        //  分享数据
        const val shareData = "api/promo"
        //  扫码
        const val scan = "api/facility/scan"

        //  登录
        const val login = "api/login"

        //  注销
        const val userLogOff = "api/userLogOff"

        //  用户信息    消息列表   申请加盟   加盟详情
        const val userInfo = "api/userInfo"
        const val msgList = "api/msgList"
        const val applyJoin = "api/apply/applyJoin"
        const val applyJoinDetail = "api/apply/applyJoinDetail"

        //  推荐店铺    快捷加入购物车
        const val recommendShop = "api/recommendShop"
        const val fastAddCart = "api/fastAddCart"

        //----------------------------------------------------------------------------------------------------------------------------------------
        //  购物车数量      添加购物车         购物车列表       更新购物车         购物车结算页        移除购物车商品
        const val cartCount = "api/cartCount"
        const val addCart = "api/addCart"
        const val cart = "api/cart"
        const val updateCart = "api/updateCart"
        const val checkout = "api/checkout"
        const val removeCart = "api/removeCart"

        //  查询物流         去支付        运费        余额支付         提交订单
        const val queryDelivery = "api/order/queryDelivery/%d"
        /**
         * A single-%d template takes one integer, so String.format(orderSelect, 42) gives
         * api/order/goPay/42. A missing argument throws MissingFormatArgumentException, and a
         * non-integer one throws IllegalFormatConversionException.
         */
        const val orderSelect = "api/order/goPay/%d"
        const val freightAmount = "api/freightAmount"
        const val payByBalance = "api/order/payByBalance"
        const val subOrder = "api/order/subOrder"
        //  预下单        取消支付
        const val pay = "api/order/preOrder"
        /**
         * payCancel uses the api/facility prefix, while cancelOrder further down uses api/order.
         * They are two separate paths.
         */
        const val payCancel = "api/facility/cancelOrder/%d"

        //  退款进度   退款申请页   退款详情   撤销退款   删除退款   退款列表   发布评价
        const val refundTrace = "api/order/refundTrace"
        /**
         * showRefund's three %d are filled in argument order, so String.format(showRefund, 5, 7,
         * 9) gives api/order/refund/5/7/9. String.format ignores any extra arguments.
         */
        const val showRefund = "api/order/refund/%d/%d/%d"
        const val refundDetail = "api/order/refundDetail/%d"
        const val repealRefund = "api/order/repealRefund/%d"
        const val removeRefund = "api/order/removeRefund/%d"
        const val refundList = "api/order/refundList"
        const val appraise = "api/order/publishAppraise"

        //-------------------------------------------------------------------------------------------------------------
        //  添加收获地址          修改收货地址          所有收货地址         移除收货地址
        const val setAddress = "api/setAddress"
        const val modifyAddress = "api/address/modify"
        const val addressList = "api/address/list"
        const val removeAddress = "api/address/remove/%d"

        //  充值      账户充值
        const val recharge = "api/charge/recharge"
        const val accountRecharge = "api/charge/accountRecharge"

        //----------------------------------------------------------------------------------
        /*      充电桩列表      推荐商品      店铺详情      店铺列表
                推广列表        分类列表      店铺收藏状态
        */
        const val pileList = "api/pile/pileList"

        /**
         * Names and paths differ here: mainMall is api/shop/goodsRecommend and recoShop is
         * api/shop/shopList. The later shopList constant is a different path, api/shop/list.
         */
        const val mainMall = "api/shop/goodsRecommend"
        const val shopDetail = "api/shop/shopDetail/%d"
        const val recoShop = "api/shop/shopList"
        const val promoList = "api/promo/promoList"
        const val classifyList = "api/shop/classifyList"
        const val isCollectShop = "api/shop/isCollect/%d"

        //----------------------------------------------------------------------------------------------------------------------------

        //  收藏商城与取消
        const val collectionShop = "api/shop/setShopCollect/%d"

        //  修改用户信息
        const val modifyUserInfo = "api/modifyUserInfo"

        //  收藏电桩    电桩收藏列表
        const val collectPile = "api/pile/collectPile/%d"
        /**
         * collectPiles lives under api/collect, while collectPile above lives under api/pile and
         * takes an id.
         */
        const val collectPiles = "api/collect/collectPileList"

        //----------------------------------------------------------------------------------------------
        //  订单列表        删除订单         取消订单           确认收货          催单
        const val orderList = "api/order/orderList"
        const val removeOrder = "api/order/removeOrder/%d"
        const val cancelOrder = "api/order/cancelOrder/%d"
        const val takeDelivery = "api/order/takeDelivery/%d"
        const val remindDelivery = "api/order/remindDelivery/%d"

        const val shopBanner = "api/shop/index"
        const val shopGoods = "api/shop/goodsList"
        const val searchGoods = "api/goods/searchGoods"
        const val searchHistory = "api/searchHistory"
        const val shopIndexList = "api/shopIndexList"

        //  充电状态      结束充电         充电记录
        const val chargeStatus = "api/charge/chargeStatus"
        /**
         * endCharge and chargeRecordsDetail each need one integer id through String.format.
         * chargeStatus and chargeRecords are used as they are.
         */
        const val endCharge = "api/charge/endCharge/%d"
        const val chargeRecords = "api/charge/chargeRecords"

        const val chargeRecordsDetail = "api/charge/chargeRecordsDetail/%d"


        //--------------------------------------------------------------------------------------------------------------------------

        //  账户明细        钱包      收藏商品      收藏店铺
        const val accountOrd = "api/account/accountOrd"
        const val wallet = "api/account/wallet"

        const val collectGoods = "api/collect/collectGoodsList"
        const val collectShops = "api/collect/collectShopList"

        //  申请提现         提现列表        提现规则
        const val depositApply = "api/account/depositApply"
        const val depositList = "api/account/depositList"
        const val depositRule = "api/account/depositRule"

        //  获取商品收藏状态      收藏商品
        const val isCollectGoods = "api/goods/isCollect/%d"
        const val goodsCollect = "api/goods/setGoodsCollect/%d"

        //--------------------------------------------------------------------------------------------------------------------------------
        //  解绑银行卡        更新银行卡
        const val unBandBank = "api/unBandBank"
        const val updateBank = "api/updateBank"

        //  商品详情         订单详情         订单评价
        const val goodsDetail = "api/goods/detail/%d"
        const val orderDetail = "api/order/orderDetail/%d"
        const val orderAppraise = "api/order/orderAppraise/%d"

        //  商城折扣券                获取商城折扣券 单个
        const val goodsCouponList = "api/goods/couponList"
        const val receiveCoupon = "api/goods/receiveCoupon/%d"

        //---------------------------
        //  充电下单
        const val subChange = "api/facility/subOrder"

        //  充电预下单
        const val payCharge = "api/facility/preOrder"

        /*      余额支付                                */
        const val payChargeByBalance = "api/facility/payByBalance"

        /*      判断是否开启                     */
        const val isOpen = "api/isOpen"

        /*      店铺列表*/
        const val shopList = "api/shop/list"

        /*      发布报修    报修列表      报修类型 */
        const val publishMaintain = "api/maintain/publishMaintain"
        const val repairList = "api/maintain/maintainList"
        const val maintainType = "api/maintain/maintainType"

        /*      上传    多图上传         图形验证码         短信验证码      优惠券列表
        */
        const val upload = "api/upload"
        /**
         * The path string, not the constant name, is the endpoint, so both spellings stay as
         * written.
         */
        const val multipltUpload = "api/multipltUpload"
        const val captcha = "api/captcha"
        /**
         * getSmsCode is the only path here with a v2 segment.
         */
        const val getSmsCode = "api/v2/getSmsCode"
        const val couponList = "api/coupon/couponList"
    }
}
