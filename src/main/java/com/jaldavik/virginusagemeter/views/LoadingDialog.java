/*
 * Shows a full-screen, title-less dialog whose only visible work is a frame animation. onCreate
 * inflates the layout and keeps the image's background drawable in spinner. The animation starts
 * when the window reports a focus change and stops when the dialog is dismissed.
 */
package com.jaldavik.virginusagemeter.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jaldavik.virginusagemeter.R;

/**
 * LoadingDialog displays full screen loading animation over the application.
 */
public class LoadingDialog extends Dialog {
    
    /**
     * Assigned in onCreate; onWindowFocusChanged and dismiss both use it, so they depend on
     * onCreate having run first.
     */
    private AnimationDrawable spinner; 
    
    public LoadingDialog(Activity context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_full);
        ImageView spinningWheelImage = (ImageView) findViewById(R.id.spinning_wheel_image);
        // The cast requires the image's background in loading_full to be an AnimationDrawable; any
        // other drawable throws ClassCastException.
        spinner = (AnimationDrawable) spinningWheelImage.getBackground();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost.
        spinner.start();
    }
    
    @Override
    public void show() {
        super.show();
        
    }
    
    @Override
    public void dismiss() {
        
        super.dismiss();
        spinner.stop();
    }

}
