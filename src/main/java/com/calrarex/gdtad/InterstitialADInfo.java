/*
 * Reuses BannerInfo's settings for a different ad object. showAd builds the b_2 instance and its
 * listener once, then calls b() on every call. closeAd replaces the banner's two-step logic with a
 * direct c() call.
 */
package com.calrarex.gdtad;

import android.util.Log;
import android.view.ViewGroup;

import com.calrarex.activity.EmuBaseActivity;
import com.qq.e.ads.b.a_2;
import com.qq.e.ads.b.b_2;

public class InterstitialADInfo  extends BannerInfo {
	private b_2 iad;
	public InterstitialADInfo(EmuBaseActivity activity, ViewGroup rootView,
			String adId, String appId, int type) {
		super(activity, rootView, adId, appId, type);
	}
	
	@Override
	public void closeAd() {
		// iad is set only in showAd, so closeAd must follow a showAd call or it throws a
		// NullPointerException.
		iad.c();
	}
	
	@Override
	public void showAd() {
		if (iad==null) {
			iad = new b_2(activity, appId, adId);
			iad.a(new a_2() {

				public void onADReceive() {
					Log.i("AD_DEMO", "onADReceive");
					// This runs from the listener each time an ad arrives, not from showAd itself.
					iad.a();
				}

				public void onNoAD(
						com.qq.e.comm.f.a_2 error) {
					Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + error);
				}
			});
		}
		iad.b();
	}
}
