/*
 * Runs every download task on one shared worker thread, so tasks queue and finish in the order
 * they are started, and posts one outcome per task back to the main looper. A task writes each
 * URL's stream to a file named after the URL's last path segment and stops at the first failure.
 */
package app.poster.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a task's URLs one after another into its folder on a worker thread, then reports on
 * the main thread either the saved file paths, in the order of the URLs (index 0 is the poster
 * background), or why it failed.
 */
public final class ImageDownloader {
    public static final ImageDownloader INSTANCE = new ImageDownloader();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageDownloader() {
    }

    /**
     * The context is not used; every caller gets the same instance.
     */
    public static ImageDownloader getInstance(Context context) {
        return INSTANCE;
    }

    public enum DownloadType {
        DOWNLOAD
    }

    public enum SaveFailureReason {
        DOWNLOAD_FAILED,
        SAVE_FAILED
    }

    public interface SaveCallback {
        void onImageSaveFailed(SaveFailureReason reason);

        void onImageSaveSuccess(DownloadTask task, ArrayList<String> savedPaths);
    }

    public static final class DownloadTask {
        public final Object owner;
        public final DownloadType type;
        public final ArrayList<String> urls;
        public final String destDir;
        public final SaveCallback callback;

        public DownloadTask(Object owner, DownloadType type, ArrayList<String> urls, String destDir, SaveCallback callback) {
            this.owner = owner;
            this.type = type;
            this.urls = urls;
            this.destDir = destDir;
            this.callback = callback;
        }
    }

    public void startDownload(final DownloadTask task) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> savedPaths = new ArrayList<>();
                SaveFailureReason failure = null;
                File dir = new File(task.destDir);
                // If the folder cannot be made, opening the file below throws and the task ends
                // with SAVE_FAILED.
                dir.mkdirs();
                // The loop also ends as soon as a failure is set, so the continue below leaves it.
                // An empty URL list skips the loop and reports success with no paths.
                for (int i = 0; i < task.urls.size() && failure == null; i++) {
                    String url = task.urls.get(i);
                    // For .../a/b.png the name is b.png. A URL ending in '/' gives an empty name,
                    // which becomes image plus the index, e.g. image2. Two URLs with the same last
                    // segment write the same file.
                    String name = url.substring(url.lastIndexOf('/') + 1);
                    File file = new File(dir, name.isEmpty() ? "image" + i : name);
                    InputStream in = null;
                    try {
                        in = new URL(url).openStream();
                    } catch (IOException e) {
                        Log.e(ImageDownloader.class.getSimpleName(), "download failed: " + url, e);
                        failure = SaveFailureReason.DOWNLOAD_FAILED;
                        continue;
                    }
                    // If the output file cannot be opened, the input stream is still closed by the
                    // try-with-resources.
                    try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        // A path is added only after its whole stream is copied, keeping
                        // savedPaths in URL order.
                        savedPaths.add(file.getAbsolutePath());
                    } catch (IOException e) {
                        Log.e(ImageDownloader.class.getSimpleName(), "save failed: " + file, e);
                        failure = SaveFailureReason.SAVE_FAILED;
                    }
                }
                // The runnable needs a final copy. On failure, neither the paths nor any files
                // already written are reported.
                final SaveFailureReason reason = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason != null) {
                            task.callback.onImageSaveFailed(reason);
                        } else {
                            task.callback.onImageSaveSuccess(task, savedPaths);
                        }
                    }
                });
            }
        });
    }
}
