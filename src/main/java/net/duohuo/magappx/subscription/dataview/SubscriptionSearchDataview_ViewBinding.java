/*
 * Binds SubscriptionSearchDataview's EditText and clear view, and forwards taps on the clear and
 * search views to onClear and onSearch through debouncing listeners. Both clicked views are kept
 * in fields so unbind can detach their listeners after the target is released; a second unbind
 * throws.
 */
package net.duohuo.magappx.subscription.dataview;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class SubscriptionSearchDataview_ViewBinding implements Unbinder {
  private SubscriptionSearchDataview target;

  private View clearClickView;

  private View searchClickView;

  public SubscriptionSearchDataview_ViewBinding(final SubscriptionSearchDataview target,
      View source) {
    this.target = target;

    View view;
    // R here is the core library's, so content resolves there, while the search ids are qualified
    // with the app's R.
    target.editText = Utils.findRequiredViewAsType(source, R.id.content, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.search_clear, "field 'clearV' and method 'onClear'");
    target.clearV = view;
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The search view gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.search, "method 'onSearch'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionSearchDataview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only editText and clearV are target fields; the search view was never stored on the target.
    target.editText = null;
    target.clearV = null;

    clearClickView.setOnClickListener(null);
    clearClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
