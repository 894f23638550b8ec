/*
 * Keeps a single best Location fed by GPS, network and passive listeners, and all of them pass
 * through handleLocation, which logs each accepted fix through Logger. start stores the network
 * and GPS flags and the GPS level, then registers the listeners. A provider becoming enabled, an
 * OUT_OF_SERVICE status, or an accepted GPS fix while GPS was not requested each lead to
 * stopUpdates followed by requestLocationUpdates with the stored flags. The Handlers are created
 * without a Looper argument, so the tracker must be constructed on a thread that has one.
 */
package com.velnelor.express.network.dartpassivecollectorlib.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.velnelor.express.network.dart.codec.types.GpsStatusState;
import com.velnelor.express.network.dart.codec.types.LocationProviderType;
import com.velnelor.express.network.dartpassivecollectorlib.log.Logger;
import com.velnelor.express.network.dartpassivecollectorlib.main.Permissions;
import com.velnelor.express.network.dartpassivecollectorlib.radio.Utils;

import java.util.Date;
import java.util.Iterator;

public class LocationTracker {

	private final static String LOCATION_POINT_PROVIDER = "POINT_LOCATION";
	/**
	 * A fix at least 900000 ms newer than the best location is accepted even when it is close and
	 * no more accurate.
	 */
	private final static long FORCED_FIX_THRESHOLD_MSEC = 15 * 60 * 1000; // 15 minutes without update
    private Context context;
	private Logger logger;
	/**
	 * Uses elapsedRealtime, not wall time, and is compared only against elapsedRealtime in
	 * GpsStatusListener.
	 */
	private long lastFixTime;
	private boolean hadFirstFix;
	private Location lastGpsLocation;
	/**
	 * Chooses the minimum time and distance for GPS requests in requestLocationUpdates.
	 */
	public enum GpsLevel {
		GPS_LOW(1),
		GPS_MEDIUM(2),
		GPS_HIGH(3);

		private int level;
		GpsLevel(int level) {
			this.level = level;
		}
	}
	private GpsLevel gpsLevel;
	/**
	 * gpsFixRequested and networkEnabled are set by start and reused on every re-registration;
	 * handleLocation can clear networkEnabled.
	 */
	private boolean gpsFixRequested;
	private boolean networkEnabled;
	private LocationManager locationManager;
	private Location bestLocation;
	/**
	 * Set on each accepted fix and cleared only by resetFix; hasFix reports it.
	 */
	private boolean fixAcquired;
	private boolean providerFault;
	private String statusMessage;
	private GpsStatusListener gpsStatusListener;

	private Runnable fakeLocationTask = new Runnable() {
                @Override
				public void run() {
					Log.i("FAKE", "Fake Location!");
					Location location = new Location(LOCATION_POINT_PROVIDER);
			        location.setLatitude(-33.784);
			        location.setLongitude(151.121);
			        location.setAccuracy(20);
			        handleLocation(location);
				}
			};

    // Define a listener that responds to location updates
    private LocationListener gpsListener;
    private LocationListener networkListener;
    private LocationListener passiveListener;

	private Handler handler = new Handler();
	/**
	 * Restarts are posted here so that the re-registration runs after the current listener
	 * callback has returned.
	 */
	private Handler refreshHandler = new Handler();

    private LocationTrackerListener listener;

	/**
	 * The listeners are created here. stopUpdates nulls the three location listeners and
	 * requestLocationUpdates recreates them on demand, while the same gpsStatusListener instance
	 * is reused throughout.
	 */
	public LocationTracker(Context context, Logger logger) {
    	this.context = context;
	    this.logger = logger;
	    bestLocation = null;
	    resetFix();
	    // Acquire a reference to the system Location Manager
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Define a listener that responds to location updates
		gpsListener = new GpsLocationListener();
		networkListener = new NetworkLocationListener();
		passiveListener = new PassiveLocationListener();
		gpsStatusListener = new GpsStatusListener();
	}

	/**
	 * Anything under 300000 ms old by wall clock counts as recent. It is fed to handleLocation as
	 * a side effect, and any exception makes this return false.
	 */
	private boolean hasRecentNetworkLocation() {
		try {
			if (locationManager != null && Permissions.hasLocationPermission(context)) {
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null && (new Date().getTime() - location.getTime()) < 300000) {
			        logger.logDebug("Got Network Provider last location. Last Time: " + location.getTime());
					handleLocation(location);
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private boolean hasRecentGpsLocation() {
		try {
			if (locationManager != null && Permissions.hasLocationPermission(context)) {
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null && (new Date().getTime() - location.getTime()) < 300000) {
			        logger.logDebug("Got GPS Provider last location. Last Time: " + location.getTime());
					handleLocation(location);
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private void requestLocationUpdates(boolean network, boolean gps, GpsLevel gpsLevel) {
		// The GPS check runs first, and && skips the network check when a recent GPS fix exists.
		// For example, a 2-minute-old GPS fix leaves the network flag as passed, while no GPS fix
		// and a 1-minute-old network fix turn network off.
		if (!hasRecentGpsLocation() && hasRecentNetworkLocation()) {
			// If there is no GPS location, but there is a recent network one, don't ask for more
			logger.logDebug("Already have a location - not requesting anymore network locations");
			network = false;
		}

		// Without location permission nothing is registered at all.
		if (Permissions.hasLocationPermission(context)) {
		try {
			if (locationManager != null) {
				// Register GPS listener if asking for gps
				if (gps) {
					if (gpsListener == null) {
						gpsListener = new GpsLocationListener();
					}
					// LOW asks for 15 min / 2000 m, MEDIUM for 3 min / 200 m and HIGH for 30 s /
					// 50 m. A null level throws here, the catch logs it, and the network and
					// passive listeners are not registered.
					switch (gpsLevel) {
						case GPS_LOW:
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15 * 60 * 1000, 2000, gpsListener);
							break;
						case GPS_MEDIUM:
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3 * 60 * 1000, 200, gpsListener);
							break;
						case GPS_HIGH:
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30 * 1000, 50, gpsListener);
							break;
					}
			        logger.logDebug("Requesting GPS locations");
				}

				// Register Network listener
				if (network) {
					logger.logDebug("Requesting Network locations");
					if (networkListener == null) {
						networkListener = new NetworkLocationListener();
					}
					// Zero time and distance ask for every network fix the provider delivers.
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
				}
				
				// Always register passive listener
				if (passiveListener == null) {
					passiveListener = new PassiveLocationListener();
				}
				// The passive provider delivers fixes that other requests produce, so it is
				// registered whatever the flags are.
				locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, passiveListener);
				
				// Add GPS Status Listener
				if (gpsListener == null) {
					gpsListener = new GpsLocationListener();
				}
				// The status listener is added even when GPS was not requested.
				locationManager.addGpsStatusListener(gpsStatusListener);
			}
	    } catch (Exception e) {
			if (logger != null) {
				logger.logDebug("Error: cannot request location updates: " + e.getMessage());
			}
		}
		}
	}

	private void handleProviderDisabled(String provider) {
		logger.logDebug("LocationTracker onProviderDisabled called. Provider: " + provider);
		providerFault = true;
		statusMessage = "GPS Provider disabled";
	}
	
	/**
	 * Only OUT_OF_SERVICE triggers a restart. The restart runs synchronously inside the callback,
	 * unlike scheduleRestart.
	 */
	private void handleStatusChanged(String provider, int status, Bundle extras) {
        boolean restart = false;
        // Don't reset for other status
        if (status == LocationProvider.OUT_OF_SERVICE) {
			logger.logDebug("LocationTracker onStatusChanged called. Provider: " + provider + " Status: OUT_OF_SERVICE");
			providerFault = true;
        	statusMessage = "GPS Out of Service";
            restart = true;
        }
        if (restart) {
            // Kill and request updates again
            stopUpdates();
            requestLocationUpdates(networkEnabled, gpsFixRequested, gpsLevel);
        }
	}

    /**
     * Accepts a location as the new best when there is no best yet, or when it fails any one of
     * the three tests below. Exceptions are logged and swallowed, which can leave the state partly
     * updated.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            try {
            // Set the best location
    		boolean best = false;
            if (bestLocation != null) {
				boolean locationIsClose = Utils.isWithinTolerance(
						location.getLatitude(), location.getLongitude(), bestLocation.getLatitude(), bestLocation.getLongitude(), 0.0001 /* ~10 metres */);
				// For example, with a best accuracy of 20 a close, recent fix with accuracy 15 is
				// skipped (15 > 10), while one with accuracy 8 is accepted.
				boolean locationIsRelativelyAccurate = (location.getAccuracy() > (bestLocation.getAccuracy() / 2));
				// Compares the Location.getTime values of the two fixes, not the time they
				// arrived.
				boolean fixIsRelativelyRecent = (location.getTime() - bestLocation.getTime()) < FORCED_FIX_THRESHOLD_MSEC;

            	if (locationIsClose && locationIsRelativelyAccurate && fixIsRelativelyRecent) {
            		best = false;  // This location has not given us a useful update
            	} else {
            		best = true;   // This location is useful
            	}
    		} else {
    			best = true;       // First location. Always use it.
    		}
    		
    		if (best) {
                bestLocation = location;
                lastFixTime = SystemClock.elapsedRealtime();
                boolean disableNetworkProvider = false;
                // A GPS-provider fix arriving while GPS was not requested (for example through the
                // passive listener) turns the network provider off and schedules a restart without
                // it.
                if (location.getProvider() != null && location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                	lastGpsLocation = location;
                	if (!gpsFixRequested) {
                		disableNetworkProvider = true;
                	}
                }
                logLocation();
            	fixAcquired = true;
            	// If we got a GPS fix, we don't need the network one
            	if (disableNetworkProvider) {
            		networkEnabled = false;
            		// The restart is posted rather than run here, so the listeners are removed
            		// after this callback returns.
            		scheduleRestart();
				}

            	if (!hadFirstFix) {
                    hadFirstFix = true;
            	}
            	// The listener hears only about accepted fixes, never about skipped ones.
            	if (listener != null) {
            		listener.onLocationUpdated(location);
            	}
    		}
            } catch (Exception e) {
                Log.i("DART", "Exception thrown in onLocationChanged:", e);
				logger.logDebug("Exception thrown in onLocationChanged:" + e.getMessage());
            }
        }
	}
	
	/**
	 * Re-registers with the stored flags, not with the provider named in the callback.
	 */
	private void handleProviderEnabled(String provider) {
		logger.logDebug("LocationTracker onProviderEnabled called. Provider: " + provider);
		stopUpdates();
        requestLocationUpdates(networkEnabled, gpsFixRequested, gpsLevel);
	}

	/**
	 * Returns the same instance held as the best location. It is null before the first fix and
	 * right after start.
	 */
	public Location getLastLocation() {
        return bestLocation;
	}

	public void resetFix() {
		fixAcquired = false;
	}

	/**
	 * Runs on refreshHandler's Looper, and does nothing if locationManager is null.
	 */
	public void scheduleRestart() {
		refreshHandler.post(new Runnable() {
			public void run() {
			if (locationManager != null) {
				stopUpdates();
				requestLocationUpdates(networkEnabled, gpsFixRequested, gpsLevel);
			}
			}
		});
	}

	/**
	 * Clearing bestLocation makes the next fix count as the first, so it is always accepted.
	 * fixAcquired is not reset here; that needs resetFix.
	 */
	public void start(boolean useNetwork, boolean useGps, GpsLevel level) {
		networkEnabled = useNetwork;
		gpsFixRequested = useGps;
		gpsLevel = level;
		if (useGps) {
            logger.logDebug("Requesting GPS fixes");
		}
        bestLocation = null;
		lastGpsLocation = null;
		requestLocationUpdates(useNetwork, useGps, level);
	}
	
	public boolean hasFix() {
		return fixAcquired;
	}
	
	/**
	 * Removes the location listeners and nulls them, and removes the GPS status listener.
	 * Exceptions are swallowed.
	 */
	public void stopUpdates() {
		
		try {
			
			// Remove the listener you previously added
			if (gpsListener != null) {
				locationManager.removeUpdates(gpsListener);
				gpsListener = null;			
			}
	
			if (networkListener != null) {
				locationManager.removeUpdates(networkListener);
				networkListener = null;
			}
			
			if (passiveListener != null) {
				locationManager.removeUpdates(passiveListener);
				passiveListener = null;			
			}

			if (gpsStatusListener != null) {
				// The status listener is removed but not nulled, so requestLocationUpdates can add
				// the same instance again.
				locationManager.removeGpsStatusListener(gpsStatusListener);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns a time only when GPS was not requested and a GPS-provider fix was seen, otherwise
	 * null.
	 */
	public Long getLastGpsTime() {
		if (!gpsFixRequested && lastGpsLocation != null) {
			return lastGpsLocation.getTime();
		} else {
			return null;
		}
	}

	/**
	 * Accuracy, altitude and speed are cast to int and so truncated, for example 12.9 becomes 12.
	 * An UNKNOWN provider is still logged.
	 */
	public void logLocation() {
		if (bestLocation != null) {
			LocationProviderType providerType = LocationProviderType.fromProvider(bestLocation.getProvider());
			if (providerType == LocationProviderType.UNKNOWN) {
				logger.logDebug("Unknown LocationProvider: " + bestLocation.getProvider());
			}
			logger.logLocation(
					bestLocation.getLatitude(),
					bestLocation.getLongitude(),
					(int)bestLocation.getAccuracy(),
					(int)bestLocation.getAltitude(),
					(int)bestLocation.getSpeed(),
					bestLocation.getBearing(),
					providerType);
		}
	}

	/**
	 * All three LocationListener classes forward the four callbacks to the shared handlers, so
	 * fixes from every provider compete for the same bestLocation.
	 */
	private class PassiveLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			handleLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			handleProviderDisabled(provider);
		}

		@Override
		public void onProviderEnabled(String provider) {
			handleProviderEnabled(provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			handleStatusChanged(provider, status, extras);
		}
	}
	
	/**
	 * STARTED and STOPPED are logged with zero counts, and FIRST_FIX is ignored.
	 */
	private class GpsStatusListener implements GpsStatus.Listener {

		/**
		 * Remembers the fix already reported, so each accepted fix produces at most one GOT_FIX
		 * log.
		 */
		private long lastSeenFixTime = 0;

		@Override
		public void onGpsStatusChanged(int event) {
			
			switch(event)
			{
			case GpsStatus.GPS_EVENT_STARTED:
				// Called when the GPS has started 
				logger.logGpsStatus(GpsStatusState.STARTED, 0, 0);
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				// Called when the GPS has stopped
				logger.logGpsStatus(GpsStatusState.STOPPED, 0, 0);
				break;
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				// Called when an initial fix has been acquired
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				// Only report a 'get-fix' event if we have had a recent fix (within 20 seconds)
				if ((bestLocation != null) &&
						((SystemClock.elapsedRealtime() - lastFixTime) < 20000) &&
						(lastSeenFixTime != lastFixTime)) {
					lastSeenFixTime = lastFixTime;
					// Iterate over the satellite information
					GpsStatus gpsStatus = locationManager.getGpsStatus(null);
					int seenCount = 0;
					int usedCount = 0;
					Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
					while (iterator.hasNext()) {
						GpsSatellite satellite = (GpsSatellite) iterator.next();
						seenCount++;
						if (satellite.usedInFix()) usedCount++;
					}
					logger.logGpsStatus(GpsStatusState.GOT_FIX, usedCount, seenCount);
				}
				break;
			}
		}
	}
	private class GpsLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			handleLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			handleProviderDisabled(provider);
		}

		@Override
		public void onProviderEnabled(String provider) {
			handleProviderEnabled(provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			handleStatusChanged(provider, status, extras);
		}
	}
	
	private class NetworkLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			handleLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			handleProviderDisabled(provider);
		}

		@Override
		public void onProviderEnabled(String provider) {
			handleProviderEnabled(provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			handleStatusChanged(provider, status, extras);
		}
	}	
}
