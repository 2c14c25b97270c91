/*
 * Shows the logged-in user's cart grouped by shop and lets the user change quantities, select
 * goods, delete the selected goods, or send one shop's selected goods on to order placement. The
 * cart is fetched on every onStart, on pull-to-refresh and on each "upDataCart" bus event, then
 * loaded into the adapter. Selection lives only in each GoodsBean's checked flag, and
 * initFooterData rebuilds the count and total from it after every change. Adapter callbacks send
 * quantity taps to updateCart and checkbox changes to initCbAll, which brings the select-all box
 * into line without firing its listener.
 */
package com.valtavia.charge.module.mall.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewFragment
import com.valtavia.charge.appBase.getColor
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.appBase.startActivity
import com.valtavia.charge.bean.CartBean
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.ShopBean
import com.valtavia.charge.databinding.FragmentCartBinding
import com.valtavia.charge.dialog.HintDialog
import com.valtavia.charge.module.mall.activity.PlaceOrderActivity
import com.valtavia.charge.net.ResponseParser
import com.valtavia.charge.utils.UserUtils
import com.valtavia.charge.utils.add
import com.valtavia.charge.utils.mul
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.RxHttp
import rxhttp.toParser
import rxhttp.toSuccess

/**
 * @ClassName: CartFragment
 * @Description: 购物车
 */
class CartFragment(val isBakc: Boolean = false) : ViewFragment<FragmentCartBinding>() {

    /**
     * Its data list of shops is the one source that loading, selection, totals, settling and
     * deletion all read.
     */
    val adapter = CartAdapter()

    /**
     * Select-all handler: forces every goods item in every shop to the box's new state, redraws
     * all rows and refreshes the footer.
     */
    val cbLisener = CompoundButton.OnCheckedChangeListener { _, b ->
        adapter.data.forEach { shopBean -> shopBean.goodsList.forEach { it.checked = b } }
        adapter.notifyDataSetChanged()
        initFooterData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cart
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, the cart is fetched again each time the fragment is
        // started.
        binding!!.refreshLayout.setOnRefreshListener { initData() }
        initData()
    }

    override fun loadData() {

    }

    override fun loadView(view: View, savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
        initToolbar()
        initRecyclerView()
        initFooter()
        asData()
    }

    private fun asData() {
        // Bound to this fragment's lifecycle; the Int payload is ignored, so any post triggers a
        // full reload.
        LiveEventBus.get("upDataCart", Int::class.java).observe(this) {
            initData()
        }
    }

    private fun initRecyclerView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        adapter.checkBoxBackCall = { initCbAll() }
        // The adapter reports a change type, the shop's row position and the goods index inside
        // that shop; the goods item is looked up here from those two positions.
        adapter.noifCount = { type, position, goodsPosition ->
            var shopBean: ShopBean = adapter.getItem(position)
            var goodsBean: GoodsBean = shopBean.goodsList.get(goodsPosition)
            updateCart(type, goodsBean, position)
        }
    }


    /**
     * Type 0 adds one and any other type subtracts one, so a quantity of 3 with type 0 sends 4.
     * The local quantity changes only after the request returns, so a failed request leaves the
     * row as it was.
     */
    private fun updateCart(type: Int, goods: GoodsBean, position: Int) {
        launch("数据修改中") {
            val myNumber = if (type == 0) {
                goods.number + 1
            } else {
                goods.number - 1
            }

            RxHttp.postJson("api/updateCart").add("cartId", goods.cartId).add("number", myNumber)
                .toSuccess()
                .await()


            goods.number = myNumber
            // Refreshes the whole shop row, since position is the shop's index and not the goods
            // index.
            adapter.notifyItemChanged(position)
            initFooterData()
        }
    }

    private fun initFooter() {
        // 全选
        binding!!.cbAll.setOnCheckedChangeListener(cbLisener)
        // 删除
        binding!!.tvDel.singleClick {
            if (adapter.data.size == 0) {
                ToastUtils.showShort("暂无已选商品")
            } else showSnackBar("确定要删除已选择条目吗", actionText = "删除") { _, _ -> del() }
        }
        // 结算
        binding!!.tvSettle.singleClick { settle() }
    }


    private fun initCbAll() {
        // all() returns true on an empty list, so an empty cart shows select-all as checked.
        val allSelected = adapter.data.all { it.isCartCheck }
        if (binding!!.cbAll.isChecked != allSelected) {
            // The listener is detached while the box is set from code; otherwise cbLisener would
            // run and overwrite every item's own selection.
            binding!!.cbAll.setOnCheckedChangeListener(null)
            binding!!.cbAll.isChecked = allSelected
            binding!!.cbAll.setOnCheckedChangeListener(cbLisener)
        }
        initFooterData()
    }


    private fun initToolbar() {
        binding!!.toolbar.tvTitle.text = "购物车"
        binding!!.toolbar.ivBack.singleClick { requireActivity().onBackPressed() }
        // The back arrow stays visible only when the fragment was built with isBakc set to true.
        if (!isBakc) {
            binding!!.toolbar.ivBack.visibility = View.GONE
        }
        binding!!.toolbar.tvRight.visibility = View.VISIBLE
        binding!!.toolbar.tvRight.text = "管理"
        binding!!.toolbar.tvRight.singleClick {
            // The current mode is read from the button's own text, which swaps between the
            // management footer and the checkout footer.
            if (binding!!.toolbar.tvRight.text == "管理") {
                binding!!.toolbar.tvRight.text = "完成"
                binding!!.toolbar.tvRight.setTextColor(getColor(R.color.colorPrimary))
                binding!!.llFooterManage.visibility = View.VISIBLE
                binding!!.llFooterCart.visibility = View.GONE
            } else {
                binding!!.toolbar.tvRight.text = "管理"
                binding!!.toolbar.tvRight.setTextColor(getColor(R.color.gray22))
                binding!!.llFooterManage.visibility = View.GONE
                binding!!.llFooterCart.visibility = View.VISIBLE
            }
        }
    }

    internal fun initFooterData() {
        val list = ArrayList<GoodsBean>()
        // Flattens the checked goods of all shops into one list.
        adapter.data.forEach { list.addAll(it.goodsList.filter { good -> good.checked }) }



        // 初始化结算栏
        binding!!.tvSettle.text = "去结算(${list.size})"
        // Each checked item's quantity is multiplied by its price with mul, and the results are
        // folded with add starting from 0.0.
        binding!!.tvTotalPrice.text =
            list.map { mul(it.number, it.price) }.fold(0.0) { total, price -> add(total, price) }
                .toString()
    }


    private fun settle() {
        val list = ArrayList<GoodsBean>()
        adapter.data.forEach { list.addAll(it.goodsList.filter { good -> good.checked }) }
        if (list.isEmpty()) {
            showAlerter("请选择需要结算的商品")
            return
        }
        // Every selected item must share the first item's shopId; that id is copied down from its
        // shop in initData.
        val shopId = list[0].shopId
        if (list.any { it.shopId != shopId }) {
            HintDialog(requireContext()).setMessage("您选择的商品存在跨店铺结算问题，请选择单个店铺的商品进行结算！").showDialog()
            return
        }

        // For example, cart ids 12 and 15 are sent on as "12,15".
        val cartIds = list.map { it.cartId }.joinToString(",")


        startActivity(PlaceOrderActivity::class.java) {
            putExtra("cartIds", cartIds)
            putExtra("shopId", shopId)

        }
    }


    fun initData() {
        // When logged out, no request is made and isLoaded is cleared.
        if (!UserUtils.isLogin()) {
            isLoaded = false
            return
        }
        launch("数据加载中") {

            val cart = RxHttp.get("api/cart")
                .toParser(object : ResponseParser<CartBean>() {})
                .await()

            // Goods carry their parent shop's id from here on, so settle can compare shops.
            cart.cart.forEach { shopBean -> shopBean.goodsList.forEach { it.shopId = shopBean.shopId } }

            adapter.setList(cart.cart)

            initCbAll()

        }.invokeOnCompletion {
            binding!!.refreshLayout.finishRefresh()
        }
    }

    internal fun del() {
        launch {

            // This is the adapter's own list, not a copy, so the removal below edits the shown
            // data directly.
            val allGoods = adapter.data

            val checkedGoods = ArrayList<GoodsBean>()
            allGoods.forEach {
                val allChecked = it.goodsList.filter { good -> good.checked }.toMutableList()
                checkedGoods.addAll(allChecked)
            }

            val cartIds = checkedGoods.map { it.cartId.toString() }.joinToString(",")
            // With nothing checked, the joined string is empty and no request is sent.
            if (cartIds.isBlank()) {
                showAlerter("无可删除商品")
                return@launch
            }

            RxHttp.postJson("api/removeCart").add("cartIds", cartIds).toSuccess().await()

            // Checked goods leave each shop's list in place only once the request succeeded, so a
            // failed delete keeps adapter.data as shown.
            allGoods.forEach { it.goodsList.removeAll(checkedGoods) }

            // Shops left with no goods after the removal are dropped from the list.
            val shopsLeft = allGoods.filter { it.goodsList.isNotEmpty() }
            adapter.setList(shopsLeft)


            // Recomputes select-all and the footer for the shops that remain.
            initCbAll()


        }

    }
}
