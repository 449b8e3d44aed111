// Stands for the share platforms' SDKs (WeChat, QQ, QZone, Sina Weibo): takes each share and keeps it.
package stub.share;

import java.util.ArrayList;
import java.util.List;

public class ShareService {

    /** Every share taken, as {platform, title, link, picture}. */
    public static final List<String[]> shares = new ArrayList<>();

    public static void share(String platform, String title, String link, String pic) {
        shares.add(new String[]{platform, title, link, pic});
    }
}
