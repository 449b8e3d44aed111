/*
 * Shows a remote picture through Fresco. loadView builds a new controller for the URL, using the
 * animation flag and post-processor as they are at the moment of the call, so setAnim and
 * setPostProcessor take effect only on the next loadView.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * A Fresco picture view that loads a URL, with an optional placeholder, animation and
 * post-processor.
 */
public class FrescoImageView extends SimpleDraweeView {

    boolean anim;
    Postprocessor postprocessor;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(String url) {
        loadView(url, 0);
    }

    /**
     * A placeholder of 0 leaves the hierarchy's current placeholder in place. A null url is parsed
     * as an empty string instead. The old controller is passed in so that Fresco can reuse it.
     */
    public void loadView(String url, int placeholderRes) {
        if (placeholderRes != 0) {
            getHierarchy().setPlaceholderImage(placeholderRes);
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url)).setPostprocessor(postprocessor).build())
                .setAutoPlayAnimations(anim)
                .setOldController(getController())
                .build());
    }

    /**
     * Animated pictures play when set.
     */
    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public void setPostProcessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
    }
}
