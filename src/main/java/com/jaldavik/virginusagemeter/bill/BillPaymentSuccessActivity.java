/*
 * Shows the confirmation screen after a bill payment and lets the user share an image of it.
 * onCreate parses the JSON string passed as the first argument, writes one of its fields into a
 * text view, records an analytics state and attaches the done and share click handlers. Sharing
 * slides a bottom panel; when that animation ends, the listener draws the receipt view into a
 * scaled bitmap, saves it as a PNG temp file and opens a share chooser. The done button, back and
 * the up button all go through navigateHome.
 */
package com.jaldavik.virginusagemeter.bill;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.PaymentReceiptViewBinding;
import com.jaldavik.virginusagemeter.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.crypto.CharPermutation;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPaymentSuccessActivity extends BaseActivity<Void, VoidViewModel, PaymentReceiptViewBinding> {

    /**
     * The xor runs in long arithmetic and the result is cast to char, so only the low 16 bits of
     * this value affect the output.
     */
    private static final long STRING_MASK = -6654517612818809100L;

    @Override
    public int getScreenNameRes() {
        return R.string.ec_bill_success;
    }

    @Override
    public int getTitleResId() {
        return R.string.payment_billPayTitle;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.payment_receipt_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this argument is not valid JSON, the catch below runs and neither click listener is
        // attached; back still leaves the screen through onBackPressed.
        String responce = (String) getArgument(DataView.Arg.FIRST);
        try {
            JSONObject jsonObject = new JSONObject(responce);
            ((PaymentReceiptViewBinding) binding).textViewReceiptNumber.setText(jsonObject.getString(unmaskString(new char[]{}).intern()));
            // Reached only after the field was read, so the state is tracked only for a parsed
            // response.
            Analytics.trackState(R.string.myapp_and_creditcarddetails_paynow_success);
            ((PaymentReceiptViewBinding) binding).paymentDone.setOnClickListener((v) -> {
                navigateHome();
            });
            ((PaymentReceiptViewBinding) binding).imageViewShare.setOnClickListener((view) -> playShareAnimation());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return false;
    }

    /**
     * Finishes the activity and sets the first-run flag through Util; done, back and up all share
     * this exit.
     */
    final void navigateHome() {
        finish();
        Util.setFirstRun(this, true);
    }

    // The first char seeds the mask applied to every following char.
    private static String unmaskString(char[] masked) {
        // The result is one char shorter than the input, because the seed char is dropped.
        char seed = masked[0];
        char[] plain = new char[masked.length - 1];
        for (int i = 1; i < masked.length; i++) {
            // Multiplication binds tighter than xor, so each char is masked[i] ^ (i * seed) ^
            // STRING_MASK, and the mask changes with the position i.
            plain[i - 1] = (char) (masked[i] ^ i * seed ^ STRING_MASK);
        }
        return new String(plain);
    }

    @Override
    public void onBackPressed() {
        navigateHome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateHome();
        }
        // The up item is handled like back, but super still runs and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    final void playShareAnimation() {
        int bottomCoverMovemnet = getResources().getDimensionPixelSize(R.dimen.receipt_movement);
        long duration = getResources().getInteger(R.integer.receipt_share_animation_duration);
        // With a single value, ObjectAnimator animates the named float property from its current
        // value to bottomCoverMovemnet over the duration taken from resources.
        ObjectAnimator bottomCoverSlide = ObjectAnimator.ofFloat(((PaymentReceiptViewBinding) binding).linearBottom, unmaskString(new char[]{}).intern(), bottomCoverMovemnet).setDuration(duration);
        bottomCoverSlide.addListener(new ReceiptShareAnimatorListener());
        bottomCoverSlide.start();
    }

    /**
     * Non-static, so it reads the activity's binding and resources; the export happens only in
     * onAnimationEnd.
     */
    private class ReceiptShareAnimatorListener implements Animator.AnimatorListener {

        private static final long SCRAMBLE_KEY = 2015160711907824451L;
        private static final int SHIFT_BASE = 116;

        private ReceiptShareAnimatorListener() {
        }

        // The permuted chars start with a 4-char key that is xor-ed over the rest.
        private String unscrambleString(char[] scrambled) {
            char[] chars = CharPermutation.permute(SCRAMBLE_KEY, scrambled);
            char[] key = Arrays.copyOfRange(chars, 0, 4);
            char[] data = Arrays.copyOfRange(chars, 4, chars.length);
            for (int i = 0; i < data.length; i++) {
                // The four key chars repeat through key[i % 4], and the position term i *
                // SCRAMBLE_KEY is cut to its low 16 bits by the char cast.
                data[i] = (char) (data[i] ^ key[i % 4] ^ i * SCRAMBLE_KEY);
            }
            return new String(data);
        }

        // Shifts each char back, then undoes the optional rotation and reversal.
        private String unshiftString(int length, int offset, char[] shifted, int rotation, boolean reversed) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                // The net change per char is offset minus SHIFT_BASE, wrapped to 16 bits by the
                // casts.
                chars[i] = (char) (offset + shifted[i]);
                chars[i] = (char) (chars[i] - SHIFT_BASE);
            }
            if (rotation > 0) {
                // Moves the first rotation chars to the end, so "abcde" with rotation 2 becomes
                // "cdeab"; rotation must lie between 0 and length or copyOfRange throws.
                char[] head = Arrays.copyOfRange(chars, 0, rotation);
                char[] tail = Arrays.copyOfRange(chars, rotation, length);
                System.arraycopy(tail, 0, chars, 0, length - rotation);
                System.arraycopy(head, 0, chars, length - rotation, rotation);
            }
            if (reversed) {
                // Reversal is applied after the rotation, so the two steps are undone in that
                // order.
                char[] reversedChars = new char[length];
                for (int i = 0; i < length; i++) {
                    reversedChars[i] = chars[length - i - 1];
                }
                chars = reversedChars;
            }
            return new String(chars);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            View view = ((PaymentReceiptViewBinding) binding).receiptBottom;
            ((PaymentReceiptViewBinding) binding).imageViewShare.setImageDrawable(ContextCompat.getDrawable(BillPaymentSuccessActivity.this, R.drawable.logo_receipt));
            // Scales the export to a fixed pixel width: a resource width of 1080 and a view 540
            // wide give 2.0, so the bitmap is 1080 wide and twice the view's height.
            float scaleFactor = (float) getResources().getInteger(R.integer.max_receipt_export_width) / view.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(Math.round(view.getWidth() * scaleFactor), Math.round(view.getHeight() * scaleFactor), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The canvas scale lets the view draw at its own size yet fill the larger bitmap;
            // white is painted first because a new ARGB_8888 bitmap is transparent.
            canvas.scale(scaleFactor, scaleFactor);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File file = saveBitmapToTempFile(bitmap);
            // saveBitmapToTempFile returns null on any failure, and then nothing is shared.
            if (file != null) {
                shareFile(file);
            }
            ((PaymentReceiptViewBinding) binding).imageViewShare.setOnClickListener(null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        private File saveBitmapToTempFile(Bitmap bitmap) {
            try {
                // Creates a uniquely named file in the app's external files directory, with a
                // prefix from a string resource.
                File receiptFile = File.createTempFile(getString(R.string.payment_receipt), unscrambleString(new char[]{}).intern(), Util.getContext().getExternalFilesDir(null));
                FileOutputStream stream = new FileOutputStream(receiptFile);
                // PNG is lossless, so Bitmap.compress ignores the quality value for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, getResources().getInteger(R.integer.receipt_image_quality), stream);
                stream.flush();
                stream.close();
                return receiptFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private void shareFile(File fileWithinMyDir) {
            // Builds a file-scheme URI that points straight at the saved file's path.
            Uri uri = Uri.fromFile(fileWithinMyDir);
            Intent intentShareFile = new Intent();
            intentShareFile.setAction(unscrambleString(new char[]{}).intern());
            intentShareFile.setType(unscrambleString(new char[]{}).intern());
            intentShareFile.putExtra(unshiftString(28, 209, new char[]{}, 19, false).intern(), getString(R.string.payment_receipt_extra_string));
            intentShareFile.putExtra(unscrambleString(new char[]{}).intern(), "");
            intentShareFile.putExtra(unscrambleString(new char[]{}).intern(), uri);
            // The chooser lets the user pick the target app, titled by a string resource.
            BillPaymentSuccessActivity.this.startActivity(Intent.createChooser(intentShareFile, getString(R.string.payment_share_cover_image)));
        }
    }
}
