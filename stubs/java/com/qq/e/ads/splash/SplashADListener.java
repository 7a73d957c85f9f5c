package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's splash listener.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError err);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
