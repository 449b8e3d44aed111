/*
 * Wires the share popup's views into its fields and sends their clicks to its handler methods,
 * using Butterknife's view lookup. The constructor finds every view by id and fails at once when a
 * required one is missing. It keeps each clickable view in its own field so unbind can later
 * detach that view's listener. unbind reverses the work by nulling the popup's view fields and
 * clearing every listener, and it may run only once per binding.
 */
package net.duohuo.magappx.common.comp.share;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class VideoShareContentPopwindow_ViewBinding implements Unbinder {
  /**
   * Popup that receives the views; unbind sets it to null and uses that null to detect a second
   * call.
   */
  private VideoShareContentPopwindow target;

  /**
   * Each view that gets a click listener is kept in one of these fields, so unbind can remove
   * every listener it added; the names stand as given.
   */
  private View view2131689775;

  private View view2131689777;

  private View view2131689779;

  private View view2131689781;

  private View view2131689783;

  private View view2131690405;

  private View view2131690406;

  private View view2131689386;

  /**
   * Assigns views and listeners in a single pass over source; findRequiredView throws if an id is
   * absent, so the layout must contain every id used here.
   */
  public VideoShareContentPopwindow_ViewBinding(final VideoShareContentPopwindow target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
    target.bottomBoxV = Utils.findRequiredView(source, R.id.bottom_box, "field 'bottomBoxV'");
    // The same local is reused for each clickable view: it is stored both in the target's field
    // and in a binding field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.circle_friend, "field 'circleFriendView' and method 'circleFriendClikc'");
    target.circleFriendView = view;
    view2131689775 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs the share
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleFriendClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "field 'wxFriendView' and method 'wxFriendClikc'");
    target.wxFriendView = view;
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxFriendClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qqView' and method 'qqClikc'");
    target.qqView = view;
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qzone, "field 'qqZoneView' and method 'qqQzoneClikc'");
    target.qqZoneView = view;
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqQzoneClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "field 'sinaView' and method 'sinaClikc'");
    target.sinaView = view;
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaClikc();
      }
    });
    target.wxCircleIcon = Utils.findRequiredViewAsType(source, R.id.wx_circle_icon, "field 'wxCircleIcon'", FrescoImageView.class);
    target.wxFriendIcon = Utils.findRequiredViewAsType(source, R.id.wx_friend_icon, "field 'wxFriendIcon'", FrescoImageView.class);
    target.qqIcon = Utils.findRequiredViewAsType(source, R.id.qq_icon, "field 'qqIcon'", FrescoImageView.class);
    target.qqQzoneIcon = Utils.findRequiredViewAsType(source, R.id.qq_qzone_icon, "field 'qqQzoneIcon'", FrescoImageView.class);
    target.sinaIcon = Utils.findRequiredViewAsType(source, R.id.sina_icon, "field 'sinaIcon'", FrescoImageView.class);
    // The download, layout and cancel views have no target field; they are looked up only to
    // attach listeners, so only this binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.download, "method 'downloadClick'");
    view2131690406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'layoutClick'");
    view2131690405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    // cancel is routed to the same layoutClick handler as the layout view, so tapping either one
    // runs identical code.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'layoutClick'");
    view2131689386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoShareContentPopwindow target = this.target;
    // A second unbind fails here rather than calling methods on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomBoxV = null;
    target.circleFriendView = null;
    target.wxFriendView = null;
    target.qqView = null;
    target.qqZoneView = null;
    target.sinaView = null;
    target.wxCircleIcon = null;
    target.wxFriendIcon = null;
    target.qqIcon = null;
    target.qqQzoneIcon = null;
    target.sinaIcon = null;

    // Removing the listeners drops the anonymous classes, which hold the popup as target, so views
    // that outlive the popup no longer reference it.
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
    view2131690405.setOnClickListener(null);
    view2131690405 = null;
    view2131689386.setOnClickListener(null);
    view2131689386 = null;
  }
}
