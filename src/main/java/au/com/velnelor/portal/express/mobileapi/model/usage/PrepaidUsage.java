package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Class which contains all events of prepaid service events
 * 
 *
 */
public class PrepaidUsage implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3322073613803811327L;

    /** serviceId */
    private String serviceId;

    /** key list */
    private List<String> keys = new ArrayList<>();

    /** events map */
    private SortedMap<EventDate, List<PrepaidEvent>> eventsMap = new TreeMap<>();

   
   
}
