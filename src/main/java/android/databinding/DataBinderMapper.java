/*
 * Maps a layout resource id to the binding class that wraps an inflated view of it, and maps a
 * binding-variable id back to its name. Only search_home_databinding and search_home_item have
 * bindings here; any other layout id yields null.
 */
package android.databinding;

import android.view.View;

import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.android.app.mgsim.wufun.databinding.SearchHomeDatabindingBinding;
import com.lorrenia.android.app.mgsim.wufun.databinding.SearchHomeItemBinding;

class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.search_home_databinding) return new SearchHomeDatabindingBinding(bindingComponent, view);
        if (layoutId == R.layout.search_home_item) return new SearchHomeItemBinding(bindingComponent, view);
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        // BR_NAMES is indexed by the BR constants, so its order must match theirs: id 4 gives
        // viewModle, and -1 or 5 gives null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }

    private static final String[] BR_NAMES = {"_all", "adapter", "item", "view", "viewModle"};
}
