package com.pelvitec.fashion.untils;

import android.app.Activity;
import android.graphics.drawable.Animatable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shows the image at -Durl through displayImageListener and prints what the listener reports.
 */
@RunWith(RobolectricTestRunner.class)
public class FrescoLoadUntilExample {
    @Test
    public void run() throws InterruptedException {
        Object reported = load(System.getProperty("url"));
        System.out.println(reported instanceof ImageInfo
                ? "width " + ((ImageInfo) reported).getWidth() + ", height " + ((ImageInfo) reported).getHeight()
                : "failure: " + reported);
    }

    /** Fresco set up for the JVM, where its native code can't load, and a view on a shown screen. */
    static SimpleDraweeView show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoLoader.setInTestMode();
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity).experiment().setNativeCodeDisabled(true).build());
        SimpleDraweeView view = new SimpleDraweeView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return view;
    }

    /** Returns the ImageInfo of the final image, or the failure. */
    static Object load(String url) throws InterruptedException {
        final Object[] reported = new Object[1];
        SimpleDraweeView view = show();
        FrescoLoadUntil.displayImageListener(view, url, FrescoLoadUntil.getMainOptions(view.getContext()),
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        reported[0] = imageInfo;
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        reported[0] = throwable;
                    }
                });
        waitFor(() -> reported[0] != null);
        return reported[0];
    }

    /** Gives Fresco's threads up to 4 s, running what they hand to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
