package com.jaldavik.virginusagemeter;

import android.app.Application;

import au.com.velnelor.express.common.Common;

import com.jaldavik.virginusagemeter.util.EnvironmentConfig;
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
        // before Sugar: its record scan starts CacheManager, which reads the context set here
        Common.setup(new EnvironmentConfig(), this);
        SugarContext.init(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
