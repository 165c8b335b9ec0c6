/*
 * Static helpers that load images into ImageViews through the app's generated Glide API. Most of
 * them return early when the view is null, apply a 300 ms cross-fade, and set an error drawable.
 * Several wrap the request in try/catch. On any exception they retry with the application context
 * taken from MyApplication, dropping the transition and any listener or target. One method
 * switches the scale type around the load. setImageViewHeight resizes the view to match the
 * bitmap's aspect ratio, and getBitmap hands the decoded bitmap to a target the caller supplies.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.ralrozo.coach.GlideApp;
import com.ralrozo.coach.app.MyApplication;

/**
 * Glide 图片加载管理类
 */

public class GlideUtils {


    /**
     * 加载普通图片
     */
    public static void loadImage(Context context, String url, int default_img, ImageView uView) {
        if (uView == null) {
            return;
        }
        try {
            // A 300 ms fade, with cross-fading on, so the previous drawable fades out while the
            // new one fades in.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            GlideApp.with(context)
                    .load(url)
                    .error(default_img)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(uView);
        } catch (Exception e) {
            // Fallback for requests that Glide rejects with the given context, for example a
            // destroyed Activity. It uses the application context and plain defaults.
            GlideApp.with(MyApplication.getInstance().getContext())
                    .load(url)
                    .error(default_img)
                    .into(uView);
        }

    }


    /**
     * 加载本地图片
     */
    public static void loadLocalImage(Context context, int localImage, int default_img, ImageView uView) {
        if (uView == null) {
            return;
        }
        try {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            // localImage is a resource id, so no network is involved, but the same fallback path
            // applies.
            GlideApp.with(context)
                    .load(localImage)
                    .error(default_img)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(uView);
        } catch (Exception e) {
            GlideApp.with(MyApplication.getInstance().getContext())
                    .load(localImage)
                    .error(default_img)
                    .into(uView);
        }


    }


    /**
     * 加载gif
     */
    public static void loadGifImage(Context context, @Nullable @DrawableRes @RawRes Integer localGif, ImageView uView) {
        // There is no try/catch and no error drawable here, so an exception from Glide reaches the
        // caller.
        if (uView == null) {
            return;
        }
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        GlideApp.with(context)
                .load(localGif)
                .transition(DrawableTransitionOptions.with(factory))
                .into(uView);
    }

    /**
     * 加载普通图片，不使用动画
     */
    public static void loadImageDontAnimate(Context context, String url, int default_img, ImageView uView) {
        if (uView == null) {
            return;
        }
        try {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            GlideApp.with(context)
                    .load(url)
                    .placeholder(uView.getDrawable())
                    .dontAnimate()
                    .error(default_img)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            uView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // errorDrawable may be null, and passing it clears the view.
                            uView.setImageDrawable(errorDrawable);
                        }
                    });

        } catch (Exception e) {
            // The fallback loads straight into the view, so the placeholder from the current
            // drawable is lost.
            GlideApp.with(MyApplication.getInstance().getContext())
                    .load(url)
                    .error(default_img)
                    .into(uView);
        }

    }

    /**
     * 加载普通图片
     */
    public static void loadOtherImageView(Context context, String url, int default_img, ImageView uView) {
        if (uView == null) {
            return;
        }
        // Unlike its sibling loaders, this one has no try/catch fallback.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        GlideApp.with(context)
                .load(url)
                .error(default_img)
                .transition(DrawableTransitionOptions.with(factory))
                .into(uView);
    }

    /**
     * 加载普通图片
     */
    public static void loadIntoUseFitWidth(Context context, String url, int default_img, ImageView uView) {
        // Passes false, which keeps the constant cache signature so cached copies are reused.
        loadIntoUseFitWidth(context, url, default_img, uView, false);
    }

    /**
     * 加载普通图片
     */
    public static void loadIntoUseFitWidth(Context context, String url, int default_img, ImageView uView, boolean is){
        if (uView == null) {
            return;
        }
        // CENTER while loading shows a small placeholder at its natural size. Both callbacks
        // switch to FIT_XY once the load ends, so the result or the error image is stretched to
        // fill the view.
        uView.setScaleType(ImageView.ScaleType.CENTER);
        try {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            GlideApp.with(context)
                    .load(url)
                    .signature(new ObjectKey(is?System.currentTimeMillis():"1"))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            uView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Returning false lets Glide go on and put the error drawable into the
                            // view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            uView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Returning false lets Glide set the drawable and run the transition
                            // itself.
                            return false;
                        }
                    })
                    .error(default_img)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(uView);
        } catch (Exception e) {
            GlideApp.with(MyApplication.getInstance().getContext())
                    .load(url)
                    .error(default_img)
                    .into(uView);
        }

    }

    /**
     * 加载普通图片
     */
    public static void loadIntoUseFitWidthCenterCrop(Context context, String url, int default_img, ImageView uView) {
        if (uView == null) {
            return;
        }
        // The scale type stays CENTER here. centerCrop scales the decoded image to the view
        // bounds, so it still fills the view.
        uView.setScaleType(ImageView.ScaleType.CENTER);
        try {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            GlideApp.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false and do nothing else, so Glide handles
                        // success and failure as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .centerCrop()
                    .error(default_img)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(uView);
        } catch (Exception e) {
            GlideApp.with(MyApplication.getInstance().getContext())
                    .load(url)
                    .error(default_img)
                    .into(uView);
        }

    }

    /**
     * 获取动态设置高度的imageview
     */
    public static void setImageViewHeight(Context context, String url, int placeHolderImage, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // No try/catch and no context fallback. The height is set only once the bitmap is ready.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeHolderImage)
                .error(placeHolderImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        // The cast needs the view's parent to be a ConstraintLayout. Any other
                        // layout parameters throw ClassCastException.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        int imageWidth = imageView.getWidth();
                        // Keeps the bitmap's aspect ratio at the view's current width. Example: an
                        // 800x400 bitmap in a 1080 px view gives 400*1080/800 = 540. A view not
                        // yet measured has width 0, so the height becomes 0.
                        int imageHeight = (height * imageWidth) / width;
                        params.height = imageHeight;
                        imageView.setLayoutParams(params);
                    }
                });

    }

    /**
     * 获取图片bitmap
     */
    public static void getBitmap(Context context, String url, int placeHolderImage, SimpleTarget target) {
        // The caller's target receives the bitmap, or the placeholder on failure. No null check is
        // made on it.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeHolderImage)
                .error(placeHolderImage)
                .into(target);
    }

}
