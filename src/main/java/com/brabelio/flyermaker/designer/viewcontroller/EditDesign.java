/*
 * Lists the user's saved designs in a grid and opens a tapped design in PosterEditor. onCreate
 * wires the back button and grid taps, builds an interstitial whose close listener launches the
 * editor, creates the billing listener, and asks Dexter for storage permissions. The ad is loaded
 * only from onPurchasesUpdated. LoadTask reads the designs off the UI thread and fills the grid.
 * prepare must run before LoadTask finishes, because onPostExecute dismisses progressDialog.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.brabelio.flyermaker.designer.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.main.core.utils.PurchaseUtils;
import app.poster.ui.TemplateUtils;
import app.ui.listeners.CancelDialogOnClick;
import app.ui.listeners.EditDesignBackClickListener;
import app.ui.listeners.EditDesignDialogClick;
import app.ui.listeners.EditDesignItemClickListener;
import app.ui.listeners.EditDesignPermissionErrorListener;
import app.ui.listeners.EditDesignPermissionListener;

import d.a.a.a.D;
import d.p.a.a.adapters.FileGridAdapter;

import java.io.File;
import java.util.List;

/**
 * The user's saved designs (the same ones as Home's "my designs" page); a tapped design opens in
 * the editor, after the interstitial when one is loaded.
 */
public class EditDesign extends AppCompatActivity implements PurchaseListener {
    public static final String TAG = "EditDesign";

    public GridView gridView;
    public TextView emptyView;
    /**
     * The index of the tapped design; set it before the ad closes, because onAdClosed sends this
     * value to the editor.
     */
    public int position;
    /**
     * The value is never "MY_TEMP", so PosterEditor takes its Temp_Type branch and loads the saved
     * design at the given position.
     */
    public String templateType = "Temp_Type";
    public InterstitialAd ad;
    /**
     * Held only so the running task can be read back through getTask.
     */
    public AsyncTask task;
    public ProgressDialog progressDialog;
    public PageLoadListener billingManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_design);
        findViewById(R.id.btnDesignsBack).setOnClickListener(new EditDesignBackClickListener(this));
        gridView = findViewById(R.id.gridDesigns);
        gridView.setOnItemClickListener(new EditDesignItemClickListener(this));
        emptyView = findViewById(R.id.txtNoDesigns);
        // The closed ad goes on to the editor with the design tapped.
        ad = new InterstitialAd(this);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(EditDesign.this, PosterEditor.class);
                intent.putExtra("position", getPosition());
                // These three extras are exactly what PosterEditor's saved-design branch reads:
                // position plus Temp_Type.
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", getTemplateType());
                startActivity(intent);
            }
        });
        // This activity is both the Context and the PurchaseListener that receives the billing
        // callbacks.
        billingManager = new PageLoadListener(this, this);
        // onSameThread delivers the permission callbacks on the calling (main) thread.
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new EditDesignPermissionListener(this))
                .withErrorListener(new EditDesignPermissionErrorListener(this)).onSameThread().check();
    }

    public void prepare() {
        // ProgressDialog.show creates and shows the dialog in one call, with an empty title;
        // LoadTask dismisses it later.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.plzwait));
    }

    public void showSettingsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.templates_permission_title).setMessage(R.string.templates_permission_message)
                .setPositiveButton(R.string.templates_go_to_settings, new EditDesignDialogClick(this))
                .setNegativeButton(android.R.string.cancel, CancelDialogOnClick.instance).show();
    }

    public void openSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public InterstitialAd getAd() {
        return ad;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTask(LoadTask task) {
        this.task = task;
    }

    public AsyncTask getTask() {
        return task;
    }

    @Override
    public void onPurchasesUpdated(List<? extends D> list) {
        // The interstitial is loaded only while nothing is bought.
        if (!PurchaseUtils.hasPurchases(list)) {
            ad.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.e(TAG, "onBillingClientSetupFinished");
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    public void onDestroy() {
        // Billing is released before super.onDestroy, while the activity is still valid.
        billingManager.release();
        super.onDestroy();
    }

    /** Reads the saved designs off the UI thread, then shows them. */
    public class LoadTask extends AsyncTask<String, Void, File[]> {
        @Override
        protected File[] doInBackground(String... strings) {
            // Runs on AsyncTask's worker thread, so the file listing does not block the UI.
            return TemplateUtils.getDesigns();
        }

        @Override
        protected void onPostExecute(File[] files) {
            gridView.setAdapter(new FileGridAdapter(EditDesign.this, files, 0));
            // An empty result shows the "no designs" text and hides it otherwise.
            emptyView.setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
            // Dismissed only after the grid is set, so the dialog covers the whole load.
            progressDialog.dismiss();
        }
    }
}
