/*
 * Adapts a DataPage to a RecyclerView. Every change the DataPage reports calls
 * notifyDataSetChanged. Each bind asks the DataPage for a new row view and puts it into an emptied
 * FrameLayout holder. Binding the last position also starts loading the next page.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.duohuo.core.adapter.DataPage;

/**
 * The RecyclerView adapter of a paged URL, on the same paging as DataPageAdapter.
 */
public class DataPageRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    final String defaultType;
    final DataPage dataPage;

    public DataPageRecycleAdapter(Context context, String url, String defaultType) {
        this.context = context;
        this.defaultType = defaultType;
        dataPage = new DataPage(url, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
        dataPage.setDataBuilder(dataBuilder);
    }

    public void setTempOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.setTempOnLoadSuccessCallBack(callBack);
    }

    public void refresh() {
        dataPage.refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are bare FrameLayouts, so one view type serves every row. The row's real view is
        // made at bind time.
        return new RecyclerView.ViewHolder(new FrameLayout(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout box = (FrameLayout) holder.itemView;
        // Clearing the holder first drops the view of whatever row it showed before it was
        // recycled.
        box.removeAllViews();
        box.addView(dataPage.rowView(context, position, defaultType).getRootView());
    }

    @Override
    public int getItemCount() {
        return dataPage.getValues().size();
    }
}
