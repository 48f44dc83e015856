/*
 * Exercises FrescoLoadUntil under Robolectric, using FrescoLoadUntilExample.show to initialise
 * Fresco with native code disabled and to get a context or an on-screen view. The tests load a
 * local PNG or a null URL, then check the view's hierarchy, the listener's report, or each
 * hierarchy's fade, rounding and drawn placeholder. Loads finish on Fresco's threads, so results
 * are polled through waitFor instead of read right after the call.
 */
package com.pelvitec.fashion.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvitec.fashion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FrescoLoadUntilTest {
    /**
     * A file URI built from a path relative to the working directory, so the tests must run from
     * the module root.
     */
    private static final String PNG = "file://" + new File("src/main/res/drawable/image_place.png").getAbsolutePath();

    @Test
    public void displayImageShowsThePngOnAViewAlreadyOnScreen() throws InterruptedException {
        SimpleDraweeView view = FrescoLoadUntilExample.show();
        FrescoLoadUntil.displayImage(view, PNG, FrescoLoadUntil.getMainOptions(view.getContext()));
        // Polled because decoding runs off the main thread; waitFor returns silently after 4 s, so
        // the assert below is what catches a timeout.
        FrescoLoadUntilExample.waitFor(view.getHierarchy()::hasImage);
        assertTrue(view.getHierarchy().hasImage());
    }

    @Test
    public void displayImageRequestsTheFallbackForANullUrl() {
        // This view is never attached to the activity; show is called only to initialise Fresco
        // and supply a context.
        SimpleDraweeView view = new SimpleDraweeView(FrescoLoadUntilExample.show().getContext());
        FrescoLoadUntil.displayImageListener(view, null, view.getHierarchy(), null);
        FrescoLoadUntil.displayImage(view, null, FrescoLoadUntil.getMainOptions(view.getContext()));
        // Nothing is waited for; only the controller's description is checked for the requested
        // URL.
        assertTrue(view.getController().toString().contains("http://www.bai"));
    }

    @Test
    public void displayImageListenerReportsTheImageSizeOrTheFailure() throws InterruptedException {
        ImageInfo info = (ImageInfo) FrescoLoadUntilExample.load(PNG);
        // The fixture PNG is expected to be 24 by 16 pixels.
        assertEquals(24, info.getWidth());
        assertEquals(16, info.getHeight());
        // A missing file reaches onFailure, so load returns the exception rather than an
        // ImageInfo.
        assertTrue(FrescoLoadUntilExample.load(PNG + ".missing") instanceof FileNotFoundException);
    }

    @Test
    public void hierarchiesFadeInOverTheirPlaceholderAndOnlyTheRoundOnesAreCircles() {
        Context context = RuntimeEnvironment.getApplication();
        GenericDraweeHierarchy[] hierarchies = {
                FrescoLoadUntil.getMainOptions(context),
                FrescoLoadUntil.getRoundingParams(context),
                FrescoLoadUntil.getRoundOptions(context),
                FrescoLoadUntil.getCustomOptions(context, R.drawable.image_error),
                FrescoLoadUntil.getCustomRoundOptions(context, R.drawable.image_error)};
        // Both arrays are indexed like hierarchies.
        boolean[] round = {false, false, true, false, true};
        int[] placeholderColour = {0xFFB0BEC5, 0xFFB0BEC5, 0xFFB0BEC5, 0xFFE53935, 0xFFE53935};
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < hierarchies.length; i++) {
            GenericDraweeHierarchy hierarchy = hierarchies[i];
            assertEquals(300, hierarchy.getFadeDuration());
            assertEquals(round[i], hierarchy.getRoundingParams() != null && hierarchy.getRoundingParams().getRoundAsCircle());
            // Bounds are needed before drawing; with no image set, the centre pixel shows the
            // placeholder.
            hierarchy.getTopLevelDrawable().setBounds(0, 0, 16, 16);
            hierarchy.getTopLevelDrawable().draw(new Canvas(bitmap));
            assertEquals(placeholderColour[i], bitmap.getPixel(8, 8));
        }
    }
}
