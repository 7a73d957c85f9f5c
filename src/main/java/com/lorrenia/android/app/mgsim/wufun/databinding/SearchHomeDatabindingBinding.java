/*
 * Pushes a search-home view model into its layout. The network flag picks between the list and the
 * no-network view, the shown data fills the adapter, and one click listener goes to six views.
 * Each variable set through setVariable marks the binding dirty, so executeBindings later
 * reapplies everything from the current values. Observation of the two LiveData values starts only
 * once both a lifecycle owner and a view model are set, whichever comes last.
 */
package com.lorrenia.android.app.mgsim.wufun.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrenia.android.app.mgsim.wufun.BR;
import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.kotlin.ui.search.SearchHomeAdapter;
import com.lorrenia.kotlin.ui.search.SearchHomeViewModle;
import com.lorrenia.mgps.customview.SearchSwitcher;
import com.lorrenia.mgps.dto.GameInfoBean;

import java.util.Collections;
import java.util.List;

/**
 * Binding of layout search_home_databinding: the rankings list follows viewModle.showDatas, the
 * no-network view viewModle.hasNetWork, and each button clicks through to view. The library here
 * predates LiveData in bindings, so this class keeps the lifecycle owner and observes them itself.
 */
public class SearchHomeDatabindingBinding extends BaseBinding {
    public final RecyclerView list;
    public final SearchSwitcher switcher;
    public final View top;
    private final View noNetwork;
    /**
     * Every id here must exist under the root, because executeBindings sets the listener on each
     * lookup without a null check.
     */
    private static final int[] CLICKS = {R.id.closed, R.id.searchImageHot, R.id.searchIcon, R.id.relodingimag, R.id.fresh, R.id.switcher};
    private LifecycleOwner lifecycleOwner;
    private SearchHomeViewModle viewModle;
    private SearchHomeAdapter adapter;
    private View.OnClickListener view;
    @SuppressWarnings("rawtypes")
    private final Observer rebind = new Observer() {
        @Override
        public void onChanged(@Nullable Object o) {
            invalidateAll();
        }
    };

    public SearchHomeDatabindingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        list = (RecyclerView) root.findViewById(R.id.list);
        switcher = (SearchSwitcher) root.findViewById(R.id.switcher);
        top = root.findViewById(R.id.top);
        noNetwork = root.findViewById(R.id.noNetwork);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        observe();
    }

    @SuppressWarnings("unchecked")
    private void observe() {
        // Called from both setters, so the order of setLifecycleOwner and setVariable does not
        // matter; until both are present nothing is observed.
        if (lifecycleOwner == null || viewModle == null) return;
        viewModle.getShowDatas().observe(lifecycleOwner, rebind);
        viewModle.getHasNetWork().observe(lifecycleOwner, rebind);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModle) {
            viewModle = (SearchHomeViewModle) variable;
            observe();
        } else if (variableId == BR.adapter) {
            adapter = (SearchHomeAdapter) variable;
        } else if (variableId == BR.view) {
            view = (View.OnClickListener) variable;
        } else {
            // Ids other than viewModle, adapter and view return false without scheduling a rebind.
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Only an explicit FALSE hides the list. A null model or a value not yet set counts as
        // connected, so the list shows.
        boolean hasNetWork = viewModle == null || !Boolean.FALSE.equals(viewModle.getHasNetWork().getValue());
        list.setVisibility(hasNetWork ? View.VISIBLE : View.GONE);
        noNetwork.setVisibility(hasNetWork ? View.GONE : View.VISIBLE);
        if (adapter != null) {
            // The adapter is replaced only when it differs, because setAdapter would discard the
            // list's current views on every rebind.
            if (list.getAdapter() != adapter) list.setAdapter(adapter);
            List<GameInfoBean> datas = viewModle == null ? null : viewModle.getShowDatas().getValue();
            adapter.setItems(datas == null ? Collections.<GameInfoBean>emptyList() : datas);
        }
        // A null view listener is passed on as well, which clears the six click handlers.
        for (int id : CLICKS) getRoot().findViewById(id).setOnClickListener(view);
    }
}
