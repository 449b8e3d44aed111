package net.duohuo.magappx.common.pay;

/**
 * An order as the site server gives it.
 */
public class PayInfo {
    public String order_id;
    public String price;
    public String title;
    /**
     * Must be set before a PayPopWindow is built, because that reads all three ways.
     */
    public PayWayBean payWay;

    public void setPayWay(PayWayBean payWay) {
        this.payWay = payWay;
    }

    /**
     * A pay way is on when its value is neither empty nor "0".
     */
    public static class PayWayBean {
        public String weixin;
        public String alipay;
        public String wallet;
    }
}
