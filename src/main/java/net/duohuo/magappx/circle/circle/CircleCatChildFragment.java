/*
 * Loads an information list for one category into a paged MagListView, reshaping each page before
 * TypeBean parses it into InfoItem rows. For the card style, items are grouped two per row, and a
 * half-filled last row from the previous page is completed with the first new item. Other styles
 * pick a wrap layout on the first page and tag each item with a view type. Load callbacks record
 * totalList from page one and send content_id filters built from it for later pages.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.util.FilterUtil;
import net.duohuo.magappx.common.util.ReadRecordUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleCatChildFragment extends TabFragment {

    /**
     * Argument key for the category id sent as the cat_id request parameter; missing means an
     * empty id.
     */
    public static String CAT_ID_KEY = "cat_id";

    @BindView(R.id.listview)
    MagListView listView;

    DataPageAdapter adapter;

    /**
     * Holds totalList from the first page's successful result; later page requests derive their
     * content_id filter from it.
     */
    private JSONArray totalArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_listview, null);

        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }



    public void init() {
        // Requires fragment arguments to be set; refreshable defaults to true.
        listView.isRefreshAble(getArguments().getBoolean("refreshable", true));
        adapter = new DataPageAdapter(getActivity(), "https://app.sitehost.example/mag/info/v3/info/infoListByCatId", "info_item", this);
        // The first request is marked with is_app_first=1; it is switched to -1 after the first
        // non-cached success.
        adapter.param("is_app_first",1);
        adapter.param("cat_id", getArguments().getString(CAT_ID_KEY, ""));
        adapter.setDataBuilder(new DataPage.DataBuilder() {

            @Override
            public List buildList(Result result, int startPageIndex) {
                if (result.success()) {
                    JSONArray array = result.json().getJSONArray("list");
                    String style = result.json().getString("style");
                    if (array == null) {
                        array = new JSONArray();
                    }
                    // card style: items are paired into two-column waterfall rows
                    if ("kapian".equals(style)) {
                        JSONArray cardArray = new JSONArray();
                        // Only pages after the first can continue a row. If the list's last row
                        // holds exactly one item, the first new item is appended to it and removed
                        // from this page. Example: page one has 5 items giving rows
                        // [1,2],[3,4],[5]; page two's 4 items make [5,a],[b,c],[d]. Any exception
                        // here is swallowed and the page is paired unchanged.
                        if (startPageIndex > 1) {
                            try {
                                if (adapter.getValues().size() > 0) {
                                    if (((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData() instanceof ShowItem) {
                                        if (((ShowItem) (((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData())).getWetherFallyItems().size() == 1) {
                                            ShowItem.WetherFallyItem wetherFallyItem = JSON.parseObject(array.getJSONObject(0).toJSONString(), ShowItem.WetherFallyItem.class);
                                            ((ShowItem) (((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData())).getWetherFallyItems().add(wetherFallyItem);
                                            array.remove(0);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }
                        int beforeSize = array.size();
                        // beforeSize equals array.size() here, so the bound is just the array size
                        // and i steps by two; an odd count leaves a final row with one child.
                        for (int i = 0; i < array.size() + (array.size() - beforeSize) % 2; i += 2) {
                            JSONObject parentJson = new JSONObject();
                            JSONArray child = new JSONArray();
                            cardArray.add(parentJson);
                            parentJson.put("show_item", child);
                            parentJson.put("_type", "show_waterfally");
                            child.add(array.getJSONObject(i));
                            int left = i + 1;
                            if (left < array.size()) {
                                child.add(array.getJSONObject(left));
                            }
                        }
                        array = cardArray;
                    } else {
                        // The wrap layout is chosen once per refresh, on page one, from the
                        // list-level style.
                        if (startPageIndex == 1) {
                            if ("weibo".equals(style) || "pintu".equals(style) || "weibo_des".equals(style)) {
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                            } else {
                                adapter.setWrapLayout(0, 0);
                            }
                        }
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // Item style_type decides the row type, with a weibo-like style on
                            // either field giving the forum weibo row; only items falling through
                            // all checks get the read-record flag, and only when the result is not
                            // from cache.
                            if ("pintu".equals(jsonObject.getString("style_type"))) {
                                jsonObject.put("_type", "pintu");
                            } else if ("normal".equals(jsonObject.getString("style_type"))) {
                                jsonObject.put("_type", "show_item");
                            } else if ("weibo".equals(jsonObject.getString("style_type")) || "weibo_des".equals(jsonObject.getString("style_type")) || "weibo".equals(jsonObject.getString("style")) || "weibo_des".equals(jsonObject.getString("style"))) {
                                jsonObject.put("_type", "weibo_from_circle_forum");
                            } else {
                                if (!result.isCache()) {
                                    jsonObject.put("isReadContent", ReadRecordUtil.isReadRecord(jsonObject.getString("id"),"info_item"));

                                }
                            }
                        }
                    }
                    return TypeBean.parseList(array.toJSONString(), InfoItem.class);
                }
                // A failed result yields null rather than an empty list.
                return null;
            }
        });
        // Enables cached results, which is why the callbacks above distinguish isCache().
        adapter.cache();
        listView.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int pageIndex) {
                if (task.getResult().success()) {
                    if (pageIndex == 1) {
                        // totalList is refreshed only from page one, so later pages keep filtering
                        // against the list from the latest refresh.
                        totalArray = (JSONArray) task.getResult().get("totalList");
                    }
                    if (!task.getResult().isCache()) {
                        adapter.param("is_app_first",-1);
                    }
                }
            }
        });
        adapter.setOnLoadPageListener(new DataPage.OnLoadPageListener() {
            @Override
            public void onLoadPageListener(int currentPage) {
                // Page one is requested without a content_id filter; pages after it get ids
                // computed by FilterUtil from the page number and totalArray.
                if (currentPage != 1) {
                    String contentIds = FilterUtil.filterVideoIds(currentPage, totalArray);
                    adapter.param("content_id", contentIds);
                }
            }
        });
        // Starts the first page load, after all builders and listeners are attached.
        adapter.refresh();

    }

    @Override
    public DataPageAdapter getAdapter() {
        return adapter;
    }

}
