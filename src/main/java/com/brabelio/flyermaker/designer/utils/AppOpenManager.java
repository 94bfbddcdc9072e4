package com.brabelio.flyermaker.designer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import b.v.O;

import com.brabelio.flyermaker.designer.R;

import d.j.b.a.a.AdRequest;
import d.j.b.a.a.a.AppOpenAd;
import d.j.b.a.g.a.Nk;
import d.j.b.a.g.a.Oka;
import d.j.b.a.g.a.Sla;
import d.j.b.a.g.a.cf;
import d.j.b.a.g.a.cla;
import d.j.b.a.g.a.rka;
import d.j.b.a.g.a.tia;
import d.j.b.a.g.a.tka;
import d.j.b.a.g.a.yka;
import lib.poster.app.common.ads.AppOpenLoadCallback;
import lib.poster.app.common.ads.AppOpenShowCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public final Application application;
    public long loadTime = 0;

    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // Registers for process-wide lifecycle events, so onStart fires when the whole app returns
        // to the foreground, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    public void loadAd() {
        // Skips loading while a fresh ad is already held, so repeated starts do not queue
        // duplicate requests.
        if (isAdAvailable()) { return; }
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest OpenAdRequest;
        OpenAdRequest = new AdRequest.Builder().a();
        String adUnitId = application.getString(R.string.admob_openads);
        AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;
        O.a((Object) application, (Object) "Context cannot be null.");
        O.a((Object) adUnitId, (Object) "adUnitId cannot be null.");
        O.a((Object) OpenAdRequest, (Object) "AdRequest cannot be null.");
        // Builds the ad loader directly and starts loading the app open ad.
        Sla requestParcel = OpenAdRequest.a;
        cf adapterCreator = new cf();
        try {
            tka adSize = tka.d();
            // Any RemoteException from creating or starting the loader is only logged; appOpenAd
            // stays null and the next start tries again.
            cla adLoader = Oka.a.c.a(application, adSize, adUnitId, adapterCreator);
            adLoader.a(new yka(1));
            adLoader.a(new tia(callback));
            adLoader.b(rka.a(application, requestParcel));
        } catch (RemoteException e) {
            Nk.d("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        // An ad is usable for four hours after loading; 3600000 ms times 4 is 14400000, which
        // still fits in an int.
        boolean dateDifference = (new Date().getTime() - loadTime) < (3600000 * 4);
        return appOpenAd != null && dateDifference;
    }

    /**
     * Static setters let the load callback store the ad and its load time; both must be set for
     * isAdAvailable to pass.
     */
    public static long setLoadTime(AppOpenManager manager, long loadTime) {
        manager.loadTime = loadTime;
        return loadTime;
    }

    public static AppOpenAd setAppOpenAd(AppOpenManager manager, AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        return appOpenAd;
    }

    public void showIfAvailable() {
        // isShowingAd is static, so one ad at a time across all instances; when nothing can be
        // shown a load is started instead.
        if (!isShowingAd && isAdAvailable()) {
            Log.e("$$", "Will show ad.");

            AppOpenShowCallback fullScreenContentCallback = new AppOpenShowCallback(this);
            // currentActivity is null after an activity is destroyed and before the next one
            // starts.
            appOpenAd.a(currentActivity, fullScreenContentCallback);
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
        // Exceptions are swallowed so an ad failure cannot crash the app on foregrounding.
        try {
            showIfAvailable();
            Log.d("AppOpenManager", "onStart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
