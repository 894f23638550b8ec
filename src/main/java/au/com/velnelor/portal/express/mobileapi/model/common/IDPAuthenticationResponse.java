/*
 * Identity-provider authentication result read from JSON: top-level identity and error strings,
 * plus a nested CustomerData block of profile and per-service attributes. Both classes ignore
 * unknown JSON properties, so new fields from the provider are dropped rather than rejected. Each
 * class has a toString that builds one bracketed line of name=value pairs for logging, and a null
 * field prints as the word null.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IDPAuthenticationResponse implements Serializable{

    private static final long serialVersionUID = 3145073471214377134L;

    private String pid;
    private String name;
    private String customerBillingAccountId;
    private String userType;
    private CustomerData customerData;
    /**
     * Error details travel in the same object as the identity fields. Nothing here ties a non-null
     * errorCode to empty identity fields, so callers decide which of them to trust.
     */
    private String errorCode;
    private String errorMessage;


    @Override
    public String toString() {
        // Builds the line with a single StringBuilder chain. For example, pid "p1" with everything
        // else null gives "IDPAuthenticationResponse [pid=p1, name=null, ...". customerData is
        // appended through its own toString, so the whole nested block appears inline.
        StringBuilder builder = new StringBuilder();
        builder.append("IDPAuthenticationResponse [pid=").append(this.pid).append(", name=").append(this.name)
                .append(", customerBillingAccountId=").append(this.customerBillingAccountId).append(", customerData=")
                .append(this.customerData).append(", errorCode=").append(this.errorCode).append(", errorMessage=")
                .append(this.errorMessage).append("]");
        return builder.toString();
    }


    /**
     * Flat set of attributes, each kept as a plain String. This includes systems, which
     * IDPISPAuthenticationResponse models as a list of strings instead.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CustomerData implements Serializable {

        private static final long serialVersionUID = 2345957810988430924L;

        private String cidToken;
        private String cn;
        private String idmCustomerAccountLink;
        private String idmRole;
        private String idmUserStatus;
        private String smLogin;
        private String sn;
        private String defaultService;
        private String givenName;
        private String mail;
        private String marketSegment;
        private String mobile;
        private String systems;

        private String dsl_plan_OMI;
        private String fbb_plan_OFP;
        private String fbb_speed_OFB;
        private String cust_name_PXT;

        private String owb_servicenumber;
        private String omb_servicenumber;
        private String omd_servicenumber;
        private String owf_servicenumber;
        private String owc_servicenumber;

        private String rewardsService;
        private String rewardsStatus;


        @Override
        public String toString() {
            // Writes every field in declaration order. With cidToken "t" and the rest null, the
            // result starts "CustomerData [cidToken=t, cn=null, ...". Because the outer toString
            // embeds this text, one dump of the response also carries values such as mail and
            // mobile.
            StringBuilder builder = new StringBuilder();
            builder.append("CustomerData [cidToken=").append(this.cidToken).append(", cn=").append(this.cn)
                    .append(", idmCustomerAccountLink=").append(this.idmCustomerAccountLink).append(", idmRole=")
                    .append(this.idmRole).append(", idmUserStatus=").append(this.idmUserStatus).append(", smLogin=")
                    .append(this.smLogin).append(", sn=").append(this.sn).append(", defaultService=")
                    .append(this.defaultService).append(", givenName=").append(this.givenName).append(", mail=")
                    .append(this.mail).append(", marketSegment=").append(this.marketSegment).append(", mobile=")
                    .append(this.mobile).append(", systems=").append(this.systems).append(", dsl_plan_OMI=")
                    .append(this.dsl_plan_OMI).append(", fbb_plan_OFP=").append(this.fbb_plan_OFP)
                    .append(", fbb_speed_OFB=").append(this.fbb_speed_OFB).append(", cust_name_PXT=")
                    .append(this.cust_name_PXT).append(", owb_servicenumber=").append(this.owb_servicenumber)
                    .append(", omb_servicenumber=").append(this.omb_servicenumber).append(", omd_servicenumber=")
                    .append(this.omd_servicenumber).append(", owf_servicenumber=").append(this.owf_servicenumber)
                    .append(", owc_servicenumber=").append(this.owc_servicenumber).append(", rewardsService=")
                    .append(this.rewardsService).append(", rewardsStatus=").append(this.rewardsStatus).append("]");
            return builder.toString();
        }

    }
}
