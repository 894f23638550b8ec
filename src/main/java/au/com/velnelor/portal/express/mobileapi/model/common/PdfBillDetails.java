/*
 * Holds the bytes of a PDF invoice together with a result code.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class PdfBillDetails implements Serializable {

    private static final long serialVersionUID = 3887887936196107525L;

    private byte[] invoiceContent;
    private int resultCode;

    @Override
    public String toString() {
        // Logs the byte count rather than the content. A null array and an empty one both print 0,
        // for example "ResultCode: 0, Invoice has content :0".
        return String.format("ResultCode: %s, Invoice has content :%d", this.resultCode,
                (this.invoiceContent != null) ? this.invoiceContent.length : 0);
    }

}
