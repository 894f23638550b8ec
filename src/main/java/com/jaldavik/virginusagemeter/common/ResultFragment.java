/*
 * Shows one Result that ResultBuilder creates. The builder turns its string resources into texts,
 * stores the Result on a new fragment, and onViewCreated binds it to the layout and sets the click
 * listeners for both buttons and the details area. The title resource comes separately through
 * setTitleRes, and getTitleResId and getLabelResId both return it.
 */
package com.jaldavik.virginusagemeter.common;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.StringRes;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.FragmentResultBinding;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.util.Util;

/**
 * Shows the outcome of an action. The primary button reports to the host through
 * onFragmentAttached, the secondary one through onFragmentDetached.
 */
public class ResultFragment extends DataFragment<Void, VoidViewModel, FragmentResultBinding> {

    /**
     * Only ResultBuilder.build() sets this, so the fragment must be created through the builder
     * before onViewCreated or getResultType() reads it.
     */
    private Result result;
    /**
     * Stays 0 until setTitleRes is called, and both getters return it as it is.
     */
    @StringRes
    private int titleRes;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setResult(result);
        // Applies the binding right away, so the result texts are already in the views before the
        // listeners are attached and the fragment is drawn.
        binding.executePendingBindings();
        binding.primaryButton.setOnClickListener(ResultFragment$$Lambda$1.lambdaFactory$(this));
        binding.secondaryButton.setOnClickListener(ResultFragment$$Lambda$2.lambdaFactory$(this));
        binding.detailsHolder.setOnClickListener(ResultFragment$$Lambda$4.lambdaFactory$(this));
    }

    public void setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleResId() {
        return titleRes;
    }

    public Result.ResultType getResultType() {
        return result.getType();
    }

    @StringRes
    public int getLabelResId() {
        return titleRes;
    }

    static void access$1900(ResultFragment fragment, View view) {
        fragment.registerWithActivity(view);
    }

    static void access$2000(ResultFragment fragment, View view) {
        fragment.unregisterFromActivity(view);
    }

    static boolean access$2100(ResultFragment fragment, Message message) {
        return false;
    }

    /**
     * Calls registerWithActivity, as access$1900 does.
     */
    static void access$2200(ResultFragment fragment, View view) {
        fragment.registerWithActivity(view);
    }

    /**
     * Collects resource ids and format arguments for one Result, and build() resolves them. A text
     * id left at 0 becomes null in the Result.
     */
    public static class ResultBuilder {
        private final Result.ResultType type;
        @StringRes
        private final int message;
        @StringRes
        private int secondaryMessage;
        private Object[] secondaryArgs;
        @StringRes
        private int tertiaryText;
        @StringRes
        private int buttonText;
        private int tertiaryColor;

        /**
         * Only type and message are required. The other ids default to 0, which means no text.
         */
        public ResultBuilder(Result.ResultType type, @StringRes int message) {
            this.type = type;
            this.message = message;
        }

        /**
         * The args fill the placeholders of secondaryMessage when build() resolves it.
         */
        public ResultBuilder secondaryMessage(@StringRes int secondaryMessage, Object... args) {
            this.secondaryMessage = secondaryMessage;
            this.secondaryArgs = args;
            return this;
        }

        public ResultBuilder tertiaryText(@StringRes int tertiaryText) {
            this.tertiaryText = tertiaryText;
            return this;
        }

        public ResultBuilder buttonText(@StringRes int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public ResultBuilder tertiaryColor(int tertiaryColor) {
            this.tertiaryColor = tertiaryColor;
            return this;
        }

        public ResultFragment build() {
            ResultFragment fragment = new ResultFragment();
            // Example: new ResultBuilder(type, m).buttonText(b).build() gives a Result with the
            // text of m, null secondary and tertiary texts, the text of b as the button text and
            // null as the last argument.
            fragment.result = new Result(type, text(message), text(secondaryMessage, secondaryArgs), text(tertiaryText),
                    buttonText == 0 ? null : Util.getString(buttonText), null);
            return fragment;
        }

        private static String text(@StringRes int resId, Object... args) {
            // A zero id returns null without a lookup. This lets build() pass secondaryArgs while
            // it is still null because secondaryMessage() was never called.
            return resId == 0 ? null : Util.getString(resId, args);
        }
    }
}
