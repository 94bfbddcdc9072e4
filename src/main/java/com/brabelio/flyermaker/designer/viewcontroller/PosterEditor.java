package com.brabelio.flyermaker.designer.viewcontroller;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;

import com.brabelio.flyermaker.designer.R;
import com.android.volley.Request;
import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.graphic_builder.BGImage;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.graphic_builder.ThumbBG;
import com.brabelio.flyermaker.designer.imagelayer.LayerView;
import com.brabelio.flyermaker.designer.views.AutoFitEditText;

import app.poster.callback.ImageDownloader2;
import app.poster.listener.FragmentCallback;
import app.poster.main.core.billing.PageLoadListener;
import app.poster.main.core.billing.PurchaseListener;
import app.poster.main.core.utils.PurchaseUtils;
import app.poster.ui.ColorImageFragment;
import app.poster.ui.DeviceHeaderRequest;
import app.poster.ui.ImageBackgroundFragment;
import app.poster.ui.ImageListFragment;
import app.poster.ui.ShareFragment;
import app.poster.ui.StickerFragment;
import app.poster.ui.TemplateGridFragment;
import app.poster.ui.TemplateUtils;
import app.ui.adapters.OptionSelector;
import app.ui.callbacks.ItemClickHost;
import app.ui.data.AppSettings;
import app.ui.listeners.AddTextClickListener;
import app.ui.listeners.CancelDialogListener;
import app.ui.listeners.ColoredImageListener;
import app.ui.listeners.ColorPickerListener;
import app.ui.listeners.DelayRunnable;
import app.ui.listeners.DelayedRefreshRunnable;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.EditorColorPickerListener;
import app.ui.listeners.EditorDialogActionListener;
import app.ui.listeners.EditorDialogCancelListener;
import app.ui.listeners.EditorDialogConfirmListener;
import app.ui.listeners.EditorDialogExitListener;
import app.ui.listeners.EditorEnabledPermissionListener;
import app.ui.listeners.EditorImageLoadListener;
import app.ui.listeners.EditorPermissionErrorListener;
import app.ui.listeners.EditorRecreateListener;
import app.ui.listeners.EditorScrollButtonTask;
import app.ui.listeners.EditorStickerDragTask;
import app.ui.listeners.EditorStoragePermissionListener;
import app.ui.listeners.EditorTouchListener;
import app.ui.listeners.EditorTransitionRunnable;
import app.ui.listeners.EditorUiVisibilityListener;
import app.ui.listeners.ImageLoadRunnable;
import app.ui.listeners.LayoutApplyRunnable;
import app.ui.listeners.PermissionErrorListener;
import app.ui.listeners.PositionScrollRunnable;
import app.ui.listeners.PosterBackgroundListener;
import app.ui.listeners.PosterEditorClickListener;
import app.ui.listeners.PosterEditorDecXClickListener;
import app.ui.listeners.PosterEditorDecYClickListener;
import app.ui.listeners.PosterEditorIncrXClickListener;
import app.ui.listeners.PosterEditorIncrYClickListener;
import app.ui.listeners.PosterEditorItemCallback;
import app.ui.listeners.PosterEditorItemSelectListener;
import app.ui.listeners.PosterFinishClickListener;
import app.ui.listeners.PosterSaveRunnable;
import app.ui.listeners.PosterShareAction;
import app.ui.listeners.PosterViewResetRunnable;
import app.ui.listeners.PosterViewRunnable;
import app.ui.listeners.ScrollPostRunnable;
import app.ui.listeners.StartTaskRunnable;
import app.ui.listeners.TextItemClickListener;
import app.ui.text.TextInfo;
import app.ui.text.TextStickerView;

import d.a.a.a.D;
import d.p.a.a.layers.LayerEditorFragment;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The poster editor: lays out a template's background, image layers and text layers in one layer
 * container, lets the user select, move and nudge them, and hosts the layer panel.
 */
public class PosterEditor extends AppCompatActivity implements View.OnTouchListener, PurchaseListener, FragmentCallback, ImageDownloader2 {
    public static final String TAG = "PosterEditor";
    /** The immersive full-screen flags, put back whenever the system bars show. */
    public static final int UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /** The request that opens the background chooser. */
    public static final int BACKGROUND_REQUEST = 1002;
    /** How often the position bar is checked against the selection. */
    public static final long REPEAT_DELAY = 500L;

    /** The poster: the background image under the layer container. It is what gets saved. */
    public static RelativeLayout mainLayout;
    /** The one container that holds every image and text layer, bottom to top. */
    public static RelativeLayout stickerContainer;
    /** The slide panel that hosts the layer list, and the image that opens it. */
    public static FrameLayout slidePanel;
    public static ImageView toggleImage;
    /** Covers the poster until its background has loaded; the background image shows then. */
    public static FrameLayout overlayLayout;
    public static ImageView previewImage;

    public LinearLayout adContainer;
    public View textOptionsLayout;
    public View stickerToolsLayout;
    public View positionView;
    public ScrollView scrollView;
    public ImageButton imageButton;
    public FrameLayout pickerLayout;
    public LayerEditorFragment layerFragment;
    public ProgressDialog progressDialog;
    public PageLoadListener billingManager;
    public Animation slideDownAnimation;
    /**
     * Bound to the main looper: everything posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Handler repeatHandler;
    public boolean updatePending;
    /** Reloads the open layer list once after a run of layer changes. */
    public final Runnable updateRunnable = () -> {
        if (updatePending) {
            // Cleared first, so more posts of this runnable do nothing until
            // setUpdatePending(true) is called again.
            updatePending = false;
            // A change while the panel is hidden uses up the flag too; the list is not reloaded
            // then.
            if (slidePanel.getVisibility() == View.VISIBLE) {
                layerFragment.reloadLayers();
            }
        }
    };
    public View selectedSticker;
    public float touchX;
    public float touchY;
    public float scrollViewTop;
    public float baseY;
    public boolean permissionGranted;
    public String backgroundType;
    public String backgroundPath;
    public String backgroundName;
    public String savedPath;
    public boolean saveResult;
    public boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_editor);
        mainLayout = findViewById(R.id.main_rel);
        stickerContainer = findViewById(R.id.txt_stkr_rel);
        slidePanel = findViewById(R.id.lay_container);
        toggleImage = findViewById(R.id.btn_layControls);
        overlayLayout = findViewById(R.id.lay_overlay);
        previewImage = findViewById(R.id.background_img);
        adContainer = findViewById(R.id.ad_container);
        textOptionsLayout = findViewById(R.id.lay_textOptions);
        stickerToolsLayout = findViewById(R.id.lay_stickerOptions);
        positionView = findViewById(R.id.lay_position);
        scrollView = findViewById(R.id.scroll_tools);
        imageButton = findViewById(R.id.btn_img_done);
        pickerLayout = findViewById(R.id.lay_picker);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.editor_slide_down);
        // Needs setContentView first, and must run before any text layer is selected, since
        // showTextOptions uses its bars.
        initTextOptions();

        findViewById(R.id.btn_back).setOnClickListener(new PosterFinishClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new PosterEditorClickListener(this));
        findViewById(R.id.btn_sticker).setOnClickListener(view -> showPicker(StickerFragment.Companion.newInstance()));
        // The cropped picture comes back through onActivityResult under BACKGROUND_REQUEST.
        findViewById(R.id.btn_background).setOnClickListener(view -> startActivityForResult(new Intent(this, ChooseBGImg.class), BACKGROUND_REQUEST));
        // "sticker" is appended to the base address as is; no separator is added.
        findViewById(R.id.btn_images).setOnClickListener(view -> openListPicker(app.poster.common.AppSettings.INSTANCE.getBaseUrl() + "sticker", ImageListFragment::newInstance));
        findViewById(R.id.btn_backgrounds).setOnClickListener(view -> openListPicker(app.poster.common.AppSettings.INSTANCE.getBackgroundUrl(), ImageBackgroundFragment::newInstance));
        // Addresses come from app.poster.common.AppSettings, the preset colours from the imported
        // app.ui.data one; the colour picker starts at the first preset.
        findViewById(R.id.btn_colours).setOnClickListener(view -> openListPicker(app.poster.common.AppSettings.INSTANCE.getBackgroundUrl(),
                images -> ColorImageFragment.newInstance(images, AppSettings.shared.getValues()[0])));
        findViewById(R.id.btn_decX).setOnClickListener(new PosterEditorDecXClickListener(this));
        findViewById(R.id.btn_incrX).setOnClickListener(new PosterEditorIncrXClickListener(this));
        findViewById(R.id.btn_decY).setOnClickListener(new PosterEditorDecYClickListener(this));
        findViewById(R.id.btn_incrY).setOnClickListener(new PosterEditorIncrYClickListener(this));
        imageButton.setOnClickListener(view -> hideControls());
        previewImage.setOnTouchListener(new EditorTouchListener(this));
        toggleImage.setOnClickListener(view -> {
            new EditorTransitionRunnable(this).run();
            // The panel moves at once; PosterViewRunnable follows 200 ms later.
            handler.postDelayed(new PosterViewRunnable(this), 200);
        });

        layerFragment = new LayerEditorFragment();
        // The layer panel is added once here and stays for the editor's life; updateRunnable
        // reloads it.
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, layerFragment).commit();

        getDecorView(this).setOnSystemUiVisibilityChangeListener(new EditorUiVisibilityListener(this));
        // Starts in immersive full screen.
        getDecorView(this).setSystemUiVisibility(onSystemBarsShown(this));
        billingManager = new PageLoadListener(this, this);
        handler.post(new ImageLoadRunnable(this));
        handler.post(new ScrollPostRunnable(this));
        // The same handler; onDestroy sets this to null, so getRepeatHandler() returns null after
        // that.
        repeatHandler = handler;
        // The first position check comes 500 ms after onCreate.
        handler.postDelayed(new PositionScrollRunnable(this), REPEAT_DELAY);
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new EditorEnabledPermissionListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .check();

        // Template files keep their names between downloads, so no cached copy may stand in.
        new Thread(new DelayRunnable(this)).start();
        Intent intent = getIntent();
        // Three ways in: "MY_TEMP" brings the template, stickers and texts parcelled in the
        // extras; any other Temp_Type loads the saved design at "position" (0 if absent); no
        // Temp_Type makes a blank poster from "ratio".
        if ("MY_TEMP".equals(intent.getStringExtra("Temp_Type"))) {
            PosterCo template = intent.getParcelableExtra("template");
            ArrayList<StickerInfo> stickers = intent.getParcelableArrayListExtra("sticker");
            ArrayList<TextInfo> texts = intent.getParcelableArrayListExtra("mText");
            // The "template" extra must be present with this type, or getImagePath() fails on
            // null.
            layoutPoster(template.getImagePath(), intent.getStringExtra("profile"), stickers, texts);
        } else if (intent.hasExtra("Temp_Type")) {
            handler.post(new StartTaskRunnable(this, intent.getIntExtra("position", 0)));
        } else {
            // A new poster of the chosen size ("width:height"): plain white, as large as that shape fits.
            String[] ratio = intent.getStringExtra("ratio").split(":");
            int width = Integer.parseInt(ratio[0]);
            int height = Integer.parseInt(ratio[1]);
            // Only width × height pixels (4 × 5 for "4:5"); it is stretched to the poster, since
            // "colored" selects FIT_XY.
            Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            addLayer("", "colored", blank, "");
            // Posted so it runs after layout, when mainLayout has its size. With 1080 × 1500 and
            // "4:5": scale = min(270, 300) = 270, giving 1080 × 1350.
            mainLayout.post(() -> {
                float scale = Math.min(mainLayout.getWidth() / (float) width, mainLayout.getHeight() / (float) height);
                mainLayout.getLayoutParams().width = Math.round(width * scale);
                mainLayout.getLayoutParams().height = Math.round(height * scale);
                mainLayout.requestLayout();
            });
        }
    }

    @Override
    public void onPurchasesUpdated(List<? extends D> list) {
        // The banner shows only while nothing is bought.
        if (!PurchaseUtils.hasPurchases(list)) {
            // Posted, so the banner change runs on the main thread.
            handler.post(new LayoutApplyRunnable(this));
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    protected void onDestroy() {
        billingManager.release();
        // Clears the handler's queue so no posted runnable touches the views after destroy.
        repeatHandler = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Puts a poster together: the background (loaded by Glide into the background image), then the
     * stickers as image layers and the texts as text layers, in list order from bottom to top.
     */
    public void layoutPoster(String background, String tag, ArrayList<StickerInfo> stickers, ArrayList<TextInfo> texts) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.editor_loading));
        // setBackgroundBitmap dismisses this dialog once a background is shown.
        progressDialog.show();
        // Glide loads the background asynchronously; the layers below are added meanwhile.
        Glide.with(this).asBitmap().load(background).listener(new PosterBackgroundListener(this, background, tag)).into(previewImage);
        if (stickers != null) {
            for (StickerInfo info : stickers) {
                // The saved width and height become the layer's layout size; list order is
                // stacking order, the last on top.
                LayerView layer = addImageLayer(info.getImagePath(), info.getWidth(), info.getHeight());
                Glide.with(this).asBitmap().load(info.getImagePath()).into(layer.imageView);
                layer.setX(info.getPosX());
                layer.setY(info.getPosY());
                layer.setRotation(info.getRotation());
            }
        }
        if (texts != null) {
            for (TextInfo info : texts) {
                TextStickerView textView = new TextStickerView(this);
                stickerContainer.addView(textView);
                textView.setTextInfo(info, false);
                // This editor gets the text layer's touch callbacks.
                textView.setOnTV_TouchCallbackListener(this);
            }
        }
    }

    /** Loads a saved design (its index in the saved designs, as a string) and lays it out. */
    public class LoadTask extends AsyncTask<String, Void, PosterCo> {
        @Override
        protected PosterCo doInBackground(String... params) {
            try {
                // params[0] must be a decimal index; a failed read becomes an unchecked exception
                // instead of a null design.
                return new Gson().fromJson(TemplateUtils.loadDesign(Integer.parseInt(params[0])), PosterCo.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void onPostExecute(PosterCo design) {
            layoutPoster(design.getImagePath(), "Background", design.getStickers(), design.getTexts());
        }
    }

    public static RelativeLayout getStickerContainer() {
        return stickerContainer;
    }

    public static View getMainLayout(PosterEditor editor) {
        // The editor argument is not used; the static layout is returned.
        return mainLayout;
    }

    public static View getTextOptionsLayout(PosterEditor editor) {
        return editor.textOptionsLayout;
    }

    public static View getStickerToolsLayout(PosterEditor editor) {
        return editor.stickerToolsLayout;
    }

    public static FrameLayout getSlidePanel() {
        return slidePanel;
    }

    public static ImageView getToggleImage() {
        return toggleImage;
    }

    public static FrameLayout getOverlayLayout() {
        return overlayLayout;
    }

    public static ImageView getPreviewImage() {
        return previewImage;
    }

    public static LinearLayout getAdContainer(PosterEditor editor) {
        return editor.adContainer;
    }

    public static ImageButton getImageButton(PosterEditor editor) {
        return editor.imageButton;
    }

    public static View getDecorView(PosterEditor editor) {
        return editor.getWindow().getDecorView();
    }

    /** Returns the immersive flags to put back now that the system bars show. */
    public static int onSystemBarsShown(PosterEditor editor) {
        // The argument is not used; the flags are always the same.
        return UI_FLAGS;
    }

    public static long getRepeatDelay(PosterEditor editor) {
        return REPEAT_DELAY;
    }

    public static void hidePickers(PosterEditor editor) {
        editor.pickerLayout.setVisibility(View.GONE);
    }

    /** Renders the poster (background and layers) as it shows now. */
    public static Bitmap getPosterBitmap() {
        // mainLayout must be laid out: Bitmap.createBitmap throws for a width or height of 0.
        // Whatever shows is drawn, selection borders included.
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mainLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    public LayerEditorFragment getEditorPanel() {
        return layerFragment;
    }

    public Animation getSlideDownAnimation() {
        return slideDownAnimation;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public Handler getHandler() {
        return handler;
    }

    public Runnable getUpdateRunnable() {
        return updateRunnable;
    }

    public void setUpdatePending(boolean pending) {
        updatePending = pending;
    }

    // ---- background and image layers ----

    public void setBackgroundType(String type) {
        backgroundType = type;
    }

    public void setBackground(String path, String name, Bitmap bitmap) {
        backgroundPath = path;
        backgroundName = name;
        setBackgroundBitmap(bitmap);
    }

    /** Shows the bitmap as the background: a colour fills the poster, a picture is cropped to it. */
    public void setBackgroundBitmap(Bitmap bitmap) {
        previewImage.setScaleType("colored".equals(backgroundType) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        previewImage.setImageBitmap(bitmap);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Posted after the bitmap is set and the dialog closed.
        handler.post(PosterViewResetRunnable.instance);
    }

    /** A loaded background picture: the bottom layer of the poster. */
    public void addLayer(String path, String type, Bitmap bitmap, String tag) {
        setBackgroundType(type);
        // The tag becomes backgroundName, which getDesignRecord saves.
        setBackground(path, tag, bitmap);
    }

    /** Loads a picked picture as the background. */
    public void loadBackground(String path, String tag) {
        Glide.with(this).asBitmap().load(path).listener(new EditorImageLoadListener(this, path, "Background", tag)).into(previewImage);
    }

    /** Loads the stickers or the backgrounds (POST device=1, as the sticker picker does) and shows all their images in a picker. */
    public void openListPicker(String address, Function<ArrayList<ImgBG>, Fragment> picker) {
        StringBuilder url = new StringBuilder(address);
        // The response is cast to String and read as ThumbBG; every row's images go into one flat
        // list. An error is only printed, and no picker opens.
        Application.getInstance().addToRequestQueue(new DeviceHeaderRequest(null, url, Request.Method.POST, url.toString(), response -> {
            ArrayList<ImgBG> images = new ArrayList<>();
            for (BGImage row : new Gson().fromJson((String) response, ThumbBG.class).getData()) {
                images.addAll(row.getImages());
            }
            showPicker(picker.apply(images));
        }, error -> error.printStackTrace()));
    }

    /** Shows a picker fragment under the poster. */
    public void showPicker(Fragment picker) {
        // With the slide panel open, hideControls only closes the panel, so the selection and
        // tools stay as they were.
        hideControls();
        pickerLayout.setVisibility(View.VISIBLE);
        // replace keeps a single picker in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_picker, picker).commit();
    }

    /** The background chooser's cropped picture becomes the background. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BACKGROUND_REQUEST && resultCode == RESULT_OK) {
            // The Uri names the cropped file in the chooser's cache folder.
            loadBackground(data.getData().toString(), "");
        }
    }

    /** A picture picked from a background grid becomes the background. */
    @Override
    public void launch(int resultCode, int requestCode, String url, String extra) {
        hidePickers(this);
        loadBackground(url, extra);
    }

    /**
     * A picked row of images opens as a grid of its own in the picker: a sticker row (request 0,
     * PosterSelectCallback) as artwork that becomes layers, a background row (request 1,
     * PosterCacheDownloader) as backgrounds.
     */
    @Override
    public void onBackgroundListSelected(ArrayList<ImgBG> images, int requestCode, String title) {
        // Any request code other than 1 opens the sticker grid.
        showPicker(requestCode == 1 ? TemplateGridFragment.newInstance(images) : ShareFragment.newInstance(images));
    }

    /**
     * A picked image: one with a colour is a coloured background; any other is a sticker, a new
     * image layer in the middle of the poster, which is then selected.
     */
    @Override
    public void onResult(int resultCode, int requestCode, String path, String extra) {
        hidePickers(this);
        // An empty extra means a sticker; any non-empty one, a coloured background.
        if (!extra.isEmpty()) {
            Glide.with(this).asBitmap().load(path).listener(new ColoredImageListener(this)).into(previewImage);
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.editor_sticker_size);
        LayerView layer = addImageLayer(path, size, size);
        Glide.with(this).asBitmap().load(path).into(layer.imageView);
        // Centred once the container is laid out: width 1000 and size 200 give x = 400.
        layer.setX((stickerContainer.getWidth() - size) / 2.0F);
        layer.setY((stickerContainer.getHeight() - size) / 2.0F);
        // Set before the drag task is posted, which runs with this layer as the selection.
        selectedSticker = layer;
        handler.post(new EditorStickerDragTask(this));
    }

    /** A new image layer on top, which keeps the path of its picture. */
    private LayerView addImageLayer(String path, int width, int height) {
        LayerView layer = new LayerView(this);
        // getDesignRecord reads this tag back as the picture to keep with the design.
        layer.setTag(path);
        // addView puts the layer last, so it draws on top of the others.
        stickerContainer.addView(layer, new RelativeLayout.LayoutParams(width, height));
        layer.setOnTouchListener(this);
        handler.post(new DelayedRefreshRunnable(this));
        return layer;
    }

    /** A failed load: offers to open the poster again. */
    public void onImageLoadFailed() {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.editor_load_failed))
                .setConfirmText(getString(R.string.editor_retry))
                .setConfirmClickListener(new EditorRecreateListener(this))
                .setCancelText(getString(R.string.editor_cancel))
                .show();
    }

    // ---- selecting and moving ----

    public View getSelectedSticker() {
        return selectedSticker;
    }

    /** Selects the layer to move: only it shows its border, and its tools come up. */
    public void dragStickerView(View layer) {
        // resetSelection sets selectedSticker to null, so the new selection is set after it.
        resetSelection();
        selectedSticker = layer;
        // Any other view type is selected but shows no border or tools.
        if (layer instanceof LayerView) {
            ((LayerView) layer).setBorderVisibility(true);
            textOptionsLayout.setVisibility(View.GONE);
            stickerToolsLayout.setVisibility(View.VISIBLE);
        } else if (layer instanceof TextStickerView) {
            ((TextStickerView) layer).setBorderVisibility(true);
            stickerToolsLayout.setVisibility(View.GONE);
            showTextOptions((TextStickerView) layer);
        }
        updateToolbar();
    }

    /** Touching a layer selects it; dragging moves it unless it is locked. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN selects the layer and, below, records the start point for the next move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStickerView(view);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !isLocked(view)) {
            // Raw screen coordinates, since coordinates relative to the view shift as the view
            // moves. Raw x from 300 to 310 moves the layer 10 px right.
            view.setX(view.getX() + event.getRawX() - touchX);
            view.setY(view.getY() + event.getRawY() - touchY);
        }
        // Updated on every event, so each move adds only the change since the last one.
        touchX = event.getRawX();
        touchY = event.getRawY();
        // Consumes every touch, so the poster below never receives one that starts on a layer.
        return true;
    }

    private static boolean isLocked(View layer) {
        // Only LayerView and TextStickerView may get here; any other view fails the cast.
        return layer instanceof LayerView ? ((LayerView) layer).isLocked() : ((TextStickerView) layer).isLocked();
    }

    /** Moves the selected layer one step: "decX", "incrX", "decY" or "incrY". */
    public void move(String step) {
        View layer = selectedSticker;
        if (layer == null || isLocked(layer)) {
            return;
        }
        // A dimension resource read in pixels, so a step scales with screen density.
        float distance = getResources().getDimension(R.dimen.nudge_step);
        // Any other step string leaves the layer where it is.
        switch (step) {
            case "decX":
                layer.setX(layer.getX() - distance);
                break;
            case "incrX":
                layer.setX(layer.getX() + distance);
                break;
            case "decY":
                layer.setY(layer.getY() - distance);
                break;
            case "incrY":
                layer.setY(layer.getY() + distance);
                break;
        }
    }

    public void resetSelection() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof LayerView) {
                ((LayerView) child).setBorderVisibility(false);
            } else if (child instanceof TextStickerView) {
                ((TextStickerView) child).setBorderVisibility(false);
            }
        }
        selectedSticker = null;
    }

    /** The nudge bar shows while a layer is selected. */
    public void updateToolbar() {
        positionView.setVisibility(selectedSticker != null ? View.VISIBLE : View.GONE);
    }

    /** A touch on the bare poster: nothing stays selected and the panels close. */
    public void hideControls() {
        // With the panel open, the first call only closes it; a second call clears the rest.
        if (slidePanel.getVisibility() == View.VISIBLE) {
            new EditorTransitionRunnable(this).run();
            return;
        }
        resetSelection();
        hidePickers(this);
        updateToolbar();
        textOptionsLayout.setVisibility(View.GONE);
        stickerToolsLayout.setVisibility(View.GONE);
    }

    // ---- the tools scroll view ----

    public ScrollView getScrollView() {
        return scrollView;
    }

    public View getPositionView() {
        return positionView;
    }

    public Handler getRepeatHandler() {
        return repeatHandler;
    }

    /** Takes the nudge bar away once nothing is selected (a layer may be let go anywhere). */
    public void removePositionScrollView(View view) {
        if (selectedSticker == null) {
            view.setVisibility(View.GONE);
        }
    }

    public float getScrollViewTop() {
        return scrollViewTop;
    }

    public void setScrollViewTop(float top) {
        scrollViewTop = top;
    }

    public float getBaseY() {
        return baseY;
    }

    /** Keeps the screen top of the tools as their place in the layout. */
    public void positionScrollView(float top) {
        int[] parent = new int[2];
        ((View) scrollView.getParent()).getLocationOnScreen(parent);
        // Screen top 600 with the parent's top at 200 gives Y = 400 within the parent.
        baseY = top - parent[1];
        scrollView.setY(baseY);
    }

    // ---- back, dialogs, permissions and saving ----

    @Override
    public void onBackPressed() {
        // Back with the sticker tools showing handles those tools instead of offering to exit.
        if (stickerToolsLayout.getVisibility() == View.VISIBLE) {
            handler.post(new EditorScrollButtonTask(this));
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_editor_exit);
        dialog.findViewById(R.id.btn_exit_yes).setOnClickListener(new EditorDialogExitListener(this, dialog));
        dialog.findViewById(R.id.btn_exit_no).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    /** A dialog closed without its action: back to full screen. */
    public void onDialogClosed(boolean done) {
        getDecorView(this).setSystemUiVisibility(onSystemBarsShown(this));
    }

    /** The save button: asks for the storage permission unless it is already granted. */
    public void onButtonClick() {
        // Once granted, later saves go straight to the file type dialog without asking again.
        if (permissionGranted) {
            onPermissionsGranted();
            return;
        }
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new EditorStoragePermissionListener(this))
                .withErrorListener(new EditorPermissionErrorListener(this))
                .check();
    }

    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** Storage may be written: the user picks the file type to save the poster as. */
    public void onPermissionsGranted() {
        setPermissionGranted(true);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_editor_save);
        dialog.findViewById(R.id.btn_save_png).setOnClickListener(new EditorDialogActionListener(this, dialog));
        dialog.findViewById(R.id.btn_save_jpg).setOnClickListener(new EditorDialogConfirmListener(this, dialog));
        dialog.findViewById(R.id.btn_save_cancel).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    /** Saves as PNG. */
    public void performDialogAction() {
        savePoster(true);
    }

    /** Saves as JPG. */
    public void confirmDialogAction() {
        savePoster(false);
    }

    /**
     * Keeps the design among the user's designs, then writes the poster without selection borders
     * on a worker thread behind a progress dialog.
     */
    private void savePoster(boolean asPng) {
        // Borders off first, so neither the kept design nor the written poster shows them.
        resetSelection();
        updateToolbar();
        try {
            // A failure to keep the design is only printed; the poster is still written and
            // shared.
            TemplateUtils.saveDesign(getDesignRecord(), getPosterBitmap());
        } catch (IOException e) {
            e.printStackTrace();
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.editor_saving));
        dialog.setCancelable(false);
        // Once the poster is written the dialog closes and the share screen opens.
        dialog.setOnDismissListener(new PosterShareAction(this));
        dialog.show();
        // The poster is written on a worker thread while the dialog keeps the user from other
        // actions.
        new Thread(new PosterSaveRunnable(this, asPng, dialog)).start();
    }

    /** The design as a template's JSON: background, image layers and text layers, their pictures kept with it. */
    private String getDesignRecord() throws IOException {
        Gson gson = new Gson();
        JsonArray stickers = new JsonArray();
        JsonArray texts = new JsonArray();
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof LayerView) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("imagePath", TemplateUtils.keepImage((String) child.getTag()));
                // Raw view pixels, which layoutPoster sets back unchanged.
                sticker.addProperty("posX", child.getX());
                sticker.addProperty("posY", child.getY());
                sticker.addProperty("width", child.getWidth());
                sticker.addProperty("height", child.getHeight());
                sticker.addProperty("rotation", child.getRotation());
                stickers.add(sticker);
            } else if (child instanceof TextStickerView) {
                // The text layer's TextInfo is stored whole, so layoutPoster can give it back with
                // setTextInfo.
                texts.add(gson.toJsonTree(((TextStickerView) child).tvTextInfo));
            }
        }
        String background = TemplateUtils.keepImage(backgroundPath);
        if ((background == null || background.isEmpty()) && previewImage.getDrawable() instanceof BitmapDrawable) {
            // A colour or blank background has no file: its bitmap is kept with the design.
            File file = new File(TemplateUtils.getDesignFolder(), System.nanoTime() + "_background.png");
            // The mkdirs result is not checked; a folder that can't be made fails at
            // FileOutputStream with an IOException.
            file.getParentFile().mkdirs();
            // try-with-resources closes the stream even when compress fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((BitmapDrawable) previewImage.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            background = file.getPath();
        }
        // LoadTask reads this back into PosterCo with Gson, which matches by field name, so these
        // keys must stay in step with that class.
        JsonObject design = new JsonObject();
        design.addProperty("imagePath", background);
        design.addProperty("backgroundName", backgroundName);
        design.add("stickers", stickers);
        design.add("texts", texts);
        return design.toString();
    }

    public String getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(String path) {
        savedPath = path;
    }

    public void setSaveResult(boolean result) {
        saveResult = result;
    }

    public void setSaved(boolean done) {
        saved = done;
    }

    /** Storage was denied for good: offers the app's settings page. */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.editor_need_permission)
                .setMessage(R.string.editor_settings_message)
                .setPositiveButton(R.string.editor_go_to_settings, new EditorDialogCancelListener(this))
                .setNegativeButton(R.string.editor_cancel, CancelDialogListener.instance)
                .show();
    }

    /** Opens the app's settings page. */
    public void handleDialogChoice() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    // ---- text layers: written by the text helper (E2) ----

    /** Whether the text dialog edits the selected text layer rather than adding one. */
    public boolean textEditMode;
    /** The font (a file in assets/font) new text layers get. */
    public String selectedFont = "cabin.ttf";
    /** Which colour the colour picker sets on the selected text: "text", "shadow" or "bg". */
    public String colorTarget = "text";
    public SeekBar textAlphaSeekBar;
    public SeekBar shadowSeekBar;
    public SeekBar bgAlphaSeekBar;
    public Animation showAnimation;
    public OptionSelector optionSelector;
    /**
     * The textures are drawables btxt0 through btxt5.
     */
    public static final int TEXTURE_COUNT = 6;

    /** A moved bar sets its value (text alpha, shadow, background alpha) on the selected text. */
    public final SeekBar.OnSeekBarChangeListener textSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            TextStickerView layer = getSelectedText();
            // Ignores changes not made by the user, such as showTextOptions setting the bars, so
            // the layer is not written back with its own values.
            if (!fromUser || layer == null) {
                return;
            }
            if (seekBar == textAlphaSeekBar) {
                layer.tvTextInfo.setTextAlpha(progress);
            } else if (seekBar == shadowSeekBar) {
                layer.tvTextInfo.setShadowProgress(progress);
            } else {
                layer.tvTextInfo.setBgAlpha(progress);
            }
            // Applied again so the layer redraws with the new value.
            layer.setTextInfo(layer.tvTextInfo, true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /** Wires the add-text button and the text options panel: buttons, font, colour and texture lists, bars. */
    public void initTextOptions() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.text_options_show);
        textAlphaSeekBar = findViewById(R.id.seek_text_alpha);
        shadowSeekBar = findViewById(R.id.seek_shadow);
        bgAlphaSeekBar = findViewById(R.id.seek_bg_alpha);
        textAlphaSeekBar.setOnSeekBarChangeListener(textSeekBarListener);
        shadowSeekBar.setOnSeekBarChangeListener(textSeekBarListener);
        bgAlphaSeekBar.setOnSeekBarChangeListener(textSeekBarListener);
        findViewById(R.id.btn_add_text).setOnClickListener(view -> showTextDialog(false));
        findViewById(R.id.btn_edit_text).setOnClickListener(view -> showTextDialog(true));
        findViewById(R.id.btn_text_color).setOnClickListener(view -> pickColor("text"));
        findViewById(R.id.btn_shadow_color).setOnClickListener(view -> pickColor("shadow"));
        findViewById(R.id.btn_bg_color).setOnClickListener(view -> pickColor("bg"));
        ArrayList<String> fonts = new ArrayList<>();
        try {
            // When the font folder can't be read, the font list stays empty.
            fonts.addAll(Arrays.asList(getAssets().list("font")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        optionSelector = new OptionSelector(this, fonts, new PosterEditorItemCallback(this));
        ArrayList<Integer> colors = new ArrayList<>();
        for (String value : AppSettings.shared.getValues()) {
            // Every preset must be a colour string Color.parseColor accepts, or it throws.
            colors.add(Color.parseColor(value));
        }
        ArrayList<Integer> textures = new ArrayList<>();
        for (int i = 0; i < TEXTURE_COUNT; i++) {
            // getIdentifier returns 0 for a drawable that doesn't exist.
            textures.add(getResources().getIdentifier("btxt" + i, "drawable", getPackageName()));
        }
        setListAdapter(R.id.rv_fonts, optionSelector);
        setListAdapter(R.id.rv_colors, new ItemClickHost(colors, false, new PosterEditorItemSelectListener(this)));
        setListAdapter(R.id.rv_textures, new ItemClickHost(textures, true, new TextItemClickListener(this)));
    }

    private void setListAdapter(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** Opens the text dialog: it adds a text layer, or in edit mode changes the selected one's text. */
    public void showTextDialog(boolean editMode) {
        TextStickerView layer = getSelectedText();
        textEditMode = editMode;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_text);
        AutoFitEditText editText = dialog.findViewById(R.id.edit_add_text);
        TextInfo element = null;
        // Edit mode with no text selected acts as adding: the dialog starts empty and element
        // stays null.
        if (editMode && layer != null) {
            element = layer.tvTextInfo;
            editText.setText(element.getText());
        }
        dialog.findViewById(R.id.btn_add_text_ok).setOnClickListener(new AddTextClickListener(this, editText, element, dialog));
        dialog.findViewById(R.id.btn_add_text_cancel).setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    /** The dialog added or changed a text layer (the one with its border on top): it becomes the selection. */
    public void onTextDialogClosed() {
        textEditMode = false;
        // With no layers, getChildAt(-1) returns null and the instanceof check just fails.
        View last = stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);
        if (last instanceof TextStickerView && ((TextStickerView) last).isBorderVisible()) {
            dragStickerView(last);
        }
        handler.post(new DelayedRefreshRunnable(this));
        onDialogClosed(true);
    }

    /** A text layer is selected: the options panel shows, its bars at the layer's text alpha and shadow. */
    public void showTextOptions(TextStickerView layer) {
        textAlphaSeekBar.setProgress(layer.tvTextInfo.getTextAlpha());
        // The background alpha bar is left as it was; applyColor and applyTexture read it as it
        // stands.
        shadowSeekBar.setProgress(layer.tvTextInfo.getShadowProgress());
        textOptionsLayout.setVisibility(View.VISIBLE);
    }

    public TextStickerView getSelectedText() {
        return selectedSticker instanceof TextStickerView ? (TextStickerView) selectedSticker : null;
    }

    public boolean isTextEditMode() {
        return textEditMode;
    }

    public void setTextEditMode(boolean editMode) {
        textEditMode = editMode;
    }

    public String getSelectedFont() {
        return selectedFont;
    }

    public SeekBar getTextAlphaSeekBar() {
        return textAlphaSeekBar;
    }

    public SeekBar getShadowSeekBar() {
        return shadowSeekBar;
    }

    public SeekBar getBgAlphaSeekBar() {
        return bgAlphaSeekBar;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public OptionSelector getOptionSelector() {
        return optionSelector;
    }

    /** Opens the colour picker for the selected text's colour, shadow colour or background ("text", "shadow", "bg"). */
    public void pickColor(String target) {
        TextStickerView layer = getSelectedText();
        if (layer == null) {
            return;
        }
        // Set before the dialog opens, since applyColor reads it when the colour comes back.
        colorTarget = target;
        if (target.equals("text")) {
            new AmbilWarnaDialog(this, layer.tvTextInfo.getTextColor(), new ColorPickerListener(this)).show();
        } else {
            new AmbilWarnaDialog(this, target.equals("shadow") ? layer.tvTextInfo.getShadowColor() : layer.tvTextInfo.getBgColor(), new EditorColorPickerListener(this)).show();
        }
    }

    /** The picked colour goes to the selected text as its colorTarget; a background colour shows at the bar's alpha. */
    public void applyColor(int color) {
        TextStickerView layer = getSelectedText();
        if (layer == null) {
            return;
        }
        if (colorTarget.equals("shadow")) {
            layer.tvTextInfo.setShadowColor(color);
        } else if (colorTarget.equals("bg")) {
            layer.tvTextInfo.setBgColor(color);
            // Colour and texture are set as a pair: here the drawable becomes "0", and
            // applyTexture sets the colour to 0.
            layer.tvTextInfo.setBgDrawable("0");
            layer.tvTextInfo.setBgAlpha(bgAlphaSeekBar.getProgress());
        } else {
            layer.tvTextInfo.setTextColor(color);
        }
        layer.setTextInfo(layer.tvTextInfo, true);
        handler.post(new DelayedRefreshRunnable(this));
    }

    /** A preset colour ("#RRGGBB") from the colour list becomes the selected text's colour. */
    public void applyValue(String value) {
        TextStickerView layer = getSelectedText();
        if (layer == null) {
            return;
        }
        layer.tvTextInfo.setTextColor(Color.parseColor(value));
        layer.setTextInfo(layer.tvTextInfo, true);
        handler.post(new DelayedRefreshRunnable(this));
    }

    /** A texture (drawable btxt<i>) becomes the selected text's background, at the bar's alpha. */
    public void applyTexture(String name) {
        TextStickerView layer = getSelectedText();
        if (layer == null) {
            return;
        }
        layer.tvTextInfo.setBgColor(0);
        layer.tvTextInfo.setBgDrawable(name);
        layer.tvTextInfo.setBgAlpha(bgAlphaSeekBar.getProgress());
        layer.setTextInfo(layer.tvTextInfo, true);
        handler.post(new DelayedRefreshRunnable(this));
    }

    /** A font picked from the font list: new texts get it, and so does the selected text. */
    public void selectItem(String fontName) {
        // Stored even with no text selected, so the next new text layer gets it.
        selectedFont = fontName;
        TextStickerView layer = getSelectedText();
        if (layer == null) {
            return;
        }
        layer.tvTextInfo.setFontName(fontName);
        layer.setTextInfo(layer.tvTextInfo, true);
        handler.post(new DelayedRefreshRunnable(this));
    }
    // ---- end of text section ----
}
