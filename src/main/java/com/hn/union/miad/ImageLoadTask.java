/*
 * Downloads an image from a URL on a background thread, decodes it into a drawable and hands the
 * result to a listener on the main thread.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.hn.union.ad.sdk.Ut;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程读取图片，读取完成后在主线程回调
 */
@SuppressWarnings("deprecation")
public class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {

    public interface IImageLoadRecivedListener {
        void onRecived(Drawable drawable);
    }

    private final Activity activity;
    private final String url;
    private final IImageLoadRecivedListener listener;

    public ImageLoadTask(Activity activity, String url, IImageLoadRecivedListener listener) {
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        // The stream is closed by try-with-resources; any failure is logged and yields null.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Null when the bytes don't decode to a bitmap.
            return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
        } catch (Exception e) {
            Ut.logE("image load fail: " + url + " " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        // The listener is called with null after a failed load, so it must handle that case.
        if (listener != null) {
            listener.onRecived(drawable);
        }
    }
}
