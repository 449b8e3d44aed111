package net.duohuo.magappx.common.dataview.model;

/**
 * A block's title row: the title, and a "more" text that opens the more link.
 */
public class TitleMoreItem {

    public String title;
    public String moreLink;
    public String moreText;
    /**
     * A false moreShow removes the more text from the row, while a false titleShow only hides the
     * title and keeps its space.
     */
    public boolean moreShow;
    public boolean titleShow;

    /**
     * The last flag is not used by the title row.
     */
    public TitleMoreItem(String title, String moreLink, String moreText, boolean moreShow, boolean titleShow, boolean other) {
        this.title = title;
        this.moreLink = moreLink;
        this.moreText = moreText;
        this.moreShow = moreShow;
        this.titleShow = titleShow;
    }
}
