/*
 * Binds the two LinearLayouts used by ClassifyContentSimpleDataView, navi for the tabs and
 * container for the grid, and throws if either id is missing from source.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ClassifyContentSimpleDataView_ViewBinding implements Unbinder {
  private ClassifyContentSimpleDataView target;

  public ClassifyContentSimpleDataView_ViewBinding(ClassifyContentSimpleDataView target,
      View source) {
    this.target = target;

    target.naviLayout = Utils.findRequiredViewAsType(source, R.id.navi, "field 'naviLayout'", LinearLayout.class);
    target.containerV = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyContentSimpleDataView target = this.target;
    // unbind may run only once; a second call fails because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naviLayout = null;
    target.containerV = null;
  }
}
