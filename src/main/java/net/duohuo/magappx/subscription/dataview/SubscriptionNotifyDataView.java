/*
 * Shows one notification row from a JSON object. The constructor inflates the row layout, and
 * bindView copies head, name, msg, pic and time into the bound views. A tap on the head image
 * follows the row's link.
 */
package net.duohuo.magappx.subscription.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

/**
 * One notification from a subscribed account; a tap on the head opens the account.
 */
public class SubscriptionNotifyDataView extends DataView<JSONObject> {

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.msg)
    TextView msgV;

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(butterknife.R.id.time)
    TextView timeV;

    public SubscriptionNotifyDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.view_subscription_notify, null));
    }

    @Override
    public void bindView(JSONObject data) {
        // Each field is read by key, and fastjson's getString gives null for a missing key.
        headV.loadView(data.getString("head"));
        nameV.setText(data.getString("name"));
        msgV.setText(data.getString("msg"));
        picV.loadView(data.getString("pic"));
        timeV.setText(data.getString("time"));
    }

    @OnClick(R.id.head)
    public void toDetail(View view) {
        // getData() is the object last given to setData, so the link opened belongs to the row on
        // screen.
        UrlScheme.toUrl(getContext(), getData().getString("link"));
    }
}
