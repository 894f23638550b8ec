/*
 * Serializable lockout window bounded by start and end Dates, with a title, message, button text
 * and an attached Page.
 */
package au.com.velnelor.portal.express.mobileapi.model.content;

import java.io.Serializable;
import java.util.Date;

public class Lockout implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date startTime;
    private Date endTime;
    private String message;
    private String title;
    private String buttonText;
    private Page page;
}
