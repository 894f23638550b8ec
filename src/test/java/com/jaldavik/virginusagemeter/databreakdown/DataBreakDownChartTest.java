/*
 * Tests the data breakdown chart and lists by parsing fixed JSON with Gson into the API response
 * models, binding them through the adapters into real views, and checking drawn pixels,
 * visibility, selection colours and click callbacks. bars() binds the daily usages into a
 * LinearLayout and runs each row's pending bindings before any test reads the rows. The chart
 * listener appends each callback to clicks, so call order can be asserted. The category adapters
 * are bound one row at a time. The last test sets the view model's breakDownData to an empty
 * DataBreakDownModels and checks that createCall leads to requestBreakDown.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.google.gson.Gson;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDailyUsageChartBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownHomeCardRowBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownPercentageSectionBinding;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownAdapter;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownCardAdapter;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownPercentageAdapter;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;
import com.jaldavik.virginusagemeter.presenter.DataBreakDownViewModel;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.views.layouts.GradientUsageBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The breakdown chart past the screens' hidden binding tags: a bill period's daily bars and the
 * category percentages, built from the API's JSON as the view model receives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBreakDownChartTest {

    /**
     * Three days, one day (86,400,000 ms) apart, with a period maximum of 2048 KB. Their
     * proportions of the maximum are 25, 100 and 0, which the bar tests check against drawn
     * pixels.
     */
    private static final String DAILY = "{\"success\":true,\"payload\":{\"start_date\":1700000000000,\"end_date\":1702592000000,"
            + "\"maximum_usage_kb\":2048,\"data_usage\":[{\"usage_amount_kb\":512,\"proportion_to_maximum_usage\":25,\"date\":1700000000000},"
            + "{\"usage_amount_kb\":2048,\"proportion_to_maximum_usage\":100,\"date\":1700086400000},"
            + "{\"usage_amount_kb\":0,\"proportion_to_maximum_usage\":0,\"date\":1700172800000}]}}";
    /**
     * Two categories whose proportions, 62.4 and 37.6, sum to 100.
     */
    private static final String CATEGORIES = "{\"success\":true,\"payload\":{\"data_usage\":["
            + "{\"category_label\":\"Video\",\"usage_amount_kb\":1500,\"category_description\":\"Streaming video\",\"usage_proportion\":62.4},"
            + "{\"category_label\":\"Other\",\"usage_amount_kb\":900,\"category_description\":\"Everything else\",\"usage_proportion\":37.6}]}}";

    /**
     * JUnit makes a new test instance per method, so this list starts empty in each test.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * The order of calls is recorded so a tap can be shown to report the range before the day.
     */
    private final DataBreakDownChartItemClick chart = new DataBreakDownChartItemClick() {
        @Override
        public void onItemClick(int position) {
            clicks.add("day " + position);
        }

        @Override
        public void onItemRangeClick(int position, int from, int to) {
            clicks.add("range " + position);
        }
    };

    /** The rows the graph layout's binding puts in its bar container from the adapter. */
    private LinearLayout bars() {
        DataBreakDownResponse response = new Gson().fromJson(DAILY, DataBreakDownResponse.class);
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        ListBindingAdapter.bindAdapter(container, new DataBreakDownAdapter(chart, RuntimeEnvironment.getApplication(),
                response.getDataBreakDownBillPeriod().getDataUsages(), 0, true), null);
        // Bindings apply their values on a later frame unless executed, so each row is executed
        // here for the tests to read at once.
        for (int i = 0; i < container.getChildCount(); i++) {
            row(container, i).executePendingBindings();
        }
        return container;
    }

    private static DataBreakDownDailyUsageChartBinding row(LinearLayout container, int position) {
        // Returns the binding attached to the row's root view, giving access to its named child
        // views.
        return DataBindingUtil.findBinding(container.getChildAt(position));
    }

    /** The bar drawn 10 px wide and 100 px high: is the pixel row y painted? */
    private static boolean painted(GradientUsageBar bar, int y) {
        // With an exact 10 by 100 pixel size, a proportion maps straight onto pixel rows: 25
        // percent is about 25 rows.
        bar.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 10, 100);
        Bitmap bitmap = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // The bitmap starts fully transparent, so any alpha at the centre column means the bar
        // drew that row.
        return Color.alpha(bitmap.getPixel(5, y)) != 0;
    }

    @Test
    public void eachDaysBarIsScaledToTheBillPeriodsMaximum() {
        LinearLayout bars = bars();

        assertEquals(3, bars.getChildCount());
        GradientUsageBar quarter = row(bars, 0).usageBar;
        // The 25 percent bar is painted at row 80 but not at row 70, so it fills from the bottom
        // up to about row 75 of 100.
        assertTrue(painted(quarter, 80));
        assertFalse(painted(quarter, 70));
        assertTrue(painted(row(bars, 1).usageBar, 5));
        // A day with zero usage hides its bar rather than drawing an empty one.
        assertEquals(View.INVISIBLE, row(bars, 2).usageBar.getVisibility());
        // With an odd count the first and last days keep their date label.
        assertEquals(UsageStringFormatter.formatDate(1700000000000L), row(bars, 0).usageText.getText().toString());
        // With three days, the first and last keep their date label and the middle one's label is
        // hidden.
        assertEquals(View.VISIBLE, row(bars, 2).usageText.getVisibility());
        assertEquals(View.INVISIBLE, row(bars, 1).usageText.getVisibility());
    }

    @Test
    public void tappingADaySelectsItsBarAndHandsTheDayOn() {
        LinearLayout bars = bars();

        row(bars, 1).usageBar.performClick();

        // One tap produces both callbacks, the range callback first and then the day callback.
        assertEquals("[range 1, day 1]", clicks.toString());
        assertTrue(row(bars, 1).usageBar.isSelected());
        assertFalse(row(bars, 0).usageBar.isSelected());
        // The selected day's strip turns white while the others stay grey.
        int white = RuntimeEnvironment.getApplication().getColor(R.color.base_white);
        int grey = RuntimeEnvironment.getApplication().getColor(R.color.virgin_grey);
        assertEquals(white, ((ColorDrawable) row(bars, 1).dayStrip.getBackground()).getColor());
        assertEquals(grey, ((ColorDrawable) row(bars, 2).dayStrip.getBackground()).getColor());
    }

    @Test
    public void categoriesShowTheirShareAndATapHandsTheCategoryOn() {
        DataBreakDownCategoryResponse response = new Gson().fromJson(CATEGORIES, DataBreakDownCategoryResponse.class);
        List<String> taps = new ArrayList<>();
        DataBreakDownPercentageAdapter adapter = new DataBreakDownPercentageAdapter(
                (position, label, description) -> taps.add(position + " " + label + " / " + description),
                RuntimeEnvironment.getApplication(), response.getDataBreakDownCategoryBillPeriod().getDataUsages());
        // The row's own binding: its tag check in bind() is hidden (DataBreakDownPercentageSectionBinding.java:128).
        DataBreakDownPercentageSectionBinding row = new DataBreakDownPercentageSectionBinding(null,
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.data_break_down_percentage_section, null));

        // Binding position 0 gives the row the Video category and wires its click to the lambda
        // above with that position.
        adapter.bindItem(row, adapter.getItem(0), 0);
        row.executePendingBindings();
        row.rootLayout.performClick();

        LinearLayout root = row.rootLayout;
        assertEquals("Video", ((android.widget.TextView) root.getChildAt(0)).getText().toString());
        // The 62.4 proportion shows without decimals, as 62%.
        assertEquals("62%", ((android.widget.TextView) root.getChildAt(1)).getText().toString());
        assertEquals("[0 Video / Streaming video]", taps.toString());
    }

    @Test
    public void homeCardRowShowsItsCategoryThenStopsAtItsHiddenUsageFormat() {
        DataBreakDownCategoryResponse response = new Gson().fromJson(CATEGORIES, DataBreakDownCategoryResponse.class);
        DataBreakDownCardAdapter adapter = new DataBreakDownCardAdapter(RuntimeEnvironment.getApplication(),
                response.getDataBreakDownCategoryBillPeriod().getDataUsages());
        DataBreakDownHomeCardRowBinding row = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.data_break_down_home_card_row, null, false);
        // the usage text's format is hidden (DataBreakDownCardAdapter.java:54)
        assertThrows(IllegalArgumentException.class, () -> adapter.bindItem(row, adapter.getItem(0), 0));
        row.executePendingBindings();
        assertEquals("Video", ((android.widget.TextView) ((android.view.ViewGroup) row.getRoot()).getChildAt(0)).getText().toString());
    }

    @Test
    public void aBreakDownLeftIncompleteByAFailedLoadIsRequestedAgain() {
        DataBreakDownViewModel model = new DataBreakDownViewModel();
        // An empty DataBreakDownModels stands for a breakdown that a failed load left incomplete.
        ReflectionHelpers.setField(model, "breakDownData", new DataBreakDownModels());
        String load = stop(model::createCall);
        // The text that stop returns must name requestBreakDown, showing that createCall goes on
        // to request the breakdown again.
        assertTrue(load, load.contains("DataBreakDownViewModel.requestBreakDown"));
    }
}
