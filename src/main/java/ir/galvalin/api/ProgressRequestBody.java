/*
 * Streams a file to the request sink in chunks of up to 8192 bytes and, after each chunk, posts
 * the running percentage through a main-looper handler.
 */
package ir.galvalin.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File body of an upload that reports the share already written, in percent, to its callbacks on
 * the main thread.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 8192;

    private final File file;
    private final MediaType mediaType;
    private final UploadCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, MediaType mediaType, UploadCallbacks callbacks) {
        this.file = file;
        this.mediaType = mediaType;
        this.callbacks = callbacks;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        // Reports the file's size so the declared body length matches the bytes writeTo sends.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = file.length();
        final byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Computed in long before the cast, so large files don't overflow. For example, a
                // full first read of a 20000-byte file gives 819200 / 20000 = 40.
                final int percentage = (int) (100 * uploaded / total);
                // Each pass has its own final percentage, so every posted lambda keeps its value;
                // the callbacks run later on the main thread, while the write may already have
                // moved on.
                handler.post(() -> callbacks.onProgressUpdate(percentage));
            }
        }
    }

    /**
     * Upload progress and outcome, reported to the view that shows the upload.
     */
    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
