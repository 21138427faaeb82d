/*
 * Loads an image from a URL string into an ImageView through Glide, using the application instance
 * as Glide's context and choosing settings by an int type code. Small getters build a fresh
 * RequestOptions on each call. Each load method tests the type code in a fixed order: the first
 * matching branch wins, and a code matching none loads nothing. loadImageByType and
 * loadImageByTypeChecked first route gif URLs to a one-pass animated load. Every listener returns
 * false so Glide still shows the result or error image, and exceptions thrown while setting up a
 * request are logged rather than rethrown.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import app.speech.AppLog;

import java.util.PriorityQueue;

public class ImageLoader {
	public static PriorityQueue queue;
	public static ImageLoader instance = null;
	/**
	 * Every load method compares type with this value, so while it stays 0 a type of 0 takes the
	 * plain base-options branch. It is public and mutable, so reassigning it moves that branch to
	 * another code.
	 */
	public static int counter = 0;
	/**
	 * Copies counter's value once at class initialisation; later changes to counter do not reach
	 * it.
	 */
	public static int COUNTER = counter;

	public static int typeBasic = 1;
	public static int typeSized = 2;
	public static int typeCrop = 3;
	public static int typeRounded = 4;
	/**
	 * Holds 4, the same code as typeRounded.
	 */
	public static int d_transparent = typeRounded;

	public ImageLoader() {

		queue = new PriorityQueue();
	}

	/**
	 * Creates the shared instance on the first call; the method is synchronized, so two threads
	 * calling at once still get one instance.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}

			}

		}

		return instance;

	}

	// Returns the text after the last dot, or null when the name has no dot.
	public static String getExtension(String filename) {
		String extension = null;
		try {
			// When the name has no dot, lastIndexOf gives -1 and substring(-1) throws, so the
			// catch leaves extension null; a null filename fails the same way.
			extension = filename.substring(filename.lastIndexOf("."));
			// The +1 drops the dot: "photo.v2.GIF" gives "GIF", a name ending in a dot gives "",
			// and "pic.gif?w=1" gives "gif?w=1", which the gif checks below do not match.
			extension = filename.substring(filename.lastIndexOf(".") + 1);
		} catch (Exception e) {
		}

		return extension;
	}

	public RequestOptions getSizeOptions() {
		// centerCrop() is added after the base options' dontTransform(), so it still applies,
		// because the later call in the chain wins.
		return getBaseOptions().centerCrop();
	}

	public RequestOptions getDefaultOptions() {
		return getBaseOptions().centerInside();
	}

	public RequestOptions getRoundedOptions() {
		// FitCenter runs first, and RoundedCorners then rounds the fitted bitmap's corners with a
		// radius of 5 pixels.
		return getBaseOptions().transform(new FitCenter(), new RoundedCorners(5));
	}

	public RequestOptions getCropOptions() {
		return getBaseOptions().fitCenter();
	}

	public RequestOptions getCircleOptions() {
		// Unlike the base options, this caches only the fetched source data on disk, not the
		// decoded result, and fits the image inside the view.
		return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().dontTransform().fitCenter();
	}

	public RequestOptions getBaseOptions() {
		return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().dontTransform();
	}

	public RequestOptions getGifOptions() {
		// The optional variant skips fitting when no transformation exists for the decoded type
		// instead of failing, and this getter does not turn off animation.
		return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).optionalFitCenter();
	}

	public void loadImage(ImageView imageView, String imageUrl,
			int imageRadius, int ImageBorder, int type) {
		try {
			// Branches are tested in order: type 2 needs a positive border to get
			// ImageTransformation with that border and radius, type 0 gets base options, and type
			// 1 also needs a positive border. Type 1 with border 0, or type 3 or 4, loads nothing
			// here.
			if (type == typeSized && ImageBorder > 0) {
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl)
						.apply(getSizeOptions().bitmapTransform(
								new ImageTransformation(Justdialb2bApplication
										.getInstance(), ImageBorder, imageRadius)))
						.addListener(new RequestListener() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target target,
									boolean isFirstResource) {

								// Returning false from either callback lets Glide carry on and set
								// the image or error drawable on the view itself.
								return false;
							}

							@Override
							public boolean onResourceReady(Object resource, Object model, Target target,
									DataSource dataSource, boolean isFirstResource) {
								return false;
							}
						}).into(imageView);
			} else if (type == counter) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getBaseOptions()).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeBasic && ImageBorder > 0) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getCropOptions()).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			}

		} catch (Exception e) {
			// Catches only errors thrown while the request is built and started on this thread,
			// such as into() called off the main thread; a failed download arrives later in
			// onLoadFailed, not here.
			Logger.log("omar here data img" + e.toString());
		}
	}


	public void loadImageWithSize(ImageView imageView, String imageUrl,
			int imageRadius, int ImageBorder, int type, int placeHolder, int height,
			int width, Priority priority) {
		try {
			// Uses the same branch order as loadImage, but each request also sets a placeholder
			// and a fixed size. Type 1 no longer needs a positive border and first shows a
			// tenth-size thumbnail. override receives width before height, the reverse of this
			// method's parameter order.
			if (type == typeSized && ImageBorder > 0) {
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl)
						.apply(getSizeOptions().bitmapTransform(
								new ImageTransformation(Justdialb2bApplication
										.getInstance(), ImageBorder, imageRadius)))
						.placeholder(placeHolder).override(width, height).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == counter) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getBaseOptions()).placeholder(placeHolder)
						.override(width, height).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeBasic) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getCropOptions()).placeholder(placeHolder).thumbnail(0.1f)
						.override(width, height).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			}

		} catch (Exception e) {
			AppLog.log("dana", "image load exception ==" + e.getMessage());
		}
	}

	public void loadImageByType(ImageView imageView, String imageUrl,
			int imageRadius, int ImageBorder, int type, int placeHolder,
			Priority priority) {
		try {

			// A gif extension wins over every type code, so "a.gif" with type 3 still goes to the
			// animated branch.
			if (imageUrl != null && getExtension(imageUrl) != null
					&& getExtension(imageUrl).equalsIgnoreCase("gif")) {
				// asGif() decodes to a GifDrawable, which is why this listener is typed and gets a
				// resource it can set the loop count on.
				Glide.with(Justdialb2bApplication.getInstance()).asGif()
						.load(imageUrl).apply(getGifOptions()).placeholder(placeHolder)
						.addListener(new RequestListener<GifDrawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target target,
									boolean isFirstResource) {

								return false;
							}

							@Override
							public boolean onResourceReady(GifDrawable resource, Object model,
									Target target, DataSource dataSource,
									boolean isFirstResource) {
								try {
									// instanceof also rejects null. A loop count of 1 plays the
									// animation once, and any failure here is swallowed so the
									// drawable is still shown.
									if (resource instanceof GifDrawable) {
										resource.setLoopCount(1);
									}
								} catch (Exception e) {
								}
								return false;
							}
						}).into(imageView);

			} else if (type == typeSized && ImageBorder > 0) {
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl)
						.apply(getSizeOptions().bitmapTransform(
								new ImageTransformation(Justdialb2bApplication
										.getInstance(), ImageBorder, imageRadius)))
						.placeholder(placeHolder).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == counter) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getBaseOptions()).placeholder(placeHolder)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeBasic) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getCropOptions()).placeholder(placeHolder).thumbnail(0.1f)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeSized) {
				// error(placeHolder) reuses the placeholder resource for failures, so a failed
				// load leaves that image in the view.
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl).apply(getSizeOptions())
						.placeholder(placeHolder).thumbnail(0.1f).error(placeHolder)
                        .addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeRounded) {
				// Among the load methods, only this one has a branch for typeRounded: type 4 gets
				// FitCenter plus 5-pixel rounded corners.
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl).apply(getRoundedOptions())
						.placeholder(placeHolder).thumbnail(0.1f).error(placeHolder)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeCrop) {
				// typeCrop maps to getDefaultOptions, which is centerInside, not to
				// getCropOptions, which the type 1 branch uses.
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getDefaultOptions()).placeholder(placeHolder).thumbnail(0.1f)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			}

		} catch (Exception e) {
			AppLog.log("dana", "image load exception ==" + e.getMessage());
		}
	}

	public void loadImageByTypeChecked(ImageView imageView,
			String imageUrl, int imageRadius, int ImageBorder, int type,
			int placeHolder, Priority priority) {
		try {

			// Follows loadImageByType branch for branch, except that it has no typeRounded branch,
			// so type 4 with a non-gif URL loads nothing.
			if (imageUrl != null && getExtension(imageUrl) != null
					&& getExtension(imageUrl).equalsIgnoreCase("gif")) {
				Glide.with(Justdialb2bApplication.getInstance()).asGif()
						.load(imageUrl).apply(getGifOptions()).placeholder(placeHolder)
						.addListener(new RequestListener<GifDrawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target target,
									boolean isFirstResource) {

								return false;
							}

							@Override
							public boolean onResourceReady(GifDrawable resource, Object model,
									Target target, DataSource dataSource,
									boolean isFirstResource) {
								try {
									if (resource instanceof GifDrawable) {
										resource.setLoopCount(1);
									}
								} catch (Exception e) {

								}
								return false;
							}
						}).into(imageView);

			} else if (type == typeSized && ImageBorder > 0) {
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl)
						.apply(getSizeOptions().bitmapTransform(
								new ImageTransformation(Justdialb2bApplication
										.getInstance(), ImageBorder, imageRadius)))
						.placeholder(placeHolder).addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == counter) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getBaseOptions()).placeholder(placeHolder)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeBasic) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getCropOptions()).placeholder(placeHolder).thumbnail(0.1f)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeSized) {
				Glide.with(Justdialb2bApplication.getInstance())
						.load(imageUrl).apply(getSizeOptions())
						.placeholder(placeHolder).thumbnail(0.1f).error(placeHolder)
                        .addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			} else if (type == typeCrop) {
				Glide.with(Justdialb2bApplication.getInstance()).load(imageUrl)
						.apply(getDefaultOptions()).placeholder(placeHolder).thumbnail(0.1f)
						.addListener(new RequestListener() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target target,
							boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target target,
							DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
			}

		} catch (Exception e) {
			AppLog.log("dana", "image load exception ==" + e.getMessage());
		}
	}

	public void loadImageCircle(final ImageView imageView, String imageUrl,
			int imageRadius, int ImageBorder, int type, int placeHolder,
			Priority priority) {
		try {
			// Builds the same request on every call: getCircleOptions, the placeholder and a
			// tenth-size thumbnail, with a listener typed to Drawable, the default resource type
			// of Glide.with(...).load.
			Glide.with(Justdialb2bApplication.getInstance())
					.load(imageUrl).apply(getCircleOptions()).placeholder(placeHolder)
					.thumbnail(0.1f)
					.addListener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target,
								boolean b) {
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable drawable, Object o,
								Target<Drawable> target, DataSource dataSource, boolean b) {
							return false;
						}
					}).into(imageView);
		} catch (Exception e) {
			AppLog.log("dana", "image load exception ==" + e.getMessage());
		}
	}
}
