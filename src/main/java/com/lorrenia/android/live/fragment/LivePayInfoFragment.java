/*
 * Fetches the pay summary in one request and shows the total charm, the money used and the charm
 * ranking. load switches the loading and failure views, and onResponse stores the reply in info
 * before showMain reads it. Every path through showMain ends the list footer with 没有更多了, because
 * the ranking is not paged.
 */
package com.lorrenia.android.live.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.live.dto.LivePayInfo;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.RequestModel;
import com.lorrenia.mgps.dto.ResponseModel;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import w1.ApiClient;

/**
 * The total charm and the money used, with the charm ranking.
 */
public class LivePayInfoFragment extends Fragment {
    PtrClassicFrameLayout mPtrFrame;
    TextView allCharm, noData, hasUsedMoney;
    XListView2 rankListView;
    LinearLayout loding_layout, loding_faile;
    ImageView relodingimag;
    private LivePayInfo info;

    void afterViews() {
        load();
    }

    private void load() {
        showLoding();
        // An empty parameter map is sent because the summary has no page.
        ApiClient.getInstance().getApi().payInfo(RequestModel.of(getActivity(), Collections.emptyMap())).enqueue(new Callback<ResponseModel<LivePayInfo>>() {
            @Override
            public void onResponse(Call<ResponseModel<LivePayInfo>> call, Response<ResponseModel<LivePayInfo>> response) {
                ResponseModel<LivePayInfo> body = response.body();
                // A null body, as Retrofit gives for an error status, or a code other than 200
                // shows the failure view and keeps the previous info.
                if (body == null || body.code != 200) {
                    showLodingFailed();
                    return;
                }
                // info is set before showMain because showMain reads all its fields from it.
                info = body.data;
                showMain();
            }

            @Override
            public void onFailure(Call<ResponseModel<LivePayInfo>> call, Throwable t) {
                showLodingFailed();
            }
        });
    }

    void showLoding() {
        loding_layout.setVisibility(View.VISIBLE);
        loding_faile.setVisibility(View.GONE);
    }

    void showLodingFailed() {
        loding_layout.setVisibility(View.GONE);
        loding_faile.setVisibility(View.VISIBLE);
    }

    void showMain() {
        loding_layout.setVisibility(View.GONE);
        allCharm.setText("总魅力值：" + info.all_charm);
        hasUsedMoney.setText("已消费：" + info.used_money + " 元");
        rankListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, info.list));
        // The no-data text depends only on the ranking being empty; the totals above are shown
        // either way.
        noData.setVisibility(info.list.isEmpty() ? View.VISIBLE : View.GONE);
        updateListFooter();
    }

    /**
     * The pay info comes as one page.
     */
    void updateListFooter() {
        noMore();
    }

    void noMore() {
        rankListView.setFooter("没有更多了", null);
    }

    /**
     * Both retry entry points rerun the single request from the start.
     */
    void mg_loading() {
        load();
    }

    void relodingimag() {
        load();
    }
}
