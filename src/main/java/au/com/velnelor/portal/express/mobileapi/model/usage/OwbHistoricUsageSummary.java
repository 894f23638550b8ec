/*
 * Extends OwbUsageSummary with two lists of past usage records, one of OwbKitKatUsage and one of
 * OwbNonKitKatUsage, both starting empty.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.util.ArrayList;
import java.util.List;

public final class OwbHistoricUsageSummary extends OwbUsageSummary {
    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333921606454772651L;

    /** HistoricKitKatUsage **/
    private List<OwbKitKatUsage> kitkat = new ArrayList<>();

    /** HistoricNonKitKatUsage **/
    private List<OwbNonKitKatUsage> nonKitKatUsage = new ArrayList<>();
}
