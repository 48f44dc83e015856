/*
 * Static helpers that build Fresco drawee hierarchies and bind images to a SimpleDraweeView.
 * Callers first get a hierarchy from one of the get*Options methods (a 300 ms fade, placeholder
 * and failure drawables, and either a background or circular rounding), then pass it with a URL to
 * displayImage or displayImageListener. Those methods build a fresh controller and replace both
 * the hierarchy and the controller on the view on every call. No state is kept between calls, and
 * each get method returns a newly built hierarchy.
 */
package com.pelvitec.fashion.untils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvitec.fashion.R;

public class FrescoLoadUntil {
    /**
     * 默认加载图片
     *
     * @param simpleDraweeView
     * @param url
     * @param hierarchy
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String url, GenericDraweeHierarchy hierarchy) {
        // A null url is swapped for a fixed fallback string so Uri.parse never receives null; the
        // load then fails and the failure image shows. An empty or malformed string is not caught
        // here.
        Uri mUri = Uri.parse(url != null ? url : "http://www.bai");
        // Animated images stay paused until started elsewhere, and a failed load cannot be retried
        // by tapping.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(mUri)
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(false)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
    }


    /**
     * Same flow as displayImage, plus a listener that gets the controller's load callbacks, such
     * as success or failure. It does not call setAutoPlayAnimations, so the builder's default
     * animation setting applies.
     */
    public static void displayImageListener(SimpleDraweeView simpleDraweeView, String url, GenericDraweeHierarchy hierarchy, ControllerListener controllerListener) {
        Uri mUri = Uri.parse(url != null ? url : "http://www.bai");
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(mUri)

                .setTapToRetryEnabled(false)
                .setControllerListener(controllerListener)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
    }

    public static GenericDraweeHierarchy getMainOptions(Context context) {

        // Background, placeholder and failure drawables come from fixed app resources, and the
        // image fades in over 300 ms.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_conner_solid))
                .setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.image_place))
                .setFailureImage(ContextCompat.getDrawable(context, R.drawable.image_error))
                .build();
        return hierarchy;
    }

    public static GenericDraweeHierarchy getRoundOptions(Context context) {
        // Crops the image to a circle and sets no background, unlike getMainOptions.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)

                .setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.image_place))
                .setFailureImage(ContextCompat.getDrawable(context, R.drawable.image_error))
                .setRoundingParams(new RoundingParams().setRoundAsCircle(true))
                .build();

        return hierarchy;
    }

    /**
     * Despite its name, this builds the same hierarchy as getMainOptions and applies no
     * rounding.
     */
    public static GenericDraweeHierarchy getRoundingParams(Context context) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_conner_solid))
                .setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.image_place))
                .setFailureImage(ContextCompat.getDrawable(context, R.drawable.image_error))
                .build();
        return hierarchy;
    }

    /**
     * One resource id fills all three slots. For example, passing a logo drawable shows it behind
     * the image, while it loads and if it fails. An id that does not resolve makes
     * ContextCompat.getDrawable throw.
     */
    public static GenericDraweeHierarchy getCustomOptions(Context context, int img) {

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .setBackground(ContextCompat.getDrawable(context, img))
                .setPlaceholderImage(ContextCompat.getDrawable(context, img))
                .setFailureImage(ContextCompat.getDrawable(context, img))
                .build();
        return hierarchy;
    }

    /**
     * Circular version of getCustomOptions: the supplied drawable is used as placeholder and
     * failure image, with no background.
     */
    public static GenericDraweeHierarchy getCustomRoundOptions(Context context, int img) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)

                .setPlaceholderImage(ContextCompat.getDrawable(context, img))
                .setFailureImage(ContextCompat.getDrawable(context, img))
                .setRoundingParams(new RoundingParams().setRoundAsCircle(true))
                .build();

        return hierarchy;
    }
}
