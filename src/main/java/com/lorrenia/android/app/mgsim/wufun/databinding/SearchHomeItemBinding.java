/*
 * Binds one game to a search-home row by writing its game_name into the gameName text, and a null
 * item clears the text. Both setItem and setVariable with the item id mark the binding dirty for
 * the next executeBindings.
 */
package com.lorrenia.android.app.mgsim.wufun.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.wufun.BR;
import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.mgps.dto.GameInfoBean;

public class SearchHomeItemBinding extends BaseBinding {
    private final TextView gameName;
    private GameInfoBean item;

    public SearchHomeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        gameName = (TextView) root.findViewById(R.id.gameName);
    }

    public void setItem(GameInfoBean item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than item is refused and leaves the binding unchanged.
        if (variableId != BR.item) return false;
        setItem((GameInfoBean) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        gameName.setText(item == null ? null : item.game_name);
    }
}
