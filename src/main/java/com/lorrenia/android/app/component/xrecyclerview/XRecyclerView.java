/*
 * A vertical list that shows each row's String.valueOf text plus one trailing footer row. Binding
 * the footer is what drives paging: it calls the listener once, then waits until addRows clears
 * the loading flag. setNoMore changes the footer text and stops further requests.
 */
package com.lorrenia.android.app.component.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text with a footer; when the footer comes into view it asks the listener for more,
 * until there is no more.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onLoadMore();
    }

    private final List<Object> rows = new ArrayList<>();
    private LoadingListener loadingListener;
    /**
     * True from posting a load until addRows arrives, so rebinding the footer in the meantime does
     * not ask again.
     */
    private boolean loading;
    private boolean noMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 20, 32, 20);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                boolean footer = position == rows.size();
                ((TextView) holder.itemView).setText(!footer ? String.valueOf(rows.get(position)) : noMore ? "没有更多了" : "加载中…");
                // The listener call is posted rather than made here because the listener may add
                // rows, and RecyclerView rejects adapter changes made during a bind pass.
                if (footer && !noMore && !loading && loadingListener != null) {
                    loading = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadingListener.onLoadMore();
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // With no rows there is no footer either, so nothing asks for more until the first
                // addRows. Three rows give four items, and position 3 is the footer.
                return rows.isEmpty() ? 0 : rows.size() + 1;
            }
        });
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void addRows(List<?> more) {
        rows.addAll(more);
        loading = false;
        getAdapter().notifyDataSetChanged();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        getAdapter().notifyDataSetChanged();
    }
}
