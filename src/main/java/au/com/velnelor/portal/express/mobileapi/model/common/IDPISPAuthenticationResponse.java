/*
 * Jackson-bound authentication result for ISP users, holding a name, a user type and error
 * details. Its systems field is a list of strings, unlike the single systems string in
 * IDPAuthenticationResponse.CustomerData, and unknown JSON properties are ignored.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IDPISPAuthenticationResponse implements Serializable{

    private static final long serialVersionUID = 856405658784845219L;

    private String name;
    private String userType;
    private String errorCode;
    private String errorMessage;
    private List<String> systems;

}
