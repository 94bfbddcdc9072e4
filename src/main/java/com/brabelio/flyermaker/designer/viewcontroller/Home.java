/*
 * Hosts the main screen: a five-page ViewPager driven by a bubble navigation bar, a banner ad
 * slot, and a billing manager created with this activity passed in. onCreate wires the adapter,
 * the pager and the bar, then creates that manager. onPurchasesUpdated chooses between the two
 * outcomes: it either sets static premium flags on two page classes or loads the banner and
 * registers with AdManager. Back presses go through handleBackPress to the rating prompt, which
 * either animates in or closes the activity, and onDestroy releases the billing manager.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.google.android.gms.ads.AdView;
import com.brabelio.flyermaker.designer.R;

import com.brabelio.flyermaker.designer.AdsLoader;
import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.ui.DialogHost;
import app.poster.ui.PermissionHost;
import app.poster.ui.PosterFragment;
import app.poster.ui.SettingsFragment;
import app.poster.ui.TemplateUtils;
import app.ui.listeners.BubbleNavPageListener;
import app.ui.listeners.PagerHolderListener;
import app.ui.listeners.RatePromptListener;
import app.poster.main.core.rating.LayoutChangeListener;
import app.poster.main.core.rating.RatePromptAnimationListener;
import app.poster.ads.AdManager;
import app.poster.main.core.utils.PurchaseUtils;

import d.a.a.a.D;

import java.util.List;
import java.util.Objects;

public final class Home extends AppCompatActivity implements PurchaseListener {
    /**
     * Assigned in onCreate just before billingManager is built; onPurchasesUpdated loads the
     * banner into it.
     */
    public AdView adView;
    /**
     * Built in onCreate with this activity passed for both arguments, and released in onDestroy.
     */
    public PageLoadListener billingManager;

    public static final class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Five pages, matching cases 0 to 4 of getItem; onCreate also uses this count as the
         * offscreen page limit.
         */
        public static final int pageCount = 5;

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles carry only the position, e.g. position 2 gives "Page 2".
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment, and a position outside 0 to 4 falls back to a new
            // PosterFragment.
            switch (position) {
                case 0:
                    return new DialogHost();
                case 1:
                    return new PosterFragment();
                case 2:
                    return new PermissionHost();
                case 3:
                    return new TemplateUtils();
                case 4:
                    return new SettingsFragment();
                default:
                    return new PosterFragment();
            }
        }

        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Objects.requireNonNull(fragmentManager, "fragmentManager");
        }
    }


    public final void showRatingPrompt() {
        // A new prompt object is built on every back press; its dialog, rating bar and animated
        // view are its own fields.
        LayoutChangeListener ratePrompt = new LayoutChangeListener(this);
        ratePrompt.clickListener = new RatePromptListener(this);
        // the prompt can be switched off through the stored preferences
        ratePrompt.enabled = ratePrompt.prefs.getBoolean("enb", true);
        if (ratePrompt.enabled) {
            ratePrompt.dialog.show();
            ratePrompt.ratingBar.clearAnimation();
            ratePrompt.ratingBar.setRating(ratePrompt.rating);
            ratePrompt.setButtonsVisible(true);
            // The view grows to full size and opacity while turning 1800 degrees, five full turns,
            // over 600 ms; the listener is handed the prompt to receive the animation events.
            ratePrompt.animatedView.animate().scaleY(1.0F).scaleX(1.0F).rotation(1800.0F).alpha(1.0F).setDuration(600L)
                    .setListener(new RatePromptAnimationListener(ratePrompt)).start();
        } else {
            // With the prompt switched off, back closes Home.
            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(List<? extends D> list) {
        Objects.requireNonNull(list, "purchaseList");
        Log.e("**", "onPurchasesUpdated");
        // Owned purchases switch the pages to premium and return before any ad work.
        if (PurchaseUtils.hasPurchases(list)) {
            // The pages unlock their premium templates.
            DialogHost.isPremium = true;
            // Nothing in this class sets these flags back to false.
            PosterFragment.isPurchased = true;
            return;
        }
        // Without purchases the banner is loaded and this activity registers itself with the
        // shared AdManager; a null instance throws.
        AdsLoader.Companion.loadBanner(this.adView);
        AdManager adManager = AdManager.getInstance();
        if (adManager != null) {
            adManager.setListener(this);
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.poster_activity_home);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager, "supportFragmentManager");

        HomePagerAdapter adapter = new HomePagerAdapter(fragmentManager);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        Objects.requireNonNull(viewPager, "viewPager");
        // The adapter is set here, before getAdapter is read below, so that read finds it.
        viewPager.setAdapter(adapter);

        View findViewById = findViewById(R.id.adView);
        Objects.requireNonNull(findViewById, "findViewById(R.id.adView)");
        this.adView = (AdView) findViewById;
        this.billingManager = new PageLoadListener(this, this);

        BubbleNavigationLinearView peopleBubble = findViewById(R.id.bottom_navigation_view_linear);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/cabin.ttf");
        peopleBubble.setTypeface(tf);
        PagerAdapter adapter2 = viewPager.getAdapter();
        if (adapter2 != null) {
            Objects.requireNonNull(adapter2, "viewPager.adapter!!");
            // With the limit equal to the page count, all five pages stay alive instead of being
            // rebuilt as the user moves between them.
            viewPager.setOffscreenPageLimit(adapter2.getCount());
            // Listeners are registered in both directions: page changes go to one holding the
            // bubble bar, and bubble selections go to one holding the pager.
            viewPager.addOnPageChangeListener(new BubbleNavPageListener(peopleBubble));
            peopleBubble.setNavigationChangeListener(new PagerHolderListener(viewPager));
        } else {
            throw new NullPointerException();
        }

    }

    /**
     * Back shows the rating prompt, or closes Home when the prompt is switched off.
     */
    public final void handleBackPress() {
        showRatingPrompt();
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.e("**", "onBillingClientSetupFinished");
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

@Override
public void onDestroy() {
	// Billing is released only if onCreate got as far as creating it, and before super.onDestroy
	// runs.
	if (this.billingManager != null) {
		PageLoadListener pageLoadListener = this.billingManager;
		if (pageLoadListener != null) {
			pageLoadListener.release();
		} else {
			throw new NullPointerException();
		}
	}
	super.onDestroy();
}

    @Override
    public void onPurchaseVerified() {
        Log.e("**", "onPurchaseVerified");
    }
}
