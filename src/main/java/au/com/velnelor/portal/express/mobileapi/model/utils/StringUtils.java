/*
 * Empty utility class that declares no members of its own.
 */
package au.com.velnelor.portal.express.mobileapi.model.utils;

public class StringUtils {
}
