/*
 * Drives the greet card purchase dialog end to end. open saves a meal list into
 * ChatHelloConfigPreference, builds the dialog with a PayCallBack that logs to calls, and shows
 * it. pay taps the pay button, waits for the dialog to close and returns the pay popup's list of
 * payment ways. The tests cover picking a meal and its order request, an order that leaves the
 * dialog open, wallet payment with PayService unpaid or paid, and an empty meal list. Each call to
 * open runs Site.start, which clears the request log.
 */
package net.duohuo.magappx.chat.view.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import net.duohuo.magappx.chat.bean.ChatHelloConfigPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.pay.PayService;
import stub.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class GreetCardBuyDialogTest {

    List<String> calls = new ArrayList<>();

    GreetCardBuyDialog open(String meals) throws Exception {
        Site.start();
        // The JSON gives the card icon, name, description and meal_config; the dialog builds one
        // card per meal from it.
        Ioc.get(ChatHelloConfigPreference.class).save(JSON.parseObject("{icon:{url:'https://app.sitehost.example/pic/card.png'},name:'打招呼卡',dialog_desc:'向陌生人打招呼',meal_config:" + meals + "}"));
        GreetCardBuyDialog dialog = new GreetCardBuyDialog(Robolectric.buildActivity(Activity.class).setup().get(), new ChatCardBuyDialog.PayCallBack() {
            public void onSuccess() { calls.add("success"); }
            public void onCancel() { calls.add("cancel"); }
        });
        dialog.show();
        return dialog;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sleeps first so results from other threads have time to be posted, then runs what is queued
     * on the main looper.
     */
    static void idle() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps pay and gives the pay popup's choices. */
    static ViewGroup pay(GreetCardBuyDialog dialog) throws Exception {
        dialog.findViewById(R.id.pay).performClick();
        // The dialog closing marks that the order came back and the pay popup has taken over.
        Site.await(() -> !dialog.isShowing());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(R.id.ways);
    }

    @Test
    public void buyMeal() throws Exception {
        GreetCardBuyDialog dialog = open("[{id:'1',name:'体验卡',num:5,price:'1.00'},{id:'2',name:'月卡',num:30,price:'6.00'},{id:'3',name:'年卡',num:365,price:'30.00'}]");
        ViewGroup cards = dialog.findViewById(R.id.card_box);
        assertEquals(3, cards.getChildCount());
        assertEquals("月卡", text(cards.getChildAt(1).findViewById(R.id.card_name)));
        // The first meal starts selected, so its price 1.00 gives "支付 1.00 元".
        assertEquals("支付 1.00 元", text(dialog.findViewById(R.id.pay)));
        cards.getChildAt(1).findViewById(R.id.cardlayout).performClick();
        assertEquals("支付 6.00 元", text(dialog.findViewById(R.id.pay)));

        ViewGroup ways = pay(dialog);
        // Picking the second card (id 2) makes the order a POST with chat_meal_id=2, num=1 and
        // type=1.
        assertEquals("[POST /mag/chat/v1/chat/buyChatProps?chat_meal_id=2&num=1&type=1]", SiteServer.requests.toString());
        // The meal turns the wallet off.
        assertEquals("¥6.00", text(ways.getRootView().findViewById(R.id.price)));
        // Only two ways here; in failedOrderUnpaidAndPaid, index 2 is the wallet.
        assertEquals(2, ways.getChildCount());
        assertEquals("支付宝", text(ways.getChildAt(1)));
        assertTrue(calls.isEmpty());
        // Dismissing the popup without paying reports cancel, and nothing is reported before that.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("[cancel]", calls.toString());
    }

    @Test
    public void failedOrderUnpaidAndPaid() throws Exception {
        PayService.setPaid(false);
        // Meal id 9 heads the list and starts selected. Paying sends one request, and the dialog
        // is expected to stay open afterwards.
        GreetCardBuyDialog dialog = open("[{id:'9',name:'旧卡',num:1,price:'1.00'},{id:'1',name:'体验卡',num:5,price:'1.00'}]");
        dialog.findViewById(R.id.pay).performClick();
        Site.await(() -> SiteServer.requests.size() == 1);
        idle();
        assertTrue(dialog.isShowing());

        ((ViewGroup) dialog.findViewById(R.id.card_box)).getChildAt(1).findViewById(R.id.cardlayout).performClick();
        ViewGroup ways = pay(dialog);
        assertEquals("钱包", text(ways.getChildAt(2)));
        // With PayService unpaid, a wallet tap closes the ways list but reports neither success
        // nor cancel.
        ways.getChildAt(2).performClick();
        assertFalse(ways.isShown());
        assertTrue(calls.isEmpty());

        PayService.setPaid(true);
        // A fresh dialog with PayService paid: the wallet tap now reports success. Paid is reset
        // right after so later code starts unpaid.
        pay(open("[{id:'3',name:'年卡',num:365,price:'30.00'}]")).getChildAt(2).performClick();
        PayService.setPaid(false);
        assertEquals("[success]", calls.toString());
    }

    @Test
    public void emptyMealsAndClose() throws Exception {
        GreetCardBuyDialog dialog = open("[]");
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.card_box)).getChildCount());
        // With no meals there is nothing to order, so pay sends no request.
        dialog.findViewById(R.id.pay).performClick();
        idle();
        assertTrue(SiteServer.requests.isEmpty());
        // Close dismisses the dialog and reports cancel.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[cancel]", calls.toString());
    }
}
