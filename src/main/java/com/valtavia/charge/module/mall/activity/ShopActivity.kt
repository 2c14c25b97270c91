/*
 * Shows one shop, identified by the "shopId" intent extra, with its details, a favourite toggle, a
 * cart shortcut and a tabbed pager of goods categories. onCreate sets up the views and starts
 * loading the shop detail. initBean then fills the header, flattens the category JSON into
 * listClassifyList and builds one tab and fragment per first-level category. The favourite state
 * isCollect is shared by initData, onStart and collection. onStart runs after onCreate, so its
 * fetch is the one that sets the favourite icon when the screen first opens.
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import android.text.TextUtils
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseViewPager2Adapter
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.bean.ClassifyBean1
import com.valtavia.charge.bean.ShopDetailBean
import com.valtavia.charge.databinding.ActivityShopBinding
import com.valtavia.charge.module.mall.fragment.ShopClassifFragment
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.getTabView
import com.valtavia.charge.utils.load
import com.valtavia.charge.utils.setViewPager
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.BarUtils
import com.draggable.library.extension.ImageViewerHelper
import org.json.JSONObject
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.utils.GsonUtil

/**
 * @describe 店铺
 */
class ShopActivity : ViewActivity<ActivityShopBinding>() {

    /**
     * Falls back to 0 when the extra is absent and is substituted into every request path through
     * %d.
     */
    val shopId: Int by lazy { intent.getIntExtra("shopId", 0) }

    /**
     * Tab index passed to setCurrentItem once the tabs exist; it is -1 when the extra is absent.
     */
    val page: Int by lazy { intent.getIntExtra("page", -1) }

    /**
     * Kept as a local mirror of the server state, because the collect endpoint returns no state of
     * its own.
     */
    var isCollect = false

    var bean: ShopDetailBean? = null

    private val listClassifyList = arrayListOf<ClassifyBean1>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        BarUtils.setStatusBarLightMode(this, false)
        initView()
        initData()
    }

    private fun initView() {
        binding.run {
            ivBack.singleClick { onBackPressed() }
            // Makes the spacer exactly as tall as the status bar, so the content starts below the
            // immersive status bar.
            view1.layoutParams.height = BarUtils.getStatusBarHeight()
            ivCollection.singleClick { collection() }
            tvCollection.singleClick { collection() }
            flCart.singleClick {
                if (UserUtils.isLoginAndToLogin(this@ShopActivity)) startActivity(CartActivity::class.java)
            }
        }
    }

    private fun collection() {
        if (!UserUtils.isLoginAndToLogin(this)) return
        // The same endpoint is called to add and to remove the favourite.
        launch("收藏中") {
            RxHttp.get("api/shop/setShopCollect/%d", shopId).toParser(object : NullParser<Any>() {}).await()
            // isCollect flips only after await returns, so a failed request leaves the flag and
            // the icon unchanged.
            isCollect = !isCollect
            showToast(if (isCollect) "收藏成功" else "取消收藏成功")
            binding.ivCollection.setImageResource(if (isCollect) R.mipmap.collection_icon2 else R.mipmap.collection_icon3)
        }
    }

    private fun initBean(bean: ShopDetailBean) {
        this.bean = bean
        binding.ivHeader.load(bean.coverUrl)
        binding.tvShopName.text = bean.shopName
        binding.tvExplain.text = bean.classifyName
        binding.tvAddress.text = "地址:" + bean.address
        binding.ivHeader.setOnClickListener {
            ImageViewerHelper.showSimpleImage(
                this,
                ImageViewerHelper.ImageInfo(bean.coverUrl),
                binding.ivHeader,
                true
            )
        }

        // goodsClassifyList is a JSON string whose "data" array holds the first-level categories.
        // Each item's children is a JSON object keyed by the item's own classifyId. For example,
        // id 5 gives {"5":[...]}, whose array holds the next level.
        val firstLevel = JSONObject(bean.goodsClassifyList).getJSONArray("data")
        for (i in 0 until firstLevel.length()) {
            val beanFirst = GsonUtil.fromJson(firstLevel[i].toString(), ClassifyBean1::class.java)  //第一级分类
            // A first-level category whose children are empty or "{}" is skipped and gets no tab.
            if (!TextUtils.isEmpty(beanFirst.children) && beanFirst.children != "{}") {
                beanFirst.shopId = bean.shopId
                listClassifyList.add(beanFirst)
                val classifyId = beanFirst.classifyId  //第一级id
                val secondLevel = JSONObject(beanFirst.children).getJSONArray(classifyId.toString()) //第二级分类数组
                for (j in 0 until secondLevel.length()) {
                    val beanSecond =
                        GsonUtil.fromJson(secondLevel.getJSONObject(j).toString(), ClassifyBean1::class.java) //第二级分类
                    val nextChild = beanSecond.children  //第二级children
                    beanSecond.shopId = bean.shopId
                    // Second-level entries are added even when they have no children.
                    listClassifyList.add(beanSecond)
                    if (!TextUtils.isEmpty(nextChild) && nextChild != "{}") {
                        // pid is set on a second-level entry only when it has third-level
                        // children, whose pid is this entry's id.
                        beanSecond.pid = classifyId.toString()
                        val secondClassifyId = beanSecond.classifyId  //第二级id
                        val thirdLevel =
                            JSONObject(nextChild).getJSONArray(secondClassifyId.toString()) //第三级分类数组
                        for (k in 0 until thirdLevel.length()) {
                            val beanThird =
                                GsonUtil.fromJson(thirdLevel.getJSONObject(k).toString(), ClassifyBean1::class.java) //第三级分类
                            beanThird.shopId = bean.shopId
                            beanThird.pid = secondClassifyId.toString()
                            listClassifyList.add(beanThird)
                        }
                    }
                }
            }
        }
        // level comes from the parsed JSON and is not set here, so only entries the server marks
        // as level 1 become tabs.
        val firstList = listClassifyList.filter { it.level == 1 }
        initTab(firstList, listClassifyList)
    }

    /**
     * Each fragment receives the whole flattened list and its own first-level id, so tab order
     * follows the order of firstList.
     */
    private fun initTab(list: List<ClassifyBean1>, totalList: ArrayList<ClassifyBean1>) {
        val fragments = ArrayList<ShopClassifFragment>()
        list.forEach {
            binding.tabLayout.addView(getTabView(this, it.classifyName))
            fragments.add(ShopClassifFragment.newInstance(totalList, it.classifyId.toString(), bean))
        }
        binding.viewPager.adapter = BaseViewPager2Adapter(this, fragments)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.tabLayout.setCurrentItem(page)
    }

    private fun initData() {
        launch("获取店铺数据") {
            val bean = RxHttp.get("api/shop/shopDetail/%d", shopId)
                .setAssemblyEnabled(false)
                .toParser(object : ResponseParser<ShopDetailBean>() {}).async(this).await()
            // When logged out, the favourite query is skipped and isCollect stays false.
            if (!UserUtils.isLogin()) return@launch initBean(bean)
            isCollect = RxHttp.get("api/shop/isCollect/%d", shopId)
                .toParser(object : ResponseParser<Int>() {}).async(this).await() == 1
            initBean(bean)
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-checks on every return to the screen, for example after the login that collection may
        // open, so the icon follows the server state.
        if (!UserUtils.isLogin()) return
        launch {
            isCollect = RxHttp.get("api/shop/isCollect/%d", shopId)
                .toParser(object : ResponseParser<Int>() {}).await() == 1
            binding.ivCollection.setImageResource(if (isCollect) R.mipmap.collection_icon2 else R.mipmap.collection_icon3)
        }
    }
}
