package fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * Two-button confirmation dialog whose title, message and labels are fixed at construction and
 * kept in the saved state when Android re-creates it. btnOne labels the positive button and btnTwo
 * labels the negative one.
 */
@SuppressLint("ValidFragment")
public class DialogFragment extends android.support.v4.app.DialogFragment {
    public DialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public DialogFragment(String title, String msg, String btnOne, String btnTwo) {
        this.message = msg;
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.title = title;
    }

    /* The activity that creates an instance of this dialog fragment must
              * implement this interface in order to receive event callbacks.
              * Each method passes the DialogFragment in case the host needs to query it. */
    public interface NoticeDialogListener {
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    }
    String message, title, btnOne, btnTwo;
    // Use this instance of the interface to deliver action events
    NoticeDialogListener mListener;
    /**
     * The host context must implement NoticeDialogListener. Otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()+ " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String[] texts = savedInstanceState.getStringArray("texts");
            title = texts[0];
            message = texts[1];
            btnOne = texts[2];
            btnTwo = texts[3];
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("texts", new String[]{title, message, btnOne, btnTwo});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Add action buttons
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(btnOne, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onDialogPositiveClick(DialogFragment.this);
                    }
                })
                .setNegativeButton(btnTwo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        mListener.onDialogNegativeClick(DialogFragment.this);
                    }
                });
                // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * The AlertDialog's buttons exist only once the dialog is shown, which super.onStart does, so
     * they are tinted after that call. Both buttons get the same color.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog d = (AlertDialog)getDialog();
        Button positiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#00a78e"));
        Button btn_neg = (Button) d.getButton(Dialog.BUTTON_NEGATIVE);
        btn_neg.setTextColor(Color.parseColor("#00a78e"));
    }

}
