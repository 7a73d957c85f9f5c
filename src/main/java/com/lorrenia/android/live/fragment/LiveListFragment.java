/*
 * Loads live rooms into an XRecyclerView page by page. The list's footer and a tap on the failure
 * view both ask for page + 1, where page is the last page that loaded. Each good reply appends
 * rows, shows the no-data text only for an empty first page, and marks the end when a page comes
 * back short.
 */
package com.lorrenia.android.live.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.component.xrecyclerview.XRecyclerView;
import com.lorrenia.android.live.dto.LiveRoom;
import com.lorrenia.mgps.dto.RequestModel;
import com.lorrenia.mgps.dto.ResponseModel;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import w1.ApiClient;

/**
 * The live rooms, a page of 10 at a time; a tap on the failed view loads the page that failed.
 */
public class LiveListFragment extends Fragment {
    LinearLayout loading, loding_faile;
    XRecyclerView listView;
    TextView noData;
    private int page;

    void afterViews() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                load(page + 1);
            }
        });
        loding_faile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page moves only on success, so this retries exactly the page that failed, and
                // before any success it loads page 1.
                load(page + 1);
            }
        });
        load(1);
    }

    private void load(final int p) {
        loding_faile.setVisibility(View.GONE);
        if (p == 1) loading.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getApi().liveList(RequestModel.of(getActivity(), Collections.singletonMap("page", p)))
                .enqueue(new Callback<ResponseModel<List<LiveRoom>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<List<LiveRoom>>> call, Response<ResponseModel<List<LiveRoom>>> response) {
                        ResponseModel<List<LiveRoom>> body = response.body();
                        if (body == null || body.code != 200) {
                            // A missing body or a non-200 code goes through the same handler as a
                            // network failure, with no Throwable.
                            onFailure(call, null);
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        page = p;
                        noData.setVisibility(p == 1 && body.data.isEmpty() ? View.VISIBLE : View.GONE);
                        listView.addRows(body.data);
                        // With a page size of 10, a reply of 10 rows leaves the footer free to
                        // request the next page, while 4 rows switch it to 没有更多了.
                        if (body.data.size() < RequestModel.PAGE_SIZE) noMore();
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<List<LiveRoom>>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        loding_faile.setVisibility(View.VISIBLE);
                    }
                });
    }

    void noMore() {
        listView.setNoMore(true);
    }
}
