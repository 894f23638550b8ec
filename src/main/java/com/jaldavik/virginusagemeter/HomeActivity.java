/*
 * Builds the home screen once in onCreate, then updates it each time onDataReceived is given a
 * HomeActivityData. onCreate sets tap handlers on the content sections and drawer headers,
 * installs a general screens menu, fills the services drawer from the stored accounts, requests
 * the notification tile asynchronously and fills the fair-data carousel from resources. Each
 * delivery of data refreshes the cards and swaps in the postpaid or prepaid screens menu. Picking
 * another stored service saves its ID as the selected account and reloads the data. The static
 * methods at the end carry out taps and menu selections for the activity passed to them.
 */
package com.jaldavik.virginusagemeter;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.adapters.FairDataAdapterKotlin;
import com.jaldavik.virginusagemeter.bill.BillActivity;
import com.jaldavik.virginusagemeter.common.SwipeRefreshActivity;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivityHomeBasePlateBinding;
import com.jaldavik.virginusagemeter.databinding.ContentHomeBinding;
import com.jaldavik.virginusagemeter.databreakdown.BillCycle;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownActivity;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownIntroActivity;
import com.jaldavik.virginusagemeter.datagifting.DataGiftActivity;
import com.jaldavik.virginusagemeter.datapack.DataPackActivity;
import com.jaldavik.virginusagemeter.datareward.DataRewardsListActivity;
import com.jaldavik.virginusagemeter.home.HomeActivityViewModel;
import com.jaldavik.virginusagemeter.manage.LoginActivityAddService;
import com.jaldavik.virginusagemeter.manage.ManageServiceActivity;
import com.jaldavik.virginusagemeter.models.FairData;
import com.jaldavik.virginusagemeter.models.HomeActivityData;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.notificationtile.NotificationTile;
import com.jaldavik.virginusagemeter.roaming.InternationalRoamingActivity;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.settings.SettingsActivity;
import com.jaldavik.virginusagemeter.usage.roaming.UsageRoamingDataPackActivity;
import com.jaldavik.virginusagemeter.util.AnimUtils;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.layouts.DataBreakDownCard;
import com.jaldavik.virginusagemeter.views.layouts.HomeCard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage summary: the selected service's usage card, bill cards and notification tile, with a
 * drawer of screens on the left and the customer's services on the right.
 */
public class HomeActivity extends SwipeRefreshActivity<HomeActivityData, HomeActivityViewModel, ActivityHomeBasePlateBinding>
        implements HomeCard.OnHomeCardActionListener, DataBreakDownCard.OnDataBreakDownCardAction,
        FairDataAdapterKotlin.FairDataInterface {

    /**
     * This layout's binding supplies contentHome, the drawer layout and both navigation views used
     * throughout the class.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_base_plate;
    }

    @Override
    public int getScreenNameRes() {
        return R.string.ec_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first, because every step below reads binding and nothing in this method assigns
        // it.
        super.onCreate(savedInstanceState);
        ContentHomeBinding content = binding.contentHome;
        // Each tappable part of the usage content gets a handler bound to this activity.
        content.dataUsageSection.setOnClickListener(HomeActivity$$Lambda$3.lambdaFactory$(this));
        content.nonDataSection.setOnClickListener(HomeActivity$$Lambda$4.lambdaFactory$(this));
        content.excludedSection.setOnClickListener(HomeActivity$$Lambda$5.lambdaFactory$(this));
        content.billingSection.setOnClickListener(HomeActivity$$Lambda$6.lambdaFactory$(this));
        content.migrationLink.setOnClickListener(HomeActivity$$Lambda$11.lambdaFactory$(this));
        content.roamingDataSection.setOnClickListener(HomeActivity$$Lambda$16.lambdaFactory$(this));
        content.roamingExpirySection.setOnClickListener(HomeActivity$$Lambda$17.lambdaFactory$(this));
        content.nonDataOzSection.setOnClickListener(HomeActivity$$Lambda$18.lambdaFactory$(this));
        content.callsCardBinding.cardHeader.setOnClickListener(HomeActivity$$Lambda$19.lambdaFactory$(this));
        content.dataCardContainer.setOnClickListener(HomeActivity$$Lambda$20.lambdaFactory$(this));
        content.callsCardBinding.rollOverSection.setOnClickListener(HomeActivity$$Lambda$21.lambdaFactory$(this));
        content.migrationImage.setOnClickListener(HomeActivity$$Lambda$22.lambdaFactory$(this));
        // All three home cards and the data breakdown card report their buttons to this activity,
        // through the listener interfaces it implements.
        content.primaryHomeCard.setHomeCardActionListener(this);
        content.secondaryHomeCard.setHomeCardActionListener(this);
        content.extraHomeCard.setHomeCardActionListener(this);
        content.dataBreakDownCard.setHomeCardActionListener(this);

        // Both drawers inflate the same header layout, and each header gets its own tap handler.
        binding.navLeftView.inflateHeaderView(R.layout.nav_header_main).setOnClickListener(HomeActivity$$Lambda$8.lambdaFactory$(this));
        binding.navRightView.inflateHeaderView(R.layout.nav_header_main).setOnClickListener(HomeActivity$$Lambda$12.lambdaFactory$(this));
        // Starts with the general screens menu; onDataReceived later replaces it with the postpaid
        // or prepaid menu.
        showScreensMenu(R.menu.home_drawer, HomeActivity$$Lambda$9.lambdaFactory$(this));
        showServicesMenu();
        loadNotificationTile();
        // The carousel is filled once from string arrays, so it does not wait for usage data. No
        // second binding attribute is passed.
        ListBindingAdapter.bindAdapter(content.fairDataCarousel, new FairDataAdapterKotlin(this, fairData(), this), null);
    }

    /**
     * Home has no back arrow: the toolbar's icon opens the drawer of screens, the services button
     * the drawer of services.
     */
    @Override
    protected void setupToolbar() {
        Toolbar toolbar = findToolbar();
        setSupportActionBar(toolbar);
        // The menu icon takes the place of the back arrow, and setBackNavigationIcon below puts
        // back the same icon.
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(HomeActivity$$Lambda$1.lambdaFactory$(this));
        findViewById(R.id.services_button).setOnClickListener(HomeActivity$$Lambda$2.lambdaFactory$(this));
    }

    @Override
    public void setBackNavigationIcon() {
        // Overridden so that a request for the back icon still shows the menu icon on this screen.
        findToolbar().setNavigationIcon(R.drawable.ic_menu);
    }

    @Override
    public void onDataReceived(HomeActivityData data) {
        // The same card data feeds both the usage card and the billing section's cycle details.
        binding.contentHome.setUsageCardData(data.getCardData());
        binding.contentHome.setHomeCardData(data.getBillInfo());
        binding.contentHome.billingSection.setBillCycleDetails(data.getCardData());
        // The plan type picks the screens menu. Because showScreensMenu clears the menu first,
        // repeated refreshes replace the items instead of adding to them.
        if (data.getCardData().isPostpaid()) {
            showScreensMenu(R.menu.home_drawer_postpaid, HomeActivity$$Lambda$13.lambdaFactory$(this));
        } else {
            showScreensMenu(R.menu.home_drawer_prepaid, HomeActivity$$Lambda$15.lambdaFactory$(this));
        }
        // Called last, once every view shows the new data.
        stopRefreshing();
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open; only when both are closed does it leave the
        // screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    private void showScreensMenu(int menuRes, NavigationView.OnNavigationItemSelectedListener listener) {
        // Cleared first because inflateMenu adds to the items already there; without this, each
        // call would append another copy of the menu.
        binding.navLeftView.getMenu().clear();
        binding.navLeftView.inflateMenu(menuRes);
        binding.navLeftView.setNavigationItemSelectedListener(listener);
    }

    /**
     * The notification tile, when the server has one: its title, message and read-more link.
     */
    private void loadNotificationTile() {
        // The request runs asynchronously. An unsuccessful response has a null body, so both it
        // and a failure call showNotificationTile with null, which hides the link.
        VMAFactory.getNotification().getNotificationTile().enqueue(new Callback<NotificationTile>() {
            @Override
            public void onResponse(Call<NotificationTile> call, Response<NotificationTile> response) {
                showNotificationTile(response.body());
            }

            @Override
            public void onFailure(Call<NotificationTile> call, Throwable t) {
                showNotificationTile(null);
            }
        });
    }

    void showNotificationTile(NotificationTile tile) {
        binding.contentHome.setNotificationTile(tile);
        TextView link = binding.contentHome.notifyLink;
        // The link is shown only for a tile with a non-empty read-more URL. Its handler keeps this
        // tile, so it opens this tile's URL.
        if (tile != null && !TextUtils.isEmpty(tile.getReadMore())) {
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(HomeActivity$$Lambda$7.lambdaFactory$(this, tile));
        } else {
            link.setVisibility(View.GONE);
        }
    }

    /**
     * The services drawer lists each stored service (by nickname, else number) when there are
     * several to switch between; below them, adding a service and managing them.
     */
    private void showServicesMenu() {
        NavigationView navRightView = binding.navRightView;
        Menu menu = navRightView.getMenu();
        menu.clear();
        Cursor cursor = AccountsService.queryAllAccounts();
        // A null cursor counts as no services. With one service or none there is nothing to switch
        // to, so no service items are added.
        int count = cursor == null ? 0 : cursor.getCount();
        if (count > 1) {
            // moveToNext starts before the first row, so the loop visits every row once.
            while (cursor.moveToNext()) {
                String name = cursor.getString(DBSchema.Accounts.NICKNAME.getColumnIndex());
                // A null or empty nickname falls back to the service number.
                if (name == null || name.isEmpty()) {
                    name = cursor.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex());
                }
                // The row ID, cast to int, becomes the item ID, and onServiceSwitched saves that
                // item ID as the selected account. For example, the row with ID 7 becomes item 7.
                menu.add(R.id.nav_group_services, (int) cursor.getLong(DBSchema.Accounts.ID.getColumnIndex()), Menu.NONE, name);
            }
            navRightView.setNavigationItemSelectedListener(HomeActivity$$Lambda$10.lambdaFactory$(this));
        } else {
            navRightView.setNavigationItemSelectedListener(HomeActivity$$Lambda$14.lambdaFactory$(this));
        }
        // Closed once the rows are read, whether or not any service items were added.
        if (cursor != null) {
            cursor.close();
        }
        navRightView.inflateMenu(R.menu.home_services);
    }

    /**
     * An item of the drawer of screens; false for one it doesn't hold.
     */
    private boolean onScreenSelected(MenuItem item) {
        // The drawer closes before anything else, even for items this method does not handle.
        binding.drawerLayout.closeDrawers();
        int id = item.getItemId();
        // Returning false for any other ID tells NavigationView the item was not handled, so it is
        // not shown as selected.
        if (id == R.id.nav_bill) {
            navigateTo(BillActivity.class);
        } else if (id == R.id.nav_data_packs) {
            navigateTo(DataPackActivity.class);
        } else if (id == R.id.nav_data_gifting) {
            navigateTo(DataGiftActivity.class);
        } else if (id == R.id.nav_rewards) {
            navigateTo(DataRewardsListActivity.class);
        } else if (id == R.id.nav_roaming) {
            navigateTo(InternationalRoamingActivity.class);
        } else if (id == R.id.nav_data_breakdown) {
            // Goes the same way as the breakdown card's button, introduction included.
            onCtaClicked();
        } else if (id == R.id.nav_usage_details) {
            // Passes 0, like most section handlers; only one handler below passes 1.
            Util.showExcludedUsageDetails(this, 0);
        } else if (id == R.id.nav_settings) {
            navigateTo(SettingsActivity.class);
        } else if (id == R.id.nav_my_account) {
            // The last four items open a web page named by a string resource rather than an
            // activity.
            openLinkRes(R.string.url_my_account);
        } else if (id == R.id.nav_help) {
            openLinkRes(R.string.url_help);
        } else if (id == R.id.nav_terms) {
            openLinkRes(R.string.url_tnc);
        } else if (id == R.id.nav_privacy) {
            openLinkRes(R.string.url_privacy_policy);
        } else {
            return false;
        }
        return true;
    }

    /**
     * An item of the services drawer: adding or managing services.
     */
    private boolean onServicesSelected(MenuItem item) {
        binding.drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.nav_add_service) {
            navigateTo(LoginActivityAddService.class);
        } else if (item.getItemId() == R.id.nav_manage_services) {
            navigateTo(ManageServiceActivity.class);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A stored service picked from the services drawer becomes the selected one, and the summary
     * is drawn again for it.
     */
    private boolean onServiceSwitched(MenuItem item) {
        // Items outside the services group, such as add and manage, go on to onServicesSelected.
        if (item.getGroupId() != R.id.nav_group_services) {
            return onServicesSelected(item);
        }
        binding.drawerLayout.closeDrawers();
        // The item ID is the account row ID set when the services menu was built.
        PreferenceStore.setSelectedAccountId(item.getItemId());
        loadData(false);
        return true;
    }

    /**
     * A home card's action: the extras or account page for the extra card, else the bill.
     */
    @Override
    public void onActionClicked(String callbackText) {
        // Matching is done on the button text, so the cards' text must equal these string
        // resources exactly. Any other text opens the bill.
        if (callbackText.equals(getString(R.string.home_card_extra_cta))) {
            openLinkRes(R.string.url_extras);
        } else if (callbackText.equals(getString(R.string.home_card_extra_prepaid_cta))) {
            openLinkRes(R.string.url_my_account);
        } else {
            navigateTo(BillActivity.class);
        }
    }

    /**
     * The data breakdown: its introduction until the customer has seen it once.
     */
    @Override
    public void onCtaClicked() {
        // A flag stored for the selected account picks the screen: when it is set, the breakdown
        // opens at the current bill cycle; otherwise the introduction opens.
        if (PreferenceStore.isFlagForId2(PreferenceStore.getSelectedAccountId())) {
            navigateTo(DataBreakDownActivity.class, BillCycle.CURRENT);
        } else {
            navigateTo(DataBreakDownIntroActivity.class);
        }
    }

    /**
     * The fair-data cards, one per entry of the fair_data_* arrays.
     */
    private List<FairData> fairData() {
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.fair_data_titles);
        String[] subTitles = res.getStringArray(R.array.fair_data_sub_titles);
        String[] descriptions = res.getStringArray(R.array.fair_data_descriptions);
        List<FairData> cards = new ArrayList<>();
        // The three arrays are read at the same index, so the sub-titles and descriptions arrays
        // need at least as many entries as titles, or this throws ArrayIndexOutOfBoundsException.
        // For example, 3 titles give 3 cards.
        for (int i = 0; i < titles.length; i++) {
            // Every card shares the same button text and icon.
            cards.add(new FairData(titles[i], subTitles[i], descriptions[i], getString(R.string.fair_data_button), R.drawable.ic_fair_data));
        }
        return cards;
    }

    /**
     * A tapped fair-data card turns to its other side.
     */
    @Override
    public void onCardFlipped(ViewFlipper flipper, int position) {
        // Every card flips right to left for the configured duration; the position is not used.
        AnimUtils.flip(flipper, AnimUtils.RotateDirection.R_TO_L, getResources().getInteger(R.integer.card_flip_duration));
    }

    /**
     * A fair-data card's button opens the fair use policy.
     */
    @Override
    public void onPositionChanged(int position) {
        // The position is ignored, so every card's button leads to the same page.
        openLinkRes(R.string.url_fair_use);
    }

    /**
     * Each handler below takes the activity first, then the tapped view or menu item; none of them
     * uses the view.
     */
    static void access$2100(HomeActivity activity, View view) {
        // Opens the left drawer, which holds the screens.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    static void access$2200(HomeActivity activity, View view) {
        // Opens the right drawer, which holds the services.
        activity.binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    static void access$2300(HomeActivity activity, View view) {
        activity.navigateTo(DataPackActivity.class);
    }

    static void access$2400(HomeActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 0);
    }

    static void access$2500(HomeActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 0);
    }

    static void access$2600(HomeActivity activity, View view) {
        activity.navigateTo(BillActivity.class);
    }

    /**
     * Opens the URL of the tile captured when the link was set up.
     */
    static void access$2700(HomeActivity activity, NotificationTile tile, View view) {
        activity.openLink(tile.getReadMore());
    }

    static void access$2800(HomeActivity activity, View view) {
        activity.openLinkRes(R.string.url_my_account);
    }

    static void access$2900(HomeActivity activity, View view) {
        activity.navigateTo(UsageRoamingDataPackActivity.class);
    }

    static void access$3000(HomeActivity activity, View view) {
        activity.navigateTo(InternationalRoamingActivity.class);
    }

    /**
     * The only handler that passes 1 instead of 0.
     */
    static void access$3100(HomeActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 1);
    }

    static void access$3200(HomeActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 0);
    }

    static void access$3300(HomeActivity activity, View view) {
        activity.navigateTo(DataPackActivity.class);
    }

    static void access$3400(HomeActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 0);
    }

    static void access$3500(HomeActivity activity, View view) {
        activity.openLinkRes(R.string.url_my_account);
    }

    /**
     * This handler and the next, like the one after the services handlers, all pass the item to
     * onScreenSelected.
     */
    static boolean access$3600(HomeActivity activity, MenuItem item) {
        return activity.onScreenSelected(item);
    }

    static boolean access$3700(HomeActivity activity, MenuItem item) {
        return activity.onScreenSelected(item);
    }

    /**
     * Service switching; items outside the services group still reach onServicesSelected.
     */
    static boolean access$3800(HomeActivity activity, MenuItem item) {
        return activity.onServiceSwitched(item);
    }

    /**
     * Handles only adding and managing services.
     */
    static boolean access$3900(HomeActivity activity, MenuItem item) {
        return activity.onServicesSelected(item);
    }

    static boolean access$4000(HomeActivity activity, MenuItem item) {
        return activity.onScreenSelected(item);
    }

    /**
     * Closes just the left drawer and leaves the right one as it is.
     */
    static void access$4100(HomeActivity activity, View view) {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closes just the right drawer and leaves the left one as it is.
     */
    static void access$4200(HomeActivity activity, View view) {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.END);
    }
}
