// Stand-in for the Coil-like image loader library (not served by the Maven registry here) whose
// request/loader internals the country-flag list had copied. Fetches the image bytes over HTTP with
// OkHttp, decodes them with BitmapFactory, and on the main thread sets the bitmap on the target
// ImageView and hands it to the listener. Only what the callers use.
package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class ImageLoader {

    /** A decoded image; {@code value} is the bitmap. */
    public static final class Result {
        public final Bitmap value;

        public Result(Bitmap value) {
            this.value = value;
        }
    }

    /** Receives a successfully decoded image on the main thread. */
    public interface Listener {
        void onResult(Result result);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /** Loads {@code url} asynchronously; failures (network, HTTP status, undecodable bytes) are dropped. */
    public static void load(final Context context, String url, final ImageView target, final Listener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    byte[] bytes = body.bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        }
                        if (listener != null) {
                            listener.onResult(new Result(bitmap));
                        }
                    }
                });
            }
        });
    }
}
