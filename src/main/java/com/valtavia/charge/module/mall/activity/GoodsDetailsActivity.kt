/*
 * Shows one product's detail page, identified by the "goodsId" intent extra. onCreate fetches the
 * public detail record, then fills the header, image pager, price, web description and spec
 * dialog. Per-user data (coupons, favourite state, cart badge) comes from initLoginData, which
 * needs both a login and the shopId taken from that record. The spec dialog holds the chosen
 * product and count, which the add-to-cart and buy paths both read. clear() drops that choice
 * after each completed action.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.Product
import com.valtavia.charge.bean.WelfareBean
import com.valtavia.charge.databinding.ActivityGoodsDetailsBinding
import com.valtavia.charge.module.mall.dialog.GainCoupondialog
import com.valtavia.charge.module.mall.dialog.SelectSpecDialog
import com.valtavia.charge.net.BaseParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.init
import com.valtavia.charge.utils.singleClick
import com.valtavia.charge.utils.toPx
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.draggable.library.extension.ImageViewerHelper
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.async
import rxhttp.RxHttp
import rxhttp.toParser
import rxhttp.async
import kotlin.math.abs

class GoodsDetailsActivity : ViewActivity<ActivityGoodsDetailsBinding>() {

    private val imageAda = ImageAdapter()
    private val selectSpecDialog by lazy { SelectSpecDialog(this) }
    /**
     * Falls back to 0 when the extra is absent; initLoginData treats 0 as no goods and skips its
     * requests.
     */
    private val goodsId by lazy { intent.getIntExtra("goodsId", 0) }
    private val couponDialog by lazy { GainCoupondialog(this) }

    /**
     * Stays -1 until the detail request returns; -1 blocks initLoginData and is otherwise passed
     * to the order screen.
     */
    var shopId = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so a login made elsewhere shows up here; it returns
        // early until the detail load has set shopId.
        initLoginData()
    }

    private fun initView() {
        initAppLay()
        initOrView()
        binding.webView.init()
        // Type 0 adds to cart, 1 buys and 5 only resets the choice. For every type except 5 the
        // label shows the product's JSON spec list joined by commas, e.g. ["Red","L"] becomes
        // "Red,L"; JSON that parses to null gives an empty label.
        selectSpecDialog.callBack = { type, count, product ->
            when (type) {
                0 -> {
                    addCart(product, count)
                }
                1 -> {
                    buy(product, count)
                }
                5 -> clear()
            }
            if (type != 5) {
                val spec =
                    (GsonUtils.fromJson<List<String>>(product.specifications, object : TypeToken<List<String>>() {}.type)
                        ?: arrayListOf())
                        .joinToString(",")
                binding.tvSpec.text = spec
            }
        }

    }

    private fun initOrView() {
        binding.tvAddCart.singleClick {
            // Without a chosen product, the dialog opens in mode 0, so confirming it reaches
            // addCart through the callback; otherwise the stored product and count are used
            // directly.
            selectSpecDialog.product.run {
                if (this == null) {
                    showToast("请选择规格")
                    selectSpecDialog.showDialog(0)
                } else addCart(this, selectSpecDialog.count)
            }

        }
        binding.tvBuy.singleClick {
            selectSpecDialog.product.run {
                if (this == null) {
                    showToast("请选择规格")
                    // Mode 1 makes the dialog's confirm go through buy instead of addCart.
                    selectSpecDialog.showDialog(1)
                } else buy(this, selectSpecDialog.count)
            }

        }
        binding.ivCollection.singleClick { collection() }
        binding.tvCollection.singleClick { collection() }
        binding.ivCart.singleClick { jumpCart() }
        binding.tvCart.singleClick { jumpCart() }
        binding.ivShare.singleClick { share() }
        binding.tvShare.singleClick { share() }
    }

    private fun share() {
        showSnackBar("该功能暂未开放，敬请期待!")
    }

    fun jumpCart() {
        if (!UserUtils.isLoginAndToLogin(this)) return
        startActivity(CartActivity::class.java)
    }

    private fun initAppLay() {
        initTitle("商品详情")
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar)
        // verticalOffset is negative while collapsing, so abs gives the scrolled fraction of the
        // space above the toolbar, status bar and textView4. E.g. -150 over 300 gives alpha 0.5,
        // and further scrolling is clamped to 1.
        binding.appLay.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val statusBarHeight = BarUtils.getStatusBarHeight()
            //计算比例值
            val offset = abs(1f * verticalOffset / (appBarLayout.height - binding.toolbar.height - statusBarHeight
                    - binding.textView4.height))
            val ratio = if (offset > 1) 1f else offset
            binding.tvTitle.alpha = ratio
        }
        binding.vpImages.adapter = imageAda
        binding.vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Shown 1-based, e.g. position 0 of 3 images reads "1/3".
                binding.tvImageIndex.text = "${position + 1}/${imageAda.itemCount}"
            }
        })
        binding.tvSelectSpec.singleClick { selectSpecDialog.showDialog() }
        binding.tvCoupon.singleClick { if (UserUtils.isLoginAndToLogin(this@GoodsDetailsActivity)) couponDialog.show() }
    }

    private fun initData() {
        launch("数据加载中") {
            // setAssemblyEnabled(false) keeps RxHttp's shared parameter assembly off this request.
            val bean = RxHttp.get("api/goods/detail/%d", goodsId)
                .setAssemblyEnabled(false)
                .toParser(object : ResponseParser<GoodsBean>() {}).await()
            initData(bean)
            // Called here as well as in onStart because the first onStart runs before shopId
            // exists.
            initLoginData()
        }
    }

    private fun initData(bean: GoodsBean) {
        shopId = bean.shopId
        binding.tvGoodsName.text = bean.goodsName
        binding.tvShopName.text = bean.shopName
        binding.tvPhone.text = bean.contact
        binding.tvPostage.text = "满${bean.mailAmount}元包邮"
        // Only a first guess from the detail flag; initLoginData later sets visibility from the
        // real coupon list.
        binding.tvCoupon.visibility = if (bean.haveCoupon == 1) View.VISIBLE else View.GONE
        SpanUtils.with(binding.tvPrice)
            .append("¥").setFontSize(12.toPx)
            .append(bean.retailPrice.toString()).setFontSize(18.toPx)
            .create()
        imageAda.setList(bean.picList)
        // Built once so a tap on any pager page opens the viewer at that index over the full list.
        val listImage = bean.picList.map { ImageViewerHelper.ImageInfo(it) }
        imageAda.setOnItemClickListener { adapter, view, position ->
            ImageViewerHelper.showImagesWithSingleView(this, view as ImageView, listImage, position, true)
        }
        binding.webView.loadUrl(bean.detailUrl)
        binding.webView.setOnWebViewClickListener {
            ImageViewerHelper.showSimpleImage(this, ImageViewerHelper.ImageInfo(it), binding.webView, true)
        }
        selectSpecDialog.setGoods(bean)
        // Defaults the label to the first value of the first spec group; with no specs the label
        // is set to null.
        val specificationValue = bean.specList.firstOrNull()
            ?.specValList?.firstOrNull()?.specificationValue
        binding.tvSpec.text = specificationValue
    }

    private fun initLoginData() {
        if (!UserUtils.isLogin() || shopId == -1 || goodsId == 0) return
        launch("数据更新中") {
            val coupons = RxHttp.postJson("api/goods/couponList")
                .add("goodsId", goodsId)
                .add("shopId", shopId)
                .toParser(object : ResponseParser<List<WelfareBean>>() {})
                .async(this)
            // Each async is awaited right away, so coupons, favourite state and cart count are
            // fetched one after another.
            val listCoupon = coupons.await()
            val isCollection = RxHttp.get("api/goods/isCollect/%d", goodsId)
                .toParser(object : ResponseParser<Int>() {})
                .async(this)
            val result = isCollection.await() == 1
            val cartCount = async { com.valtavia.charge.utils.cartCount() }.await()
            initCartCount(cartCount)
            if (listCoupon.isNotEmpty()) {
                binding.tvCoupon.visibility = View.VISIBLE
                couponDialog.setData(listCoupon)
            } else binding.tvCoupon.visibility = View.GONE
            // collection_icon2 marks a favourited item and collection_icon4 an unfavourited one,
            // matching collection().
            binding.ivCollection.setImageResource(if (result) R.mipmap.collection_icon2 else R.mipmap.collection_icon4)
            binding.tvCollection.text = if (result) "已收藏" else "收藏"
        }

    }

    private fun initCartCount(count: Int) {
        // A zero count hides the badge instead of showing "0".
        if (count == 0) binding.tvCartCount.visibility = View.GONE
        else {
            binding.tvCartCount.visibility = View.VISIBLE
            binding.tvCartCount.text = count.toString()
        }
    }

    fun addCart(prod: Product, count: Int) {
        if (!UserUtils.isLoginAndToLogin(this)) return
        // A count of 0 from the dialog still adds one item.
        val number = if (count == 0) 1 else count
        launch("添加到购物车") {
            val cartCount = com.valtavia.charge.utils.addCart(goodsId, number, prod.productId)
            initCartCount(cartCount)
            showAlerter("添加到购物车成功")
            clear()
            // Tells other "upDataCart" listeners to refresh their cart; the posted value is always
            // 0.
            LiveEventBus.get("upDataCart", Int::class.java).post(0)
        }
    }


    private fun buy(product: Product, count: Int) {
        if (!UserUtils.isLoginAndToLogin(this)) return
        val number = if (count == 0) 1 else count
        launch("购买商品较验中") {
            // Cart entries are created in one step and the returned Int id goes to
            // PlaceOrderActivity as the string extra "cartIds".
            val cartIds = RxHttp.postJson("api/fastAddCart")
                .add("goodsId", goodsId)
                .add("number", number)
                .add("productId", product.productId)
                .toParser(object : ResponseParser<Int>() {}).await()
            clear()
            startActivity(PlaceOrderActivity::class.java) {
                putExtra("cartIds", cartIds.toString())
                putExtra("shopId", shopId)
            }

        }

    }

    private fun clear(){
        // With no product set, the next add-to-cart or buy tap reopens the spec dialog.
        selectSpecDialog.product = null
    }

    private fun collection() {
        if (!UserUtils.isLoginAndToLogin(this)) return
        launch("收藏"){
            val bean = RxHttp.get("api/goods/setGoodsCollect/%d", goodsId)
                .toParser(object : BaseParser<Any>() {}).await()
            showToast(bean.msg)
            if (bean.isSuccess()){
                // The current state is read from the label, so a successful toggle flips whatever
                // initLoginData last displayed.
                val collected = binding.tvCollection.text == "已收藏"
                binding.ivCollection.setImageResource(if (collected) R.mipmap.collection_icon4 else R.mipmap.collection_icon2)
                binding.tvCollection.text = if (collected) "收藏" else "已收藏"
            }
        }
    }


}
