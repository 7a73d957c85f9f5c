package com.lorrenia.android.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.component.xrecyclerview.XRecyclerView;
import com.lorrenia.android.app.mgsim.wufun.R;

import org.androidannotations.api.a.d_2;
import org.androidannotations.api.d.c_2;

public final class LiveListFragment_ extends LiveListFragment implements org.androidannotations.api.d.a_2, org.androidannotations.api.d.b_2 {

    private View contentView_;

    private final c_2 onViewChangedNotifier_ = new c_2();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.a((org.androidannotations.api.d.b_2) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cheese_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a((org.androidannotations.api.d.a_2) this);
    }

    @Override
    public void noMore() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LiveListFragment_.super.noMore();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.d.a_2 hasViews) {
        loading = ((LinearLayout) hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.loding_layout));
        listView = ((XRecyclerView) hasViews.findViewById(R.id.listView));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        noData = ((TextView) hasViews.findViewById(R.id.noData));
        afterViews();
    }

    public static class FragmentBuilder_ extends d_2<FragmentBuilder_, LiveListFragment> {

        @Override
        public LiveListFragment build() {
            LiveListFragment_ fragment_ = new LiveListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
