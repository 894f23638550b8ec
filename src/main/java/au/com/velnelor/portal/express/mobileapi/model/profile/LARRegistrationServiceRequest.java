/*
 * Serializable registration request carrying search criteria, login credentials and personal
 * details. Its toString keeps the password out of log output.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

public class LARRegistrationServiceRequest implements Serializable {
   
    private String rewardsService;
    private String searchType;
    private String searchValue;
    private String username;
    private String password;
    private String firstName;
    private String lastName;
    private String dateOfBirth;


    /**
     * Appends every field, with rewardsService last and the password masked. A null field is appended as "null".
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LarRegistrationServiceRequest{");
        sb.append("searchType='").append(searchType);
        sb.append(", searchValue='").append(searchValue);
        sb.append(", username='").append(username);
        // Writes the mask whether password is set or null, so the output never shows whether a
        // password was supplied.
        sb.append(", password='").append("****");
        sb.append(", firstName='").append(firstName);
        sb.append(", lastName='").append(lastName);
        sb.append(", dateOfBirth='").append(dateOfBirth);
        sb.append(", rewardsService='").append(rewardsService);
        return sb.toString();
    }
}
