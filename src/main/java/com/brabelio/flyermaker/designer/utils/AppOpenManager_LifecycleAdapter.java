/*
 * Routes process lifecycle events to AppOpenManager without reflection. callMethods forwards only
 * a specific ON_START event to onStart and ignores every other event and every catch-all (onAny)
 * dispatch.
 */
package com.brabelio.flyermaker.designer.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that receives the forwarded calls; set once in the constructor.
     */
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.appOpenManager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        // Without a logger there is no duplicate guard, so onStart is called directly.
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                boolean alreadyCalled;
                if (hasLogger) {
                    // The logger marks onStart as run for this dispatch, so a second observer path
                    // cannot call it twice.
                    alreadyCalled = !logger.approveCall("onStart", 1);
                    if (alreadyCalled) {
                        return;
                    }
                }

                this.appOpenManager.onStart();
            }

        }
    }
}
