package app.poster.common;

import android.content.Context;

import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;

/**
 * The content server addresses. Each address is a server root plus an endpoint path, both string
 * resources (res/values/settings.xml). An address stays on the primary root until an error
 * listener moves it to its backup; the key and data addresses then have a spare root behind the
 * backup.
 *
 * base: the root itself (the sticker list is base + "sticker", sticker image paths are relative to
 * it); key: the API key; category: the category list; template: a category's templates; data: one
 * template's JSON; background: the background list; image: image files (+ image name). The error
 * listeners also move the sticker and font addresses, which nothing reads.
 */
public final class AppSettings {
    /**
     * Every override field is null until its setter runs, and null means the built-in address.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    private String baseUrl;
    private String keyUrl;
    private String categoryUrl;
    private String templateUrl;
    private String dataUrl;
    private String backgroundUrl;
    private String stickerUrl;
    private String imageUrl;
    private String fontUrl;
    private String backupKeyUrl;
    private String backupDataUrl;

    private AppSettings() {
    }

    /**
     * Root and path are joined as they are, with no separator, so the slash between them must be
     * in one of the two resources.
     */
    private static String address(int rootId, int pathId) {
        Context context = Application.getInstance();
        return context.getString(rootId) + context.getString(pathId);
    }

    public String getBaseUrl() {
        // Setting null brings the address back to the primary root.
        return baseUrl != null ? baseUrl : address(R.string.server_root, R.string.path_base);
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The backup base has no override and is built on every call.
     */
    public String getBackupBaseUrl() {
        return address(R.string.server_backup_root, R.string.path_base);
    }

    public String getKeyUrl() {
        return keyUrl != null ? keyUrl : address(R.string.server_root, R.string.path_key);
    }

    public void setKeyUrl(String url) {
        keyUrl = url;
    }

    /**
     * Backup key and data can be overridden, unlike the other backups. Setting null brings back
     * the backup root.
     */
    public String getBackupKeyUrl() {
        return backupKeyUrl != null ? backupKeyUrl : address(R.string.server_backup_root, R.string.path_key);
    }

    public void setBackupKeyUrl(String url) {
        backupKeyUrl = url;
    }

    /**
     * The spare address is built from the spare root on every call and has no override.
     */
    public String getSpareKeyUrl() {
        return address(R.string.server_spare_root, R.string.path_key);
    }

    public String getCategoryUrl() {
        return categoryUrl != null ? categoryUrl : address(R.string.server_root, R.string.path_category);
    }

    public void setCategoryUrl(String url) {
        categoryUrl = url;
    }

    public String getBackupCategoryUrl() {
        return address(R.string.server_backup_root, R.string.path_category);
    }

    public String getTemplateUrl() {
        return templateUrl != null ? templateUrl : address(R.string.server_root, R.string.path_template);
    }

    public void setTemplateUrl(String url) {
        templateUrl = url;
    }

    public String getBackupTemplateUrl() {
        return address(R.string.server_backup_root, R.string.path_template);
    }

    public String getDataUrl() {
        return dataUrl != null ? dataUrl : address(R.string.server_root, R.string.path_data);
    }

    public void setDataUrl(String url) {
        dataUrl = url;
    }

    public String getBackupDataUrl() {
        return backupDataUrl != null ? backupDataUrl : address(R.string.server_backup_root, R.string.path_data);
    }

    public void setBackupDataUrl(String url) {
        backupDataUrl = url;
    }

    public String getSpareDataUrl() {
        return address(R.string.server_spare_root, R.string.path_data);
    }

    public String getBackgroundUrl() {
        return backgroundUrl != null ? backgroundUrl : address(R.string.server_root, R.string.path_background);
    }

    public void setBackgroundUrl(String url) {
        backgroundUrl = url;
    }

    public String getBackupBackgroundUrl() {
        return address(R.string.server_backup_root, R.string.path_background);
    }

    /**
     * Stored only. No getter reads it.
     */
    public void setStickerUrl(String url) {
        stickerUrl = url;
    }

    public String getBackupStickerUrl() {
        return address(R.string.server_backup_root, R.string.path_sticker);
    }

    /**
     * Image adapters append the image name directly, so this must end where a file name can
     * follow.
     */
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : address(R.string.server_root, R.string.path_image);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getBackupImageUrl() {
        return address(R.string.server_backup_root, R.string.path_image);
    }

    public void setFontUrl(String url) {
        fontUrl = url;
    }

    public String getBackupFontUrl() {
        return address(R.string.server_backup_root, R.string.path_font);
    }
}
