/*
 * Sets up a white, untitled dialog window pinned to the bottom at full width; each subclass fills
 * it in bindView.
 */
package net.duohuo.magappx.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog at the bottom of the screen, full width.
 */
public abstract class MagBottomSheetDialog<T> extends Dialog {

    Activity activity;

    public MagBottomSheetDialog(Context context) {
        super(context);
        // The context must be an Activity, since any other context fails this cast with
        // ClassCastException.
        activity = (Activity) context;
        // This must come before any content is set on the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Activity getActivity() {
        return activity;
    }

    protected abstract void bindView(T t);
}
