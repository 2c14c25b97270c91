/*
 * Shows one shop's page: a vertical category list, each category backed by a
 * ShopGoodsListFragment, plus shop header details, a collect toggle and a cart badge. onCreate
 * reads the category JSON, class id and shop JSON from the intent. It keeps the categories whose
 * pid matches, builds one fragment per category in the same order, and sets shopId. initData then
 * loads the detail and, when logged in, the collect state. Tapping a category shows the fragment
 * at the same index, and the cart badge refreshes at start and on each "upDataCart" event.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ClassAdapterItem
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.ClassifyBean1
import com.valtavia.charge.bean.ShopDetailBean
import com.valtavia.charge.databinding.ActivityShopDetailBinding
import com.valtavia.charge.module.mall.fragment.ShopGoodsListFragment
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.cartCount
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.utils.GsonUtil

class ShopDetailActivity : ViewActivity<ActivityShopDetailBinding>() {

    /**
     * Fragments in the same order as the filtered category list, so one adapter position indexes
     * both.
     */
    private val listMult = mutableListOf<ShopGoodsListFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        BarUtils.setStatusBarLightMode(this, false)
        binding.apply {
            rlShopDetail.layoutManager = LinearLayoutManager(this@ShopDetailActivity)
                .apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            val adapter = ClassAdapterItem()
            rlShopDetail.adapter = adapter
            val listData = intent.getStringExtra("data")
            val classId = intent.getStringExtra("classId")
            val shop = intent.getStringExtra("shop")


            // A null parse result becomes an empty list; only categories whose pid equals the
            // intent's classId are kept, e.g. classId "3" keeps items with pid "3".
            val list = (UserUtils.jsonToList(listData, ClassifyBean1::class.java) ?: arrayListOf())
                .filter { it.pid == classId }

            list.let {
                if (it.isNotEmpty()) {
                    // Preselects the first category, matching the first fragment switched to
                    // below.
                    it[0].status = true
                }
                adapter.setList(it)
                for (classify in it) {

                    val fragment = ShopGoodsListFragment
                        .newInstance(classify.shopId, classify.classifyId)
                    listMult.add(fragment)
                }
            }

            setFragmentResId(R.id.fragmentId)

            adapter.setOnItemClickListener { _, _, position ->
                list.let {
                    switchFragment(listMult[position])
                    for ((index, classify) in it.withIndex()) {
                        // Marks only the tapped category as selected, clearing all others;
                        // notifyDataSetChanged then redraws every row.
                        classify.status = index == position
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            // Guards the empty case, where listMult[0] would throw.
            if (listMult.size > 0) {
                switchFragment(listMult[0])
            }

            if (!TextUtils.isEmpty(shop)) {
                // Without shop JSON, shopId stays 0 and initData requests shop 0.
                shopId = GsonUtil.fromJson(shop, ShopDetailBean::class.java).shopId
            }
        }
        initView()
        asVm()
        initCartConut()
        // Runs after shopId is set in the binding block, since each request formats shopId into
        // its path.
        initData()

    }

    private fun asVm() {
        //监听刷新购物车数量的消息
        LiveEventBus.get("upDataCart", Int::class.java).observe(this) {
            initCartConut()
        }
    }

    private fun initData() {
        launch("获取店铺数据") {
            val shop = RxHttp.get("api/shop/shopDetail/%d", shopId)
                .setAssemblyEnabled(false)
                .toParser(ShopDetailParser())
                .async(this)
                .await()

            // The collect state is queried only for a logged-in user; otherwise isCollect keeps
            // its default false.
            if (UserUtils.isLogin()) {
                val collectState = RxHttp.get("api/shop/isCollect/%d", shopId)
                    .toParser(ShopCollectStateParser())
                    .async(this)
                    .await()
                // Any value other than 1 counts as not collected.
                isCollect = collectState == 1
            }
            // Runs after the collect check so the icon chosen in initBean reflects isCollect.
            initBean(shop)
        }
    }

    private fun initView() {
        binding.ivBack.singleClick {
            onBackPressed()
        }
        binding.apply {
            view1.layoutParams.height = BarUtils.getStatusBarHeight()
            ivCollection.singleClick { collection() }

            tvCollection.singleClick { collection() }

            flCart.singleClick {
                if (UserUtils.isLoginAndToLogin(this@ShopDetailActivity)
                ) {
                    startActivity(CartActivity::class.java)
                }
            }
        }
    }

    var isCollect = false
    var shopId: Int = 0

    private fun initBean(bean: ShopDetailBean) {
        binding.apply {
            ivHeader.load(bean.coverUrl)
            tvShopName.text = bean.shopName
            tvExplain.text = bean.classifyName
            tvAddress.text = "地址:${bean.address}"

            if (isCollect) {
                ivCollection.setImageResource(R.mipmap.collection_icon2)
            } else {
                ivCollection.setImageResource(R.mipmap.collection_icon3)
            }
        }

    }

    private fun collection() {

        // Stops here when isLoginAndToLogin reports the user is not logged in.
        if (!UserUtils.isLoginAndToLogin(this))
            return

        launch("收藏中") {
            RxHttp.get("api/shop/setShopCollect/%d", shopId)
                .toParser(CollectShopParser())
                .await()

            // Flips the local state only after the request returns; the server state is not
            // fetched again, so the icon follows this local flag.
            isCollect = !isCollect

            this@ShopDetailActivity.showToast(if (isCollect) "收藏成功" else "取消收藏成功")

            binding.ivCollection.setImageResource(
                if (isCollect)
                    R.mipmap.collection_icon2
                else
                    R.mipmap.collection_icon3
            )
        }
    }

    //设置购物车数量
    private fun initCartConut() {
        launch {
            val cartCount = cartCount()
            // A count of zero or less hides the badge; any positive count is shown as its number,
            // e.g. 3 shows "3".
            if (cartCount > 0) {
                binding.tvCartCount.visibility = View.VISIBLE
                binding.tvCartCount.text = cartCount.toString()
            } else {
                binding.tvCartCount.visibility = View.GONE
            }

        }

    }
}
