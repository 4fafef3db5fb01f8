/*
 * Creates JPEG and MP4 files with generated names in the shared Pictures directory, writes a
 * bitmap into such a file as JPEG, and reads a file's MIME type and a media file's duration. The
 * unique-name creators build a name prefix and pass it through the typed creators to one helper,
 * so every created file lands in the same directory. Failures while writing a bitmap or reading a
 * duration are caught inside the methods rather than thrown.
 */
package ir.galvalin.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import ir.galvalin.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    private static final String JPG_FILE_PREFIX = "JPG_";
    private static final String JPG_FILE_EXTENSION = ".jpg";

    private static final String MP4_FILE_PREFIX = "MP4_";
    private static final String MP4_FILE_EXTENSION = ".mp4";

    private static final int MAX_COMPRESS_QUALITY = 100;

    /**
     * The whole JPEG is built in memory at quality 100 before the file is opened. Any exception
     * from compressing, opening or writing is printed and swallowed, so the caller cannot tell
     * whether the file was written.
     */
    public static void writeBitmapToFile(Bitmap bitmap, File file) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, MAX_COMPRESS_QUALITY, stream);
            byte[] bytes = stream.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File createJpgPhotoFileWithUniqueName() throws IOException {
        String fileName = JPG_FILE_PREFIX + StringUtils.createUniqueString();

        return createJpgPhotoFile(fileName);
    }

    public static File createMp4VideoFileWithUniqueName() throws IOException {
        String fileName = MP4_FILE_PREFIX + StringUtils.createUniqueString();

        return createMp4VideoFile(fileName);
    }

    public static File createJpgPhotoFile(String fileName) throws IOException {
        return createExternalFile(fileName, JPG_FILE_EXTENSION);
    }

    public static File createMp4VideoFile(String fileName) throws IOException {
        return createExternalFile(fileName, MP4_FILE_EXTENSION);
    }

    /**
     * File.createTempFile creates an empty file named from the prefix, then random characters,
     * then the extension. It rejects prefixes shorter than three characters, and the
     * four-character JPG_ and MP4_ prefixes meet that.
     */
    private static File createExternalFile(String fileName, String extension) throws IOException {
        return File.createTempFile(
                fileName,
                extension,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        );
    }

    /**
     * Returns null when no MIME type is known for the URL's extension.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = null;
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Returns the duration metadata in milliseconds. A missing value makes parseLong throw, and
     * that or any other failure yields 0. The retriever is released in finally on every path.
     */
    public static long getDuration(File file) {
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(Application.getContext(), Uri.fromFile(file));

                return Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                metadataRetriever.release();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
