/*
 * Runs once when the process starts. Ioc gets the application context before anything asks it for
 * the context, and Fresco is set up before any FrescoImageView loads. Row types are then
 * registered so that TypeBean can pick the bean and view classes when lists are parsed and drawn.
 */
package net.duohuo.magappx;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.circle.show.dataview.ShowWaterfallyDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.dataview.ClassifyContentSimpleDataView;
import net.duohuo.magappx.common.dataview.SlideCombinationDataView;
import net.duohuo.magappx.common.dataview.model.ClassifyContentBean;
import net.duohuo.magappx.info.dataview.InfoDataView;
import net.duohuo.magappx.info.model.InfoItem;

/**
 * Starts what the app needs once: the instances of Ioc, Fresco and the types of rows and blocks.
 */
public class MagApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Ioc.initApplication(this);
        Fresco.initialize(this);
        // Each call maps a type name to a bean class and a DataView class. Registering a name
        // again replaces its earlier pair.
        TypeBean.register("slide_combination", JSONObject.class, SlideCombinationDataView.class);
        TypeBean.register("classify_content_simple", ClassifyContentBean.class, ClassifyContentSimpleDataView.class);
        TypeBean.register("show_waterfally", ShowItem.class, ShowWaterfallyDataView.class);
        // These four type names share the same bean and view.
        for (String type : new String[]{"info_item", "pintu", "show_item", "weibo_from_circle_forum"}) {
            TypeBean.register(type, InfoItem.class, InfoDataView.class);
        }
    }
}
