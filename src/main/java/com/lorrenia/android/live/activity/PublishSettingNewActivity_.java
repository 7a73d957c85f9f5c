/*
 * Runs a live-broadcast settings screen as a subclass of PublishSettingNewActivity that binds its
 * views and routes some of its methods to other threads. onCreate registers this class with its
 * own OnViewChangedNotifier, and setContentView then fires that notifier, so onViewChanged assigns
 * the inherited view fields, attaches click listeners and finally calls afterviews.
 * checkPressmiss, setDefinitionSuperVisibility and showImage are posted to the main thread.
 * loadImage runs on BackgroundExecutor. IntentBuilder_ builds the Intent that opens this screen,
 * and starts it from an Activity, a plain Context, or either kind of Fragment.
 */
package com.lorrenia.android.live.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.mgsim.wufun.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishSettingNewActivity_ extends PublishSettingNewActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives this listener in init_ and is fired by every setContentView overload, which leads
     * to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread whichever
     * thread posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own notifier, so
        // registerOnViewChangedListener in init_ adds this class to it. The previous notifier is
        // restored after super.onCreate, so code running elsewhere registers with its own notifier
        // again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after super.onCreate returns. The view fields are still
        // unset while the superclass onCreate runs, and they are bound inside this call.
        setContentView(R.layout.live_publish_activity_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the layout is already attached, so the
        // findViewById lookups in onViewChanged can find its views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the platform does not call onBackPressed by itself, so the first
        // back press (repeat count 0) is routed there by hand. The event still goes to
        // super.onKeyDown afterwards, and held-down repeats are not rerouted.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each intent overload returns a fresh IntentBuilder_, and the chosen overload decides which
     * object startForResult launches from.
     */
    public static PublishSettingNewActivity_.IntentBuilder_ intent(Context context) {
        return new PublishSettingNewActivity_.IntentBuilder_(context);
    }

    public static PublishSettingNewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PublishSettingNewActivity_.IntentBuilder_(fragment);
    }

    public static PublishSettingNewActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PublishSettingNewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void checkPressmiss() {
        // The call returns at once, and the superclass method runs later on the main thread. Even
        // a call made on the main thread is queued behind the message being handled now.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PublishSettingNewActivity_.super.checkPressmiss();
            }
        });
    }

    @Override
    public void setDefinitionSuperVisibility(final int visibility) {
        // visibility is captured as a final value, so the posted Runnable applies the value passed
        // in, even if it runs later.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PublishSettingNewActivity_.super.setDefinitionSuperVisibility(visibility);
            }
        });
    }

    @Override
    public void loadImage(final String imageUrl) {
        // The superclass loadImage runs on a BackgroundExecutor thread, so it must not touch views
        // directly. Any Throwable is passed to the default uncaught-exception handler, so a
        // failure is handled like a crash on that thread instead of being lost inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PublishSettingNewActivity_.super.loadImage(imageUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showImage(final Bitmap bitmap) {
        // Any thread may call this. The bitmap reference is handed to the superclass on the main
        // thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PublishSettingNewActivity_.super.showImage(bitmap);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout has no view with an id, so any of
        // these fields can be null. Only the three clickable views are checked before use.
        liverIcon = ((SimpleDraweeView) hasViews.findViewById(R.id.liverIcon));
        screenCapLive = ((RadioButton) hasViews.findViewById(R.id.screenCapLive));
        backgroundImage = ((SimpleDraweeView) hasViews.findViewById(R.id.backgroundImage));
        radioDefinitionSuper = ((RadioButton) hasViews.findViewById(R.id.radioDefinitionSuper));
        gameGroup = ((RadioGroup) hasViews.findViewById(R.id.gameGroup));
        startLive = ((Button) hasViews.findViewById(R.id.startLive));
        cameraLive = ((RadioButton) hasViews.findViewById(R.id.cameraLive));
        liveNameEdit = ((EditText) hasViews.findViewById(R.id.liveNameEdit));
        // This id comes from a second R class rather than the app's own, so the layout must
        // include a view from that resource set.
        loding_layout = ((LinearLayout) hasViews.findViewById(com.tencent.qcloud.xiaozhibo.R.id.loding_layout));
        layoutCameraLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutCameraLayout));
        layoutScreenLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutScreenLayout));
        back = ((Button) hasViews.findViewById(R.id.back));
        radioButtonFluency = ((RadioButton) hasViews.findViewById(R.id.radioButtonFluency));
        liveScreenNameEdit = ((EditText) hasViews.findViewById(R.id.liveScreenNameEdit));
        radioDefinition = ((RadioButton) hasViews.findViewById(R.id.radioDefinition));
        layoutBottom = ((LinearLayout) hasViews.findViewById(R.id.layoutBottom));
        layoutman = ((LinearLayout) hasViews.findViewById(R.id.layoutman));
        // With this null check, a layout without the startLive button gets no listener instead of
        // failing here.
        if (startLive != null) {
            startLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishSettingNewActivity_.this.startLive();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishSettingNewActivity_.this.back();
                }
            });
        }
        if (liverIcon != null) {
            liverIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishSettingNewActivity_.this.liverIcon();
                }
            });
        }
        // afterviews is called last, so it sees every field above already assigned (null where the
        // layout lacks the view).
        afterviews();
    }

    /**
     * The Intent targets PublishSettingNewActivity_, this subclass, so the binding above takes
     * place. Launching the plain superclass would leave its view fields unset.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<PublishSettingNewActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PublishSettingNewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is used as the Context for the Intent. The fragment is
            // also kept so startForResult can deliver the result back to the fragment.
            super(fragment.getActivity(), PublishSettingNewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PublishSettingNewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A launch source is chosen in this order: support fragment, then framework fragment,
            // then an Activity context, then any other context. For example, a builder made from a
            // support Fragment always launches through that fragment, even though its activity was
            // also stored as the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The overload that takes an options Bundle exists from Jelly Bean on. On
                    // older releases lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        // A Context that is not an Activity cannot get a result back, so
                        // requestCode is ignored and the screen is simply started.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
