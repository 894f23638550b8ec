package com.jaldavik.virginusagemeter;

import android.app.Application;

import com.jaldavik.virginusagemeter.util.Util;
import com.orm.SugarContext;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets up what the screens and services read from static helpers: the app context, the shared
 * library's configuration, the record store and the default font attribute.
 */
public class UsageMeterApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        SugarContext.init(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
