/*
 * Sets up the process-wide app object. It records itself in a static so other code can reach it,
 * creates the app-open ad manager, and lazily builds the one Volley queue that all requests are
 * tagged and added to.
 */
package com.brabelio.flyermaker.designer

import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.brabelio.flyermaker.designer.utils.AppOpenManager

/**
 * The app: holds the one Volley request queue every screen sends its requests through, and starts
 * the app-open ad manager.
 */
class Application : android.app.Application() {
    /**
     * Null until the first request is added.
     */
    private var requestQueue: RequestQueue? = null

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        AppOpenManager(this)
    }

    private fun getRequestQueue(): RequestQueue {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(applicationContext)
        }
        return requestQueue!!
    }

    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // An empty or null tag falls back to TAG, so cancelPendingRequests(TAG) also reaches those
        // requests.
        req.setTag(if (TextUtils.isEmpty(tag)) TAG else tag)
        getRequestQueue().add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.setTag(TAG)
        getRequestQueue().add(req)
    }

    fun cancelPendingRequests(tag: Any) {
        // Does nothing if no request has been queued yet, because the queue is then still null.
        requestQueue?.cancelAll(tag)
    }

    companion object {
        val TAG: String = Application::class.java.simpleName
        private var mInstance: Application? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): Application? {
            // Null until onCreate has run.
            return mInstance
        }
    }
}
