package net.duohuo.magappx.circle.circle.model;

/**
 * A category of the circle page, as "cats_config" gives it.
 */
public class CircleListItem {

    /**
     * Named as the JSON keys, so fastjson fills them by name.
     */
    public String cat_id;
    public String name;

    public String getCatId() {
        return cat_id;
    }

    public String getName() {
        return name;
    }
}
