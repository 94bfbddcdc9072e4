/*
 * Loads and shows an app-open ad when the whole app returns to the foreground. The constructor
 * registers the instance for activity callbacks, which keep currentActivity pointing at the most
 * recently started or resumed activity. It also registers with the process lifecycle, whose start
 * event reaches onStart. showIfAvailable shows a held, fresh ad on currentActivity, and otherwise
 * requests a new one through loadAd. The load and show callbacks receive this manager, and the
 * static setters let outside code store the loaded ad and its load time.
 */
package com.brabelio.flyermaker.designer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brabelio.flyermaker.designer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import lib.poster.app.common.ads.AppOpenLoadCallback;
import lib.poster.app.common.ads.AppOpenShowCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance; showIfAvailable skips showing while it is true.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public final Application application;
    /**
     * Epoch milliseconds when the held ad was stored; zero until set through setLoadTime.
     */
    public long loadTime = 0;

    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    public void loadAd() {
        // Skips the request while a fresh ad is already held, so repeated foreground starts do not
        // stack loads.
        if (isAdAvailable()) { return; }
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = application.getString(R.string.admob_openads);
        AppOpenAd.load(application, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // Ads stay fresh for four hours of 3,600,000 ms each: an ad loaded 3 h 59 min ago is
        // usable, and one loaded exactly 4 h ago is not.
        boolean dateDifference = (new Date().getTime() - loadTime) < (3600000 * 4);
        return appOpenAd != null && dateDifference;
    }

    public static long setLoadTime(AppOpenManager manager, long loadTime) {
        manager.loadTime = loadTime;
        return loadTime;
    }

    public static AppOpenAd setAppOpenAd(AppOpenManager manager, AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        return appOpenAd;
    }

    public void showIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.e("$$", "Will show ad.");

            AppOpenShowCallback fullScreenContentCallback = new AppOpenShowCallback(this);
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            showIfAvailable();
            Log.d("AppOpenManager", "onStart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
