/*
 * Shows one InfoItem as a single TextView row whose colour follows its isReadContent flag. A tap
 * saves the read record, sets that flag, asks for the row to change and then opens the item's
 * link.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.ReadRecordUtil;
import net.duohuo.magappx.info.model.InfoItem;

/**
 * An info row: its title, dimmed once read. Opening it records it as read.
 */
public class InfoDataView extends DataView<InfoItem> {

    public InfoDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_info_item, null));
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is saved under type "info_item", so ReadRecordUtil.isReadRecord(id,
                // "info_item") reports it later.
                ReadRecordUtil.saveReadRecord(getData().id, "info_item");
                getData().isReadContent = true;
                // notifyChange follows the flag change so the row can be redrawn in the read
                // colour.
                notifyChange();
                UrlScheme.toUrl(getContext(), getData().link);
            }
        });
    }

    @Override
    public void bindView(InfoItem item) {
        // The inflated layout's root must be a TextView, or this cast fails.
        TextView titleV = (TextView) getRootView();
        titleV.setText(item.title);
        titleV.setTextColor(ContextCompat.getColor(getContext(), item.isReadContent ? R.color.grey_dark_3 : R.color.grey_dark));
    }
}
