package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * Holds usage information from the legacy system.
 */
public class OwbLegacyUsage extends OwbUsage {

    private static final long serialVersionUID = 1L;
}
