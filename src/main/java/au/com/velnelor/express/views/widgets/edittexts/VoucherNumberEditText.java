/*
 * A numeric voucher-number field whose length filter and minimum valid length are both set to 10,
 * with its own display name for error messages.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class VoucherNumberEditText extends MinLengthEditText {

    public VoucherNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public VoucherNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(10);
        setMinValidLength(10);
    }

    @Override
    protected int getNameRes() {
        return R.string.edit_text_voucher_number;
    }


}
