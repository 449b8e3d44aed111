/*
 * Shows a list of suggested short comments fetched from the server and reports which one the user
 * taps. loadAiComment chooses an endpoint and parameter name from an AiCommentType and sends a GET
 * request. On success it passes the response's "data" array to the optional SaveDataCallback, then
 * to the view through setData when the array is non-empty. bindView inflates one tappable row per
 * entry into boxV, and a tap forwards that row's text to the AiCommentCallback.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;

public class AiCommentDataView extends DataView<JSONArray> {
    /**
     * Pairs a content kind (one of the TYPE_ constants) with the id of that content; loadAiComment
     * reads both to pick the endpoint and the request parameter.
     */
    public static class AiCommentType {
        public static final int TYPE_INFO = 1;
        public static final int TYPE_SHARE = 2;
        public static final int TYPE_VIDEO = 3;

        public AiCommentType(int type, String contentId) {
            this.type = type;
            this.contentId = contentId;
        }

        int type;
        String contentId;
    }

    @BindView(R.id.box)
    LinearLayout boxV;

    public AiCommentDataView(Context context, View view) {
        super(context, view);
        // The root starts hidden, so nothing shows until bindView receives a non-empty array.
        getRootView().setVisibility(View.GONE);
    }

    /**
     * Optional listener for taps on a suggestion row; it may stay null, in which case taps do
     * nothing.
     */
    AiCommentCallback mAiCommentCallback;

    @Override
    public void bindView(JSONArray data) {
        // An empty array hides the whole root instead of showing an empty box.
        if (data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_comment_item, null);
            TextView title = view.findViewById(R.id.text);
            // Each entry is read by its index as a string key, and the same text is shown in the
            // row and sent on a tap.
            String content = SafeJsonUtil.getString(data, i + "");
            title.setText(content);
            boxV.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read when the tap happens, so a callback set after binding
                    // still receives clicks.
                    if(mAiCommentCallback != null){
                        mAiCommentCallback.onCommentClick(content);
                    }
                }
            });
        }
         getRootView().setVisibility(View.VISIBLE);

        }else{
            getRootView().setVisibility(View.GONE);
        }
    }

    public void setAiCommentCallback(AiCommentCallback mAiCommentCallback) {
        this.mAiCommentCallback = mAiCommentCallback;
    }

    public interface AiCommentCallback {
        void onCommentClick(String content);
    }

    public interface SaveDataCallback{
        void saveData(JSONArray data);
    }

    /**
     * Both aiCommentDataView and saveDataCallback may be null; the request still runs, and its
     * result is simply not delivered to a null target.
     */
    public static void loadAiComment(AiCommentDataView aiCommentDataView, AiCommentType aiCommentType,final SaveDataCallback saveDataCallback){
        Net net = Net.url("");
        if(AiCommentType.TYPE_SHARE == aiCommentType.type){
            net.setUrl("https://app.community.example/mag/circle/v4/show/loadRecommendShortComment");
            net.param("content_id",aiCommentType.contentId);
        }else if(AiCommentType.TYPE_VIDEO == aiCommentType.type){
            net.setUrl("https://app.community.example/mag/livevideo/v2/video/loadRecommendShortComment");
            net.param("content_id",aiCommentType.contentId);
        }else if(AiCommentType.TYPE_INFO == aiCommentType.type){
            net.setUrl("https://app.community.example/mag/info/v3/info/loadRecommendShortComment");
            // The info endpoint takes the id under "id", while the share and video endpoints use
            // "content_id".
            net.param("id",aiCommentType.contentId);
        }else{
            // Any other type value returns before a request is made, so neither callback is
            // called.
            return;
        }
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    JSONObject jsonObject = result.json();
                    JSONArray data = SafeJsonUtil.getJSONArray(jsonObject, "data");
                    if(saveDataCallback != null){
                        // The array is saved before the size check, so the saver also receives
                        // empty results, which the view never gets.
                        saveDataCallback.saveData(data);
                    }
                    if(data.size() > 0){
                        if(aiCommentDataView != null){
                            aiCommentDataView.setData(data);
                        }
                    }
                }
            }
        });
    }
}
