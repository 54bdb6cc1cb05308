/*
 * Fetches one remote file by its path relative to a fixed base URL and stores it in the app's
 * files. It writes to a .part file first and renames it into place once complete.
 */
package app.billing;

import app.container.AppContainer;
import app.logging.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImageDownload {
    public final String baseUrl;

    public ImageDownload(String str) {
        this.baseUrl = str;
    }

    /**
     * Downloads baseUrl + path into the app's file of that name. The file appears only once it is
     * complete; a failed download leaves no file.
     */
    public final void load(String path) {
        // A null base URL makes every load return without doing anything.
        if (baseUrl == null) {
            return;
        }
        File target = new File(AppPrefsBase.Companion.getFilePath(AppContainer.prefs(), path));
        File part = new File(target.getPath() + ".part");
        Request request = new Request.Builder().url(baseUrl + path).build();
        // Try-with-resources closes the response, and so its body, on every exit path.
        try (Response response = NetworkConstants.CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                AppLog.log("image download failed " + response.code() + " " + path);
                return;
            }
            try (OutputStream out = new FileOutputStream(part)) {
                // body.bytes() reads the whole file into memory before anything is written.
                out.write(body.bytes());
            }
            if (!part.renameTo(target)) {
                part.delete();
            }
        } catch (Exception e) {
            part.delete();
            AppLog.log("image download failed " + path + " " + e);
        }
    }
}
