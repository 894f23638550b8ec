/*
 * Serializable profile of one service: identifiers, customer name and title, market segment, birth
 * date and linked services.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.profile.LinkedService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ServiceProfile implements Serializable{

    private static final long serialVersionUID = 6576920249259143269L;

    private String serviceId;
    private String customerAccountNumber;
    private String billingAccountNumber;
    private String lastName;
    private String firstName;
    private String title;
    private MarketSegment marketSegment;
    private Date dob;
    /**
     * Not initialised, so it stays null until assigned, unlike the empty list that MyAccountUser
     * starts with.
     */
    private List<LinkedService> linkedServices;

}
