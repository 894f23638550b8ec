package au.com.velnelor.portal.express.mobileapi.model.common;

/**
 * <h1>GetBannerRequest</h1>
 */
public class GetBannerRequest {
}
