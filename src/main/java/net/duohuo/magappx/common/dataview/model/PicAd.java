package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * An ad: its pictures, its link and the name of its analytics event.
 */
public class PicAd {

    /**
     * Filled from the ad list by field name, so renaming a field leaves it unfilled.
     */
    public String link;
    public String um_evnet;
    public List<Pic> pics;

    public List<Pic> getPics() {
        return pics;
    }

    public String getLink() {
        return link;
    }
}
