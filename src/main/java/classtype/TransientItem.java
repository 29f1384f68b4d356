package classtype;

import androidx.lifecycle.q_2;

import sn.w_2;

public final class TransientItem extends q_2 {

    @Override
    public final String toString() {
        // The text always begins with "{Transient} : " followed by the type.
        return "{Transient} : " + getType();
    }

    public TransientItem(final w_2 type) {
        super(type);
    }
}
