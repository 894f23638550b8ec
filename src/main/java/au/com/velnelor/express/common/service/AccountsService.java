package au.com.velnelor.express.common.service;

import au.com.velnelor.express.common.model.Customer;
import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The accounts server, called with a bearer token: the temporary account's for paths under
 * "acc/", else the configured one.
 */
public interface AccountsService {

    @GET("acc/user")
    Call<MyAccountUser> getUser();

    @GET("customers/imsi/{imsi}")
    Call<Customer> getCustomerByImsi(@Path("imsi") String imsi);

    @GET("customers/msisdn/{msisdn}")
    Call<Customer> getCustomerByMsisdn(@Path("msisdn") String msisdn);
}
