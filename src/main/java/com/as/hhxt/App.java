/*
 * Hands the application object to RxTool.init once, when the app process starts.
 */
package com.as.hhxt;

import android.app.Application;

import com.as.hhxt.utils.RxTool;

/**
 * 应用入口：初始化全局的Context
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RxTool.init(this);
    }
}
