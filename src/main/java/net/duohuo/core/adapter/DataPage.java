package net.duohuo.core.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

/**
 * The paging of a list URL, shared by the list adapters: it sends p (from 1) and step (STEP
 * unless a param sets it), builds each answer into rows, and ends paging at a page that builds
 * no rows.
 */
public class DataPage {

    /**
     * The page size sent as "step". A param named "step" replaces it, because params are added
     * after it.
     */
    public static final int STEP = 20;

    public interface DataBuilder {
        List buildList(Result result, int startPageIndex);
    }

    public interface OnLoadSuccessCallBack {
        void onLoadSuccess(Task task, int pageIndex);
    }

    public interface OnLoadPageListener {
        void onLoadPageListener(int page);
    }

    final String url;
    final Runnable onChange;
    final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Every row is a TypeBean. rowView casts to it, so the DataBuilder must build TypeBeans.
     */
    final List values = new ArrayList();
    final List<OnLoadSuccessCallBack> callBacks = new ArrayList<>();
    OnLoadSuccessCallBack tempCallBack;
    OnLoadPageListener pageListener;
    DataBuilder dataBuilder;
    boolean cache;
    boolean loading;
    /**
     * Starts true so the first loadNextPage can run. It turns false after a network page that
     * fails or builds no rows.
     */
    boolean hasMore = true;
    /**
     * The last page the network answered, 0 before any. So the first loadNextPage asks for page 1.
     */
    int page;

    /**
     * onChange runs whenever the rows change.
     */
    public DataPage(String url, Runnable onChange) {
        this.url = url;
        this.onChange = onChange;
    }

    public void param(String name, Object value) {
        params.put(name, value);
    }

    public void setDataBuilder(DataBuilder dataBuilder) {
        this.dataBuilder = dataBuilder;
    }

    /**
     * The first page is handed over from the cache first, then from the network.
     */
    public void cache() {
        cache = true;
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        callBacks.add(callBack);
    }

    /**
     * Told of the next network load only.
     */
    public void setTempOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        tempCallBack = callBack;
    }

    public void setOnLoadPageListener(OnLoadPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public List getValues() {
        return values;
    }

    public void refresh() {
        loadPage(1);
    }

    void loadNextPage() {
        // loading keeps a second request for the same next page from starting. Only a network
        // answer clears it, not a cached one.
        if (!loading && hasMore) {
            loadPage(page + 1);
        }
    }

    /**
     * The view of a row, drawn by the DataView registered for its type (rows without a
     * registered type take defaultType); the last row asks for the next page.
     */
    public DataView rowView(Context context, int position, String defaultType) {
        // Drawing the last row asks for the next page. With 20 rows, drawing position 19 asks for
        // page 2.
        if (position == values.size() - 1) {
            loadNextPage();
        }
        TypeBean bean = (TypeBean) values.get(position);
        DataView dataView = TypeBean.createDataView(TypeBean.isRegistered(bean.getType()) ? bean.getType() : defaultType, context);
        dataView.setData(bean.getData());
        return dataView;
    }

    void loadPage(final int pageIndex) {
        loading = true;
        if (pageListener != null) {
            pageListener.onLoadPageListener(pageIndex);
        }
        Net net = Net.url(url);
        net.param("p", pageIndex);
        net.param("step", STEP);
        // Added after p and step, so a param of the same name replaces either of them.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            net.param(entry.getKey(), entry.getValue());
        }
        // Only page 1 reads the saved answer, and only after cache().
        if (cache && pageIndex == 1) {
            net.cache();
        }
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // setDataBuilder must come before the first load. A failed answer builds no list,
                // so the rows stay as they are.
                List list = result.success() ? dataBuilder.buildList(result, pageIndex) : null;
                // A cached answer leaves loading, hasMore and page alone. The network answer that
                // follows still ends the load.
                if (!result.isCache()) {
                    loading = false;
                    hasMore = list != null && !list.isEmpty();
                    page = pageIndex;
                }
                if (list != null) {
                    // Page 1 replaces the rows, so a refresh or a cached-then-network first page
                    // never shows rows twice. Later pages append.
                    if (pageIndex == 1) {
                        values.clear();
                    }
                    values.addAll(list);
                }
                onChange.run();
                // Lasting callbacks hear every answer: the cached one, the network one and failed
                // ones.
                for (OnLoadSuccessCallBack callBack : callBacks) {
                    callBack.onLoadSuccess(this, pageIndex);
                }
                if (tempCallBack != null && !result.isCache()) {
                    // Cleared before the call, so a callback that sets a new temp callback keeps
                    // it for the next load.
                    OnLoadSuccessCallBack callBack = tempCallBack;
                    tempCallBack = null;
                    callBack.onLoadSuccess(this, pageIndex);
                }
            }
        });
    }
}
