package com.zl.cartoon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Folders of the app under external storage, saving bitmaps and Base64 of images.
 */
public class FileUtils {
    private static final String APP_DIR = "com.zl.cartoon";

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Blocking download; run it off the main thread. Returns null when the request or the decoding
     * fails.
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG in the camera folder and tells the media scanner about it.
     *
     * @return the file path, or "fileNotFound" when the file cannot be created, or "iOException"
     * when writing fails (also for a null bitmap)
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "cartoon");
        appDir.mkdirs();
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try {
            writeJpeg(bitmap, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fileNotFound";
        } catch (IOException e) {
            e.printStackTrace();
            return "iOException";
        }
        // 通知图库更新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    /**
     * 压缩图片的存储目录
     */
    public static String getPhotoDir() {
        return getAppDir("photo");
    }

    public static String getSmallDir() {
        return getAppDir("small");
    }

    /**
     * Saves the bitmap as a JPEG in dir.
     *
     * @return the file path, or null when it cannot be written
     */
    public static String saveImage(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            writeJpeg(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * JPEG of the bitmap as Base64 without line breaks.
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The image file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    public static String bitmapToString(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                int offset = 0;
                int read;
                while (offset < data.length && (read = fis.read(data, offset, data.length - offset)) != -1) {
                    offset += read;
                }
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static String getAppDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + "/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            fos.close();
        }
    }
}
