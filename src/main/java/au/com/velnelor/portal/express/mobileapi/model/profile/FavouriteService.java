/*
 * Serializable favourite entry that links an owner service id to another service id under a
 * nickname. Equality and hashing use only the two service ids.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents Favourite service.
 */
public class FavouriteService implements Serializable{
	
    private static final long serialVersionUID = -8092195431689508486L;

    /**
     * Not used by equals, hashCode or toString.
     */
    private Long favouriteId;
	
	private String ownerServiceId;

	private String serviceId;

	private String nickName;

	@Override
	public String toString() {
		// Leaves out favouriteId. A null field formats as "null".
		return String.format("FavouriteService [ownerServiceId=%s, serviceId=%s, nickName=%s]", ownerServiceId, serviceId,
				nickName);
	}

	@Override
	public int hashCode(){
		// Uses the same two fields as equals, folded with 31. With both null the hash is 961, so
		// equal entries always hash alike.
		int hashCode = 1;
		hashCode = 31 * hashCode	+ (ownerServiceId == null ? 0 : ownerServiceId.hashCode());
		hashCode = 31 * hashCode	+ (serviceId == null ? 0 : serviceId.hashCode());
		return hashCode;
	}
	
	@Override
	public boolean equals(Object object){
		if(this == object){
			return true;
		}
		if(object == null){
			return false;
		}
		if(this.getClass() != object.getClass()){
			return false;
		}
		// Entries that differ only in nickName or favouriteId compare equal, so a HashSet keeps
		// only the first of them.
		FavouriteService favouriteService = (FavouriteService) object;
		if(this.ownerServiceId == null){
			if(favouriteService.ownerServiceId != null){
				return false;
			}
		} else if(!this.ownerServiceId.equals(favouriteService.ownerServiceId)){
			return false;
		}
		if(this.serviceId == null){
          if(favouriteService.serviceId != null){
            return false;
          }
        } else if(!this.serviceId.equals(favouriteService.serviceId)){
          return false;
        }
		return true;
	}
}
