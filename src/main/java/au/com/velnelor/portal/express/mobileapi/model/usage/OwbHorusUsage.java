package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * Holds usage information from Horus.
 */
public class OwbHorusUsage extends OwbUsage {

    private static final long serialVersionUID = 1L;
}
