/*
 * Shows a titled block of link entries grouped into tabs: a row of tab labels on top and a
 * two-column grid of the selected group's entries below. bindView passes the title data to a
 * TitleMoreDataView, then rebuilds the tabs, then the grid. Both rebuilds read currentIndex, the
 * selected group, which buildNavi clamps before addItem uses it. Tapping a tab stores its position
 * in currentIndex and calls notifyChange; tapping an entry opens its link through UrlScheme.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.haodanku.sdk.R;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.ClassifyContentBean;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.util.ShapeUtil;

public class ClassifyContentSimpleDataView extends DataView<ClassifyContentBean>{

    @BindView(R.id.container)
    LinearLayout containerV;

    @BindView(net.duohuo.magapp.R.id.navi)
    LinearLayout naviLayout;

    private TitleMoreDataView titleMoreDataView;
    /**
     * Index into getData().getItems() of the group shown in the grid; it is kept across binds, so
     * new data keeps the same tab selected while that index is still in range.
     */
    private int currentIndex = 0;

    /**
     * setView must run before the lookup below, because title_more_box is found through the root
     * view that setView installs.
     */
    public ClassifyContentSimpleDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.dataview_classify_simple_content, null));
        titleMoreDataView = new TitleMoreDataView(context, getRootView().findViewById(net.duohuo.magapp.R.id.title_more_box));
    }


    @Override
    public void bindView(ClassifyContentBean item) {
        titleMoreDataView.setData(new TitleMoreItem(item.getTitle(), item.getMoreLink(),item.getGuide_jump_des(),item.isMoreShow(), item.isTitleShow(), false));
        // buildNavi runs first because it resets currentIndex to 0 when the new data has fewer
        // groups; addItem then reads the corrected index.
        buildNavi();
        addItem();
    }

    /**
     * Clears the grid and adds one inflated row per pair of entries; when there is no group at
     * currentIndex, the grid stays empty.
     */
    private void addItem(){
        containerV.removeAllViews();
        if(getData().getItems().size() <= currentIndex){
            return;
        }
        List<ClassifyContentBean.ItemsBean.ListBean> list = getData().getItems().get(currentIndex).getList();
        // (size+1)/2 rounds up, so 5 entries give 3 rows and 0 entries give none.
        for (int j = 0; j < (list.size()+1) / 2; j++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(net.duohuo.magapp.R.layout.dataview_classify_content_simple_item, null);
            IUtil.touchAlpha(linearLayout);
            containerV.addView(linearLayout);
            LinearLayout layout1 = linearLayout.findViewById(net.duohuo.magapp.R.id.layout1);
            LinearLayout layout2 = linearLayout.findViewById(net.duohuo.magapp.R.id.layout2);

            TextView title1 = linearLayout.findViewById(net.duohuo.magapp.R.id.title1);
            TextView title2 = linearLayout.findViewById(net.duohuo.magapp.R.id.title2);

            TextView sort1 = linearLayout.findViewById(net.duohuo.magapp.R.id.sort1);
            TextView sort2 = linearLayout.findViewById(net.duohuo.magapp.R.id.sort2);

            // The left cell takes the even index 2*j; for example, row j=2 of a 5-entry list shows
            // entry 4 on the left.
            int dx1 = j * 2;
            final ClassifyContentBean.ItemsBean.ListBean bean1 = list.get(dx1);
            title1.setText(bean1.getTitle());
            sort1.setText(bean1.getSortName());
            ShapeUtil.shapeRectStroke(sort1,IUtil.dip2px(getContext(), 2), 1, "#E5E5E5", "#ffffff");
            // The sort label is shown only when the entry has a sort name.
            if(TextUtils.isEmpty(bean1.getSortName())){
                sort1.setVisibility(View.GONE);
            }else{
                sort1.setVisibility(View.VISIBLE);
            }
            // The link is stored as the cell's tag and read back on click, so the listener opens
            // the link of whichever cell was tapped.
            layout1.setTag(bean1.getLink());
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlScheme.toUrl(getContext(), (String) view.getTag());
                }
            });
            // The right cell uses the next index; when that runs past the end, as index 5 of a
            // 5-entry list does, the right cell is hidden and the last row holds a single entry.
            dx1++;
            if (dx1 < list.size()) {
                layout2.setVisibility(View.VISIBLE);
                final ClassifyContentBean.ItemsBean.ListBean bean2 = list.get(dx1);
                title2.setText(bean2.getTitle());
                sort2.setText(bean2.getSortName());
                ShapeUtil.shapeRectStroke(sort2,IUtil.dip2px(getContext(), 2), 1, "#E5E5E5", "#ffffff");
                if(TextUtils.isEmpty(bean2.getSortName())){
                    sort2.setVisibility(View.GONE);
                }else{
                    sort2.setVisibility(View.VISIBLE);
                }
                layout2.setTag(bean2.getLink());
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlScheme.toUrl(getContext(), (String) view.getTag());
                    }
                });
            }else{
                layout2.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Rebuilds one tab per group; each tab's tag holds its position for the click handler.
     */
    private void buildNavi(){
        naviLayout.removeAllViews();
        // A shorter list can leave currentIndex past the end, for example 2 with only 2 groups; it
        // then falls back to the first tab, and with no groups it also becomes 0.
        if(currentIndex > getData().getItems().size()-1){
            currentIndex = 0;
        }
        // A single group needs no tabs, so the bar is hidden when there are fewer than two groups.
        naviLayout.setVisibility(getData().getItems().size() < 2 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < getData().getItems().size(); i++) {
            ClassifyContentBean.ItemsBean itemsBean = getData().getItems().get(i);
            LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(net.duohuo.magapp.R.layout.view_classify_title, null);
            View line = tagLayout.findViewById(net.duohuo.magapp.R.id.line);
            // The first tab hides its line, so lines appear only between tabs.
            if(i == 0){
                line.setVisibility(View.INVISIBLE);
            }
            TextView titleV = tagLayout.findViewById(net.duohuo.magapp.R.id.title);
            titleV.setText(itemsBean.getName());
            // The selected tab gets white text on a rounded rect of the link color, read from a
            // string resource and prefixed with #; the other tabs get grey_light text on white.
            titleV.setTextColor(ContextCompat.getColor(getContext(), i == currentIndex ? net.duohuo.magapp.R.color.white : net.duohuo.magapp.R.color.grey_light));
            ShapeUtil.shapeRect(titleV, IUtil.dip2px(getContext(), 4), i == currentIndex ? "#"+getContext().getString(net.duohuo.magapp.R.string.link) : "#FFFFFF");
            naviLayout.addView(tagLayout);
            tagLayout.setTag(i);
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new index takes effect the next time bindView runs, since the tabs and
                    // grid are rebuilt only there.
                    currentIndex = (int) view.getTag();
                    notifyChange();
                }
            });
        }
    }
}
