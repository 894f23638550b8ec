package android.databinding;

import android.view.View;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.DialogMessageBinding;
import au.com.velnelor.express.views.databinding.LayoutSlidingTextStripBinding;
import au.com.velnelor.express.views.databinding.ViewButtonLayoutBinding;
import au.com.velnelor.express.views.databinding.ViewCreditCardDetailsBinding;
import au.com.velnelor.express.views.databinding.ViewPinBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityHomeBasePlateBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityNetworkImprovementBinding;
import com.jaldavik.virginusagemeter.databinding.ActivitySettingsBinding;
import com.jaldavik.virginusagemeter.databinding.BillHistoryRowViewBinding;
import com.jaldavik.virginusagemeter.databinding.CustomDialogBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDailyUsageChartBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownHomeCardRowBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingChooseGifteeFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingConfirmDetailsFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingDialogChangeNameBinding;
import com.jaldavik.virginusagemeter.databinding.DataPackItemBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityWelcomeBinding;
import com.jaldavik.virginusagemeter.databinding.DialogEditPopupViewBinding;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentAddServiceBinding;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentLauncherBinding;
import com.jaldavik.virginusagemeter.databinding.LoginLauncherBinding;
import com.jaldavik.virginusagemeter.databinding.ManageServiceActivityBinding;
import com.jaldavik.virginusagemeter.databinding.ManageServiceRenameBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentGatewayViewBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentReceiptViewBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentWebviewBinding;
import com.jaldavik.virginusagemeter.databinding.ServiceRowviewNicknameBinding;
import com.jaldavik.virginusagemeter.databinding.UsageBillCycleTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedSectionBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.UsageExpiryTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageRoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardSectionBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionHeaderBinding;

/**
 * TEST STAND-IN for the app's generated mapper (src/main/java/android/databinding/DataBinderMapper.java),
 * which is still on the compiler's excludes. It maps the controls library's five layouts and the
 * app layouts whose bindings the tests inflate, the way the app's mapper does. DELETE THIS FILE when the app's mapper compiles: it would shadow it
 * in the tests.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.dialog_message) return DialogMessageBinding.bind(view, component);
        if (layoutId == R.layout.view_button_layout) return ViewButtonLayoutBinding.bind(view, component);
        if (layoutId == R.layout.view_credit_card_details) return ViewCreditCardDetailsBinding.bind(view, component);
        if (layoutId == R.layout.view_pin) return ViewPinBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.payment_receipt_view) return PaymentReceiptViewBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.bill_history_row_view) return BillHistoryRowViewBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.payment_gateway_view) return PaymentGatewayViewBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.payment_webview) return PaymentWebviewBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_break_down_home_card_row) return DataBreakDownHomeCardRowBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_break_down_daily_usage_chart) return DataBreakDownDailyUsageChartBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_pack_item) return DataPackItemBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.service_rowview_nickname) return ServiceRowviewNicknameBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_gifting_choose_giftee_fragment) return DataGiftingChooseGifteeFragmentBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_gifting_confirm_details_fragment) return DataGiftingConfirmDetailsFragmentBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.data_gifting_dialog_change_name) return DataGiftingDialogChangeNameBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.login_fragment_launcher) return LoginFragmentLauncherBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.activity_settings) return ActivitySettingsBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.custom_dialog) return CustomDialogBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.activity_network_improvement) return ActivityNetworkImprovementBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_expiry_tooltip) return UsageExpiryTooltipBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_data_card_layout) return UsageDataCardLayoutBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_roaming_data_pack_activity) return UsageRoamingDataPackActivityBinding.bind(view, component);
        // the excluded-usage cards' bindings, made past their hidden tag checks (UsageCardExcludedBinding.java:96, UsageCardExcludedSectionBinding.java:92)
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_card_excluded) return new UsageCardExcludedBinding(component, view);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_card_excluded_section) return new UsageCardExcludedSectionBinding(component, view);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.widget_config) return com.jaldavik.virginusagemeter.databinding.WidgetConfigBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.login_launcher) return LoginLauncherBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.login_fragment_add_service) return LoginFragmentAddServiceBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.activity_welcome) return ActivityWelcomeBinding.bindView(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.manage_service_activity) return ManageServiceActivityBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.manage_service_rename) return ManageServiceRenameBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.dialog_edit_popup_view) return DialogEditPopupViewBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.activity_home_base_plate) return ActivityHomeBasePlateBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_card_section) return UsageCardSectionBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_delayed) return UsageDelayedBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_delayed_tooltip) return UsageDelayedTooltipBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_bill_cycle_tooltip) return UsageBillCycleTooltipBinding.bind(view, component);
        if (layoutId == com.jaldavik.virginusagemeter.R.layout.usage_details_section_header) return UsageDetailsSectionHeaderBinding.bind(view, component);
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return layoutId == R.layout.layout_sliding_text_strip ? new LayoutSlidingTextStripBinding(component, views) : null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
