/*
 * Connects AiCommentDataView's boxV field to the R.id.box view inside the given source view when
 * constructed, and unbind clears both the field and the target reference.
 */
package net.duohuo.magappx.common.comp.comment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AiCommentDataView_ViewBinding implements Unbinder {
  private AiCommentDataView target;

  public AiCommentDataView_ViewBinding(AiCommentDataView target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the layout has no R.id.box view or if that view is
    // not a LinearLayout.
    target.boxV = Utils.findRequiredViewAsType(source, R.id.box, "field 'boxV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiCommentDataView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxV = null;
  }
}
