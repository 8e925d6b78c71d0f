package com.mivovo.automate_retail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.other.AppController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Photo files: the camera writes to <app external files dir>/Automate/<folder>/<fileName>
 * (Constants.SYS_DIR_NAME/Automate/... when the application is not there to ask), which the
 * FileProvider com.mivovo.automate_retail.fileprovider serves; the photos are read back scaled
 * and sent as base64 JPEG text.
 */
public class FileUtils {

    /** Longest side, in pixels, of a photo read back for upload. */
    private static final int MAX_IMAGE_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    private static File getFolder(String folder) {
        File base = null;
        AppController app = AppController.getInstance();
        if (app != null) {
            base = app.getExternalFilesDir(null);
        }
        if (base == null) {
            base = new File(Constants.SYS_DIR_NAME);
        }
        return new File(new File(base, Constants.PROJECT_DIR_NAME), folder);
    }

    /**
     * The file that the camera is to write, in the project folder's sub folder; the folders are
     * made and an older photo of the same name is removed.
     *
     * @param folder   sub folder, named after the request the photo is for
     * @param fileName String
     * @return File
     */
    public static File createFile(String folder, String fileName) {
        File dir = getFolder(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(Constants.TAG, "Could not create " + dir);
        }
        File file = new File(dir, fileName);
        if (file.exists() && !file.delete()) {
            Log.e(Constants.TAG, "Could not remove old " + file);
        }
        return file;
    }

    /**
     * Reads back the photo that createFile(folder, fileName) named, scaled down.
     */
    public static Bitmap getScaledBitmapFromSdcard(String folder, String fileName) {
        return getScaledBitmapFromSdcard(new File(getFolder(folder), fileName).getPath());
    }

    /**
     * Decodes the image at path so that its longest side is at most MAX_IMAGE_SIDE pixels; null
     * when there is no readable image.
     */
    public static Bitmap getScaledBitmapFromSdcard(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > MAX_IMAGE_SIDE) {
            float scale = (float) MAX_IMAGE_SIDE / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * The bitmap as JPEG, base64 encoded on one line; "" for a null bitmap.
     */
    public static String getBase64StringImage(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Deletes file; nothing to do for a null or missing file.
     *
     * @throws IOException when the file stays
     */
    public static void delete(File file) throws IOException {
        if (file != null && file.exists() && !file.delete()) {
            throw new IOException("Could not delete " + file);
        }
    }
}
