/*
 * Base adapter that inflates each row through DataBindingUtil and lets subclasses fill the
 * binding. A full bind calls onBindItem, and a bind with payloads calls onBindItemPayloads. Either
 * way the bindings run at once, and a tap on the row reports the item to onItemClickListener.
 */
package com.lorrenia.kotlin.domain.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A list of items, each bound to its own layout; a tap on an item goes to onItemClickListener.
 */
abstract class BaseDataBindingAdapter<T, B : ViewDataBinding>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(viewId: Int, item: T, position: Int)
    }

    var onItemClickListener: OnItemClickListener<T>? = null

    /**
     * Assigning a new list refreshes every row, but changing the list's contents in place sends no
     * notification.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun onBindItem(binding: B, item: T, holder: RecyclerView.ViewHolder?)

    abstract fun onBindItemPayloads(binding: B, item: T, holder: RecyclerView.ViewHolder?)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), getLayoutResId(viewType), parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // inflate in onCreateViewHolder attached the binding to the root, so it is found again
        // here.
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)!!
        val item = items[position]
        if (payloads.isEmpty()) onBindItem(binding, item, holder) else onBindItemPayloads(binding, item, holder)
        // Running the pending bindings now keeps a recycled row from showing the old item until
        // the next frame.
        binding.executePendingBindings()
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it.id, item, holder.adapterPosition) }
    }
}
