/*
 * Assigns the fragment's view fields by resource id and clears them again. The constructor looks
 * up eight views in the inflated layout and sets them on the target, failing if any required one
 * is missing. unbind nulls the same fields and works only once per binding.
 */
package net.duohuo.magappx.circle.circle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.ChannelRelativeLayout;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.common.view.RefreshScollStickyNavLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleFragmentListV2_ViewBinding implements Unbinder {
  private CircleFragmentListV2 target;

  public CircleFragmentListV2_ViewBinding(CircleFragmentListV2 target, View source) {
    this.target = target;

    target.tabBox = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabBox'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyNavLayout'", RefreshScollStickyNavLayout.class);
    target.topBoxV = Utils.findRequiredViewAsType(source, R.id.topbox, "field 'topBoxV'", LinearLayout.class);
    target.floatAdV = Utils.findRequiredViewAsType(source, R.id.float_ad, "field 'floatAdV'", FrescoImageView.class);
    target.channelRelativeLayout = Utils.findRequiredViewAsType(source, R.id.channel_box, "field 'channelRelativeLayout'", ChannelRelativeLayout.class);
    target.navibarView = Utils.findRequiredViewAsType(source, R.id.navibar, "field 'navibarView'", NavibarView.class);
    // observerV is bound as a plain View, since it is only passed on to setObserverView.
    target.observerV = Utils.findRequiredView(source, R.id.observer, "field 'observerV'");
  }

  @Override
  public void unbind() {
    CircleFragmentListV2 target = this.target;
    // Clearing target first makes a second unbind throw; afterwards null fields let later
    // callbacks such as loadAd's floatAdV check tell that the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBox = null;
    target.viewPager = null;
    target.stickyNavLayout = null;
    target.topBoxV = null;
    target.floatAdV = null;
    target.channelRelativeLayout = null;
    target.navibarView = null;
    target.observerV = null;
  }
}
