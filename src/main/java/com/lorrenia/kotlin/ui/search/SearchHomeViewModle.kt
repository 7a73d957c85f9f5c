/*
 * Holds the search-home response and tracks which of its four rankings is shown. loadDatas sends a
 * signed request carrying the account token and uid; on code 200 it stores the data in allDatas
 * and sets hasNetWork true, and on any other result it sets hasNetWork false. changeShow copies
 * one ranking into showDatas and advances showPosition. showPosition is not reset when data is
 * reloaded.
 */
package com.lorrenia.kotlin.ui.search

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import com.lorrenia.mgps.Util.AccountUtil_
import com.lorrenia.mgps.dto.GameInfoBean
import com.lorrenia.mgps.dto.RequestGameIdArgs
import com.lorrenia.mgps.dto.RequestModel
import com.lorrenia.mgps.dto.ResponseModel
import com.lorrenia.mgps.dto.SearchHomeData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import w1.ApiClient

class SearchHomeViewModle : ViewModel() {


    var showDatas = MutableLiveData<List<GameInfoBean>?>()
    var allDatas = MutableLiveData<SearchHomeData>()
    /**
     * The slot to show next, always 1 to 4; each changeShow call moves it one step, wrapping from
     * 4 back to 1.
     */
    var showPosition = 1;
    var hasNetWork = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Example: with showPosition 1, isFirst true shows config_ranking and moves to 2, while
     * isFirst false shows hot_search_ranking. Both orders put standalone_search_ranking at slot 4.
     * With no data, showDatas becomes null but the position still advances.
     */
    fun changeShow(isFirst: Boolean = false) {
        if (isFirst) {
            when (showPosition) {
                1 -> {
                    showDatas.value = allDatas.value?.config_ranking;showPosition = 2
                }
                2 -> {
                    showDatas.value = allDatas.value?.hot_search_ranking;showPosition = 3
                }
                3 -> {
                    showDatas.value = allDatas.value?.net_search_ranking;showPosition = 4
                }
                4 -> {
                    showDatas.value = allDatas.value?.standalone_search_ranking;showPosition = 1
                }
            }
        } else {
            when (showPosition) {
                1 -> {
                    showDatas.value = allDatas.value?.hot_search_ranking;showPosition = 2
                }
                2 -> {
                    showDatas.value = allDatas.value?.net_search_ranking;showPosition = 3
                }
                3 -> {
                    showDatas.value = allDatas.value?.config_ranking;showPosition = 4
                }
                4 -> {
                    showDatas.value = allDatas.value?.standalone_search_ranking;showPosition = 1
                }
            }
        }
    }

    fun loadDatas(context: Context) {

        var mRequest = RequestModel<Any>()
        mRequest.setDefault(context)
        val au = AccountUtil_.getInstance_(context)
        val account = au.accountData

        val args = RequestGameIdArgs("",account.token,account.uid)
        mRequest.setArgs(args)

        // Retrofit on Android runs these callbacks on the main thread, which setValue on LiveData
        // requires.
        ApiClient.getInstance().getApi().searchHome(mRequest.makeSign()).enqueue(object : Callback<ResponseModel<SearchHomeData>> {
            override fun onFailure(call: Call<ResponseModel<SearchHomeData>>, t: Throwable) {
                //没有网络的提示
                hasNetWork.value = false
            }

            override fun onResponse(call: Call<ResponseModel<SearchHomeData>>, response: Response<ResponseModel<SearchHomeData>>) {
                val body = response.body()
                // A missing body or a code other than 200 is treated like a network failure, and
                // allDatas keeps its previous value.
                if (body != null && body.code == 200) {
                    allDatas.value = body.data
                    //有网络的提示
                    hasNetWork.value = true
                } else {
                    //没有网络的提示
                    hasNetWork.value = false
                }

            }
        })

    }
}
