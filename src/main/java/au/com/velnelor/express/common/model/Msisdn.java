/*
 * Serializable holder of a single msisdn string, with no accessors.
 */
package au.com.velnelor.express.common.model;

import java.io.Serializable;

public class Msisdn implements Serializable {
    private String msisdn;
}
