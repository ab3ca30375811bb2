package com.sybelix.dialog;

/**
 * Error dialogs of the players.
 */
public class ErrorDialog {

    /**
     * Handed along with an error to whoever shows the dialog.
     */
    public interface DialogListener {
    }
}
