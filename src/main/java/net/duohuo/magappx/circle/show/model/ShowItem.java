package net.duohuo.magappx.circle.show.model;

import java.util.List;

/**
 * A card row: one or two cards of "show_item".
 */
public class ShowItem {

    /**
     * Named as the JSON key "show_item". Null when the key is missing.
     */
    public List<WetherFallyItem> show_item;

    public List<WetherFallyItem> getWetherFallyItems() {
        return show_item;
    }

    public static class WetherFallyItem {
        public String id;
        public String title;
        public String pic;
        public String link;
    }
}
