/*
 * Shows a two-button alert dialog and routes each button press to an optional listener. The
 * constructor stores the texts, setOnDiaLogListener may be called at any time before a press, and
 * each showDialog call builds and shows a new AlertDialog from the stored values.
 */
package com.as.hhxt.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：标题、内容、确定和取消按钮，按钮结果交给 OnDialogListener
 */
public class InfoDialog {

    private Context mContext;
    private String mMessage;
    private String mTitle;
    private String mPositiveText;
    private String mNegativeText;
    /**
     * Read when a button is pressed, not when the dialog is built, so it may be set after
     * showDialog; while it is null, a press only closes the dialog.
     */
    private OnDialogListener mOnDialogListener;

    public interface OnDialogListener {
        void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which);

        void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which);
    }

    /**
     * The message comes before the title in the parameter order, the reverse of how the dialog
     * shows them.
     */
    public InfoDialog(Context context, String message, String title, String positiveText, String negativeText) {
        mContext = context;
        mMessage = message;
        mTitle = title;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
    }

    public void setOnDiaLogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }

    /**
     * 显示对话框（没有自定义View，customView 为 null）
     */
    public void showDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnDialogListener != null) {
                            // Always passes null as the custom view, since this dialog has none.
                            mOnDialogListener.dialogPositiveListener(null, dialog, which);
                        }
                    }
                })
                .setNegativeButton(mNegativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnDialogListener != null) {
                            mOnDialogListener.dialogNegativeListener(null, dialog, which);
                        }
                    }
                })
                .show();
    }
}
