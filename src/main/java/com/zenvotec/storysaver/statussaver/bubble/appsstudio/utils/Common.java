package com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

/**
 * The status folders that the messaging apps leave on external storage, the app's own folder of
 * saved statuses, and small checks that the lists use.
 */
public class Common {
    public static final File whatsAppFolder =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    public static final File whatsAppBusiness =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
    public static final File folder = new File(Environment.getExternalStorageDirectory(), "StatusSaver");

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * The video's length as minutes:seconds. Throws when the file has no readable duration.
     */
    public static String getDuration(File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            long seconds = Long.parseLong(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        } finally {
            retriever.release();
        }
    }
}
