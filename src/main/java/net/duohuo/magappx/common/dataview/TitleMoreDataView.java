/*
 * Binds a TitleMoreItem onto the title and more TextViews of an inflated row. The more text's
 * click is wired once, in the constructor, and reads whatever item is bound at tap time.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;

/**
 * A block's title row: the title when shown, and a "more" text that opens the more link when
 * shown.
 */
public class TitleMoreDataView extends DataView<TitleMoreItem> {

    final TextView titleV;
    final TextView moreV;

    public TitleMoreDataView(Context context, View view) {
        super(context, view);
        titleV = view.findViewById(R.id.title);
        moreV = view.findViewById(R.id.more);
        moreV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData() is read at tap time, so rebinding the row changes the link that opens
                // without adding a listener.
                UrlScheme.toUrl(getContext(), getData().moreLink);
            }
        });
    }

    @Override
    public void bindView(TitleMoreItem item) {
        titleV.setText(item.title);
        // A hidden title is INVISIBLE and keeps its space, while a hidden more text is GONE and
        // frees its space.
        titleV.setVisibility(item.titleShow ? View.VISIBLE : View.INVISIBLE);
        moreV.setText(item.moreText);
        moreV.setVisibility(item.moreShow ? View.VISIBLE : View.GONE);
    }
}
