/*
 * Fetches JSON envelopes and images with HttpURLConnection on one shared single-thread executor,
 * then posts results back through onMain. get builds the address with url, reads the whole body
 * with read, and checks the envelope's status field. It then decodes data with Gson into the
 * caller's type and passes total along. Every exception in get ends in onFailure, while loadImage
 * follows the same path to a Bitmap and only logs I/O errors. Because there is one worker thread,
 * requests and image loads run strictly one after another in the order they were submitted.
 */
package com.obdera.shoppingguide.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one client of the app's server (api_base_url). Requests run on one background thread and
 * their callbacks on the main thread.
 */
public class HttpUtil {

    /**
     * For each get call, one of the two methods runs on the main thread: onSuccess with the
     * decoded data and total, or onFailure with the server's msg or the exception text.
     */
    public interface Callback<T> {
        void onSuccess(T data, int total);

        void onFailure(String msg);
    }

    /**
     * One thread serves every call, so a slow response delays every later request and image.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * A path such as "goods?cid=1" or "file/a.png" is taken from the server; a full URL is kept.
     */
    public static String url(Context context, String pathOrUrl) {
        // Only the prefix is checked. Anything else is appended to the base string as is, with no
        // slash added, so "goods?cid=1" becomes the base followed by "goods?cid=1".
        return pathOrUrl.startsWith("http") ? pathOrUrl
                : context.getString(R.string.api_base_url) + pathOrUrl;
    }

    /**
     * The answer is dropped when the context is an activity that has been destroyed meanwhile.
     */
    public static <T> void get(final Context context, String pathAndQuery, final Type dataType,
                               final Callback<T> callback) {
        // The URL is built on the calling thread, where the context's resources are read, before
        // the work is queued.
        final String url = url(context, pathAndQuery);
        EXECUTOR.execute(() -> {
            try {
                // The whole body is held in memory and decoded as UTF-8. A body that is not a JSON
                // object makes getAsJsonObject throw, which lands in the catch below.
                JsonObject body = JsonParser.parseString(
                        new String(read(url), StandardCharsets.UTF_8)).getAsJsonObject();
                // Status 0 means success, and any other value reports the envelope's msg. A
                // missing status or msg field throws a NullPointerException, which also ends in
                // onFailure.
                if (body.get("status").getAsInt() != 0) {
                    onMain(context, () -> callback.onFailure(body.get("msg").getAsString()));
                    return;
                }
                T data = new Gson().fromJson(body.get("data"), dataType);
                // total must be present even on success; if it is missing the call throws and the
                // caller gets onFailure instead of the data.
                int total = body.get("total").getAsInt();
                onMain(context, () -> callback.onSuccess(data, total));
            } catch (Exception e) {
                LogUtil.error("HttpUtil-->" + url + " " + e);
                onMain(context, () -> callback.onFailure(e.toString()));
            }
        });
    }

    /**
     * Decodes the downloaded bytes and sets the result on the view on the main thread. On an
     * IOException only a log line is written and the view keeps its image. BitmapFactory returns
     * null for bytes it cannot decode, and that null is what gets set.
     */
    public static void loadImage(final ImageView view, String pathOrUrl) {
        final String url = url(view.getContext(), pathOrUrl);
        EXECUTOR.execute(() -> {
            try {
                byte[] bytes = read(url);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                onMain(view.getContext(), () -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                LogUtil.error("HttpUtil-->" + url + " " + e);
            }
        });
    }

    private static byte[] read(String url) throws IOException {
        // Limits of 5 s to connect and 10 s per read make a dead server end in an IOException
        // instead of holding the single worker thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, for example 204 or 404, becomes an IOException that names
            // the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies until read reports end of stream; the 8 KB buffer limits each step, not
                // the size of the body.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    private static void onMain(final Context context, final Runnable runnable) {
        // Each call posts to the main looper, so callbacks run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Callbacks for contexts that are not activities always run. If the activity was
            // destroyed before the post ran, the callback is dropped, and the caller gets neither
            // success nor failure.
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                runnable.run();
            }
        });
    }
}
