/*
 * Holds one HeldValue, fixed at construction and exposed as a final field.
 */
package app.holder;

import app.data.HeldValue;

public final class ValueHolder {

    public final HeldValue value;

    public ValueHolder(HeldValue value) {
        this.value = value;
    }

}
