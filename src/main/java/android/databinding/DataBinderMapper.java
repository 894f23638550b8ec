/*
 * Resolves layout tags and layout resource ids to binding objects, and numeric binding property
 * ids to their names. A caller first turns a view tag such as "layout/view_pin_0" into an id with
 * getLayoutId, which yields 0 when nothing matches. That id then picks a factory call in one of
 * the two getDataBinder overloads, each of which returns null for any id it does not list. The
 * single-view overload holds one case per layout, while the array overload accepts only
 * layout_sliding_text_strip. convertBrIdToString is separate from the layout tables and indexes a
 * static name array kept in a nested class; no instance state is kept anywhere.
 */
package android.databinding;

import android.view.View;

import au.com.velnelor.express.views.databinding.DialogMessageBinding;
import au.com.velnelor.express.views.databinding.LayoutSlidingTextStripBinding;
import au.com.velnelor.express.views.databinding.ViewButtonLayoutBinding;
import au.com.velnelor.express.views.databinding.ViewCreditCardDetailsBinding;
import au.com.velnelor.express.views.databinding.ViewPinBinding;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.ActivityDataRewardsBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityHomeBasePlateBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityNetworkImprovementBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityRoamingActivationBinding;
import com.jaldavik.virginusagemeter.databinding.ActivitySettingsBinding;
import com.jaldavik.virginusagemeter.databinding.ActivityWelcomeBinding;
import com.jaldavik.virginusagemeter.databinding.AppBarMainBinding;
import com.jaldavik.virginusagemeter.databinding.AppBarSecondaryBinding;
import com.jaldavik.virginusagemeter.databinding.BillHistoryRowViewBinding;
import com.jaldavik.virginusagemeter.databinding.BillPaymentActivityBinding;
import com.jaldavik.virginusagemeter.databinding.ContainerBaseBinding;
import com.jaldavik.virginusagemeter.databinding.ContentHomeBinding;
import com.jaldavik.virginusagemeter.databinding.ContentSwipeBinding;
import com.jaldavik.virginusagemeter.databinding.ContentSwipeFullScreenBinding;
import com.jaldavik.virginusagemeter.databinding.CustomDialogBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDailyUsageChartBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDetailFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownGraphLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownHomeCardRowBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownIntroBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownIntroSecondaryBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownMainFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownNotAvailableViewBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownPercentageSectionBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownIntroActivityBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownViewCarouselBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingChooseGifteeFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingConfirmDetailsFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingDialogChangeNameBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataPackActivityBinding;
import com.jaldavik.virginusagemeter.databinding.DataPackItemBinding;
import com.jaldavik.virginusagemeter.databinding.DataPackSuccessLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.DialogCustomDataPackDialogBinding;
import com.jaldavik.virginusagemeter.databinding.DialogEditPopupViewBinding;
import com.jaldavik.virginusagemeter.databinding.FairdataItemBinding;
import com.jaldavik.virginusagemeter.databinding.FragmentResultBinding;
import com.jaldavik.virginusagemeter.databinding.LoadingFullBinding;
import com.jaldavik.virginusagemeter.databinding.LoginActivityBinding;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentAddServiceBinding;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentLauncherBinding;
import com.jaldavik.virginusagemeter.databinding.LoginLauncherBinding;
import com.jaldavik.virginusagemeter.databinding.ManageServiceActivityBinding;
import com.jaldavik.virginusagemeter.databinding.ManageServiceRenameBinding;
import com.jaldavik.virginusagemeter.databinding.NavHeaderMainBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentBottomSectionBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentGatewayViewBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentReceiptViewBinding;
import com.jaldavik.virginusagemeter.databinding.PaymentWebviewBinding;
import com.jaldavik.virginusagemeter.databinding.RdpRowBinding;
import com.jaldavik.virginusagemeter.databinding.RewardsListItemBinding;
import com.jaldavik.virginusagemeter.databinding.RoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.databinding.SecondLevelPagerActivityBinding;
import com.jaldavik.virginusagemeter.databinding.SecondaryAccountHolderBinding;
import com.jaldavik.virginusagemeter.databinding.ServiceRowviewNicknameBinding;
import com.jaldavik.virginusagemeter.databinding.TabLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.UsageBillCycleShortTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageBillCycleTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCallsCardLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardDataBreakDownBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardDataBreakDownErrorBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedSectionBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardSectionBillingBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardSectionBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDataBreakdownCardParentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsDataFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedIntlFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedOzFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsNonDataFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionDataPackBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionHeaderBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionRewardsBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionSimpleBinding;
import com.jaldavik.virginusagemeter.databinding.UsageExpiryTooltipBinding;
import com.jaldavik.virginusagemeter.databinding.UsageRoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.databinding.UsageTrendsBinding;
import com.jaldavik.virginusagemeter.databinding.ViewCarouselBinding;
import com.jaldavik.virginusagemeter.databinding.WebviewViewBinding;
import com.jaldavik.virginusagemeter.databinding.WidgetConfigBinding;
import com.jaldavik.virginusagemeter.databinding.WidgetConfigRowviewBinding;

/**
 * Maps layout resource ids and layout tags to their binding classes, and binding ids to property
 * names. Every layout that takes part must appear in both getDataBinder(View) and getLayoutId; a
 * tag that resolves to an id with no binder case gets a null binding. Layouts from the
 * au.com.velnelor.express.views package are switched on through this app's R, so their ids are this
 * app's ids.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  /**
   * Takes no arguments and sets nothing. Every method reads only its own switch or the static key
   * array, so any one instance gives the same answers as any other and can be reused for every
   * lookup.
   */
  public DataBinderMapper() {
  }

  /**
   * Builds the binding for one inflated root view by matching layoutId against the R.layout
   * constants and calling that layout's binding factory with the view first and bindingComponent
   * second. The result comes straight from that factory; this method adds no checks of its own on
   * the view or the component. An id passed through from getLayoutId as 0 matches no case, because
   * Android resource ids are never 0, so it falls through to the null at the end.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java allows only constant expressions as case labels, so every R.layout field named here
    // must be a final constant in this app's R. Two labels with the same value will not compile,
    // so no two listed layouts can share an id. The alphabetical order of the cases has no effect
    // on which one matches.
    switch(layoutId) {
        case R.layout.activity_data_rewards:
          return ActivityDataRewardsBinding.bind(view, bindingComponent);
        case R.layout.activity_home_base_plate:
          return ActivityHomeBasePlateBinding.bind(view, bindingComponent);
        case R.layout.activity_network_improvement:
          return ActivityNetworkImprovementBinding.bind(view, bindingComponent);
        case R.layout.activity_roaming_activation:
          // Binding classes differ in the name of their static factory: most expose bind, while
          // this one, fairdata_item, payment_bottom_section and second_level_pager_activity expose
          // bindView, and rdp_row exposes inflateBinding. When a layout's case is added or
          // changed, it must call the factory name its own binding class declares; the argument
          // order stays view first, component second in every one.
          return ActivityRoamingActivationBinding.bindView(view, bindingComponent);
        case R.layout.activity_settings:
          return ActivitySettingsBinding.bind(view, bindingComponent);
        case R.layout.activity_welcome:
          return ActivityWelcomeBinding.bindView(view, bindingComponent);
        case R.layout.app_bar_main:
          return AppBarMainBinding.bind(view, bindingComponent);
        case R.layout.app_bar_secondary:
          return AppBarSecondaryBinding.bind(view, bindingComponent);
        case R.layout.bill_history_row_view:
          return BillHistoryRowViewBinding.bind(view, bindingComponent);
        case R.layout.bill_payment_activity:
          return BillPaymentActivityBinding.bind(view, bindingComponent);
        case R.layout.container_base:
          return ContainerBaseBinding.bind(view, bindingComponent);
        case R.layout.content_home:
          return ContentHomeBinding.bind(view, bindingComponent);
        case R.layout.content_swipe:
          return ContentSwipeBinding.bind(view, bindingComponent);
        case R.layout.content_swipe_full_screen:
          return ContentSwipeFullScreenBinding.bind(view, bindingComponent);
        case R.layout.custom_dialog:
          return CustomDialogBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_available_view:
          return DataBreakDownAvailableViewBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_controller:
          return DataBreakDownControllerBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_daily_usage_chart:
          return DataBreakDownDailyUsageChartBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_detail_fragment:
          return DataBreakDownDetailFragmentBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_graph_layout:
          return DataBreakDownGraphLayoutBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_home_card_row:
          return DataBreakDownHomeCardRowBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_intro:
          return DataBreakDownIntroBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_intro_secondary:
          return DataBreakDownIntroSecondaryBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_main_fragment:
          return DataBreakDownMainFragmentBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_not_available_view:
          return DataBreakDownNotAvailableViewBinding.bind(view, bindingComponent);
        case R.layout.data_break_down_percentage_section:
          return DataBreakDownPercentageSectionBinding.bind(view, bindingComponent);
        case R.layout.data_breakdown_footer:
          return DataBreakdownFooterBinding.bind(view, bindingComponent);
        case R.layout.data_breakdown_intro_activity:
          return DataBreakdownIntroActivityBinding.bind(view, bindingComponent);
        case R.layout.data_breakdown_view_carousel:
          return DataBreakdownViewCarouselBinding.bind(view, bindingComponent);
        case R.layout.data_gifting_choose_giftee_fragment:
          return DataGiftingChooseGifteeFragmentBinding.bind(view, bindingComponent);
        case R.layout.data_gifting_confirm_details_fragment:
          return DataGiftingConfirmDetailsFragmentBinding.bind(view, bindingComponent);
        case R.layout.data_gifting_dialog_change_name:
          return DataGiftingDialogChangeNameBinding.bind(view, bindingComponent);
        case R.layout.data_gifting_fragment:
          return DataGiftingFragmentBinding.bind(view, bindingComponent);
        case R.layout.data_pack_activity:
          return DataPackActivityBinding.bind(view, bindingComponent);
        case R.layout.data_pack_item:
          return DataPackItemBinding.bind(view, bindingComponent);
        case R.layout.data_pack_success_layout:
          return DataPackSuccessLayoutBinding.bind(view, bindingComponent);
        case R.layout.dialog_custom_data_pack_dialog:
          return DialogCustomDataPackDialogBinding.bind(view, bindingComponent);
        case R.layout.dialog_edit_popup_view:
          return DialogEditPopupViewBinding.bind(view, bindingComponent);
        case R.layout.dialog_message:
          // dialog_message is one of the five layouts whose binding class is imported from the
          // separate views binding package. The others are layout_sliding_text_strip,
          // view_button_layout, view_credit_card_details and view_pin. Each is still matched on
          // this app's R.layout ids.
          return DialogMessageBinding.bind(view, bindingComponent);
        case R.layout.fairdata_item:
          return FairdataItemBinding.bindView(view, bindingComponent);
        case R.layout.fragment_result:
          return FragmentResultBinding.bind(view, bindingComponent);
        case R.layout.layout_sliding_text_strip:
          // The only layout built through a constructor instead of a static factory. The single
          // view is wrapped in a one-element array so that it reaches the same constructor the
          // array overload uses. With one root view v, the call is the constructor with
          // bindingComponent and an array holding only v.
          return new LayoutSlidingTextStripBinding(bindingComponent, new View[]{view});
        case R.layout.loading_full:
          return LoadingFullBinding.bind(view, bindingComponent);
        case R.layout.login_activity:
          return LoginActivityBinding.bind(view, bindingComponent);
        case R.layout.login_fragment_add_service:
          return LoginFragmentAddServiceBinding.bind(view, bindingComponent);
        case R.layout.login_fragment_launcher:
          return LoginFragmentLauncherBinding.bind(view, bindingComponent);
        case R.layout.login_launcher:
          return LoginLauncherBinding.bind(view, bindingComponent);
        case R.layout.manage_service_activity:
          return ManageServiceActivityBinding.bind(view, bindingComponent);
        case R.layout.manage_service_rename:
          return ManageServiceRenameBinding.bind(view, bindingComponent);
        case R.layout.nav_header_main:
          return NavHeaderMainBinding.bind(view, bindingComponent);
        case R.layout.payment_bottom_section:
          return PaymentBottomSectionBinding.bindView(view, bindingComponent);
        case R.layout.payment_gateway_view:
          return PaymentGatewayViewBinding.bind(view, bindingComponent);
        case R.layout.payment_receipt_view:
          return PaymentReceiptViewBinding.bind(view, bindingComponent);
        case R.layout.payment_webview:
          return PaymentWebviewBinding.bind(view, bindingComponent);
        case R.layout.rdp_row:
          // rdp_row's class exposes inflateBinding in place of bind. It is called with the same
          // (view, component) pair as the other factories.
          return RdpRowBinding.inflateBinding(view, bindingComponent);
        case R.layout.rewards_list_item:
          return RewardsListItemBinding.bind(view, bindingComponent);
        case R.layout.roaming_data_pack_activity:
          return RoamingDataPackActivityBinding.bind(view, bindingComponent);
        case R.layout.second_level_pager_activity:
          return SecondLevelPagerActivityBinding.bindView(view, bindingComponent);
        case R.layout.secondary_account_holder:
          return SecondaryAccountHolderBinding.bind(view, bindingComponent);
        case R.layout.service_rowview_nickname:
          return ServiceRowviewNicknameBinding.bind(view, bindingComponent);
        case R.layout.tab_layout:
          return TabLayoutBinding.bind(view, bindingComponent);
        case R.layout.usage_bill_cycle_short_tooltip:
          return UsageBillCycleShortTooltipBinding.bind(view, bindingComponent);
        case R.layout.usage_bill_cycle_tooltip:
          return UsageBillCycleTooltipBinding.bind(view, bindingComponent);
        case R.layout.usage_calls_card_layout:
          return UsageCallsCardLayoutBinding.bind(view, bindingComponent);
        case R.layout.usage_card_data_break_down:
          return UsageCardDataBreakDownBinding.bind(view, bindingComponent);
        case R.layout.usage_card_data_break_down_error:
          return UsageCardDataBreakDownErrorBinding.bind(view, bindingComponent);
        case R.layout.usage_card_excluded:
          return UsageCardExcludedBinding.bind(view, bindingComponent);
        case R.layout.usage_card_excluded_section:
          return UsageCardExcludedSectionBinding.bind(view, bindingComponent);
        case R.layout.usage_card_section:
          return UsageCardSectionBinding.bind(view, bindingComponent);
        case R.layout.usage_card_section_billing:
          return UsageCardSectionBillingBinding.bind(view, bindingComponent);
        case R.layout.usage_data_breakdown_card_parent:
          return UsageDataBreakdownCardParentBinding.bind(view, bindingComponent);
        case R.layout.usage_data_card_layout:
          return UsageDataCardLayoutBinding.bind(view, bindingComponent);
        case R.layout.usage_delayed:
          return UsageDelayedBinding.bind(view, bindingComponent);
        case R.layout.usage_delayed_tooltip:
          return UsageDelayedTooltipBinding.bind(view, bindingComponent);
        case R.layout.usage_details_data_fragment:
          return UsageDetailsDataFragmentBinding.bind(view, bindingComponent);
        case R.layout.usage_details_excluded_fragment:
          return UsageDetailsExcludedFragmentBinding.bind(view, bindingComponent);
        case R.layout.usage_details_excluded_intl_fragment:
          return UsageDetailsExcludedIntlFragmentBinding.bind(view, bindingComponent);
        case R.layout.usage_details_excluded_oz_fragment:
          return UsageDetailsExcludedOzFragmentBinding.bind(view, bindingComponent);
        case R.layout.usage_details_non_data_fragment:
          return UsageDetailsNonDataFragmentBinding.bind(view, bindingComponent);
        case R.layout.usage_details_section_data_pack:
          return UsageDetailsSectionDataPackBinding.bind(view, bindingComponent);
        case R.layout.usage_details_section_header:
          return UsageDetailsSectionHeaderBinding.bind(view, bindingComponent);
        case R.layout.usage_details_section_rewards:
          return UsageDetailsSectionRewardsBinding.bind(view, bindingComponent);
        case R.layout.usage_details_section_simple:
          return UsageDetailsSectionSimpleBinding.bind(view, bindingComponent);
        case R.layout.usage_expiry_tooltip:
          return UsageExpiryTooltipBinding.bind(view, bindingComponent);
        case R.layout.usage_roaming_data_pack_activity:
          return UsageRoamingDataPackActivityBinding.bind(view, bindingComponent);
        case R.layout.usage_trends:
          return UsageTrendsBinding.bind(view, bindingComponent);
        case R.layout.view_button_layout:
          return ViewButtonLayoutBinding.bind(view, bindingComponent);
        case R.layout.view_carousel:
          return ViewCarouselBinding.bind(view, bindingComponent);
        case R.layout.view_credit_card_details:
          return ViewCreditCardDetailsBinding.bind(view, bindingComponent);
        case R.layout.view_pin:
          return ViewPinBinding.bind(view, bindingComponent);
        case R.layout.webview_view:
          return WebviewViewBinding.bind(view, bindingComponent);
        case R.layout.widget_config:
          return WidgetConfigBinding.bind(view, bindingComponent);
        case R.layout.widget_config_rowview:
          return WidgetConfigRowviewBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case, including 0 from an unmatched tag. Callers get null, not an
    // exception, and must check for it before using the binding.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views, passed together as one array.
   * Only layout_sliding_text_strip is accepted, so a layout that appears solely in the single-view
   * overload gets null here. For example, R.layout.view_pin passed with an array returns null even
   * though the other overload binds it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    switch(layoutId) {
        case R.layout.layout_sliding_text_strip:
          // The caller's array is handed to the constructor as it stands. This is the same
          // constructor the single-view overload reaches with a one-element array, so both paths
          // build this binding the same way.
          return new LayoutSlidingTextStripBinding(bindingComponent, views);
    }
    // Every other layout id, and 0, ends here with null.
    return null;
  }

  /**
   * Maps a view tag to a layout resource id by exact string match. The tag must read "layout/",
   * then the layout name, then "_0". For example, "layout/view_pin_0" yields R.layout.view_pin,
   * while "layout/view_pin" or "layout/view_pin_1" match nothing and yield 0. The match is
   * case-sensitive, and only the "_0" form of each name is listed. The 0 result is not a valid
   * resource id, and getDataBinder turns it into null.
   */
  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java. This guard turns a view with
    // no tag into the same 0 result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // A string switch compares by hashCode and then equals. The order of the cases below therefore
    // does not affect the result, and two identical labels would not compile.
    switch(tag) {
        case "layout/usage_delayed_tooltip_0":
          return R.layout.usage_delayed_tooltip;
        case "layout/payment_webview_0":
          return R.layout.payment_webview;
        case "layout/tab_layout_0":
          return R.layout.tab_layout;
        case "layout/usage_details_section_header_0":
          return R.layout.usage_details_section_header;
        case "layout/data_break_down_home_card_row_0":
          return R.layout.data_break_down_home_card_row;
        case "layout/usage_data_card_layout_0":
          return R.layout.usage_data_card_layout;
        case "layout/login_fragment_add_service_0":
          return R.layout.login_fragment_add_service;
        case "layout/activity_home_base_plate_0":
          return R.layout.activity_home_base_plate;
        case "layout/activity_network_improvement_0":
          return R.layout.activity_network_improvement;
        case "layout/usage_data_breakdown_card_parent_0":
          return R.layout.usage_data_breakdown_card_parent;
        case "layout/rdp_row_0":
          return R.layout.rdp_row;
        case "layout/view_carousel_0":
          return R.layout.view_carousel;
        case "layout/data_pack_activity_0":
          return R.layout.data_pack_activity;
        case "layout/data_break_down_daily_usage_chart_0":
          return R.layout.data_break_down_daily_usage_chart;
        case "layout/content_swipe_0":
          return R.layout.content_swipe;
        case "layout/data_break_down_graph_layout_0":
          return R.layout.data_break_down_graph_layout;
        case "layout/usage_bill_cycle_tooltip_0":
          return R.layout.usage_bill_cycle_tooltip;
        case "layout/data_pack_success_layout_0":
          return R.layout.data_pack_success_layout;
        case "layout/dialog_edit_popup_view_0":
          return R.layout.dialog_edit_popup_view;
        case "layout/service_rowview_nickname_0":
          return R.layout.service_rowview_nickname;
        case "layout/usage_card_data_break_down_0":
          return R.layout.usage_card_data_break_down;
        case "layout/usage_calls_card_layout_0":
          return R.layout.usage_calls_card_layout;
        case "layout/data_break_down_available_view_0":
          return R.layout.data_break_down_available_view;
        case "layout/usage_bill_cycle_short_tooltip_0":
          return R.layout.usage_bill_cycle_short_tooltip;
        case "layout/data_breakdown_footer_0":
          return R.layout.data_breakdown_footer;
        case "layout/bill_payment_activity_0":
          return R.layout.bill_payment_activity;
        // This tag's id is the only one both getDataBinder overloads accept. The caller can
        // therefore pass either a single view or an array of views for it.
        case "layout/layout_sliding_text_strip_0":
          return R.layout.layout_sliding_text_strip;
        case "layout/activity_data_rewards_0":
          return R.layout.activity_data_rewards;
        case "layout/usage_details_excluded_intl_fragment_0":
          return R.layout.usage_details_excluded_intl_fragment;
        case "layout/data_break_down_percentage_section_0":
          return R.layout.data_break_down_percentage_section;
        case "layout/data_gifting_choose_giftee_fragment_0":
          return R.layout.data_gifting_choose_giftee_fragment;
        case "layout/container_base_0":
          return R.layout.container_base;
        case "layout/nav_header_main_0":
          return R.layout.nav_header_main;
        case "layout/usage_card_data_break_down_error_0":
          return R.layout.usage_card_data_break_down_error;
        case "layout/usage_details_non_data_fragment_0":
          return R.layout.usage_details_non_data_fragment;
        case "layout/app_bar_secondary_0":
          return R.layout.app_bar_secondary;
        case "layout/activity_settings_0":
          return R.layout.activity_settings;
        case "layout/loading_full_0":
          return R.layout.loading_full;
        case "layout/manage_service_rename_0":
          return R.layout.manage_service_rename;
        case "layout/usage_details_data_fragment_0":
          return R.layout.usage_details_data_fragment;
        case "layout/login_fragment_launcher_0":
          return R.layout.login_fragment_launcher;
        case "layout/usage_details_section_simple_0":
          return R.layout.usage_details_section_simple;
        case "layout/usage_card_section_billing_0":
          return R.layout.usage_card_section_billing;
        case "layout/usage_details_section_rewards_0":
          return R.layout.usage_details_section_rewards;
        case "layout/second_level_pager_activity_0":
          return R.layout.second_level_pager_activity;
        case "layout/data_break_down_controller_0":
          return R.layout.data_break_down_controller;
        case "layout/app_bar_main_0":
          return R.layout.app_bar_main;
        case "layout/widget_config_0":
          return R.layout.widget_config;
        case "layout/secondary_account_holder_0":
          return R.layout.secondary_account_holder;
        case "layout/content_swipe_full_screen_0":
          return R.layout.content_swipe_full_screen;
        case "layout/payment_gateway_view_0":
          return R.layout.payment_gateway_view;
        case "layout/widget_config_rowview_0":
          return R.layout.widget_config_rowview;
        case "layout/usage_trends_0":
          return R.layout.usage_trends;
        case "layout/manage_service_activity_0":
          return R.layout.manage_service_activity;
        case "layout/login_launcher_0":
          return R.layout.login_launcher;
        case "layout/data_break_down_main_fragment_0":
          return R.layout.data_break_down_main_fragment;
        case "layout/usage_expiry_tooltip_0":
          return R.layout.usage_expiry_tooltip;
        case "layout/data_pack_item_0":
          return R.layout.data_pack_item;
        case "layout/usage_roaming_data_pack_activity_0":
          return R.layout.usage_roaming_data_pack_activity;
        case "layout/data_breakdown_intro_activity_0":
          return R.layout.data_breakdown_intro_activity;
        case "layout/view_button_layout_0":
          return R.layout.view_button_layout;
        case "layout/dialog_custom_data_pack_dialog_0":
          return R.layout.dialog_custom_data_pack_dialog;
        case "layout/custom_dialog_0":
          return R.layout.custom_dialog;
        case "layout/usage_card_section_0":
          return R.layout.usage_card_section;
        case "layout/content_home_0":
          return R.layout.content_home;
        case "layout/data_break_down_not_available_view_0":
          return R.layout.data_break_down_not_available_view;
        case "layout/usage_card_excluded_section_0":
          return R.layout.usage_card_excluded_section;
        case "layout/data_gifting_dialog_change_name_0":
          return R.layout.data_gifting_dialog_change_name;
        case "layout/webview_view_0":
          return R.layout.webview_view;
        case "layout/payment_receipt_view_0":
          return R.layout.payment_receipt_view;
        case "layout/activity_welcome_0":
          return R.layout.activity_welcome;
        case "layout/data_break_down_intro_secondary_0":
          return R.layout.data_break_down_intro_secondary;
        case "layout/fairdata_item_0":
          return R.layout.fairdata_item;
        case "layout/rewards_list_item_0":
          return R.layout.rewards_list_item;
        case "layout/dialog_message_0":
          return R.layout.dialog_message;
        case "layout/usage_delayed_0":
          return R.layout.usage_delayed;
        case "layout/usage_details_excluded_oz_fragment_0":
          return R.layout.usage_details_excluded_oz_fragment;
        case "layout/usage_details_excluded_fragment_0":
          return R.layout.usage_details_excluded_fragment;
        case "layout/data_gifting_confirm_details_fragment_0":
          return R.layout.data_gifting_confirm_details_fragment;
        case "layout/usage_card_excluded_0":
          return R.layout.usage_card_excluded;
        case "layout/data_breakdown_view_carousel_0":
          return R.layout.data_breakdown_view_carousel;
        case "layout/fragment_result_0":
          return R.layout.fragment_result;
        case "layout/data_break_down_intro_0":
          return R.layout.data_break_down_intro;
        case "layout/payment_bottom_section_0":
          return R.layout.payment_bottom_section;
        case "layout/data_gifting_fragment_0":
          return R.layout.data_gifting_fragment;
        case "layout/activity_roaming_activation_0":
          return R.layout.activity_roaming_activation;
        case "layout/view_pin_0":
          return R.layout.view_pin;
        case "layout/bill_history_row_view_0":
          return R.layout.bill_history_row_view;
        case "layout/view_credit_card_details_0":
          return R.layout.view_credit_card_details;
        case "layout/usage_details_section_data_pack_0":
          return R.layout.usage_details_section_data_pack;
        case "layout/login_activity_0":
          return R.layout.login_activity;
        case "layout/roaming_data_pack_activity_0":
          return R.layout.roaming_data_pack_activity;
        case "layout/data_break_down_detail_fragment_0":
          return R.layout.data_break_down_detail_fragment;
        // An unmatched tag leaves the switch without returning an id, and the method falls to the
        // 0 below.
        default:
          break;
      }
    // The shared "not found" value for both a null tag and an unknown one. Passed on to
    // getDataBinder, it yields a null binding.
    return 0;
  }

  /**
   * Returns the property name stored at position id in InnerBrLookup.sKeys, so the id is used
   * directly as an array index. With the current 78 entries, id 0 gives "_all", id 1 gives
   * "adapter" and id 77 gives "version". Both id 78 and id -1 give null.
   */
  String convertBrIdToString(int id) {
    // The range check keeps a negative or too-large id from throwing
    // ArrayIndexOutOfBoundsException and returns null for it instead. The upper bound is read from
    // the array's length, so it follows the array when names are added or removed.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Only reached for 0 <= id < sKeys.length, so the index is always in bounds.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the name table. Java initializes a class on first access to its static
   * field, so the array is built when convertBrIdToString first reads it, not when
   * DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Index i holds the name for property id i, with "_all" fixed at 0. The 78 entries are in
     * ascending character order, so the underscore entry sorts before all lowercase names, and
     * "billAmount" sorts before "billingCycleName" because uppercase letters precede lowercase
     * ones. Inserting a name shifts the index of every name after it, so the ids callers pass must
     * be renumbered to match the array.
     */
    static String[] sKeys = new String[]{
        "_all"
      , "adapter"
      , "adapterReady"
      , "adapterUsedExpired"
      , "amount"
      , "amountOld"
      , "big"
      , "billAmount"
      , "billCard"
      , "billStatus"
      , "billingCycleName"
      , "billingCycleRange"
      , "cardData"
      , "categoryDescription"
      , "categoryTitle"
      , "color"
      , "currentProgress"
      , "dailyUsage"
      , "data"
      , "dataAmount"
      , "dataBreakDownAdapter"
      , "dataBreakDownCardAdapter"
      , "dataBreakDownLabel"
      , "dataBreakDownPercentageAdapter"
      , "dataCard"
      , "dataGiftingMax"
      , "dataLeft"
      , "dataOld"
      , "dataPack"
      , "dateInfo"
      , "daysLeft"
      , "details"
      , "exceeded"
      , "expiry"
      , "fairdata"
      , "forHome"
      , "forRoaming"
      , "gigValue"
      , "hardBufferValue"
      , "isDataAvailable"
      , "isExpired"
      , "isInActive"
      , "isRoaming"
      , "isSecondary"
      , "isSelectable"
      , "isSuccess"
      , "isUpgrade"
      , "isUsedOrExpired"
      , "isValid"
      , "listTitle"
      , "maxScaleValue"
      , "megValue"
      , "message"
      , "migration"
      , "msg"
      , "msgStr"
      , "negative"
      , "nickName"
      , "notification"
      , "number"
      , "payment"
      , "percentage"
      , "percentageDisplay"
      , "positive"
      , "rdp"
      , "recipient"
      , "result"
      , "reward"
      , "roamingDataPack"
      , "serviceType"
      , "showNoData"
      , "singleDisplay"
      , "status"
      , "swipeData"
      , "title"
      , "trendsData"
      , "usageCard"
      , "version"
    };
  }
}
