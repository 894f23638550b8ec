/*
 * Enumerates the four tags that AddOn and AddonInfo use to classify add-ons.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

public enum AddOnTag {
    SVOD,
    MUSIC,
    SPORT,
    FETCH
}
