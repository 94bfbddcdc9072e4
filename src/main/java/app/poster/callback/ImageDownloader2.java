package app.poster.callback;

/** The host activity takes a chosen image: result code, request code, image URL and an extra value. */
public interface ImageDownloader2 {
    /**
     * The arguments come in the same order as FragmentCallback.onResult.
     */
    void launch(int resultCode, int requestCode, String url, String extra);
}
