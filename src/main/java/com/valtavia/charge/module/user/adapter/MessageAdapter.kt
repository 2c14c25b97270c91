/*
 * Binds a list of messages to rows showing each message's text, and passes a tapped row's message
 * to one optional click callback. setDataList swaps in the caller's list, while addDataList
 * appends to the held list in place. Both redraw every row.
 */
package com.valtavia.charge.module.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.charge.R
import com.valtavia.charge.module.user.Message

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    private var messages: List<Message> = mutableListOf()
    /**
     * This stays null until setOnItemClickListener is called, and taps before that do nothing.
     */
    private var onItemClickListener: ((Message) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(moreData: List<Message>) {
        messages = moreData
        notifyDataSetChanged()
    }

    fun addDataList(list: List<Message>){
        (messages as MutableList<Message>).addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Message) -> Unit) {
        onItemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textViewMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        holder.textView.text = message.msgContent

        // The listener is read at tap time, so a callback set after binding still takes effect.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(message)
        }
    }

    override fun getItemCount(): Int = messages.size
}
