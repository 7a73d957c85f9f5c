package com.lorrenia.android.app.mgsim.wufun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.wufun.BR;
import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.mgps.dto.GameInfoBean;

/**
 * Binding of layout search_home_item: the item's game name.
 */
public class h30 extends ViewDataBinding {
    private final TextView gameName;
    private GameInfoBean item;
    private boolean dirty = true;

    public h30(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        gameName = (TextView) root.findViewById(R.id.gameName);
        setRootTag(root);
    }

    public void i(GameInfoBean item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) return false;
        i((GameInfoBean) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        gameName.setText(item == null ? null : item.game_name);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
