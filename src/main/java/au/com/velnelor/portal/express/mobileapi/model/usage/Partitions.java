package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Partition of data, minutes or any amount with allocated value.
 * 
 */
public class Partitions implements Serializable, Comparable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -2214700622692551566L;

    /**
     * Partition ID.
     */
    private String id;

    /**
     * Indicates if the partition is promotional.
     */
    private boolean isPromotional;

    /**
     * Type of partition.
     */
    private PartitionType partitionType;

    /**
     * Name of partition.
     */
    private String name;

    /**
     * Partition's value.
     */
    private String value;

    /**
     * Expiry date of partition.
     */
    private String expiryDate;

    /**
     * Expiry message that is to be displayed.
     */
    private String expiryMessage;

    /**
     * Number of days remaining based on expiry date.
     */
    private int daysRemaining;

    /**
     * Indicates the upbund towards cap.
     */
    private Integer valuePercentageRemaining;

    /**
     * Indicates if roaming is on or off.
     */
    private boolean isRoaming;

    /**
     * Type of partition model.
     * 
     */
    public enum PartitionType {
        
        /** Text */
        TEXT, 
        /** Money */
        MONEY, 
        /** Data */
        DATA, 
        /** Minutes */
        MINUTES, 
        /** Others */
        OTHERS
    };

    /**
     * Default constructor.
     */
    public Partitions() {

        super();
    }

    @Override
    public int compareTo(Object arg0) {

        // Any argument that is not a Partitions throws ClassCastException.
        return comparePartitions((Partitions) arg0);
    }

    /**
     * Gets partition Type
     * 
     * @return the partitionType
     */
    public PartitionType getPartitionType() {

        return partitionType;
    }

    /**
     * Gets id
     * 
     * @return the id
     */
    public String getId() {

        return id;
    }

    /**
     * Method to compare partitions
     * 
     * @param partition1 Partition
     * @return int comparison result
     */
    public int comparePartitions(Partitions partition1) {

        // Orders by type rank, so data comes first, then text, minutes, money and the rest. A null
        // argument gives -1, so this sorts before it.
        int sortValue = 0;

        if (partition1 == null) {
            sortValue = -1;
        } else {
            Integer rank1 = getSortRank(getPartitionType(), getId());
            Integer rank2 = getSortRank(partition1.getPartitionType(), partition1.getId());

            sortValue = rank1.compareTo(rank2);

            // Equal ranks return 0 only when equals holds (same id and promotional flag), which
            // makes a TreeSet treat the pair as one entry. Otherwise the result is never 0, so
            // both are kept.
            if (sortValue == 0) {
                if (this.equals(partition1)) {
                    sortValue = 0;
                } else {
                    // Orders by id (null first), then non-promotional before promotional.
                    if (id == null) {
                        sortValue = (partition1.id == null) ? 0 : -1;
                    } else {
                        sortValue = (partition1.id == null) ? 1 : id.compareTo(partition1.id);
                    }
                    if (sortValue == 0) {
                        sortValue = isPromotional ? 1 : -1;
                    }

                }
            }

        }

        return sortValue;
    }

    /*
     * Gets rank value of a partition based on its type
     */
    private Integer getSortRank(PartitionType type, String id) {

        // A null type, or a null id on a DATA partition, throws NullPointerException. Data ids
        // "3", "12" and "36" rank 1 to 3 and other data ranks 4, ahead of every other type.
        if (type.equals(PartitionType.DATA)) {
            if (id.equals("3")) return 1;
            if (id.equals("12")) return 2;
            if (id.equals("36")) return 3;
            return 4;
        } else if (type.equals(PartitionType.TEXT)) {
            return 200;
        } else if (type.equals(PartitionType.MINUTES)) {
            return 300;
        } else if (type.equals(PartitionType.MONEY)) {
            return 400;
        } else {
            return 500;
        }
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = prime;
        // Depends on id alone, which equals also checks, so equal partitions share a hash. For
        // example, a null id gives 31 + 0 = 31.
        result = prime + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof Partitions)) {
            return false;
        } else {
            Partitions rhs = (Partitions) obj;

            if (id == null) {
                if (rhs.id != null) {
                    return false;
                }
            } else if (!id.equals(rhs.id)) {
                return false;
            }

            // Only id and the promotional flag decide equality; name, value, type and expiry are
            // ignored.
            return this.isPromotional == rhs.isPromotional;
        }
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("Partitions [id=");
        builder.append(id);
        builder.append(", isPromotional=");
        builder.append(isPromotional);
        builder.append(", partitionType=");
        builder.append(partitionType);
        builder.append(", name=");
        builder.append(name);
        builder.append(", value=");
        builder.append(value);
        builder.append(", expiryDate=");
        builder.append(expiryDate);
        builder.append(", daysRemaining=");
        builder.append(daysRemaining);
        builder.append(", valuePercentageRemaining=");
        builder.append(valuePercentageRemaining);
        builder.append(", isRoaming=");
        builder.append(isRoaming);
        builder.append("]");
        return builder.toString();
    }

}
