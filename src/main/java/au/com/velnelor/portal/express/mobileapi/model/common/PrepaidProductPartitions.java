/*
 * Holder type with no fields and an empty nested Partition class.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public class PrepaidProductPartitions {

public static class Partition {
}
}
