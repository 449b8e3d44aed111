/*
 * Static hooks for app usage statistics: app start and stop, activity resume and pause, setup, and
 * one method per tracked event such as page visits, video playback, sharing or search. Every body
 * holds only a comment, so each call returns without reading its arguments or keeping any state,
 * and no call order is enforced.
 */
package net.duohuo.statistics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * 统计类
 */

public class Statistics {

    /**
     * cid and the map are accepted but not read; the raw Map type allows any key and value types.
     */
    public static void startApp(String cid,Map statistics){
        //启动APP
    }

    public static void stopApp(Context context,Map statistics){
        //退出APP
    }


    public static void onResume(Activity activity){
        //进入某个activity 或者 应用 ，由进入后台状态又变为前台状态
    }

    public static void onPause(Activity activity){
        //进入某个activity 或者 应用 ，由前台状态又变为后台状态
    }


    /**
     * No other method depends on state set here, so calling init first is not required by this
     * code.
     */
    public static void init(Context context,Map statistics){
        // 统计初始化
    }

    public static void basiccParam(Map statistics){
        //统计启动前的参数设置
    }

    /**
     * The event methods share one signature, a Context plus two raw Maps, so any event is reported
     * the same way.
     */
    public static void  pageVisit(Context context,Map statistics, Map stas){
        //"访问（浏览）APP 页面"，统一用一个方法处理
    }

    public static void browse(Context context,Map statistics, Map stas){
        //"浏览文章页面"
    }

    public static void comment(Context context,Map statistics, Map stas){
        //"文章或评论"
    }


    public static void thumbsUp(Context context,Map statistics, Map stas){
        //"文章或评论点赞"
    }

    public static void login(Context context,Map statistics, Map stas){
        //"登录"
    }

    public static void logout(Context context,Map statistics, Map stas){
        //"登出"
    }

    public static void  startWatchVideo(Context context,Map statistics, Map stas){
        //"开始观看视频
    }

    public static void videoPlay(Context context,Map statistics, Map stas){
        //"视频播放次数"
    }

    public static void liveVideo(Context context,Map statistics, Map stas){
        //"图直播视频播放次数"
    }

    public static void watchVideo(Context context,Map statistics, Map stas){
        //"观看视频时长"
    }

    public static void endWatchVideo(Context context,Map statistics, Map stas){
        //"结束观看视频"
    }

    public static void push(Context context,Map statistics, Map stas){
        //"推送"
    }

    public static void brokeNews(Context context,Map statistics, Map stas){
        //"新闻爆料"
    }

    public static void share(Context context,Map statistics, Map stas){
        //"分享"
    }

    public static void search(Context context,Map statistics, Map stas){
        //"搜索"
    }

    public static void collection(Context context,Map statistics, Map stas){
        //"收藏"
    }
}
