/*
 * Binds each order-detail row to one text view. Each row arrives as a label and a value joined by
 * a comma; the label is drawn in gray99 and the value in gray22. Only the order-number and
 * tracking-number rows show a copy button, which puts the value on the clipboard.
 */
package com.valtavia.charge.module.order.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valtavia.charge.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderDetailsDataAdapter:
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.order_details_data_adapter) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Items are "label,value". The value keeps any further commas, and a missing part
        // becomes an empty string.
        val split = item.split(",", limit = 2)
        val text = split.getOrElse(0) { "" }
        val data = split.getOrElse(1) { "" }


        // Matches the label exactly, including the full-width colon, so any other spelling hides
        // the button.
        holder.setGone(R.id.tvCopy,
            !(text == "订单编号：" || text == "物流单号："))
        // Set on every bind, so a recycled holder copies its current row's value rather than an
        // earlier row's.
        holder.getView<View>(R.id.tvCopy).setOnClickListener {
            ClipboardUtils.copyText(data)
            // The toast names the row by its label without the full-width colon.
            ToastUtils.showShort(text.replace("：","")+"已复制到剪切板")
        }
        SpanUtils.with(holder.getView<TextView>(R.id.tvText)).append(text)
            .setForegroundColor(ContextCompat.getColor(context, R.color.gray99))
            .append("    ")
            .append(data)
            .setForegroundColor(ContextCompat.getColor(context,R.color.gray22))
            .create()
    }
}
