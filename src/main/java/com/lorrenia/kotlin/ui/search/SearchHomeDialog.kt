/*
 * Shows a full-screen search dialog with a two-column grid of game rankings, a rotating keyword
 * switcher, and buttons that open the search screens. onCreateView inflates the binding, gives it
 * the view model, the adapter and this fragment as the view variable, and then calls loadData.
 * loadData starts the request, observes the view model's LiveData and reads the first-show flag
 * and keyword list from preferences. When allDatas arrives, changeShow moves the next ranking into
 * showDatas and the adapter redraws. Each call to dismiss also broadcasts "search.dialog.finish".
 */
package com.lorrenia.kotlin.ui.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.gson.Gson
import com.lorrenia.android.app.common.utils.ScreenUtil
import com.lorrenia.android.app.mgsim.wufun.BR
import com.lorrenia.android.app.mgsim.wufun.R
import com.lorrenia.android.app.mgsim.wufun.databinding.SearchHomeDatabindingBinding
import com.lorrenia.kotlin.domain.adapter.BaseDataBindingAdapter
import com.lorrenia.mgps.Util.IntentUtil
import com.lorrenia.mgps.activity.SearchListActivity1_
import com.lorrenia.mgps.dto.GameInfoBean
import com.lorrenia.mgps.pref.PrefDef_
import com.papa.sim.statistic.Ext
import com.papa.sim.statistic.e_2
import com.papa.sim.statistic.t_2

class SearchHomeDialog : DialogFragment(), View.OnClickListener {

    lateinit var dataBinding: SearchHomeDatabindingBinding

    /**
     * The model is scoped to this fragment through NewInstanceFactory, so the loaded data and the
     * ranking position survive a configuration change.
     */
    val viewModle: SearchHomeViewModle by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SearchHomeViewModle::class.java)
    }

    /**
     * activity!! throws if the adapter is first touched before the fragment is attached;
     * onCreateView is where it is first used.
     */
    val adapter: SearchHomeAdapter by lazy {
        SearchHomeAdapter(activity!!)
    }

    /**
     * True only while this is the first time the dialog has ever been shown, per the preference
     * read in loadData; it selects the config-first ranking order.
     */
    var isFirstT = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.searchFragmentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate<SearchHomeDatabindingBinding>(inflater, R.layout.search_home_databinding, container, false)

        // On API 28+, the dialog window may draw into the short-edge cutout area; this relies on
        // the dialog already existing when onCreateView runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val dialog = dialog
            val lp = dialog!!.window!!.attributes
            // 设置刘海屏的绘制区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

            val window = dialog.window
            if (window != null) {
                window.attributes = lp
            }
        }

        // Setting the lifecycle owner lets LiveData bound in the layout update the views on its
        // own.
        dataBinding.lifecycleOwner = this

        dataBinding.setVariable(BR.viewModle, viewModle)
        dataBinding.setVariable(BR.adapter, adapter)
        dataBinding.setVariable(BR.view, this)
        dataBinding.list.layoutManager = GridLayoutManager(context, 2)
        // A tap logs a statistic with from "1" and the game name, opens the search list for that
        // name, then closes the dialog.
        adapter.onItemClickListener = object : BaseDataBindingAdapter.OnItemClickListener<GameInfoBean> {
            override fun onItemClick(viewId: Int, item: GameInfoBean, position: Int) {
                t_2.l(context)
                        .z1(e_2.searchEntryDirectSearch,
                                Ext()
                                        .setFrom("1")
                                        .setKeyWord(item.game_name))
                SearchListActivity1_.intent(context)
                        .keyword(item.game_name)
                        .start()
                dismiss()
            }
        }
        loadData()

        // The top view acts as a spacer the height of the status bar, but it collapses to 0 on
        // Android 8.x devices whose brand is vivo.
        val view = dataBinding.top
        val lp = view.layoutParams
        lp.height = ScreenUtil.getStatusBarHeight(context)
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O &&  Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            val model = Build.BRAND
            if ("vivo" == model.toLowerCase()) {
                lp.height = 0
            }


        }
        view.layoutParams = lp

        return dataBinding.root
    }

    fun loadData() {
        viewModle.loadDatas(activity!!)
        // LiveData delivers only once the owner is started, so isFirstT below is already set when
        // this first runs. A reload observes nothing more, so one update moves the ranking once.
        if (!viewModle.allDatas.hasObservers()) {
            viewModle.allDatas.observe(this, Observer {
                if (isFirstT) {
                    viewModle.changeShow(isFirstT)
                } else {
                    viewModle.changeShow()
                }
                adapter.notifyDataSetChanged()
            })
            viewModle.showDatas.observe(this, Observer {
                adapter.notifyDataSetChanged()
            })
        }

        //控制是否显示
        val prefDef = PrefDef_(context)
        // The stored flag is read once and then overwritten with false, so only the first showing
        // ever gets isFirstT true, and it is never reset within this instance.
        val isFirst = prefDef.isFirstShowSearchiDiaolog().get()
        if (isFirst) {
            isFirstT = isFirst
            prefDef.isFirstShowSearchiDiaolog().put(false)
        }
        //自动切换关键字
        val defaultKey = prefDef.defautShowSearchiKey().get()
        // The preference holds a JSON array that is parsed into an untyped list, and the switcher
        // rotates through its entries.
        val keyWords = Gson().fromJson(defaultKey, List::class.java)
        dataBinding.switcher.setResources(keyWords as List<Any>?)
        // Each keyword stays on screen for 3 * 1000 = 3000 ms before switching.
        dataBinding.switcher.setTextStillTime(3 * 1000.toLong())


        // An optional "keyWord" argument, when non-empty, becomes the first text the switcher
        // shows.
        val keyWord = arguments?.getString("keyWord")
        if (!keyWord.isNullOrEmpty()) {
            dataBinding.switcher.setFirstText(keyWord)
        }

    }

    override fun dismiss() {
        super.dismiss()
        // The safe call skips the broadcast if the fragment no longer has a context.
        context?.sendBroadcast(Intent("search.dialog.finish"))

    }

    override fun onClick(v: View?) {

        // searchIcon searches the switcher's current text and logs it with from "2"; relodingimag
        // retries the load; switcher opens the hint screen with that text.
        when (v?.id) {
            R.id.closed, R.id.searchImageHot -> dismiss()
            R.id.searchIcon -> {
                SearchListActivity1_.intent(context)
                        .keyword(dataBinding.switcher.showText)
                        .start()
                //统计
                t_2.l(context)
                        .z1(e_2.searchEntryDirectSearch,
                                Ext()
                                        .setFrom("2")
                                        .setKeyWord(dataBinding.switcher.showText))
                dismiss()
            }

            R.id.relodingimag -> loadData()
            R.id.fresh -> {
                //统计换一换
                t_2.l(context).z1(e_2.searchEntryWordsClickChange, Ext())
                // A null allDatas means no successful load yet, so "refresh" fetches again instead
                // of cycling. Otherwise it advances to the next ranking in the order chosen by
                // isFirstT.
                if (viewModle.allDatas.value != null) {
                    viewModle.changeShow(isFirstT)
                } else {
                    loadData()
                }
            }
            R.id.switcher -> {
                IntentUtil.getInstance().goSearchHintActivity(context, dataBinding.switcher.showText)
                dismiss()
            }
        }
    }
}
