/*
 * Loads a remote image into an ImageView on a background thread and caches the decoded bitmap.
 * load puts an AsyncDrawable on the view that points weakly to its BitmapWorkerTask. When the task
 * ends, getTask reads the view's current drawable back, and the bitmap is shown only if that
 * drawable still belongs to this task, so a view given a newer load keeps the newer image.
 */
package app.image.loader;

import ads.tracking.UrlBuilder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import app.media.cache.BitmapCache;

import com.ixvevel.colombia.android.internal.Log;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

	/**
	 * Returns null for a null view or for one whose drawable did not come from load.
	 */
	public static BitmapWorkerTask getTask(ImageView view) {
		if (view != null) {
			Drawable drawable = view.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}
		return null;
	}

	public void load(ImageView imageView, String url) {

		BitmapWorkerTask task = new BitmapWorkerTask(imageView);
		AsyncDrawable drawable = new AsyncDrawable(url, task);
		imageView.setImageDrawable(drawable);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		else
			task.execute(url);
	}

	public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		public final WeakReference<ImageView> imageViewRef;

		public BitmapWorkerTask(ImageView imageView) {
			imageViewRef = new WeakReference<>(imageView);
		}

		@Override
		public Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			HttpURLConnection urlConnection = null;
			try {
				String url = UrlBuilder.build(params[0]);
				URL realUrl = new URL(url);
				urlConnection = (HttpURLConnection) realUrl.openConnection();
				// Read timeout of 10 seconds, given in milliseconds.
				urlConnection.setReadTimeout(10 * 1000);
				urlConnection.setUseCaches(true);
				InputStream inputStream = (InputStream) urlConnection.getContent();
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				// Keyed by the URL as passed in, before UrlBuilder rewrote it.
				BitmapCache.put(params[0], bitmap);
				return bitmap;
			} catch (OutOfMemoryError oome) {
				android.util.Log.e("Col:aos:5.2.2", "OutOfMemoryError");
				return null;
			} catch (Exception e) {
				Log.b("Col:aos:5.2.2", "", e);
				return null;
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			// A cancelled task discards its bitmap so it never reaches the view.
			if (isCancelled()) {
				bitmap = null;
			}
			if (imageViewRef != null && bitmap != null) {
				final ImageView imageView = imageViewRef.get();
				final BitmapWorkerTask bitmapWorkerTask = getTask(imageView);
				// Compares against the task the view holds now; a later load replaces the
				// drawable, so an older task fails this check.
				if (this == bitmapWorkerTask && imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	static class AsyncDrawable extends BitmapDrawable {
		public final WeakReference<BitmapWorkerTask> taskRef;

		public AsyncDrawable(String url, BitmapWorkerTask bitmapWorkerTask) {
			super(url);
			taskRef = new WeakReference<>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getTask() {
			return taskRef.get();
		}
	}
}
