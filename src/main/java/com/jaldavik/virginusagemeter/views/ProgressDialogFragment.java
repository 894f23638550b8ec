package com.jaldavik.virginusagemeter.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class ProgressDialogFragment extends DialogFragment {

    // XOR key used by decode()
    private static long decodeKey;

    static {
        initDecodeKey();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create object of ProgressDialog
        FragmentActivity activity = getActivity();

        ProgressDialog progressDialog = new ProgressDialog( activity );

        // Set progress dialog msg
        progressDialog.setMessage( getArguments().getString(decode(new char[]{}).intern()) );
        progressDialog.setTitle( null );

        return progressDialog;
    }

    // First char is the seed; every following char is XORed with its index times the seed and the key
    private static String decode(char[] encoded) {
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) ((encoded[i] ^ i * seed) ^ decodeKey);
        }
        return new String(decoded);
    }

    static void initDecodeKey() {
        decodeKey = 6344959270323562633L;
    }

}
