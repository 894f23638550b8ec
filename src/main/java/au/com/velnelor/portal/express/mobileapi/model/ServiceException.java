/*
 * Unchecked exception that holds the details of a failed web service call: the SOAP message and
 * fault text, a fault flag, and an error code and message.
 */
package au.com.velnelor.portal.express.mobileapi.model;

/**
 * Exception class for web service invocations.
 *
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = -418727269545170011L;
	private String soapMessage;
	private String soapFault;
	private boolean isSoapFault;
	private String errorCode;
	private String errorMessage;

	/**
	 * Replaces Throwable's default text, so logged stack traces show these fields instead of the
	 * exception message.
	 */
	@Override
	public String toString() {
		return "ServiceException [isSoapFault=" + isSoapFault + ", soapFault="
				+ soapFault + ", soapMessage=" + soapMessage + ", errorCode="
				+ errorCode + ", errorMessage=" + errorMessage + "]";
	}

}
