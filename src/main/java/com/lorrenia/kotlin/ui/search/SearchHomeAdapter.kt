/*
 * Shows game entries for the search home screen by handing each GameInfoBean to the generated
 * binding of search_home_item; the base adapter inflates that layout and calls the two bind hooks
 * below.
 */
package com.lorrenia.kotlin.ui.search

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.lorrenia.android.app.mgsim.wufun.R
import com.lorrenia.android.app.mgsim.wufun.databinding.SearchHomeItemBinding
import com.lorrenia.kotlin.domain.adapter.BaseDataBindingAdapter
import com.lorrenia.mgps.dto.GameInfoBean

class SearchHomeAdapter(context: Context) : BaseDataBindingAdapter<GameInfoBean, SearchHomeItemBinding>(context) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.search_home_item
    }

    override fun onBindItem(binding: SearchHomeItemBinding, item: GameInfoBean, holder: RecyclerView.ViewHolder?) {
        binding.setItem(item)
    }

    /**
     * Payload updates do the same full rebind as onBindItem, so partial changes get no separate
     * handling.
     */
    override fun onBindItemPayloads(binding: SearchHomeItemBinding, item: GameInfoBean, holder: RecyclerView.ViewHolder?) {
        binding.setItem(item)
    }
}
