/*
 * Shows a list inside a fragment, as a subclass of LiveListFragment. onCreateView inflates the
 * layout, and onViewCreated fires this class's own notifier. onViewChanged then assigns the
 * loading, list, failure and no-data fields and calls afterViews. noMore is posted to the main
 * thread. FragmentBuilder_ creates instances with arguments.
 */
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveListFragment_ extends LiveListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and super.onCreate so this fragment
        // registers only with its own notifier. The previous notifier is then restored.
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
        // fragment_cheese_list is inflated only when the superclass returns no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cheese_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null from then on.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void noMore() {
        // Posted to the main looper, so a background caller can call it. The superclass method
        // runs later, not during this call.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LiveListFragment_.super.noMore();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // With no content view yet (before onCreateView or after onDestroyView), every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field named loading is bound to the loding_layout id from the second R class, and
        // the other fields to the app's own ids.
        loading = ((LinearLayout) hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.loding_layout));
        listView = ((XRecyclerView) hasViews.findViewById(R.id.listView));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        noData = ((TextView) hasViews.findViewById(R.id.noData));
        // afterViews is called after the four fields are assigned, any of which may be null if the
        // layout lacks that id.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LiveListFragment> {

        @Override
        public LiveListFragment build() {
            // The builder returns this subclass, so view binding takes place. The args bundle is
            // attached before the fragment is used.
            LiveListFragment_ fragment_ = new LiveListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
