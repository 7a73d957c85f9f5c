package com.lorrenia.android.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.wufun.R;
import com.lorrenia.android.live.dto.LiveCharmlistItem;
import com.lorrenia.mgps.customview.XListView;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.androidannotations.api.a.d_2;
import org.androidannotations.api.d.c_2;

public final class ContryButionFragment_ extends ContryButionFragment implements org.androidannotations.api.d.a_2, org.androidannotations.api.d.b_2 {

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
            contentView_ = inflater.inflate(R.layout.live_contrybution_activity, container, false);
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
    public void showLodingFailed() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.showLodingFailed();
            }
        });
    }

    @Override
    public void showLoding() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.showLoding();
            }
        });
    }

    @Override
    public void showMain(final List<LiveCharmlistItem> data) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.showMain(data);
            }
        });
    }

    @Override
    public void showNodata() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.showNodata();
            }
        });
    }

    @Override
    public void updateListFooter() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.updateListFooter();
            }
        });
    }

    @Override
    public void noMore() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ContryButionFragment_.super.noMore();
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
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        rankListView = ((XListView2) hasViews.findViewById(R.id.rankListView));
        nodata = ((TextView) hasViews.findViewById(R.id.nodata));
        loding_layout = ((LinearLayout) hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.loding_layout));
        listview = ((XListView) hasViews.findViewById(R.id.listview));
        mPtrFrame = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame));
        relodingimag = ((ImageView) hasViews.findViewById(R.id.relodingimag));
        {
            View view = hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.mg_loading);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContryButionFragment_.this.mg_loading();
                    }
                });
            }
        }
        if (relodingimag != null) {
            relodingimag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContryButionFragment_.this.relodingimag();
                }
            });
        }
        afterviews();
    }

    public static class FragmentBuilder_ extends d_2<FragmentBuilder_, ContryButionFragment> {

        @Override
        public ContryButionFragment build() {
            ContryButionFragment_ fragment_ = new ContryButionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
