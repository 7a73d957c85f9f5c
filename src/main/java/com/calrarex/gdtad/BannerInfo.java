/*
 * Manages one banner ad view. showAd builds the single BannerView once, adds it to rootView and
 * sets a listener. On arrival the listener shows the parent container of the activity's ad view.
 * When no ad comes, it closes at once. closeAd hides that container and removes the view. The
 * isCanClose flag is shared between showAd, the listener, the timer-driven handler and outside
 * callers, and it decides whether a closeAd call acts or is only absorbed.
 */
package com.calrarex.gdtad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.calrarex.activity.EmuBaseActivity;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.banner.a_2;
import com.qq.e.ads.banner.b_2;

import java.util.Timer;
import java.util.TimerTask;

public class BannerInfo {
	protected EmuBaseActivity activity;
	protected String adId;
	protected String appId;
	protected int type;
	protected ViewGroup rootView ;
	protected boolean isCanClose=false;
	// closes the banner when the timer posts message 1
	Handler handler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==1) {
				closeAd();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * No view is made here; bv stays null until showAd runs.
	 */
	public BannerInfo(EmuBaseActivity activity,ViewGroup rootView,String adId,String appId,int type) {
		super();
		this.adId=adId;
		this.appId=appId;
		this.activity=activity;
		this.rootView=rootView;
		this.type=type;
	}
	private BannerView bv;
	/**
	 * Two-step close: a call while isCanClose is false only sets it and returns, so the next call
	 * does the work. That call hides the parent, clears the flag and, if a view exists, removes it
	 * and drops it so a later showAd can build a new one.
	 */
	public void closeAd(){
		if (!isCanClose) {
			isCanClose=true;
			return;
		}
		activity.setRootAdViewParentVisible(false);
		isCanClose=false;
		if (bv==null) {
			return;
		}
		rootView.removeView(bv);
		rootView.destroyDrawingCache();
		bv=null;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getAdId() {
		return adId;
	}

	public String getAppId() {
		return appId;
	}

	public BannerView getBv() {
		return bv;
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	public int getType() {
		return type;
	}

	public void setActivity(EmuBaseActivity activity) {
		this.activity = activity;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBv(BannerView bv) {
		this.bv = bv;
	}

	public void setRootView(ViewGroup rootView) {
		this.rootView = rootView;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void showAd(){
		if (bv==null) {
			// Type 8 starts with the flag cleared, so its first closeAd is absorbed; any other
			// type, for example 3, gives true and can be closed by the first call.
			isCanClose=type==8?false:true;
			bv = new BannerView(activity, a_2.BANNER, appId, adId);
			bv.setRefresh(30);
			bv.setADListener(new b_2() {

				public void onADReceiv() {
					Log.i("AD_DEMO", "ONBannerReceive");
					activity.setRootAdViewParentVisible(true);
					
					if (type==8) {
						
						 // The timer thread cannot call closeAd directly; it posts message 1, so
						 // closeAd runs on the handler's thread; then the one-shot timer ends its thread.
						 Timer timer=new Timer();
						 timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								handler.sendEmptyMessage(1);
								timer.cancel();
							}
						}, 3*1000);
					}
				}

				public void onNoAD(com.qq.e.comm.f.a_2 error) {
					Log.i("AD_DEMO", "BannerNoAD，eCode=" + error);
					// Setting the flag first makes the following closeAd act at once instead of
					// only arming it.
					isCanClose=true;
					closeAd();
				}
			});
			// This runs only while bv was null, so repeated showAd calls never add a second view.
			rootView.addView(bv);
			bv.a();
		}
	}
}
