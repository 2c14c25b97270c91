/*
 * Top-level helpers shared by the app's screens: they parse the bundled area table, build simple
 * text views, format money and mask card numbers, and restrict decimal input. Several suspend
 * functions wrap callback APIs (Tiny compression, the spec dialog) with suspendCoroutine, so the
 * caller resumes with the result or the exception. The add-to-cart flow runs in order: check the
 * top activity and login, load the goods detail, check total stock, wait for the dialog choice,
 * then add and broadcast a refresh. Sharing downloads the promo icon before building the WeChat
 * message; payment hands server-signed data to the WeChat or Alipay SDK.
 */
package com.valtavia.charge.utils

import android.app.Activity
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valtavia.charge.R
import com.valtavia.charge.appBase.BaseActivity
import com.valtavia.charge.appBase.exHandler
import com.valtavia.charge.bean.AreaBean
import com.valtavia.charge.bean.GoodsBean
import com.valtavia.charge.bean.ShareBean
import com.valtavia.charge.bean.UploadBean
import com.valtavia.charge.bean.WxPayBean
import com.valtavia.charge.module.mall.activity.GoodsDetailsActivity
import com.valtavia.charge.module.mall.activity.ShopActivity
import com.valtavia.charge.module.mall.dialog.SelectSpecDialog
import com.valtavia.charge.net.ResponseParser
import com.alipay.sdk.app.PayTask
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileBatchCallback
import com.zxy.tiny.callback.FileCallback
import java.io.File
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import rxhttp.RxHttp
import rxhttp.toBean
import rxhttp.toDownload
import rxhttp.toParser

/**
 * Parses the asset area.txt as JSON keyed by string, each key holding a list of AreaBean, reading
 * synchronously on the calling thread.
 */
fun getAreas(): Map<String, MutableList<AreaBean>> {
    val open = Utils.getApp().resources.assets.open("area.txt")
    val inr = InputStreamReader(open)
    val fromJson: Map<String, MutableList<AreaBean>> =
        GsonUtils.fromJson(inr, object : TypeToken<Map<String, MutableList<AreaBean>>>() {}.type)
    inr.close()
    open.close()
    return fromJson
}

/**
 * Builds a full-size, centred, gray label for empty list states, with a default text when none is
 * given.
 */
fun getTextEmpty(context: Context, empty: String = "暂无数据"): TextView {
    val textView = TextView(context)
    textView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    textView.text = empty
    textView.setTextColor(ColorUtils.getColor(R.color.gray22))
    textView.gravity = Gravity.CENTER
    return textView
}

/**
 * Rounds half-up to two decimals, then groups thousands, e.g. "1234.565" becomes 1234.57 and then
 * "1,234.57", and "0.5" becomes "0.50". A string that is not a number makes the BigDecimal
 * constructor throw NumberFormatException.
 */
fun numFormat(num: String): String {
    val df = DecimalFormat(",##0.00")
    return df.format(BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP))
}

val String.numFormat: String
    get() = numFormat(this)
/**
 * Goes through BigDecimal.valueOf and toPlainString so large doubles do not reach the formatter in
 * exponent form, e.g. 1.0E7 becomes "10000000" and then "10,000,000.00".
 */
val Double.numFormat: String
    get() = BigDecimal.valueOf(this).toPlainString().numFormat

/**
 * Keeps the first four and last four characters, masks the rest with '*', and appends a space
 * after every fourth character. For example, a 16-digit number becomes "6222 **** **** 7890 ",
 * with a trailing space because index 15 also satisfies (15+1)%4==0. Input shorter than 7
 * characters is returned unchanged, and 7 or 8 characters get spaces but no mask because the range
 * 4 until size-4 is empty.
 */
fun infoBankNum(num: String?): String {
    return if (num.isNullOrBlank())
        ""
    else {
        var bankNum: String = num
        val chars = bankNum.toCharArray()

        if (chars.size >= 7) {
            val log = StringBuilder()
            chars.forEachIndexed { index, c ->
                if (index in 4 until chars.size - 4) {
                    log.append("*")
                } else {
                    log.append(c)
                }
                if (index != 0) {
                    if ((index + 1) % 4 == 0) {
                        log.append(" ")
                    }
                }
            }
            bankNum = log.toString()
        }

        bankNum
    }
}

/**
 * 限制edit 输入浮点类型数字
 */
fun editInitFloat(editText: EditText) {
    // The keyboard offers digits and a decimal point only; the watcher below fixes leading dots
    // and zeros.
    editText.inputType =
        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            // text is a snapshot taken before any edit. Editing s calls afterTextChanged again, so
            // ".5" becomes "0.5", and "005" loses one leading zero per pass until it is "5". A
            // lone "0" is kept so the user can go on to type "0.".
            if (text.startsWith(".")) {
                s.insert(0, "0")
            }
            if (text.startsWith("0") && !text.startsWith("0.") && text != "0") {
                s.delete(0, 1)
            }
        }

    })
}

/**
 * 复制到剪切板
 */
fun clipboard(text: String) {
    // Uses the application context, so it can be called from anywhere, and toasts the copied text
    // back to the user.
    val clipboard =
        Utils.getApp().getSystemService(Service.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", text)
    clipboard.setPrimaryClip(clip)
    ToastUtils.showShort("$text 已复制到剪切板")

}

/**
 * 超过10项时将列表前后两半交错排列
 */
fun <T> getTabList(list: List<T>): List<T> {
    // Ten items or fewer come back as an unchanged copy.
    val items = list.toMutableList()
    if (items.size <= 10) {
        return items
    }
    // The first half holds the first size/2 items, so for an odd size the second half is one item
    // longer.
    val firstHalf = ArrayList<T>()
    list.forEachIndexed { index, s ->
        if (index < list.size / 2) {
            firstHalf.add(s)
        }
    }
    items.removeAll(firstHalf)
    val arrayList = ArrayList<T>()
    val max = max(items.size, firstHalf.size)
    // Takes one item from each half in turn, e.g. 11 items a..k give a f b g c h d i e j k.
    repeat(max) {
        if (firstHalf.size > it)
            arrayList.add(firstHalf[it])
        if (items.size > it)
            arrayList.add(items[it])
    }
    return arrayList
}

/**
 * Builds a bold tab label that wraps its width and fills the tab height, with a start and end
 * margin of 10.toPx.
 */
fun getTabView(context: Context, tab: String): TextView {
    val textView = TextView(context)
    textView.text = tab
    textView.gravity = Gravity.CENTER

    val layoutParams = DslTabLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    layoutParams.setMarginStart(10.toPx)
    layoutParams.setMarginEnd(10.toPx)
    textView.layoutParams = layoutParams
    textView.typeface = Typeface.DEFAULT_BOLD
    return textView
}

/**
 * Moves to the IO dispatcher, then suspends until Tiny reports back with its default options. A
 * failure with no Throwable still resumes with an IllegalArgumentException, so the caller always
 * gets either a file or an exception.
 */
suspend fun fileCompress(file: File): File = withContext(Dispatchers.IO) {
    suspendCoroutine { c ->
        val options: Tiny.FileCompressOptions = Tiny.FileCompressOptions()
        Tiny.getInstance().source(file).asFile().withOptions(options)
            .compress(object : FileCallback {
                override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
                    if (isSuccess && !outfile.isNullOrBlank()) {
                        c.resume(File(outfile))
                    } else {
                        c.resumeWithException(
                            t ?: IllegalArgumentException("压缩图片失败")
                        )
                    }
                }

            })
    }


}

/**
 * Null output paths are dropped, so the returned list can be shorter than the input and its
 * positions need not line up with it.
 */
suspend fun filesCompress(files: List<File>): List<File> = withContext(Dispatchers.IO) {
    suspendCoroutine { c ->
        val options: Tiny.FileCompressOptions = Tiny.FileCompressOptions()
        Tiny.getInstance().source(*files.toTypedArray()).batchAsFile().withOptions(options)
            .batchCompress(object : FileBatchCallback {
                override fun callback(isSuccess: Boolean, output: Array<out String?>?, t: Throwable?) {
                    if (isSuccess && output != null) {
                        c.resume(output.filterNotNull().map { File(it) }.toMutableList())
                    } else {
                        c.resumeWithException(
                            t ?: IllegalArgumentException("压缩图片失败")
                        )
                    }

                }

            })
    }

}

/**
 * Uris whose file is null are skipped before the batch compression runs.
 */
suspend fun urisCompress(uris: List<Uri>): List<File> = filesCompress(uris.mapNotNull { it.file })

/**
 * Sends the file as the multipart field "file" and suspends until ResponseParser yields an
 * UploadBean or throws.
 */
suspend fun upload(file: File): UploadBean = RxHttp
    .postForm("api/upload")
    .addFile("file", file)
    .toParser(object : ResponseParser<UploadBean>() {})
    .await()

/**
 * Sends every file under the same field name "file" in one request and expects a list back.
 */
suspend fun multipltUpload(files: List<File>): List<UploadBean> = RxHttp
    .postForm("api/multipltUpload")
    .addFile("file", files)
    .toParser(object : ResponseParser<List<UploadBean>>() {})
    .await()

/**
 * Without a page argument, page is sent as -1.
 */
fun jumpShop(context: Context, shopId: Int){
    context.startActivity(
        Intent(context, ShopActivity::class.java).putExtra("shopId", shopId).putExtra("page", -1)
    )
}
fun jumpShop(context: Context, shopId: Int, page: Int){
    context.startActivity(
        Intent(context, ShopActivity::class.java).putExtra("shopId", shopId).putExtra("page", page)
    )
}
fun jumpGoods(context: Context, goodsId: Int){
    context.startActivity(Intent(context, GoodsDetailsActivity::class.java).putExtra("goodsId", goodsId))
}

/**
 * Returns silently if the top activity is not a BaseActivity or the login check fails. Errors
 * inside the coroutine go to exHandler.
 */
fun addCart(context: Context, scope: CoroutineScope, goodsId: Int){
    val baseActivity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
    if (UserUtils.isLoginAndToLogin(baseActivity)){

        scope.launch(exHandler) {

            val goodsBean = RxHttp.get("api/goods/detail/%d", goodsId).setAssemblyEnabled(false).toBean<GoodsBean>().await()
            // When the product stock sums to zero the user gets a toast and the dialog is never
            // shown.
            if (getGoodsNumber(goodsBean) == 0){
                ToastUtils.showShort("暂无库存")
                return@launch
            }

            // Suspends until the spec dialog invokes its callback.
            val data = showAddCartDialog(context, goodsBean)
            // A count of 0 means nothing is added and no refresh is posted.
            if (data.count != 0)
             {
                addCart(goodsBean.goodsId, data.count, data.product.productId)
                // Observers of "upDataCart" are told to reload the cart; the posted value is
                // always 0.
                LiveEventBus.get("upDataCart", Int::class.java).post(0)
                ToastUtils.showShort("添加到购物车成功")
            }
        }
    }
}

/**
 * Sums number over every product entry, so an empty productList gives 0.
 */
fun getGoodsNumber(goodsBean: GoodsBean): Int {
    var total = 0
    goodsBean.productList.forEach {
        total += it.number
    }
    return total
}

/**
 * Resumes with the count and product chosen in the dialog; the first callback argument is ignored.
 */
suspend fun showAddCartDialog(context: Context, goodsBean: GoodsBean): AddCartData = suspendCoroutine { c ->
    val selectSpecDialog = SelectSpecDialog(context, true)
    selectSpecDialog.callBack = {_, count, product ->
        c.resume(AddCartData(count, product))
    }

    selectSpecDialog.setGoods(goodsBean)
    selectSpecDialog.showDialog(0)
}

/**
 * Launched without an exception handler, so network, download and size errors go to the scope's
 * handler.
 */
fun shareWX(scope: CoroutineScope, shareType: Int){
    scope.launch {
        val shareBean = RxHttp
            .postJson("api/promo")
            .toBean<ShareBean>()
            .await()

        val loadPath = RxHttp
            .get(shareBean.iconUrl)
            .toDownload(Utils.getApp().cacheDir.absolutePath + "/%s")
            .await()
        val file = File(loadPath)
        // An icon of 30000 bytes or more aborts the share before it is decoded.
        if (file.length() >= 30000L) {
            throw IllegalArgumentException("图片过大导致分享失败")
        }
        val icon = BitmapFactory.decodeFile(loadPath)
        // The share type is appended with '&', so linkUrl is expected to already contain a query
        // string.
        val linkUrl = shareBean.linkUrl + "&inviteType=${shareType}"
        val title = shareBean.title
        val context = shareBean.context
        shareWX(linkUrl, title, context, icon, shareType)
    }
}

/**
 * Builds a webpage message with the icon as thumbnail. inviteType 1 sends to a chat session and
 * any other value sends to the timeline. If WeChat is not installed, it only shows a toast.
 */
fun shareWX(linkUrl: String, title: String, context: String, icon: Bitmap, inviteType: Int) {
    val api = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WX_APP_ID")
    if (!api.isWXAppInstalled) {
        ToastUtils.showLong("请先安装微信用户端")
        return
    }

    val webPage = WXWebpageObject()
    webPage.webpageUrl = linkUrl
    val msg = WXMediaMessage(webPage)
    msg.title = title
    msg.description = context
    msg.setThumbImage(icon)

    val req = SendMessageToWX.Req()
    req.message = msg
    req.scene = if (inviteType == 1) {
        SendMessageToWX.Req.WXSceneSession
    } else {
        SendMessageToWX.Req.WXSceneTimeline
    }

    api.sendReq(req)
}

/**
 * Copies the server-signed fields into PayReq unchanged; tab travels in extData so the payment
 * result handler can receive it back.
 */
fun wxPay(bean: WxPayBean, tab: String) {
    val api = WXAPIFactory.createWXAPI(Utils.getApp(), null)
    api.registerApp("YOUR_WX_APP_ID")
    if (!api.isWXAppInstalled) {
        ToastUtils.showLong("请先安装微信用户端")
        return
    }

    val req = PayReq()
    req.appId = bean.appid
    req.partnerId = bean.partnerid
    req.prepayId = bean.prepayid
    req.packageValue = bean.`package`
    req.nonceStr = bean.noncestr
    req.timeStamp = bean.timestamp
    req.sign = bean.sign
    req.extData = tab

    api.sendReq(req)
    LogUtils.e(bean)
}

/**
 * payV2 blocks until the Alipay flow ends, so it runs on IO. The result is true only when the
 * parsed status equals "9000"; every other status gives false.
 */
suspend fun aliPay(payMsg: String, act: Activity): Boolean = withContext(Dispatchers.IO) {
    val alipay = PayTask(act)
    val result = alipay.payV2(payMsg, true)
    val payResult = PayResult(result)
    val resultStatus = payResult.resultStatus

    return@withContext resultStatus == "9000"
}

/**
 * Matches one or more digits, an optional single dot, optional further digits and an optional d or
 * D. For example, "12", "12." and "12.5d" match, while ".5", "-1" and "" do not.
 */
fun isNumeric(str: String): Boolean {
    val pattern = Pattern.compile("[0-9]+[.]{0,1}[0-9]*[dD]{0,1}")
    val matcher: Matcher = pattern.matcher(str)
    return matcher.matches()
}
