/*
 * Callback interface that receives a Validated view in onValidated.
 */
package au.com.velnelor.express.views.validation;

public interface ValidatedListener {

    void onValidated(Validated view);

}
