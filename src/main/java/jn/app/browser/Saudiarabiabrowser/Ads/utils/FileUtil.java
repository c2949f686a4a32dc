package jn.app.browser.Saudiarabiabrowser.Ads.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the last home ads reply in a file for offline use.
 */
public class FileUtil {

    public static File getHomeAdFile(Context context) {
        return new File(context.getFilesDir(), "home_ads.json");
    }

    public static void saveFileToSdCard(File file, String data) throws IOException {
        FileWriter writer = new FileWriter(file);
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }
}
