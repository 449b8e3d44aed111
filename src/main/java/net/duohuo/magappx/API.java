package net.duohuo.magappx;

/**
 * Addresses of the site server.
 */
public class API {

    public static class Chat {
        /**
         * A full address, so Net's site.host setting replaces its scheme and host.
         */
        public static final String buyChatProps = "https://app.sitehost.example/mag/chat/v1/chat/buyChatProps";
    }
}
