package com.jaldavik.virginusagemeter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.views.layouts.UsageCardSection;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsageCardSectionBarTest {

    @Test
    public void aSectionAt30PercentPaintsTheLeftOfItsBarOnceAnimated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UsageCardSection section = new UsageCardSection(activity);
        activity.setContentView(section);
        section.setCardSectionProgress(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap bitmap = Bitmap.createBitmap(section.getWidth(), section.getHeight(), Bitmap.Config.ARGB_8888);
        section.draw(new Canvas(bitmap));

        View bar = ((ViewGroup) section.getChildAt(0)).getChildAt(3);
        int y = bar.getTop() + bar.getHeight() / 2;
        assertNotEquals(0, Color.alpha(bitmap.getPixel(bar.getLeft() + bar.getWidth() / 10, y)));
        assertEquals(0, Color.alpha(bitmap.getPixel(bar.getLeft() + bar.getWidth() * 6 / 10, y)));
    }
}
