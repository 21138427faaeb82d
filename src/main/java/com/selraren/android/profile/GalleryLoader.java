/*
 * Loads the device's external image library and groups it by album folder, then hands the result
 * to the hosting activity. `loadGallery` and `reload` subscribe to a deferred Observable, so
 * `queryImages` runs on an RxJava io thread and `deliverResult` runs on the Android main thread.
 * The three collections are shared state: each query clears and refills them. The callback then
 * receives those same instances, not copies. The constructor needs an Activity that implements
 * `GalleryCallback`, because it casts the activity to that interface.
 */
package com.selraren.android.profile;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryLoader {
    public Activity activity;

    public Context context;
    public ArrayList bucketNames = new ArrayList();
    public ArrayList imageIds = new ArrayList();
    public HashMap bucketImages = new HashMap();
    public ArrayList pendingList = new ArrayList();
    public GalleryCallback callback;

    public GalleryLoader(Activity activity) {
        this.context = activity;
        this.activity = activity;
        // Throws `ClassCastException` here if the activity does not implement `GalleryCallback`.
        this.callback = (GalleryCallback) activity;
    }

    private ObservableSource<Boolean> createImagesSource() {
        return Observable.just(Boolean.valueOf(queryImages()));
    }

    /**
     * The Boolean is ignored; the callback gets the map and list that the next query will clear
     * and refill.
     */
    private void deliverResult(Boolean loaded) {
        if (this.callback != null) {
            this.callback.onImagesLoaded(this.bucketImages, this.imageIds);
        }
    }

    /**
     * Errors from the query end the stream here without reaching the callback.
     */
    public static void onLoadError(Throwable throwable) {
    }

    public Observable<Boolean> observeImages() {
        // `defer` postpones `queryImages` until subscription, so it runs on the scheduler given to
        // `subscribeOn`; `just` alone would query eagerly on the calling thread.
        return Observable.defer(this::createImagesSource);
    }

    public void loadGallery() {
        try {
            observeImages()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loaded -> this.deliverResult(loaded),
                            throwable -> onLoadError(throwable));
        } catch (Exception e) {
        }
    }

    public boolean queryImages() {
        String[] projection = {
                "_data",
                "_id",
                "bucket_display_name",
                "datetaken"};

        this.bucketNames.clear();
        this.imageIds.clear();
        this.bucketImages.clear();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorting by date taken, newest first, keeps every bucket list and `imageIds` in that same
        // order.
        Cursor cursor = this.activity.getContentResolver().query(uri, projection, null, null, "datetaken DESC");
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        if (cursor.moveToFirst()) {
            int bucketColumn = cursor.getColumnIndex("bucket_display_name");
            int dateColumn = cursor.getColumnIndex("datetaken");
            do {
                String bucketName = cursor.getString(bucketColumn);
                cursor.getString(dateColumn);
                // The lists are cleared before each query, so a reload lists every image once.
                if (!this.bucketNames.contains(bucketName)) {
                    this.bucketNames.add(bucketName);
                }
                // Example: rows (Camera, 5), (Screenshots, 3), (Camera, 2) give `bucketNames`
                // [Camera, Screenshots], `bucketImages` {Camera: ["5", "2"], Screenshots: ["3"]}
                // and `imageIds` ["5", "3", "2"], with ids stored as strings.
                ArrayList bucketList = (ArrayList) this.bucketImages.get(bucketName);
                if (bucketList == null) {
                    bucketList = new ArrayList();
                }
                bucketList.add("" + cursor.getInt(idColumn));
                this.imageIds.add("" + cursor.getInt(idColumn));
                // Putting an existing list again is harmless; for a new bucket, this is what
                // stores it.
                this.bucketImages.put(bucketName, bucketList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return true;
    }

    public void reload() {
        loadGallery();
    }

    public interface GalleryCallback {
        void onImagesLoaded(HashMap bucketImages, ArrayList allImageIds);
    }
}
