/*
 * Enumerates two device origin kinds, smartphone and tablet.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum DeviceOriginType {

	SMARTPHONE, TABLET;
	
}
