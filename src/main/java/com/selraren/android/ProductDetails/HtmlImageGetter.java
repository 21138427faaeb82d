/*
 * Supplies drawables for images inside HTML shown in a TextView, loading each image off the main
 * thread. getDrawable at once returns a level-list drawable with a placeholder at level 0 and
 * starts an ImageDownloadTask for the URL. If the download and decode succeed, the task adds the
 * bitmap at level 1, switches to that level and re-sets the TextView's text so the view redraws. A
 * failed download leaves the placeholder showing.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import app.resources.DrawableIds;

import java.io.InputStream;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {
    public Activity activity;
    public TextView textView;
    public HtmlImageGetter(Activity activity, TextView textView) {
        this.activity=activity;
        this.textView=textView;
    }

    @Override
    public Drawable getDrawable(String s) {

        LevelListDrawable levelListDrawable = new LevelListDrawable();

        levelListDrawable.addLevel(0, 0, activity.getResources().getDrawable(DrawableIds.imagePlaceholder));
        // The bounds are fixed at 30 by 30 pixels for both the placeholder and the loaded image.
        // Every inline image therefore takes that size, whatever the bitmap's own dimensions.
        levelListDrawable.setBounds(0, 0, 30, 30);

        // The thread-pool executor lets several images from one piece of HTML download in
        // parallel, instead of queuing on AsyncTask's serial default.
        new ImageDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, s, levelListDrawable);

        return levelListDrawable;
    }

    public class ImageDownloadTask extends AsyncTask<Object, Void, Bitmap>
    {
        /**
         * Set in doInBackground and read in onPostExecute. The task arguments must be a URL string
         * first and a LevelListDrawable second.
         */
        public LevelListDrawable levelDrawable;

        @Override
        public Bitmap doInBackground(Object... objects)
        {
            String url = (String) objects[0];
            levelDrawable = (LevelListDrawable) objects[1];

            // A malformed URL or a network error is caught and yields null. Data that
            // BitmapFactory cannot decode also gives null. onPostExecute treats null as "no
            // image".
            try {
                InputStream is = new URL(url).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                levelDrawable.addLevel(1, 1, drawable);
                levelDrawable.setBounds(0, 0, 30, 30);
                levelDrawable.setLevel(1);

                // re-set the text so the TextView picks up the loaded drawable
                if (textView != null) {
                    CharSequence t = textView.getText();
                    textView.setText(t);
                }
            }
        }
    }
}
