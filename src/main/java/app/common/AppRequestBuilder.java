/*
 * Re-declares a set of Glide's chainable RequestBuilder methods so that each returns
 * AppRequestBuilder rather than the base type. This lets a fluent chain keep this type from load()
 * through to into(). Every override calls the superclass method with the same arguments and casts
 * the result. The casts hold because those Glide methods return this builder, and clone() returns
 * a copy of the same runtime class. The class adds no state or behaviour of its own, so a chain
 * built here loads exactly as a plain RequestBuilder would.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
	/**
	 * Hands all four arguments straight to Glide's constructor; transcodeClass fixes the resource
	 * type, such as Drawable or Bitmap, that listeners and targets receive.
	 */
	public AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Adds to the listeners already attached, whereas listener() below drops them and keeps only
	 * the new one.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
		return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
	}

	@Override
	public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
		return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
	}

	@Override
	public AppRequestBuilder<TranscodeType> centerCrop() {
		return (AppRequestBuilder<TranscodeType>) super.centerCrop();
	}

	/**
	 * Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder; configuring
	 * the copy leaves this builder unchanged.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public AppRequestBuilder<TranscodeType> decode(Class<?> aClass) {
		return (AppRequestBuilder<TranscodeType>) super.decode(aClass);
	}

	@Override
	public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontTransform() {
		return (AppRequestBuilder<TranscodeType>) super.dontTransform();
	}

	@Override
	public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> error(int i) {
		return (AppRequestBuilder<TranscodeType>) super.error(i);
	}

	@Override
	public AppRequestBuilder<TranscodeType> fitCenter() {
		return (AppRequestBuilder<TranscodeType>) super.fitCenter();
	}

	@Override
	public AppRequestBuilder<TranscodeType> listener(
			RequestListener<TranscodeType> requestListener) {
		return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Uri uri) {
		return (AppRequestBuilder<TranscodeType>) super.load(uri);
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Integer integer) {
		return (AppRequestBuilder<TranscodeType>) super.load(integer);
	}

	/**
	 * Java picks the load overload from the argument's compile-time type, so a String held in an
	 * Object variable arrives here rather than at load(String).
	 */
	@Override
	public AppRequestBuilder<TranscodeType> load(Object object) {
		return (AppRequestBuilder<TranscodeType>) super.load(object);
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(String string) {
		return (AppRequestBuilder<TranscodeType>) super.load(string);
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalCenterInside() {
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalFitCenter() {
		return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
	}

	/**
	 * Sizes in pixels replace the size Glide would otherwise read from the target view.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> override(int width, int height) {
		return (AppRequestBuilder<TranscodeType>) super.override(width, height);
	}

	@Override
	public AppRequestBuilder<TranscodeType> placeholder(int i) {
		return (AppRequestBuilder<TranscodeType>) super.placeholder(i);
	}

	@Override
	public AppRequestBuilder<TranscodeType> priority(Priority priority) {
		return (AppRequestBuilder<TranscodeType>) super.priority(priority);
	}

	/**
	 * Y ties the value's type to the option, so set(option, value) will not compile with a value
	 * of the wrong type.
	 */
	@Override
	public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y y) {
		return (AppRequestBuilder<TranscodeType>) super.set(option, y);
	}

	@Override
	public AppRequestBuilder<TranscodeType> signature(Key key) {
		return (AppRequestBuilder<TranscodeType>) super.signature(key);
	}

	@Override
	public AppRequestBuilder<TranscodeType> sizeMultiplier(float v) {
		return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(v);
	}

	@Override
	public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
		return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
	}

	/**
	 * Starts a second, smaller load of the same model at the given fraction of the full size,
	 * shown until the full image arrives; for example, 0.1f decodes at a tenth of the width and
	 * height.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> thumbnail(float f) {
		return (AppRequestBuilder<TranscodeType>) super.thumbnail(f);
	}

	@Override
	public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
		return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
	}

	@Override
	public AppRequestBuilder<TranscodeType> useAnimationPool(boolean b) {
		return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(b);
	}
}
