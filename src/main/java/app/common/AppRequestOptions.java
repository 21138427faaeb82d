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

/**
 * Overrides each chained option method to return AppRequestOptions, so a chain started on this
 * type keeps the subtype through every call.
 */
public final class AppRequestOptions extends RequestOptions {
	@Override
	public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
		// The cast holds only while the superclass returns the same instance it was called on. If
		// a call returns a plain RequestOptions, this line throws ClassCastException.
		return (AppRequestOptions) super.apply(requestOptions);
	}

	@Override
	public AppRequestOptions b() {
		return (AppRequestOptions) super.b();
	}

	@Override
	public AppRequestOptions c() {
		return (AppRequestOptions) super.c();
	}

	@Override
	public AppRequestOptions d() {
		return (AppRequestOptions) super.d();
	}

	/**
	 * Cloning keeps the runtime class, so the cast stays valid for a copy of an AppRequestOptions.
	 */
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
	public AppRequestOptions i() {
		return (AppRequestOptions) super.i();
	}

	@Override
	public AppRequestOptions k() {
		return (AppRequestOptions) super.k();
	}

	@Override
	public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public AppRequestOptions m(int i) {
		return (AppRequestOptions) super.m(i);
	}

	@Override
	public AppRequestOptions o() {
		return (AppRequestOptions) super.o();
	}

	@Override
	public AppRequestOptions Z() {
		return (AppRequestOptions) super.Z();
	}

	@Override
	public AppRequestOptions c0() {
		return (AppRequestOptions) super.c0();
	}

	@Override
	public AppRequestOptions d0() {
		return (AppRequestOptions) super.d0();
	}

	@Override
	public AppRequestOptions e0() {
		return (AppRequestOptions) super.e0();
	}

	@Override
	public AppRequestOptions override(int width, int height) {
		return (AppRequestOptions) super.override(width, height);
	}

	@Override
	public AppRequestOptions k0(int i) {
		return (AppRequestOptions) super.k0(i);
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

	@Override
	public AppRequestOptions t0(boolean b) {
		return (AppRequestOptions) super.t0(b);
	}

	@Override
	public AppRequestOptions u0(Transformation<Bitmap> transformation) {
		return (AppRequestOptions) super.u0(transformation);
	}

	/**
	 * final and varargs together. The unchecked warning comes from the generic array of
	 * transformations that the varargs creates.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final AppRequestOptions y0(Transformation<Bitmap>... transformations) {
		return (AppRequestOptions) super.y0(transformations);
	}

	@Override
	public AppRequestOptions z0(boolean b) {
		return (AppRequestOptions) super.z0(b);
	}
}
