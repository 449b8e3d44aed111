package net.duohuo.magappx;

/**
 * Settings of the site; empty unless set.
 */
public class SiteConfig {
    /**
     * Both start empty rather than null.
     */
    public String by_app_secret = "";
    public String cms_oc_tip = "";
}
