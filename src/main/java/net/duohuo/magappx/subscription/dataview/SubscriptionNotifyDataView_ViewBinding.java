/*
 * Wires the row views of a SubscriptionNotifyDataView to its fields and routes taps on the head
 * image to its toDetail method. The constructor looks up each required view in the given source
 * view, which throws if an id is absent, and keeps the head view so unbind can detach its
 * listener. Unbind may run only once; the cleared target records that it has already happened.
 */
package net.duohuo.magappx.subscription.dataview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class SubscriptionNotifyDataView_ViewBinding implements Unbinder {
  private SubscriptionNotifyDataView target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been set to null.
   */
  private View headClickView;

  public SubscriptionNotifyDataView_ViewBinding(final SubscriptionNotifyDataView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head, "field 'headV' and method 'toDetail'");
    target.headV = Utils.castView(view, R.id.head, "field 'headV'", FrescoImageView.class);
    headClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to toDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail(p0);
      }
    });
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.msgV = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgV'", TextView.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    // The time id is taken from the butterknife library's R class rather than the app's.
    target.timeV = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'timeV'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionNotifyDataView target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headV = null;
    target.nameV = null;
    target.msgV = null;
    target.picV = null;
    target.timeV = null;

    headClickView.setOnClickListener(null);
    headClickView = null;
  }
}
