package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's splash ad: a plain placeholder in the container, presented at once,
 * ticking each second for fetchDelay ms, then dismissed; a tap on the skip area dismisses it at
 * once. An empty app or position id gets onNoAD.
 * Nothing is delivered once the activity is finishing.
 */
public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(final Activity activity, ViewGroup adContainer, final View skipContainer, String appId, String posId,
                    final SplashADListener listener, final int fetchDelay) {
        if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
            post(activity, 0, new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(4001, "no ad id"));
                }
            });
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        adContainer.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Presented at once with no ad requested, whereas the SDK first fetches an ad over the
        // network and calls onNoAD if that fails.
        listener.onADPresent();
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipContainer.setOnClickListener(null);
                handler.removeCallbacksAndMessages(null);
                listener.onADDismissed();
            }
        });
        for (int left = fetchDelay; left > 0; left -= 1000) {
            final long millis = left;
            post(activity, fetchDelay - left, new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(millis);
                }
            });
        }
        // Here fetchDelay is how long the placeholder stays up, whereas in the SDK it only limits
        // how long the fetch may take.
        post(activity, fetchDelay, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
    }

    private void post(final Activity activity, long delay, final Runnable r) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) r.run();
            }
        }, delay);
    }
}
