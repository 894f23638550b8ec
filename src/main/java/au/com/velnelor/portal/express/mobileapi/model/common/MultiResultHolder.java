/*
 * Generic pair carrying two separately typed results. Serializing it works only when both runtime
 * values are themselves serializable.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class MultiResultHolder<T, U> implements Serializable{

    private static final long serialVersionUID = -1795162863538827359L;
    
    private T firstResult;
    private U secondResult;   

}
