// Stand-in for the app's backend server: its data, plain Kotlin objects seeded from seed.json and changed by the calls.
package stubs.backend

data class Settings(
    var serviceTel: String = "", var depositRule: String = "", var activityDesc: String = "",
    var appName: String = "", var shareTitle: String = "", var shareContext: String = "", var voltage: String = "",
    var wxAppId: String = "", var wxPartnerId: String = "", var alipayAppId: String = "", var expressCompany: String = ""
)

data class User(
    var userId: Int = 0, var phoneNumber: String = "", var nickName: String = "", var avatar: String = "", var state: Int = 1,
    var province: String = "", var city: String = "", var district: String = "", var promoCode: String = "",
    var accountName: String = "", var bankName: String = "", var bankNo: String = "",
    var balance: Double = 0.0, var totalIncome: Double = 0.0, var rechargeAmount: Double = 0.0,
    var inviterId: Int = 0, var regeditTime: String = ""
)

data class ShopClassify(var classifyId: Int = 0, var classifyName: String = "", var iconUrl: String = "")
data class Shop(
    var shopId: Int = 0, var shopName: String = "", var coverUrl: String = "", var classifyId: Int = 0, var shopDesc: String = "",
    var address: String = "", var province: String = "", var city: String = "", var district: String = "",
    var lat: Double = 0.0, var lon: Double = 0.0, var contact: String = "", var principal: String = "",
    var mailAmount: Double = 0.0, var freight: Double = 0.0
)
data class GoodsClassify(var classifyId: Int = 0, var classifyName: String = "", var pid: Int = 0, var level: Int = 1, var shopId: Int = 0)
data class Attr(var attributeId: Int = 0, var attribute: String = "", var attributeValue: String = "")
data class Spec(var specName: String = "", var values: List<String> = listOf())
data class Prod(var productId: Int = 0, var specs: List<String> = listOf(), var price: Double = 0.0, var stock: Int = 0)
data class Goods(
    var goodsId: Int = 0, var shopId: Int = 0, var classifyId: Int = 0, var goodsName: String = "", var goodsDesc: String = "",
    var coverUrl: String = "", var retailPrice: Double = 0.0, var pics: List<String> = listOf(), var attributes: List<Attr> = listOf(),
    var specs: List<Spec> = listOf(), var products: MutableList<Prod> = mutableListOf(), var sales: Int = 0
)
data class Banner(var bannerId: Int = 0, var picUrl: String = "", var relevanceId: Int = 0, var relevanceType: Int = 0, var place: String = "")
/** readBy: the users who opened it. */
data class Message(var messageId: Int = 0, var msgContent: String = "", var msgTime: String = "", var couponId: Int = 0, var readBy: MutableList<Int> = mutableListOf())

data class Mode(var modeId: Int = 0, var degree: Int = 0, var duration: Int = 0, var money: Double = 0.0, var power: Int = 0)
data class Port(var portId: Int = 0, var portNo: Int = 0, var state: Int = 1)
data class Facility(var facilityId: Int = 0, var facilityNo: String = "", var facilityName: String = "", var ports: List<Port> = listOf(), var qrCode: String = "")
data class Pile(
    var pileId: Int = 0, var pileName: String = "", var address: String = "", var coverUrl: String = "", var lat: Double = 0.0,
    var lon: Double = 0.0, var pileType: Int = 1, var modeType: Int = 1, var warmPrompt: String = "", var agentName: String = "",
    var modes: List<Mode> = listOf(), var facilities: List<Facility> = listOf()
)

data class Coupon(
    var couponId: Int = 0, var couponName: String = "", var amount: Double = 0.0, var minAmount: Double = 0.0, var endDate: String = "",
    var couponType: Int = 1, var shopId: Int = 0, var goodsId: Int = 0, var pileId: Int = 0
)
/** state: 1 usable, 2 used, 3 expired. */
data class UserCoupon(var userId: Int = 0, var couponId: Int = 0, var state: Int = 1, var receiveTime: String = "")
data class MaintainType(var typeId: Int = 0, var typeDesc: String = "")
data class JoinType(var joinTypeId: Int = 0, var joinTypeName: String = "")
data class Reason(var reasonId: Int = 0, var reasonRemark: String = "")
data class Surplus(var activityId: Int = 0, var chargeAmount: String = "", var sendAmount: String = "")
data class Address(
    var addressId: Int = 0, var userId: Int = 0, var province: String = "", var city: String = "", var district: String = "",
    var zhen: String = "", var community: String = "", var doorPlate: String = "", var consignee: String = "", var contact: String = "",
    var isDefault: Int = 0, var locationLat: Double = 0.0, var locationLon: Double = 0.0
)
data class OrderItem(
    var goodsId: Int = 0, var productId: Int = 0, var number: Int = 0, var price: Double = 0.0, var goodsName: String = "",
    var coverUrl: String = "", var specifications: String = ""
)
/** orderState: 100 cancelled, 101 unpaid, 102 to ship, 103 shipped, 104 to appraise, 105 appraised, 201/301 refund/exchange open. */
data class Order(
    var orderId: Int = 0, var orderNo: String = "", var userId: Int = 0, var shopId: Int = 0, var items: MutableList<OrderItem> = mutableListOf(),
    var goodsAmount: Double = 0.0, var freight: Double = 0.0, var couponId: Int = 0, var couponAmount: Double = 0.0,
    var actualAmount: Double = 0.0, var orderState: Int = 101, var prevState: Int = 0, var consignee: String = "",
    var phoneNumber: String = "", var address: String = "", var addTime: String = "", var payTime: String = "", var channelType: Int = 0,
    var expressCompany: String = "", var expressNo: String = "", var expressTime: String = "", var confirmTime: String = "",
    var removed: Boolean = false, var reminded: Int = 0
)
/** refundState: 200/201/202/203 refund closed/open/done/failed, 300.. the same for exchanges; applyType 1 refund, 2 exchange. */
data class Refund(
    var refundId: Int = 0, var refundNo: String = "", var userId: Int = 0, var orderId: Int = 0, var goodsId: Int = 0, var productId: Int = 0,
    var applyType: Int = 1, var isRefundGoods: Int = 0, var refundReason: String = "", var refundRemark: String = "",
    var pics: List<String> = listOf(), var refundAmount: Double = 0.0, var refundState: Int = 201, var applyTime: String = "",
    var removed: Boolean = false
)
data class Appraisal(var appraiseId: Int = 0, var orderId: Int = 0, var userId: Int = 0, var appraiseDesc: String = "", var pics: List<String> = listOf(), var score: Int = 0, var createdTime: String = "")
/** kind: shop, goods or pile. */
data class Collect(var userId: Int = 0, var kind: String = "", var targetId: Int = 0, var collectTime: String = "")
/** state: 0 unpaid, 1 charging, 2 finished, 3 cancelled. */
data class ChargeOrder(
    var orderId: Int = 0, var orderNo: String = "", var userId: Int = 0, var pileId: Int = 0, var facilityId: Int = 0, var portId: Int = 0,
    var modeId: Int = 0, var couponId: Int = 0, var money: Double = 0.0, var actualMoney: Double = 0.0, var state: Int = 0,
    var channelType: Int = 0, var addTime: String = "", var startMillis: Long = 0, var endMillis: Long = 0
)
/** state: 1 in hand, 2 solved, 3 scrapped. */
data class Repair(
    var maintainId: Int = 0, var userId: Int = 0, var pileId: Int = 0, var facilityId: Int = 0, var portId: Int = 0, var maintainType: String = "",
    var maintainDesc: String = "", var pics: List<String> = listOf(), var state: Int = 1, var addTime: String = "", var endTime: String = ""
)
/** financeType: 1 income, 2 expense. */
data class Record(var ordId: Int = 0, var userId: Int = 0, var financeType: Int = 1, var money: Double = 0.0, var operDesc: String = "", var ordTime: String = "", var orderNo: String = "")
data class Withdrawal(var depositId: Int = 0, var userId: Int = 0, var depositMoney: Double = 0.0, var depositTime: String = "", var auditState: Int = 0)
/** A pay request handed out by a pre-order or recharge (kind: order, charge, recharge); nothing ever pays it. */
data class PayRequest(var kind: String = "", var orderId: Int = 0, var userId: Int = 0, var channelType: Int = 0, var amount: Double = 0.0, var payload: String = "")
data class JoinApply(var applyId: Int = 0, var userId: Int = 0, var applyName: String = "", var contact: String = "", var address: String = "", var joinTypes: List<Int> = listOf())
data class Cooperation(
    var id: Long = 0, var userId: Int = 0, var type: Int = 0, var status: Int = 1, var urlLicence: String = "", var urlId: String = "",
    var urlShop: String = "", var urlContract: String = "", var address: String = "", var contactName: String = "", var phone: String = "",
    var txtReason1: String = "", var txtReason2: String = ""
)
data class Invitation(var inviterId: Int = 0, var inviteeId: Int = 0, var inviteType: Int = 1, var time: String = "")
data class Page(var name: String = "", var title: String = "", var body: String = "")
data class Place(var title: String = "", var snippet: String = "", var lat: Double = 0.0, var lon: Double = 0.0, var cityName: String = "", var adName: String = "", var provinceName: String = "", var adcode: String = "")
data class District(var adcode: String = "", var name: String = "", var citycode: String = "", var towns: List<String> = listOf())
data class SeedFile(var name: String = "", var size: Int = 0)
class Upload(val name: String, val contentType: String, val bytes: ByteArray)

/** Everything the server knows. Lists come from seed.json; the maps and created items come from calls. Tests may read and change it. */
class BackendState {
    var settings = Settings()
    var users = mutableListOf<User>()
    var shopClassifies = mutableListOf<ShopClassify>()
    var shops = mutableListOf<Shop>()
    var goodsClassifies = mutableListOf<GoodsClassify>()
    var goods = mutableListOf<Goods>()
    var banners = mutableListOf<Banner>()
    var messages = mutableListOf<Message>()
    var piles = mutableListOf<Pile>()
    var coupons = mutableListOf<Coupon>()
    var userCoupons = mutableListOf<UserCoupon>()
    var maintainTypes = mutableListOf<MaintainType>()
    var joinTypes = mutableListOf<JoinType>()
    var refundReasons = mutableListOf<Reason>()
    var rechargeActivities = mutableListOf<Surplus>()
    var addresses = mutableListOf<Address>()
    var orders = mutableListOf<Order>()
    var records = mutableListOf<Record>()
    var collects = mutableListOf<Collect>()
    var pages = mutableListOf<Page>()
    var places = mutableListOf<Place>()
    var districts = mutableListOf<District>()
    var files = mutableListOf<SeedFile>()
    var refunds = mutableListOf<Refund>()
    var appraisals = mutableListOf<Appraisal>()
    var cart = mutableListOf<CartItem>()
    var chargeOrders = mutableListOf<ChargeOrder>()
    var repairs = mutableListOf<Repair>()
    var withdrawals = mutableListOf<Withdrawal>()
    var payRequests = mutableListOf<PayRequest>()
    var joinApplies = mutableListOf<JoinApply>()
    var cooperations = mutableListOf<Cooperation>()
    var invitations = mutableListOf<Invitation>()
    /** captcha uuid -> code drawn into its image; phone -> last SMS code sent; token -> userId. */
    var captchas = mutableMapOf<String, String>()
    var smsCodes = mutableMapOf<String, String>()
    var tokens = mutableMapOf<String, Int>()
    var uploads = mutableMapOf<String, Upload>()
    /** Added to the wall clock, so a test can let time pass (e.g. a charge running out). */
    var clockShift = 0L
    /** Paths answered with a server error, so a test can make a call fail. */
    var failing = mutableSetOf<String>()
    var nextId = 1000

    fun newId() = nextId++
    fun now() = System.currentTimeMillis() + clockShift
    fun user(token: String?) = tokens[token]?.let { id -> users.find { it.userId == id } }

    /** Charges whose package time is used up are finished. */
    fun tick() {
        val t = now()
        chargeOrders.filter { it.state == 1 }.forEach { c ->
            val end = c.startMillis + (piles.find { it.pileId == c.pileId }?.modes?.find { it.modeId == c.modeId }?.duration ?: 0) * 60_000L
            if (t >= end) { c.state = 2; c.endMillis = end }
        }
    }
}

/** A cart line; fast lines come from "buy now" and stay out of the cart list. */
data class CartItem(var cartId: Int = 0, var userId: Int = 0, var goodsId: Int = 0, var productId: Int = 0, var number: Int = 0, var fast: Boolean = false)
