/*
 * Hosts a paged list with spending totals, as a subclass of LivePayInfoFragment. It inflates a
 * layout, binds views and moves UI updates onto the main thread. onCreate registers this class
 * with its own notifier, and onViewCreated fires it. onViewChanged then binds the pull frame,
 * list, text and state views, attaches the two reload listeners and calls afterViews. The show and
 * list-state methods post their superclass versions to one main-looper handler. FragmentBuilder_
 * builds instances with arguments.
 */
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
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivePayInfoFragment_ extends LivePayInfoFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class registers with its own notifier during onCreate, and the static current
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // live_pay_info_layout is inflated only if the superclass returns null. attachToRoot is
        // false because the fragment manager adds the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.live_pay_info_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The reference is nulled before super.onDestroyView, so lookups during teardown return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showLodingFailed() {
        // The state methods here share one main-looper handler, so calls made from one thread
        // apply in the order they were made.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LivePayInfoFragment_.super.showLodingFailed();
            }
        });
    }

    @Override
    public void showLoding() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LivePayInfoFragment_.super.showLoding();
            }
        });
    }

    @Override
    public void showMain() {
        // Unlike the other list fragment's version, this showMain takes no data, so the superclass
        // must read the list from state set earlier.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LivePayInfoFragment_.super.showMain();
            }
        });
    }

    @Override
    public void updateListFooter() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LivePayInfoFragment_.super.updateListFooter();
            }
        });
    }

    @Override
    public void noMore() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LivePayInfoFragment_.super.noMore();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null while no content view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view with that id has that type. A wrong type throws
        // ClassCastException, and a missing id gives null.
        mPtrFrame = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame));
        allCharm = ((TextView) hasViews.findViewById(R.id.allCharm));
        rankListView = ((XListView2) hasViews.findViewById(R.id.rankListView));
        loding_layout = ((LinearLayout) hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.loding_layout));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        noData = ((TextView) hasViews.findViewById(R.id.noData));
        relodingimag = ((ImageView) hasViews.findViewById(R.id.relodingimag));
        hasUsedMoney = ((TextView) hasViews.findViewById(R.id.hasUsedMoney));
        {
            // The mg_loading view is looked up only to attach a click listener. It is not stored,
            // so the superclass cannot reach it through a field.
            View view = hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.mg_loading);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LivePayInfoFragment_.this.mg_loading();
                    }
                });
            }
        }
        // relodingimag is stored and, if present, also clickable. Its clicks go to the superclass
        // relodingimag method.
        if (relodingimag != null) {
            relodingimag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LivePayInfoFragment_.this.relodingimag();
                }
            });
        }
        // afterViews runs once all views are bound and listeners set, again each time the view is
        // recreated.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LivePayInfoFragment> {

        @Override
        public LivePayInfoFragment build() {
            // The builder's args are set on a new subclass instance, which is then returned as the
            // base type.
            LivePayInfoFragment_ fragment_ = new LivePayInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
