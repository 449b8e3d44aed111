/*
 * Stand-in for the payment service, which can't be had here: it takes an order and a pay way and
 * answers whether the order got paid. Nothing gets paid unless a test has set paid.
 */
package stub.pay;

public class PayService {

    static boolean paid;

    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /**
     * Null when the order got paid, else why not.
     */
    public static String pay(String orderId, String price, String way) {
        return paid ? null : "订单 " + orderId + " 未支付 " + price + " 元（" + way + "）";
    }
}
