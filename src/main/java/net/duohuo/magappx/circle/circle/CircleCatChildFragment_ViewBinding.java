/*
 * Binds the fragment's listView field to the R.id.listview view of source, and clears that field
 * on unbind. A second unbind throws.
 */
package net.duohuo.magappx.circle.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class CircleCatChildFragment_ViewBinding implements Unbinder {
  private CircleCatChildFragment target;

  public CircleCatChildFragment_ViewBinding(CircleCatChildFragment target, View source) {
    this.target = target;

    // Throws if source has no such view or the view is not a MagListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
  }

  @Override
  public void unbind() {
    CircleCatChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
