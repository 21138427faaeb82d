/*
 * Re-declares a set of Glide's RequestOptions methods so each returns AppRequestOptions, keeping
 * an option chain typed as this final class; every override calls the superclass and casts. The
 * casts hold because those methods return this object, or a copy of it once autoClone() is in
 * effect, and clone() keeps the runtime class.
 */
package app.common;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
	@Override
	public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
		return (AppRequestOptions) super.apply(requestOptions);
	}

	/**
	 * Locks these options and makes every later setter work on a fresh copy, so one shared
	 * instance can be varied per use without changing it for others.
	 */
	@Override
	public AppRequestOptions autoClone() {
		return (AppRequestOptions) super.autoClone();
	}

	@Override
	public AppRequestOptions centerCrop() {
		return (AppRequestOptions) super.centerCrop();
	}

	@Override
	public AppRequestOptions centerInside() {
		return (AppRequestOptions) super.centerInside();
	}

	@Override
	public AppRequestOptions clone() {
		return (AppRequestOptions) super.clone();
	}

	@Override
	public AppRequestOptions decode(Class<?> aClass) {
		return (AppRequestOptions) super.decode(aClass);
	}

	@Override
	public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public AppRequestOptions dontAnimate() {
		return (AppRequestOptions) super.dontAnimate();
	}

	@Override
	public AppRequestOptions dontTransform() {
		return (AppRequestOptions) super.dontTransform();
	}

	@Override
	public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public AppRequestOptions error(int i) {
		return (AppRequestOptions) super.error(i);
	}

	@Override
	public AppRequestOptions fitCenter() {
		return (AppRequestOptions) super.fitCenter();
	}

	/**
	 * After locking, any setter on these options throws IllegalStateException unless autoClone()
	 * was also called.
	 */
	@Override
	public AppRequestOptions lock() {
		return (AppRequestOptions) super.lock();
	}

	@Override
	public AppRequestOptions optionalCenterCrop() {
		return (AppRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public AppRequestOptions optionalCenterInside() {
		return (AppRequestOptions) super.optionalCenterInside();
	}

	@Override
	public AppRequestOptions optionalFitCenter() {
		return (AppRequestOptions) super.optionalFitCenter();
	}

	/**
	 * Width comes first, then height; swapping them asks for a 200x100 box instead of 100x200.
	 */
	@Override
	public AppRequestOptions override(int width, int height) {
		return (AppRequestOptions) super.override(width, height);
	}

	@Override
	public AppRequestOptions placeholder(int i) {
		return (AppRequestOptions) super.placeholder(i);
	}

	@Override
	public AppRequestOptions priority(Priority priority) {
		return (AppRequestOptions) super.priority(priority);
	}

	@Override
	public <Y> AppRequestOptions set(Option<Y> option, Y y) {
		return (AppRequestOptions) super.set(option, y);
	}

	@Override
	public AppRequestOptions signature(Key key) {
		return (AppRequestOptions) super.signature(key);
	}

	@Override
	public AppRequestOptions sizeMultiplier(float v) {
		return (AppRequestOptions) super.sizeMultiplier(v);
	}

	/**
	 * Passing true makes the request bypass the in-memory cache for both lookup and storage; disk
	 * caching is still governed by diskCacheStrategy.
	 */
	@Override
	public AppRequestOptions skipMemoryCache(boolean b) {
		return (AppRequestOptions) super.skipMemoryCache(b);
	}

	@Override
	public AppRequestOptions transform(Transformation<Bitmap> transformation) {
		return (AppRequestOptions) super.transform(transformation);
	}

	/**
	 * Chains the transformations in array order, so FitCenter then RoundedCorners fits the bitmap
	 * first and rounds the corners of the fitted result. The annotation silences the
	 * generic-varargs warning the signature would raise.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final AppRequestOptions transform(Transformation<Bitmap>... transformations) {
		return (AppRequestOptions) super.transform(transformations);
	}

	@Override
	public AppRequestOptions useAnimationPool(boolean b) {
		return (AppRequestOptions) super.useAnimationPool(b);
	}
}
