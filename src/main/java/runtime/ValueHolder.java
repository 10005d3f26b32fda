package runtime;

import android.app.AlertDialog;

/* holds the dialog that a listener dismisses once its action has started */
public final class ValueHolder {
    public AlertDialog value;

    public ValueHolder(AlertDialog value) {
        this.value = value;
    }
}
