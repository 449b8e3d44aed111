/*
 * Builds a ViewPager, IUtil.dip2px(context, 150) pixels tall, of pictures from the "pics" array of
 * its data, and each picture opens its "link" through UrlScheme on a tap. setIndexFragmentTop runs
 * after each bind and on each page change. It acts only once setParent has supplied a
 * ParentFragment whose current fragment is the same instance as this block's fragment.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;

/**
 * The slide block: pictures that page, each opening its link. While its parent's current
 * fragment is the one it was added for, it tells the parent the current slide's background.
 */
public class SlideCombinationDataView extends DataView<JSONObject> {

    /**
     * The screen holding the block implements this: it receives the background and tells which
     * fragment is showing.
     */
    public interface ParentFragment {
        void setSlideCombinationBg(boolean has, String url, String color);

        Fragment getCurrentFragment();
    }

    final ViewPager viewPager;
    /**
     * The array starts empty, so a background report before the first bind sees no slides rather
     * than null.
     */
    JSONArray pics = new JSONArray();
    Fragment fragment;
    ParentFragment parent;

    public SlideCombinationDataView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(context, 150)));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndexFragmentTop();
            }
        });
        setView(viewPager);
    }

    void setParent(Fragment fragment, ParentFragment parent) {
        this.fragment = fragment;
        this.parent = parent;
    }

    @Override
    public void bindView(JSONObject data) {
        // Replaces the slides outright, and the new adapter rebuilds its pages from this array.
        pics = data.getJSONArray("pics");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The final local lets the click listener open this slide's own link.
                final JSONObject pic = pics.getJSONObject(position);
                FrescoImageView picV = new FrescoImageView(getContext());
                picV.loadView(pic.getString("url"));
                picV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlScheme.toUrl(getContext(), pic.getString("link"));
                    }
                });
                container.addView(picV);
                return picV;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Reports the background of the slide that is current after binding, without waiting for a
        // page change.
        setIndexFragmentTop();
    }

    /**
     * Tells the parent the current slide's background picture and colour, or that it has none.
     */
    public void setIndexFragmentTop() {
        // Fragments are compared by reference, so the report is dropped before setParent and
        // whenever this block's fragment is not the one showing.
        if (parent == null || parent.getCurrentFragment() != fragment) {
            return;
        }
        // With no slides an empty object is used, so url and colour are null and has is false; a
        // current slide with bg_pic set and bg_color "#ffffff" reports (true, that picture,
        // "#ffffff").
        JSONObject pic = pics.isEmpty() ? new JSONObject() : pics.getJSONObject(viewPager.getCurrentItem());
        String url = pic.getString("bg_pic");
        parent.setSlideCombinationBg(!TextUtils.isEmpty(url), url, pic.getString("bg_color"));
    }
}
