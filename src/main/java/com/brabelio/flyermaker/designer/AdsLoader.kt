package com.brabelio.flyermaker.designer

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/** Loads the banner ad of a screen; screens call it only while nothing is bought. */
class AdsLoader {
    companion object {
        fun loadBanner(adView: AdView) {
            adView.visibility = View.VISIBLE
            adView.loadAd(AdRequest.Builder().build())
        }

        /** Puts a new banner into the container and loads it. */
        fun loadBanner(container: LinearLayout, activity: Activity) {
            // The banner is built on this activity.
            val adView = AdView(activity)
            // The container is cleared first, so repeated calls leave a single banner in it.
            container.removeAllViews()
            container.addView(adView)
            loadBanner(adView)
        }
    }
}
