/*
 * Callback for each fix that LocationTracker accepts as its new best location.
 */
package com.velnelor.express.network.dartpassivecollectorlib.location;

import android.location.Location;

public interface LocationTrackerListener {

	public void onLocationUpdated(Location location);
	
}
