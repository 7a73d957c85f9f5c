/*
 * Loads the contribution ranking page by page into an ArrayAdapter over the items list. Page 1
 * shows the loading view and clears items, and later pages append. After each good reply, page
 * records the last page loaded, and the list footer either offers the next page or says there is
 * no more. A failed call or a code other than 200 shows the failure view, and an empty first page
 * shows the no-data view.
 */
package com.lorrenia.android.live.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.live.dto.LiveCharmlistItem;
import com.lorrenia.mgps.customview.XListView;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.RequestModel;
import com.lorrenia.mgps.dto.ResponseModel;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import w1.ApiClient;

/**
 * The contribution ranking, a page of 10 at a time.
 */
public class ContryButionFragment extends Fragment {
    LinearLayout loding_faile, loding_layout;
    XListView2 rankListView;
    TextView nodata;
    XListView listview;
    PtrClassicFrameLayout mPtrFrame;
    ImageView relodingimag;
    private final List<LiveCharmlistItem> items = new ArrayList<>();
    private ArrayAdapter<LiveCharmlistItem> adapter;
    /**
     * Last page that loaded successfully. It is set only in onResponse, so after a failed request
     * the next footer tap asks for the same page again.
     */
    private int page;

    void afterviews() {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
        listview.setAdapter(adapter);
        load(1);
    }

    private void load(final int p) {
        if (p == 1) showLoding();
        ApiClient.getInstance().getApi().contribution(RequestModel.of(getActivity(), Collections.singletonMap("page", p)))
                .enqueue(new Callback<ResponseModel<List<LiveCharmlistItem>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<List<LiveCharmlistItem>>> call, Response<ResponseModel<List<LiveCharmlistItem>>> response) {
                        ResponseModel<List<LiveCharmlistItem>> body = response.body();
                        // A null body, which Retrofit gives for an error status, counts as a
                        // failure just like a network error.
                        if (body == null || body.code != 200) {
                            showLodingFailed();
                        } else if (p == 1 && body.data.isEmpty()) {
                            showNodata();
                        } else {
                            page = p;
                            showMain(body.data);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<List<LiveCharmlistItem>>> call, Throwable t) {
                        showLodingFailed();
                    }
                });
    }

    void showLoding() {
        loding_layout.setVisibility(View.VISIBLE);
        loding_faile.setVisibility(View.GONE);
        nodata.setVisibility(View.GONE);
        items.clear();
    }

    void showLodingFailed() {
        loding_layout.setVisibility(View.GONE);
        loding_faile.setVisibility(View.VISIBLE);
    }

    void showNodata() {
        loding_layout.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    void showMain(List<LiveCharmlistItem> data) {
        loding_layout.setVisibility(View.GONE);
        items.addAll(data);
        adapter.notifyDataSetChanged();
        // A short page ends the list. With a page size of 10, a reply of 7 rows shows 没有更多了, while
        // exactly 10 offers another page, which may come back empty and then ends it.
        if (data.size() < RequestModel.PAGE_SIZE) {
            noMore();
        } else {
            updateListFooter();
        }
    }

    void updateListFooter() {
        listview.setFooter("加载更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(page + 1);
            }
        });
    }

    void noMore() {
        listview.setFooter("没有更多了", null);
    }

    /**
     * Both retry entry points restart from page 1, which clears the rows first.
     */
    void mg_loading() {
        load(1);
    }

    void relodingimag() {
        load(1);
    }
}
