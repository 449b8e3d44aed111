/*
 * Holds one ad picture's URL, as listed in PicAd's pics.
 */
package net.duohuo.magappx.common.dataview.model;

public class Pic {

    public String url;

    public String getUrl() {
        return url;
    }
}
