/*
 * Two account kinds, each holding a display label in the package-private field account.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

public enum AccountTypeEnum {
    SERVICE("Service"), ACCOUNT("Account");
    String account;
    AccountTypeEnum(String account){
        this.account = account;
    }
}
