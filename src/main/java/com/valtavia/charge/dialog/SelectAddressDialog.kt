/*
 * Shows a bottom-sheet picker where the user drills from province to city to county and, outside
 * edit mode, on to a town. Local area data is loaded once into areaMap, keyed by parent code, and
 * the root list is keyed "86". Each tap stores the item in one of four nullable level fields and
 * reloads the list with that item's children. Town lists come from a server request instead. Back
 * presses undo one level at a time, and the callback fires once the required levels are filled,
 * after which the popup dismisses itself.
 */
package com.valtavia.charge.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.bean.AreaBean
import com.valtavia.charge.bean.CityCode
import com.valtavia.charge.net.Api
import com.valtavia.charge.net.ApiCodeParse
import com.valtavia.charge.utils.getAreas
import com.valtavia.charge.utils.singleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toParser

class SelectAddressDialog(context: Context) : BottomPopupView(context) {

    // 选择的省/地级市选择
    var province:AreaBean ?=null
    var city:AreaBean ?=null
    var area:AreaBean ?=null
    var zhen:AreaBean ?=null
    /**
     * Breadcrumb entries shown in rvAddress; an empty AreaBean holds the place of the next level
     * that is not chosen yet.
     */
    val hints= mutableListOf<AreaBean>()

    /**
     * Maps a parent code to its child areas; it is filled from getAreas() on the first newData
     * call and then reused.
     */
    val areaMap= mutableMapOf<String,MutableList<AreaBean>>()

    val rvSelect by lazy {
        findViewById<RecyclerView>(R.id.rvSelect).apply {
            // Keeps the list at least 60% of the window tall, while getMaxHeight caps the popup at
            // 90%.
            minimumHeight= (XPopupUtils.getWindowHeight(context)*0.6f).toInt()
        }
    }
    val rvAddress by lazy {
        findViewById<RecyclerView>(R.id.rvAddress)
    }
    val hintAda = HintAddressAdpter(R.layout.hint_address_adpter, hints)
    val selectAda by lazy {
        SelectAddressAdapter()
    }

    var isAddressEdit=false

    val tvSelect by lazy {
        findViewById<TextView>(R.id.tvSelect)
    }

    /**
     * The default does nothing; town is null in edit mode, or when no town list can be shown.
     */
    var callback:(address:AreaBean, city:AreaBean,area:AreaBean,town:AreaBean?)->Unit={address,city,area,town->}

    override fun onCreate() {
        super.onCreate()
        val ivCancel=findViewById<View>(R.id.ivCancel)
        ivCancel.singleClick(){
            dismiss()
        }

        rvSelect.layoutManager=LinearLayoutManager(context)
        rvSelect.adapter=selectAda
        selectAda.setOnItemClickListener { _, _, position ->
            val data=selectAda.data[position]

            // An item whose type matches none of these four strings changes no level.
            when(data.type){
                "province"-> province=data
                "city"-> city=data
                "area"->area=data
                "zhen"->zhen=data
            }

            // Edit mode ends at the county: once province, city and area are all set, the callback
            // fires with no town.
            if (isAddressEdit) {
                newData(data.num)
                if (province!=null&&city!=null&&area!=null){
                    callback(province!!, city!!, area!!,null)
                    dismiss()
                }
            }else{
                // A county has just been picked, so its towns are fetched from the server. When a
                // town is tapped later, zhen is set, so the else branch runs and fires the
                // callback with all four levels.
                if (area!=null&&zhen==null){
                    newDataCity(data.num)
                }else{
                    newData(data.num)
                    if (province!=null&&city!=null&&area!=null&&zhen!=null){
                        callback(province!!, city!!, area!!,zhen!!)
                        dismiss()
                    }
                }
            }
        }

        rvAddress.layoutManager=LinearLayoutManager(context)
        rvAddress.adapter=hintAda



    }

    override fun onShow() {
        super.onShow()

        // State is cleared every time the popup appears, so each opening starts again from the
        // root list.
        province=null
        city=null
        area=null
        zhen=null
        newData("86")
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context)*0.9f).toInt()
    }

    fun showDialog(isAddressEdit:Boolean){
        this.isAddressEdit=isAddressEdit
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
                .setPopupCallback(object :SimpleCallback(){
                    // Clears zhen, then the deepest remaining level, and reloads that level's
                    // parent list. Returning true consumes the back press; false, when nothing is
                    // selected, lets the popup handle back as usual.
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        zhen=null
                        if (area!=null){
                            val parentNum=area!!.parent
                            area=null
                            newData(parentNum)
                            return true
                        }else if (city!=null){
                            val parentNum=city!!.parent
                            city=null
                            newData(parentNum)
                            return true
                        }else if (province!=null){
                            val parentNum=province!!.parent
                            province=null
                            newData(parentNum)
                            return true
                        }
                        return false
                    }
                })
            .enableDrag(true)
            .asCustom(this@SelectAddressDialog)
            .show()
    }


    override fun getImplLayoutId(): Int {
        return  R.layout.select_address_dialog

    }

    /**
     * If num has no entry in areaMap, the current list stays on screen, and only the header and
     * breadcrumb are refreshed.
     */
    private fun newData(num: String? ="") {
        hints.clear()
        if (areaMap.isEmpty()) {
            areaMap.putAll(getAreas())
        }
        areaMap[num]?.let { it ->
            if (it.size>1){
                // Sorts the list held inside areaMap in place, so later visits to the same level
                // read it already sorted.
                it.sortBy { it.tab }
            }
            selectAda.setList(it)
        }
        if (province == null) {
            tvSelect.text="选择省份/地区"
        }else if (city==null){
            tvSelect.text="选择城市"
        }else if (area==null){
            tvSelect.text="选择县区"
        }
        // Example: with a province and city chosen but no county, the breadcrumb becomes province,
        // city, blank.
        if (province!=null){
            hints.add(province!!)
            hints.add(city?:AreaBean())
        }
        if (city!=null){
            hints.add(area?:AreaBean())
        }
        hintAda.notifyDataSetChanged()
    }

    // Loads the towns/streets below the selected county from the server
    private fun newDataCity(num: String? ="") {
        // The cast throws if the popup was not created from a BaseActivity.
        val baseActivity=context as BaseActivity
        num?.let { num ->
            GlobalScope.launch(Dispatchers.Main+SupervisorJob()+ CoroutineExceptionHandler {
                    coroutineContext, throwable ->
                callback(province!!,city!!,area!!,null)
                dismiss()
            }) {
                baseActivity.showProgressDialog("请求数据中")
                val cityCode = RxHttp.get(Api.getApiAddress(num))
                    .toParser<CityCode>(object : ApiCodeParse<CityCode>() {}).await()
                // Only the first top-level district's children are used. If there is none, or its
                // children are null, the run branch below returns the selection without a town.
                cityCode.districts?.takeIf { it.isNotEmpty() }?.get(0)?.districts?.let { districts ->
                    val cityList = getListAreaByCity(districts)
                    if (cityList.size > 1) {
                        cityList.sortBy { it.tab }
                    }
                    selectAda.setList(cityList)
                    if (province == null) {
                        tvSelect.text = "选择省份/地区"
                    } else {
                        tvSelect.text = "镇／街道"
                    }

                    hints.clear()
                    province?.let {
                        hints.add(it)
                        hints.add(city ?: AreaBean())
                        hints.add(area ?: AreaBean())
                        hints.add(zhen ?: AreaBean())
                    }

                    hintAda.notifyDataSetChanged()
                } ?: run {
                    if (province!=null&&city!=null&&area!=null){
                        callback(province!!,city!!,area!!,null)
                        dismiss()
                    }
                }
            }.invokeOnCompletion {
                baseActivity.dismissProgressDialog()
            }
        }
    }

    fun getListAreaByCity(areaBeans:List<CityCode.DistrictsBeanX.DistrictsBean>):MutableList<AreaBean>{
        val list= mutableListOf<AreaBean>()
        areaBeans.forEach {
            list.add(toAreaBean(it))
        }
        return list
    }

    /**
     * Turns a server district into a town-level AreaBean: adcode becomes num, name becomes area,
     * and citycode becomes parent.
     */
    private fun toAreaBean(districtsBean:CityCode.DistrictsBeanX.DistrictsBean):AreaBean{
        return  AreaBean().apply {
            type="zhen"
            num=districtsBean.adcode.toString()
            area=districtsBean.name.toString()
            parent=districtsBean.citycode.toString()
        }
    }
}
