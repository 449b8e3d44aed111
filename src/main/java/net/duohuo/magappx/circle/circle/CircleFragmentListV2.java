/*
 * Builds a circle home screen from a sticky layout that holds a server-driven top block, a tab
 * strip and a pager of category child fragments, plus a floating ad that slides in and out.
 * onCreateView binds the views, wires pull-to-refresh and posts a first loadCircleInfo(false);
 * that first load fills the header and, on the non-refresh path only, builds the tabs, pager
 * adapter and indicator from the response. Pull-to-refresh reloads the header with refresh=true
 * and refreshes the current child's adapter, whose load callback closes the refresh header. The
 * floating ad is fetched separately, and setScrollListener must run before showFloatAd or
 * hideFloatAd because it creates both animators they use.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.DataPageRecycleAdapter;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.common.base.BaseFragment;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.dataview.SlideCombinationDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.util.UmengEventUtil;
import net.duohuo.magappx.common.view.ChannelRelativeLayout;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.common.view.RefreshScollStickyNavLayout;
import net.duohuo.magappx.common.view.ScollerTopCallback;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Passed to DataViewUtil.addView as the ParentFragment when the top block is built, and receives
 * setSlideCombinationBg calls through that role.
 */
public class CircleFragmentListV2 extends TabFragment implements SlideCombinationDataView.ParentFragment {

    @BindView(R.id.sticky)
    RefreshScollStickyNavLayout stickyNavLayout;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator tabBox;
    @BindView(R.id.topbox)
    LinearLayout topBoxV;
    @BindView(R.id.float_ad)
    FrescoImageView floatAdV;
    @BindView(R.id.channel_box)
    ChannelRelativeLayout channelRelativeLayout;
    @BindView(R.id.navibar)
    NavibarView navibarView;
    @BindView(R.id.observer)
    View observerV;

    /**
     * Both animators stay null until setScrollListener runs, which happens only after an ad list
     * with at least one item arrives in loadAd.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Set from cats_config on a non-refresh load; both adapters read it and report zero pages
     * while it is null.
     */
    List<CircleListItem> tabs;
    /**
     * Parallel to tabs: it gets one null per tab, and getItem then caches each lazily created
     * child in its slot, so later requests for that position return the same instance.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last top block built from a tops array; it keeps its previous value when a reload
     * returns no tops, even though topBoxV is cleared.
     */
    SlideCombinationDataView slideCombinationDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.circle_index_style_three_v2, null);
        // Binding has to happen before init and loadAd, because both use the bound views straight
        // away.
        ButterKnife.bind(this, v);
        init();
        floatAdV.setAnim(true);
        loadAd();
        return v;
    }

    public void init() {
        // The navibar's scroll-to-top hook calls refresh(), which starts the sticky layout's auto
        // refresh and so reaches the onRefresh listener below.
        navibarView.setScollerToTopCallback(new ScollerTopCallback() {
            @Override
            public void scollToTop() {
                refresh();
            }
        });
        //给viewpager预设一个高度
        stickyNavLayout.initViewPagerHeight(IUtil.dip2px(getContext(), 120));
        stickyNavLayout.setObserverView(observerV);
        // Work starts only once pagerAdapter exists; before the first load has built it, this
        // listener does nothing and does not close the header itself.
        stickyNavLayout.setOnRefreshListener(new RefreshScollStickyNavLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (pagerAdapter != null) {
                        // refresh=true bypasses the cache and rebuilds only the top block, leaving
                        // tabs, fragments and the pager as they are.
                        loadCircleInfo(true);
                        // pagerAdapter.getItem returns the cached child from fragments, so this
                        // reaches the page on screen; its list adapter is tried first and its
                        // recycler adapter second, and the one-off success callback closes the
                        // header with either a done message or the server's msg.
                        final DataPageAdapter dataPageAdapter = ((BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getAdapter();
                        if (dataPageAdapter != null) {
                            dataPageAdapter.setTempOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {

                                @Override
                                public void onLoadSuccess(Task task, int pageIndex) {
                                    if (task.getResult() == null) {
                                        return;
                                    }
                                    stickyNavLayout.onTopBack(true, task.getResult().success() ? "刷新完成" : task.getResult().msg());
                                }
                            });
                            dataPageAdapter.refresh();
                        } else {
                            final DataPageRecycleAdapter dataPageRecycleAdapter = ((BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getDataPageRecycleAdapter();
                            if (dataPageRecycleAdapter != null) {
                                dataPageRecycleAdapter.setTempOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {

                                    @Override
                                    public void onLoadSuccess(Task task, int pageIndex) {
                                        // This callback ends the header only when page 1 has
                                        // loaded; any other page returns without calling
                                        // onTopBack.
                                        if (pageIndex != 1) {
                                            return;
                                        }
                                        stickyNavLayout.onTopBack(true, task.getResult().success() ? "刷新完成" : task.getResult().msg());
                                    }

                                });
                                dataPageRecycleAdapter.refresh();
                            }
                        }
                    }
                } catch (Exception e) {
                    stickyNavLayout.onTopBack(true, "刷新失败");
                }
            }
        });

        // Posted to the main thread's queue so the first load starts after onCreateView has
        // returned the view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadCircleInfo(false);
            }
        });
    }

    /**
     * Fetches the recommendation config; with refresh false the request may be answered from
     * cache. Each successful result rebuilds the top block, and each non-refresh call also appends
     * one null per tab to fragments and installs a new pager adapter and navigator.
     */
    private void loadCircleInfo(final boolean refresh) {
        Net n = Net.url("https://app.forum.example/mag/circle/v1/circle/circleRecommend");
        if (!refresh) {
            n.cache();
        }
        n.showProgress(false);
        n.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed result leaves every current view untouched.
                if (result.success()) {
                    JSONArray tops = result.json().getJSONArray("tops");
                    // Cleared first so a reload replaces the top block instead of stacking it;
                    // with a missing or empty tops array the box stays empty.
                    topBoxV.removeAllViews();
                    if (tops != null && tops.size() > 0) {
                        slideCombinationDataView = DataViewUtil.addView(topBoxV, tops, CircleFragmentListV2.this, CircleFragmentListV2.this);
                    }
                    // The refresh path stops here, so tab categories are read only by non-refresh
                    // loads.
                    if (refresh) {
                        return;
                    }
                    tabs = JSON.parseArray(result.json().getJSONArray("cats_config").toJSONString(), CircleListItem.class);
                    // For example, three categories give fragments [null, null, null], matching
                    // the indices getItem fills later.
                    for (int i = 0; i < tabs.size(); i++) {
                        fragments.add(null);
                    }
                    // With one category or none, the tab strip is hidden and the sticky layout is
                    // told there is no navigation bar.
                    stickyNavLayout.hasNavi(tabs.size() > 1);
                    tabBox.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
                    // getItemPosition returns POSITION_NONE, so any data-set change makes the
                    // pager drop and re-add every page; finishUpdate ignores a
                    // NullPointerException from the base class.
                    pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

                        @Override
                        public Fragment getItem(int position) {
                            if (fragments.get(position) != null) {
                                return fragments.get(position);
                            }
                            // Created only on the first request for a position; refresh is turned
                            // off both on the instance and through the refreshable argument,
                            // leaving pull-to-refresh to the outer sticky layout.
                            Fragment fragment = new CircleCatChildFragment();
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).setRefreshable(false);
                            }
                            Bundle data = fragment.getArguments();
                            if (data == null) {
                                data = new Bundle();
                            }
                            data.putBoolean("refreshable", false);
                            // The tab's catId is passed under CAT_ID_KEY to pick the category the
                            // child lists.
                            data.putString(CircleCatChildFragment.CAT_ID_KEY, tabs.get(position).getCatId());
                            fragment.setArguments(data);
                            fragments.set(position, fragment);
                            return fragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return tabs == null ? 0 : tabs.size();
                        }

                        @Override
                        public void finishUpdate(ViewGroup container) {
                            try {
                                super.finishUpdate(container);
                            } catch (NullPointerException nullPointerException) {

                            }
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            super.destroyItem(container, position, object);
                        }

                        @Override
                        public int getItemPosition(Object object) {
                            return POSITION_NONE;
                        }
                    };
                    // Pages within seven of the current one stay created, so with eight or fewer
                    // tabs no child is torn down whichever page is shown.
                    viewPager.setOffscreenPageLimit(7);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setCurrentItem(0);
                    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                    //保持大小不变
                    TextView textView = new TextView(getContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // A throwaway 16sp TextView turns the selected size into pixels for
                    // mSelectedSize, the same 16 that setSelectedSize uses below.
                    commonNavigator.mSelectedSize = textView.getTextSize();
                    // Adjust mode spreads the titles across the strip's width instead of letting
                    // it scroll.
                    commonNavigator.setAdjustMode(true);
                    commonNavigator.setScrollPivotX(0.65f);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return tabs == null ? 0 : tabs.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            // Each title grows from 14 to 16 and darkens when selected, and a
                            // click moves the pager to its index.
                            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                            simplePagerTitleView.setText(tabs.get(index).getName());
                            simplePagerTitleView.setNormalSize(14);
                            simplePagerTitleView.setSelectedSize(16);
                            simplePagerTitleView.setNormalColor(getResources()
                                    .getColor(R.color.grey_dark_3));
                            simplePagerTitleView.setSelectedColor(getResources()
                                    .getColor(R.color.grey_dark));
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewPager.setCurrentItem(index);
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            // A fixed 20dp by 2dp rounded line in the link colour; MODE_EXACTLY
                            // keeps its width independent of the title text.
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(UIUtil.dip2px(context, 2));
                            indicator.setLineWidth(UIUtil.dip2px(context, 20));
                            indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                            indicator.setStartInterpolator(new AccelerateInterpolator());
                            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                            indicator.setColors(ContextCompat.getColor(getContext(), R.color.link));
                            return indicator;
                        }
                    });
                    tabBox.setNavigator(commonNavigator);
                    commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    // Feeds the pager's scroll and selection events to the indicator so the line
                    // and titles follow swipes.
                    ViewPagerHelper.bind(tabBox, viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // 记录切换页面的时间
                            stickyNavLayout.setSystemTime(System.currentTimeMillis());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The page listener is added after setCurrentItem(0), so the first page's time
                    // is recorded here instead.
                    stickyNavLayout.setSystemTime(System.currentTimeMillis());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments to be set; homePosition defaults to -1, and only a value of zero or
        // more shows and configures the navibar.
        int homePosition = getArguments().getInt("homePosition", -1);
        if (homePosition >= 0) {
            navibarView.setData(homePosition);
            navibarView.setVisibility(View.VISIBLE);
        } else {
            navibarView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the sticky layout's auto refresh, which leads to the onRefresh listener set in init;
     * any exception, such as one from calling before the views are bound, is ignored.
     */
    @Override
    public void refresh() {
        super.refresh();
        try {
            stickyNavLayout.autoRefresh();
        } catch (Exception execption) {
        }
    }

    /**
     * Marks the top block as the index-fragment top before returning it; returns null until some
     * tops have loaded.
     */
    public SlideCombinationDataView getSlideCombinationDataView() {
        if (slideCombinationDataView != null) {
            slideCombinationDataView.setIndexFragmentTop();
        }
        return slideCombinationDataView;
    }

    /**
     * With a background, the navibar turns transparent, the image shows blurred behind it and an
     * overlay fades top to bottom from the given colour to a light grey; without one, the navibar
     * is reset for homePosition and both layers are hidden.
     */
    @Override
    public void setSlideCombinationBg(boolean has, String url, String color) {
        FrescoImageView bg = getView().findViewById(R.id.slide_combination_pic_bg);
        // Box blur applied to the loaded image, with 15 iterations at radius 10.
        bg.setPostProcessor(new IterativeBoxBlurPostProcessor(15, 10));
        View fView = getView().findViewById(R.id.slide_combination_pic_bg_f);
        if (has) {
            navibarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            bg.setVisibility(View.VISIBLE);
            fView.setVisibility(View.VISIBLE);
            bg.loadView(url);
            // A colour starting with # gets the alpha 5f put in front, so #3366FF becomes
            // #5f3366FF; any other string is used as given.
            ShapeUtil.shapeRectShadow(fView, color.startsWith("#") ? "#5f" + color.replace("#", "") : color, "#FFF8F8F8", GradientDrawable.Orientation.TOP_BOTTOM);
        } else {
            int homePosition = getArguments().getInt("homePosition", -1);
            navibarView.setData(homePosition);
            bg.setVisibility(View.GONE);
            fView.setVisibility(View.GONE);
        }
    }

    private int start;
    private int end;

    /**
     * start is minus 50dp in pixels and end is 0; showAnimator runs from start to end and
     * hideAnimator from end to start, and each fling on the channel box picks one of them.
     */
    public void setScrollListener() {
        start = -IUtil.dip2px(getActivity(), 50);
        end = 0;
        showAnimator = ValueAnimator.ofFloat(start, end);
        hideAnimator = ValueAnimator.ofFloat(end, start);
        channelRelativeLayout.setOnFlingListener(new ChannelRelativeLayout.OnFlingListener() {
            @Override
            public void onFlingListener(boolean isScrollToTop) {
                // A fling that reports a scroll to the top shows the ad, and every other fling
                // hides it.
                if (isScrollToTop) {
                    showFloatAd();
                } else {
                    hideFloatAd();
                }
            }
        });
    }

    /**
     * Does nothing while the show animation is running or once the fragment is detached. The
     * update listener sets translationX to minus three times the value: at density 2, start is
     * -100px, so the ad slides from 300px right back to 0 in 300ms.
     */
    public void showFloatAd() {
        if (showAnimator.isRunning()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        LogUtil.d("floatad", "show float");
        showAnimator.setTarget(floatAdV);
        showAnimator.setDuration(300).start();
        showAnimator.removeAllListeners();
        showAnimator.removeAllUpdateListeners();
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatiedValue = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationX(floatAdV, -animatiedValue * 3);
            }
        });
    }

    /**
     * Mirror of showFloatAd: the value runs from 0 to start, so at density 2 translationX grows
     * from 0 to 300px and the ad slides off to the right.
     */
    public void hideFloatAd() {
        if (hideAnimator.isRunning()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        LogUtil.d("floatad", "hide float");
        hideAnimator.setTarget(floatAdV);
        hideAnimator.setDuration(300).start();
        hideAnimator.removeAllListeners();
        hideAnimator.removeAllUpdateListeners();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatiedValue = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationX(floatAdV, -animatiedValue * 3);
            }
        });
    }

    /**
     * Requests the index_floating ad for shequ, and only the first ad's first picture is shown. A
     * null floatAdV, as after unbinding, or an empty list ends the callback before the animators,
     * the 100dp size or the image are set up.
     */
    private void loadAd() {
        Ioc.get(ConfigService.class).loadAd("index_floating", "shequ", true, new Task<List<PicAd>>() {
            @Override
            public void onResult(List<PicAd> pics) {
                if (floatAdV == null) {
                    return;
                }
                if (pics == null || pics.size() <= 0) {
                    return;
                }
                // Layout errors are swallowed here so the next block still loads the image and
                // sets the click.
                try {
                    setScrollListener();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatAdV.getLayoutParams();
                    layoutParams.width = IUtil.dip2px(getActivity(), 100);
                    layoutParams.height = IUtil.dip2px(getActivity(), 100);
                    layoutParams.setMargins(0, 0, 0, 0);
                    floatAdV.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
                try {
                    final PicAd ad = pics.get(0);
                    Pic pic = ad.getPics().get(0);
                    floatAdV.loadView(pic.getUrl(), R.color.transparent);
                    // One event is uploaded when the ad is shown, flagged true, and another on
                    // each click, flagged false, both under the ad's own event key.
                    UmengEventUtil.uploadEvent(true, getContext(), ad.um_evnet);
                    floatAdV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlScheme.toUrl(getActivity(), ad.getLink());
                            UmengEventUtil.uploadEvent(false, getContext(), ad.um_evnet);
                        }
                    });
                    LogUtil.d("floatad", "1 -- load AD");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * This fragment is the current fragment itself.
     */
    @Override
    public Fragment getCurrentFragment() {
        return this;
    }
}
