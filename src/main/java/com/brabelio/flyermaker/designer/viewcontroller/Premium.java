/*
 * Shows the subscription screen: a product list, continue and cancel buttons, a progress bar, an
 * error line and a voice clip played on open. onCreate builds the views and the billing manager,
 * and onResume asks that manager to connect when its connectionState is 0. When billing setup
 * finishes, this activity becomes billingListener, and updateBillingStatus runs on the main thread
 * to show an error chosen from the response code and hide the buy controls. A purchase reported as
 * owned or verified opens Home and finishes this screen; a canceled one runs updateBillingStatus.
 * Static accessors expose the adapter, the billing listener and the visibility setters to helper
 * classes.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabelio.flyermaker.designer.R;

import app.poster.main.core.billing.DownloadCallback;
import app.poster.main.core.billing.ImageAdapterScreen;
import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.main.core.listeners.CancelClickListener;
import app.poster.main.core.listeners.UpdateBillingStatusRunnable;
import app.poster.main.core.utils.ItemClickHandler;
import app.poster.main.core.utils.PurchaseUtils;
import app.ui.listeners.PremiumItemClickListener;

import d.a.a.a.D;

import java.util.List;
import java.util.Objects;

public final class Premium extends AppCompatActivity implements PurchaseListener, ImageAdapterScreen {
    public static String TAG = "SubscriptionActivity";

    public ImageButton cancelButton;
    /**
     * Null until billing setup finishes, then this activity; updateBillingStatus throws while it
     * is null.
     */
    public ImageAdapterScreen billingListener;
    public Button continueButton;

    public ProgressBar progressBar;

    public MediaPlayer mediaPlayer;

    public PageLoadListener billingManager;
    public RecyclerView recyclerView;
    /**
     * Adapter for the product list, reachable from helpers through getProductAdapter.
     */
    public DownloadCallback skuAdapter;
    public TextView errorView;

    public static final void updateBillingStatus(Premium premium) {
        ImageAdapterScreen billingListener = premium.billingListener;
        if (billingListener == null) {
            throw new NullPointerException();
        }
        // The code is read from the manager through billingListener, which is this activity once
        // setup is done.
        int responseCode = billingListener.getBillingManager().getResponseCode();
        ItemClickHandler.instance.log(TAG, "updateBillingStatus: " + responseCode);
        // 0: no products found, 3: billing unavailable, anything else: generic error
        int messageId;
        // Example: code 3 picks error_billing_unavailable, while code 7 falls through to
        // error_billing_default.
        if (responseCode == 0) {
            messageId = R.string.error_no_skus;
        } else if (responseCode == 3) {
            messageId = R.string.error_billing_unavailable;
        } else {
            messageId = R.string.error_billing_default;
        }
        ItemClickHandler.instance.log(TAG, premium.getString(messageId));
        TextView errorView = premium.errorView;
        if (errorView == null) {
            throw new NullPointerException();
        }
        errorView.setText(messageId);
        errorView.setVisibility(0);
        // The error replaces the buy flow, so continue and progress are both hidden.
        premium.setContinueVisible(false);
        premium.setProgressVisible(false);
    }

   @Override
   public void onPurchasesUpdated(List<? extends D> list) {
        Objects.requireNonNull(list, "purchaseList");
       boolean z = PurchaseUtils.hasPurchases(list);
       ItemClickHandler.instance.log(TAG, "onPurchasesUpdated: " + z);
        // Only a positive result leaves the screen; otherwise nothing changes.
        if (z) {
            Intent intent = new Intent(this, Home.class);
            // Same navigation as onPurchaseVerified: Home opens with these two flags and this
            // screen finishes.
            intent.addFlags(32768);
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
        // billingListener is set only here, so updateBillingStatus throws if it runs before setup
        // has finished.
        this.billingListener = this;
        Runnable runnable = new UpdateBillingStatusRunnable(this);
        Looper mainLooper = Looper.getMainLooper();
        // The callback may arrive on another thread, and views must be changed on the main thread,
        // so the work is posted there, or run at once when already on it.
        if (Thread.currentThread() != mainLooper.getThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_pro);


        // These lookups are not null-checked here; the chain below throws NullPointerException for
        // a missing cancel button, list or continue button.
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.cancelButton = (ImageButton) findViewById(R.id.actionCancel);
        this.continueButton = (Button) findViewById(R.id.actionContinue);
        this.errorView = (TextView) findViewById(R.id.error);

        ImageButton imageButton = this.cancelButton;
        if (imageButton != null) {
            imageButton.setOnClickListener(new CancelClickListener(this));
            this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            this.skuAdapter = new DownloadCallback();
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // The last argument requests reversed layout order.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, true));
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(this.skuAdapter);
                    Button button = this.continueButton;
                    if (button != null) {
                        button.setOnClickListener(new PremiumItemClickListener(this));
                        // Billing is created only after every view and listener is in place;
                        // onResume depends on it being set.
                        this.billingManager = new PageLoadListener(this, this);
                        try {
                            // A null result from create throws inside the try, so a missing clip
                            // is only logged and mediaPlayer stays null.
                            MediaPlayer create = MediaPlayer.create(this, R.raw.pro_voice);
                            Objects.requireNonNull(create, "MediaPlayer.create(this, R.raw.pro_voice)");
                            this.mediaPlayer = create;
                            MediaPlayer mediaPlayer2 = this.mediaPlayer;
                            if (mediaPlayer2 != null) {
                                mediaPlayer2.start();
                            } else {
                                throw new IllegalStateException("mediaPlayer");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        PageLoadListener PageLoadListener = this.billingManager;
        if (PageLoadListener != null) {
            // Only a manager whose connectionState is 0 is told to connect, so a resume in any
            // other state leaves it alone.
            if (PageLoadListener.connectionState == 0) {
                PageLoadListener pageLoadListener = this.billingManager;
                if (pageLoadListener != null) {
                    pageLoadListener.connect();
                } else {
                    throw new IllegalStateException("mManager");
                }
            }
            return;
        }
        throw new IllegalStateException("mManager");
    }

    /**
     * Static accessors give helper classes the adapter, the billing listener and the two
     * visibility setters.
     */
    public static final DownloadCallback getProductAdapter(Premium premium) {
        return premium.skuAdapter;
    }

    public static final void accessSetContinueVisible(Premium premium, boolean z) {
        premium.setContinueVisible(z);
    }

    public static final ImageAdapterScreen getBillingProvider(Premium premium) {
        return premium.billingListener;
    }

    public static final void accessSetProgressVisible(Premium premium, boolean z) {
        premium.setProgressVisible(z);
    }

    public final void setContinueVisible(boolean z) {
        Button button = this.continueButton;
        if (button != null) {
            // true sets visibility 0 and false sets 8.
            button.setVisibility(z ? 0 : 8);
        } else {
            throw new NullPointerException();
        }
    }

    public final void setProgressVisible(boolean z) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(z ? 0 : 8);
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released. A player that failed to create is skipped.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
                mediaPlayer2.release();
            } else {
                throw new IllegalStateException("mediaPlayer");
            }
        }
        // Billing is released after the player, and only if onCreate created it.
        PageLoadListener PageLoadListener = this.billingManager;
        if (PageLoadListener != null) {
            if (PageLoadListener != null) {
                if (PageLoadListener != null) {
                    PageLoadListener.release();
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new IllegalStateException("mManager");
            }
        }
        super.onDestroy();
    }

    /**
     * A purchase flow that ended unpaid shows the billing error.
     */
    @Override
    public void onPurchaseCanceled() {
        updateBillingStatus(this);
    }

    @Override
    public void onPurchaseVerified() {
        // Home opens with the same two flags used in onPurchasesUpdated, and this screen finishes.
        Intent intent = new Intent(this, Home.class);
        intent.addFlags(32768);
        intent.addFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public PageLoadListener getBillingManager() {
        // Throws IllegalStateException when onCreate has not yet created the manager.
        PageLoadListener PageLoadListener = this.billingManager;
        if (PageLoadListener != null) {
            return PageLoadListener;
        }
        throw new IllegalStateException("mManager");
    }

}
