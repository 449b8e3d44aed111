package net.duohuo.magappx.info.model;

/**
 * A row of an info list.
 */
public class InfoItem {

    public String id;
    public String title;
    public String link;
    /** Whether the app's read record holds it. */
    public boolean isReadContent;
}
