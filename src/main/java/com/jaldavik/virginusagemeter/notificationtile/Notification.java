package com.jaldavik.virginusagemeter.notificationtile;

import retrofit2.Call;
import retrofit2.http.GET;

/*This interface contains web services used for Notifications
 * Here there is only method implementation for notification web service*/
public interface Notification {

    /**
     * This method is used to make API call to get the Notification Tile Data
     */
    @GET("notification_tile_message.json")
    Call<NotificationTile> getNotificationTile();
}
