package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents ProfileStore with Favourite service list.
 */
public class ProfileStore implements Serializable{

    private static final long serialVersionUID = -270787452060511307L;

    /**
     * Begins as an empty list, so a new store holds no favourites rather than null.
     */
    private List<FavouriteService> favouriteList = new ArrayList<FavouriteService>();

	
}
