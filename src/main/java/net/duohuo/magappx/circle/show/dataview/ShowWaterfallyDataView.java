/*
 * Draws a row of up to two cards from a ShowItem. The layout is inflated once per view, and each
 * bind fills card1 and card2 from the item's list in order. A slot without an item is made
 * invisible, so it keeps its space.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;

/**
 * A card row: one or two cards, each half the width, each opening its link.
 */
public class ShowWaterfallyDataView extends DataView<ShowItem> {

    public ShowWaterfallyDataView(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout params are not applied until a parent adds
        // it.
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_show_waterfally, null));
    }

    @Override
    public void bindView(ShowItem item) {
        int[] cardIds = {R.id.card1, R.id.card2};
        for (int i = 0; i < cardIds.length; i++) {
            View card = getRootView().findViewById(cardIds[i]);
            // A one-item list shows card1 and hides card2. A list of three or more shows only the
            // first two.
            if (i >= item.getWetherFallyItems().size()) {
                card.setVisibility(View.INVISIBLE);
                continue;
            }
            final ShowItem.WetherFallyItem wetherFallyItem = item.getWetherFallyItems().get(i);
            // Visibility is set back to visible because an earlier bind of this view may have
            // hidden the card.
            card.setVisibility(View.VISIBLE);
            ((FrescoImageView) card.findViewById(R.id.pic)).loadView(wetherFallyItem.pic, R.color.image_def);
            ((TextView) card.findViewById(R.id.title)).setText(wetherFallyItem.title);
            // The listener holds this card's own item and opens its link. An empty link does
            // nothing.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlScheme.toUrl(getContext(), wetherFallyItem.link);
                }
            });
        }
    }
}
