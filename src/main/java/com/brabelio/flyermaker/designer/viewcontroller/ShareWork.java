/*
 * Shows a saved poster image and offers ways to pass it on: printing, sending it to one installed
 * app or through the system chooser, or going back or home. onCreate registers every button with
 * onClick and calls loadImage, which fills imageUri, imageFile and imageView from the "uri" extra.
 * Unless the "way" extra is "Gallery", it then runs ShareSaveTask on a background thread behind a
 * non-cancelable progress dialog whose dismissal triggers SharePreviewLoader. Most share helpers
 * turn imageFile's path into a FileProvider content uri and start an ACTION_SEND intent. The
 * rating dialog appears on each visit until the positive button stores 1 under the rating key, and
 * a banner ad loads only when the billing helper reports no purchases.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.print.PrintHelper;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.brabelio.flyermaker.designer.AdsLoader;
import com.brabelio.flyermaker.designer.R;

import d.a.a.a.D;
import com.brabelio.flyermaker.designer.settings.AppSettings;
import app.poster.prefs.AdTimer;
import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.main.core.utils.PurchaseUtils;
import com.brabelio.flyermaker.designer.listeners.ScanCompletedListener;
import app.ui.listeners.ShareSaveTask;
import app.ui.listeners.SharePreviewLoader;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.AppRatingDialogFragment;
import com.stepstone.apprating.StringValue;
import com.stepstone.apprating.common.Preconditions;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ShareWork extends AppCompatActivity implements View.OnClickListener, RatingDialogListener, PurchaseListener
{

    /**
     * Web prefix for the store page, used only when no activity handles the market-scheme link;
     * the package name is appended to it.
     */
    public static String storeUrl = "http://play.google.com/store/apps/details?id=";
    /**
     * Store-app link prefix tried first in onPositiveButtonClicked; the app's package name is
     * appended to form the full link.
     */
    public static String marketUrl = "market://details?id=";
    /**
     * Banner slot; AdsLoader fills it only when onPurchasesUpdated finds no purchases.
     */
    public AdView adView;

    public RelativeLayout backButton;
    /**
     * Share, print and home buttons; onCreate registers each one with this activity's onClick, and
     * every share button plays a shake animation.
     */
    public ImageView homeButton, printButton, facebookButton, instagramButton, whatsappButton, twitterButton, googlePlusButton, messengerButton, moreButton;
    public ImageView hikeButton;

    /**
     * Watermark overlay, hidden when the image comes from the gallery or when the removeWatermark
     * preference is true.
     */
    public RelativeLayout watermarkLayout;
    /**
     * Raw value of the "uri" extra; loadImage parses it into imageUri unless it is empty.
     */
    public String imageUriString;
    /**
     * Null until loadImage parses the "uri" extra.
     */
    public Uri imageUri = null;
    /**
     * File behind imageUri, built from the uri's path in loadImage; the print case and every
     * per-app share case in onClick do nothing while it is null.
     */
    public File imageFile;
    public Typeface typefaceTextBold;
    /**
     * Preference store holding the rating flag and the removeWatermark switch.
     */
    public AdTimer preference;
    /**
     * Billing helper created in onCreate with this activity as its PurchaseListener and released
     * in onDestroy.
     */
    public PageLoadListener billingHelper;
    /**
     * Rating sound, started just before the rating dialog and released in onDestroy.
     */
    public MediaPlayer md;
    public ImageView imageView;
    public TextView toolbarTitle;
    /**
     * Request code passed to startActivityForResult in shareToGooglePlus; nothing in this class
     * assigns it, so it keeps the int default of 0 unless set from outside.
     */
    public int requestCode;

    /**
     * Fills an AppRatingDialog data object field by field, with a Preconditions check before each
     * value, then shows the dialog through the support fragment manager under an empty tag.
     * onCreate calls it only while the stored rating flag is 0, and answers arrive in
     * onPositiveButtonClicked.
     */
    public final void showRatingDialog()
    {
        // rating dialog options: button texts, note descriptions, default rating, title, description, colours, hint and animation
        AppRatingDialog.Builder.Data dialogData = new AppRatingDialog.Builder.Data(0, 0, null, null, null, null, null,
                null, null, false, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, 2097151);
        // The value checked is a literal, so this check always passes; it guards the text before
        // it is stored.
        boolean hasPositiveText = !TextUtils.isEmpty("RateUs");
        Boolean cancelable = false;
        Preconditions.checkArgument(hasPositiveText, "text cannot be empty");
        // Each StringValue gets a literal text and a resource id of 0, so the literal is the only
        // text source set here.
        StringValue positiveButtonText = dialogData.positiveButtonText;
        positiveButtonText.text = "RateUs";
        positiveButtonText.textResId = 0;
        Preconditions.checkArgument(!TextUtils.isEmpty("Cancel"), "text cannot be empty");
        StringValue negativeButtonText = dialogData.negativeButtonText;
        negativeButtonText.text = "Cancel";
        negativeButtonText.textResId = 0;
        // Five descriptions, one per star from 1 to 5; the checks below reject a null list, an
        // empty list or more than six entries.
        List<String> noteDescriptions = Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!");
        Preconditions.checkNotNull(noteDescriptions, "list cannot be null");
        Preconditions.checkArgument(!noteDescriptions.isEmpty(), "list cannot be empty");
        Preconditions.checkArgument(noteDescriptions.size() <= 6, "size of the list can be maximally 6");
        // Copied into a new ArrayList, so the dialog data holds a modifiable list rather than the
        // fixed-size view from Arrays.asList.
        dialogData.noteDescriptions = new ArrayList<>(noteDescriptions);
        // The default rating of 5 must not exceed the number of stars, or the check fails with the
        // message shown.
        Preconditions.checkArgument(5 <= dialogData.numberOfStars,
                "default rating value should be between 0 and " + dialogData.numberOfStars);
        dialogData.defaultRating = 5;
        Preconditions.checkArgument(!TextUtils.isEmpty("Do You Love App?"), "title cannot be empty");
        StringValue titleText = dialogData.title;
        titleText.text = "Do You Love App?";
        titleText.textResId = 0;
        Preconditions.checkArgument(!TextUtils.isEmpty("Please rate us with stars and must give feedback"),
                "description cannot be empty");
        StringValue descriptionText = dialogData.description;
        descriptionText.text = "Please rate us with stars and must give feedback";
        descriptionText.textResId = 0;
        dialogData.commentInputEnabled = false;
        // These colour fields take resource ids, not colour values.
        dialogData.starColorResId = R.color.yellow;
        dialogData.noteDescriptionTextColor = R.color.text_color;
        dialogData.titleTextColorResId = R.color.text_color;
        dialogData.descriptionTextColorResId = R.color.text_color;
        Preconditions.checkArgument(!TextUtils.isEmpty("Please write your comment here ..."), "hint cannot be empty");
        StringValue hintText = dialogData.hint;
        hintText.text = "Please write your comment here ...";
        hintText.textResId = 0;
        dialogData.hintTextColorResId = R.color.hintTextColor;
        dialogData.windowAnimationResId = R.style.MyDialogFadeAnimation;
        // The same false value is stored in both cancelable and canceledOnTouchOutside.
        dialogData.cancelable = cancelable;
        dialogData.canceledOnTouchOutside = cancelable;
        Preconditions.checkNotNull(this, "FragmentActivity cannot be null");
        // The dialog fragment is built from the filled data and needs this activity as its host.
        DialogFragment ratingDialog = AppRatingDialogFragment.Companion.newInstance(dialogData);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ratingDialog.show(fragmentManager, "");
    }

    /**
     * Only ratings above 3 stars (4 or 5) open the store page, but the rating key is set to 1 for
     * any star count, so the next onCreate skips the dialog.
     */
    @Override
    public void onPositiveButtonClicked(int stars, String comment)
    {
        if (stars > 3)
        {
            try
            {
                // Tries the market-scheme link first; if no activity can handle it,
                // ActivityNotFoundException leads to the same package on the web store page.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException e)
            {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl + getApplicationContext().getPackageName())));
            }

            preference.putInt(AppSettings.Companion.getRatingKey(), 1);
        }

        preference.putInt(AppSettings.Companion.getRatingKey(), 1);
    }


    /**
     * Dispatches on the clicked view's id. Each share case passes imageFile's path string to a
     * helper, and any id not listed falls to shareWithCacheIcon.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
            {
                finish();

            }
            break;
            case R.id.iVHome:
            {
                // NEW_TASK with CLEAR_TASK starts Home in a fresh task with every other activity
                // of the old task removed, and finish ends this screen as well.
                Intent newIntent = new Intent(ShareWork.this, Home.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newIntent);
                finish();
            }
            break;
            case R.id.iVPrint:
            {

                PrintHelper printHelper = new PrintHelper(this);
                // scale mode handed to the print adapter
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                // The image is decoded again from disk; a missing file or a file that cannot be
                // decoded, which gives a null bitmap, prints nothing.
                if (imageFile != null && imageFile.exists())
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (bitmap != null)
                    {
                        // Width not greater than height counts as portrait, so square images print
                        // in portrait. For example, 1080x1920 is portrait and 1920x1080 is
                        // landscape.
                        // The job name "Print Document" is shown in the system print queue.
                        printHelper.printBitmap("Print Document", bitmap);
                    }
                }
            }
            break;


            case R.id.btnShareIntagram:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToInstagram(str);
                }
            }
            break;
            case R.id.btnShareHike:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToHike(str);
                }

            }
            break;
            case R.id.btnShareFacebook:
            {

                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToFacebook(str);
                }

            }
            break;
            case R.id.btnShareTwitter:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    try
                    {
                        // A null launch intent means the package is not installed or has no
                        // launcher entry, so the toast below is shown instead.
                        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null)
                        {
                            try
                            {
                                // The file goes as the EXTRA_STREAM value, a content uri of
                                // the app's FileProvider that the receiving app may read.
                                Uri uriTwitter = contentUri(str);
                                // The send intent is limited to one package, so the chooser
                                // wrapped around it offers only that app's matching activities.
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                share.setType("*/*");
                                share.setPackage("com.twitter.android");
                                share.putExtra(Intent.EXTRA_STREAM, uriTwitter);
                                // The share text resource is followed by a newline and the app's
                                // web store link built from its package name.
                                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                                startActivity(Intent.createChooser(share, "Share via"));
                            } catch (Exception e)
                            {
                                // Any failure while building or starting the intent is rethrown as
                                // an unchecked RuntimeException.
                                throw new RuntimeException(e);
                            }
                        } else
                        {
                            Toast.makeText(ShareWork.this, "Twitter not installed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                    }


                }
            }
            break;
            case R.id.btnShareGooglePlus:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToGooglePlus(str);
                }
            }
            break;
            case R.id.btnSharewMessanger:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToMessenger(str);
                }

            }
            break;
            case R.id.btnShareWhatsapp:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareToWhatsapp(str);
                }

            }
            break;
            case R.id.btnShareMoreImage:
            {
                if (imageFile != null)
                {
                    String str = imageFile.getPath();
                    shareViaChooser(str);
                }

            }
            break;
            default:
                shareWithCacheIcon();
                break;
        }
    }

    /**
     * Sends no intent itself: it asks the media scanner to index the file at this path and hands
     * the scan result to a ScanCompletedListener built with this activity.
     */
    @SuppressLint("WrongConstant")
    public final void shareToMessenger(String path)
    {
        if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") != null)
        {
            try
            {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, new ScanCompletedListener(ShareWork.this));

            } catch (ActivityNotFoundException unused)
            {
                Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
            }

        } else
        {
            Toast.makeText(ShareWork.this, "Facebook Messanger not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No package is set, so the system chooser lists every app that accepts a send of any type
     * with this stream.
     */
    public final void shareViaChooser(String path)
    {
        try
        {
            Uri uri = contentUri(path);
            Intent s = new Intent(android.content.Intent.ACTION_SEND);
            s.setType("*/*");
            s.putExtra(Intent.EXTRA_STREAM, uri);
            s.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(s, "Share via"));
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /** The file at this path as a content uri of the app's FileProvider, which a receiving app may read. */
    public final Uri contentUri(String path)
    {
        // The authority is the package name plus ".provider" and must match a provider declared
        // for the app; getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
    }

    /**
     * Builds the send with ShareCompat and an image/jpeg type and starts it for a result with
     * requestCode; onActivityResult only forwards to super. Unlike the other per-app helpers,
     * errors here are printed rather than rethrown.
     */
    public final void shareToGooglePlus(String path)
    {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") != null)
        {
            try
            {
                ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this);
                intentBuilder.setType("image/jpeg");
                // Same authority as contentUri, built from the application context's package name.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
                // The stream makes the builder's intent an ACTION_SEND, so the target app gets a
                // send intent.
                intentBuilder.setStream(uri);
                startActivityForResult(intentBuilder.getIntent().setPackage("com.google.android.apps.plus"), requestCode);
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            Toast.makeText(ShareWork.this, "Google Plus not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the file and share text to one app package through a chooser, or shows a toast when
     * that package has no launch intent; failures are rethrown unchecked.
     */
    public final void shareToFacebook(String str)
    {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null)
        {
            try
            {
                Uri uriFb = contentUri(str);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("*/*");
                share.setPackage("com.facebook.katana");
                share.putExtra(Intent.EXTRA_STREAM, uriFb);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        } else
        {
            Toast.makeText(ShareWork.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as shareToFacebook with a different target package and toast text.
     */
    public final void shareToHike(String path)
    {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.bsb.hike") != null)
        {
            try
            {
                Uri uriInstagram = contentUri(path);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("*/*");
                share.setPackage("com.bsb.hike");
                share.putExtra(Intent.EXTRA_STREAM, uriInstagram);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        } else
        {
            Toast.makeText(ShareWork.this, "Hike not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as shareToFacebook with a different target package and toast text.
     */
    public final void shareToWhatsapp(String str)
    {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null)
        {
            try
            {
                Uri uriInstagram = contentUri(str);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("*/*");
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, uriInstagram);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        } else
        {
            Toast.makeText(ShareWork.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as shareToFacebook with a different target package and toast text.
     */
    public final void shareToInstagram(String str)
    {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null)
        {
            try
            {
                Uri uriInstagram = contentUri(str);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("*/*");
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, uriInstagram);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        } else
        {
            Toast.makeText(ShareWork.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle bundle)
    {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // fullscreen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.new_activity_share_image);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.main);
        preference = new AdTimer(this);
        // Kept in a field and applied to the toolbar title later in onCreate through
        // getTypefaceTextBold, replacing the NexaBold face set first.
        typefaceTextBold = Typeface.createFromAsset(getAssets(), "font/Montserrat-SemiBold.ttf");
        Typeface typefaceTextMedium = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

        backButton = (RelativeLayout) findViewById(R.id.btn_back);

        toolbarTitle = (TextView) findViewById(R.id.txt_toolbar);
        Typeface typefaceNexaBold = Typeface.createFromAsset(getAssets(), "font/NexaBold.otf");
        toolbarTitle.setTypeface(typefaceNexaBold);

        homeButton = (ImageView) findViewById(R.id.iVHome);
        printButton = (ImageView) findViewById(R.id.iVPrint);
        facebookButton = (ImageView) findViewById(R.id.btnShareFacebook);
        instagramButton = (ImageView) findViewById(R.id.btnShareIntagram);
        whatsappButton = (ImageView) findViewById(R.id.btnShareWhatsapp);
        googlePlusButton = (ImageView) findViewById(R.id.btnShareGooglePlus);
        messengerButton = (ImageView) findViewById(R.id.btnSharewMessanger);
        twitterButton = (ImageView) findViewById(R.id.btnShareTwitter);
        hikeButton = (ImageView) findViewById(R.id.btnShareHike);
        moreButton = (ImageView) findViewById(R.id.btnShareMoreImage);
        watermarkLayout = (RelativeLayout) findViewById(R.id.rl_watermark);

        // Each share button shakes for 1200 ms per run with a repeat count of 2.
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(facebookButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(instagramButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(whatsappButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(googlePlusButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(messengerButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(twitterButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(hikeButton);
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(moreButton);

        // All eleven buttons share one listener, this activity, so onClick's switch on the view id
        // decides the action.
        backButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        googlePlusButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        toolbarTitle.setTypeface(getTypefaceTextBold());

        Bundle extras = getIntent().getExtras();
        // A "way" extra of "Gallery" marks an image opened from the gallery; Objects.equals gives
        // false when the extra is absent, so the watermark then stays visible.
        if (Objects.equals(extras.getString("way"), "Gallery"))
        {
            watermarkLayout.setVisibility(View.GONE);
        }
        adView = (AdView) findViewById(R.id.adView);
        // The billing helper reports purchases back to this activity through PurchaseListener.
        billingHelper = new PageLoadListener(this, this);
        // loadImage runs before the save thread starts, so imageUri, imageFile and imageView are
        // already set when startLoadingDialog runs.
        loadImage();
        // Only the poster the editor just saved is written again; a gallery file is shown as it is.
        if (!Objects.equals(extras.getString("way"), "Gallery"))
        {
            startLoadingDialog();
        }
        try
        {
            // MediaPlayer.create returns null when the sound cannot be prepared, so start is
            // skipped then; any exception while showing the dialog is printed and does not stop
            // onCreate.
            md = MediaPlayer.create(this, R.raw.rating);
            if (preference.getInt(AppSettings.Companion.getRatingKey(), 0) == 0)
            {
                if (md != null)
                {
                    md.start();
                }
                showRatingDialog();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onPurchasesUpdated(List<? extends D> purchases)
    {
        if (!PurchaseUtils.hasPurchases(purchases))
        {
            AdsLoader.Companion.loadBanner(adView);

        }
    }

    /**
     * These billing callbacks do nothing on this screen; only onPurchasesUpdated changes it.
     */
    @Override
    public void onBillingClientSetupFinished()
    {

    }

    @Override
    public void onBillingDisconnected()
    {

    }


    @Override
    public void onPurchaseCanceled()
    {
    }

    @Override
    public void onPurchaseVerified()
    {
    }

    /**
     * Static accessor returning the given activity's imageView, which loadImage sets.
     */
    public static final ImageView getImageView(ShareWork parent)
    {
        return parent.imageView;
    }


    public final Uri getImageUri()
    {
        return imageUri;
    }

    public final File getImageFile()
    {
        return this.imageFile;
    }

    public final void setImageFile(File file)
    {
        this.imageFile = file;
    }


    /**
     * The dialog cannot be cancelled, so it stays up until something dismisses it; ShareSaveTask
     * receives both this activity and the dialog on a new thread, and SharePreviewLoader runs when
     * the dialog is dismissed.
     */
    public final void startLoadingDialog()
    {
        ProgressDialog dialog = new ProgressDialog(ShareWork.this);
        dialog.setMessage(getResources().getString(R.string.plzwait));
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new ShareSaveTask(ShareWork.this, dialog)).start();
        dialog.setOnDismissListener(new SharePreviewLoader(ShareWork.this));
    }

    /**
     * Reads the "uri" extra into imageUri and shows the decoded file in imageView. A missing
     * bundle or an empty string shows a toast and calls finish, which only schedules the end, so
     * the rest of the method still runs.
     */
    public final void loadImage()
    {
        this.imageView = (ImageView) findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            this.imageUriString = extras.getString("uri");
            if (!Objects.equals(this.imageUriString, ""))
            {
                imageUri = Uri.parse(imageUriString);
            } else
            {
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(this, getResources().getString(R.string.picUpImg), 0).show();
                finish();
            }

        } else
        {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), 0).show();
            finish();
        }

        try
        {
            File fileAbsolutePath = new File(imageUri.getPath());
            imageFile = fileAbsolutePath;
            if (imageFile != null)
            {
                // decodeFile returns null for a file it cannot read or decode, which leaves
                // imageView without a bitmap.
                imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), new BitmapFactory.Options()));
            }

        } catch (Exception e)
        {
            e.printStackTrace();

            try
            {
                // When building the file or decoding it throws, the view loads the uri directly;
                // running out of memory there ends the screen with an error toast.
                imageView.setImageURI(imageUri);
            } catch (OutOfMemoryError outOfMemoryError)
            {
                outOfMemoryError.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // The removeWatermark preference hides the watermark whatever the "way" extra says.
        if (preference.getBoolean("removeWatermark", false))
        {
            watermarkLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shares an icon from the cache directory with the share text through the system chooser;
     * onClick reaches it only for view ids without their own case.
     */
    public final void shareWithCacheIcon()
    {
        try
        {
            // The uri is parsed from the cache directory path plus "/share_icon.png".
            Uri uri = Uri.parse(getCacheDir() + "/" + "share_icon.png");
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("*/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onDestroy()
    {
        // release the rating sound
        if (md != null)
        {
            if (md != null)
            {
                md.release();
            }
        }
        // The billing helper is released before super.onDestroy, so it no longer reports to this
        // activity once it is gone.
        if (billingHelper != null)
        {
            billingHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Returns the SemiBold typeface loaded in onCreate; it is null before onCreate runs.
     */
    public final Typeface getTypefaceTextBold()
    {
        return this.typefaceTextBold;
    }



}
