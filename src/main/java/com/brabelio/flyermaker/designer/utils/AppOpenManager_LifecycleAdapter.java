package com.brabelio.flyermaker.designer.utils;

import b.o.GeneratedAdapter;
import b.o.Lifecycle;
import b.o.LifecycleOwner;
import b.o.MethodCallsLogger;

/**
 * Dispatches lifecycle events to AppOpenManager, forwarding only ON_START to onStart.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.appOpenManager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        // Only exact event dispatch is handled; the ON_ANY pass does nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                boolean alreadyCalled;
                if (hasLogger) {
                    Integer storedMask = logger.a.get("onStart");
                    int mask;
                    if (storedMask != null) {
                        mask = storedMask;
                    } else {
                        mask = 0;
                    }

                    // Bit 1 in the logger's mask marks onStart as already run for this dispatch;
                    // it is set before returning so a second observer path cannot call it twice.
                    if ((mask & 1) != 0) {
                        alreadyCalled = true;
                    } else {
                        alreadyCalled = false;
                    }

                    logger.a.put("onStart", mask | 1);
                    if (alreadyCalled) {
                        return;
                    }
                }

                // Without a logger there is no duplicate tracking and onStart is always called.
                this.appOpenManager.onStart();
            }

        }
    }
}
