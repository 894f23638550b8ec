/*
 * Empty class in the version package; it declares no members.
 */
package au.com.velnelor.portal.express.mobileapi.model.version;

public class AppVersion {
}
