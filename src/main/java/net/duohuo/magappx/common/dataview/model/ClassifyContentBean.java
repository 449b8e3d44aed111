/*
 * Holds a classified-links block as parsed data: a title row with its more link and a show flag
 * for each part, and a list of ItemsBean tabs. Each tab has a name and its ListBean links, and
 * each link holds title, sortName and link strings. All fields are public and the getters only
 * return them.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * A classified-links block: its title row and its tabs of links.
 */
public class ClassifyContentBean {

    public String title;
    public String moreLink;
    public String guide_jump_des;
    public boolean moreShow;
    public boolean titleShow;
    public List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public String getGuide_jump_des() {
        return guide_jump_des;
    }

    public boolean isMoreShow() {
        return moreShow;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One tab: its name and the links listed under it.
     */
    public static class ItemsBean {

        public String name;
        public List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            public String title;
            public String sortName;
            public String link;

            public String getTitle() {
                return title;
            }

            public String getSortName() {
                return sortName;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
