/*
 * Usage entry for a bolt-on, extending AbstractUsage with a name, a percentage, a unit and three
 * display strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.usage.AbstractUsage;

public class BoltOn extends AbstractUsage {

	private static final long serialVersionUID = -138911366864919472L;
	private String name;
	private String percentage;
	private String currentUsageDisplay;
	private String allocatedUsageDisplay;
	private String remainingUsageDisplay;
	private String unit;

	/**
	 * Hash and equality use only name, percentage and unit. The display strings and any state held
	 * in AbstractUsage are ignored, so two bolt-ons that differ only there are equal. With all
	 * three fields null the hash is 31*31*31 = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((percentage == null) ? 0 : percentage.hashCode());
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because of the getClass check, an instance of a subclass never equals a BoltOn.
		if (getClass() != obj.getClass())
			return false;
		BoltOn other = (BoltOn) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (percentage == null) {
			if (other.percentage != null)
				return false;
		} else if (!percentage.equals(other.percentage))
			return false;

		if (unit == null) {
			if (other.unit != null)
				return false;
		} else if (!unit.equals(other.unit))
			return false;
		return true;
	}

}
