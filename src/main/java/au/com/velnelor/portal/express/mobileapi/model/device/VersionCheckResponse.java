/*
 * Serializable reply to an app version check: whether an update exists, whether it is forced, and
 * its name, title and details.
 */
package au.com.velnelor.portal.express.mobileapi.model.device;

import java.io.Serializable;

public class VersionCheckResponse implements Serializable {

	private static final long serialVersionUID = 5080960280162787742L;

	private boolean isUpdateAvailable;
	
	private String newVersionName;
	private String versionUpdateDetails;
	private String versionUpdateTitle;
	private boolean forceUpdate;

}
