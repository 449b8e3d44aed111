/*
 * Adapts a paged URL to an AdapterView. A DataPage holds the rows and loads the pages, and every
 * change it reports runs notifyDataSetChanged, so the list redraws. The setup calls are passed
 * straight to the DataPage, which reads them when it builds each request, so a parameter set later
 * applies from the next page loaded. The data builder must be set before the first successful
 * answer comes in. getView asks the DataPage for each row's view, which also starts the next page
 * at the last row, and then wraps that view if a wrap layout is set.
 */
package net.duohuo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.duohuo.core.dataview.DataView;

/**
 * The ListAdapter of a paged URL; each row's view is put into the wrap layout's container when
 * one is set.
 */
public class DataPageAdapter extends BaseAdapter {

    final Context context;
    final String defaultType;
    final DataPage dataPage;
    int wrapLayout;
    int wrapContainerId;

    public DataPageAdapter(Context context, String url, String defaultType, Fragment fragment) {
        this.context = context;
        this.defaultType = defaultType;
        // This Runnable is DataPage's onChange. It runs on the main thread after every answer,
        // cached or from the network, even when the answer added no rows.
        dataPage = new DataPage(url, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void param(String name, Object value) {
        dataPage.param(name, value);
    }

    public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
        dataPage.setDataBuilder(dataBuilder);
    }

    public void cache() {
        dataPage.cache();
    }

    public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.addOnLoadSuccessCallBack(callBack);
    }

    public void setTempOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.setTempOnLoadSuccessCallBack(callBack);
    }

    public void setOnLoadPageListener(DataPage.OnLoadPageListener pageListener) {
        dataPage.setOnLoadPageListener(pageListener);
    }

    public void refresh() {
        dataPage.refresh();
    }

    /**
     * Each row's view is put into the container containerId of layout; 0, 0: no wrap.
     */
    public void setWrapLayout(int layout, int containerId) {
        wrapLayout = layout;
        wrapContainerId = containerId;
    }

    public List getValues() {
        return dataPage.getValues();
    }

    public Object getTItem(int position) {
        return getValues().get(position);
    }

    @Override
    public int getCount() {
        return getValues().size();
    }

    @Override
    public Object getItem(int position) {
        return getTItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its row across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new DataView is built on every call and convertView is not reused. Asking for the last
        // position also starts loading the next page.
        DataView dataView = dataPage.rowView(context, position, defaultType);
        if (wrapLayout == 0) {
            return dataView.getRootView();
        }
        // The wrap is inflated against parent without being attached, so it gets parent's layout
        // params and is returned unattached. wrapContainerId must name a ViewGroup inside
        // wrapLayout, or the cast or addView fails.
        View wrap = LayoutInflater.from(context).inflate(wrapLayout, parent, false);
        ((ViewGroup) wrap.findViewById(wrapContainerId)).addView(dataView.getRootView());
        return wrap;
    }
}
