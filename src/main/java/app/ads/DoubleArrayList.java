/*
 * Holds a growable list of primitive doubles in array, where size counts the used slots, boxing
 * values only at the List interface (get, set, add, remove). Mutators call ensureMutable first and
 * then shift slots with System.arraycopy. Single-element inserts grow capacity by half plus one,
 * while addAll from another DoubleArrayList grows to exactly the combined size. equals and
 * hashCode both work on bit patterns, so they agree with each other.
 */
package app.ads;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends BaseProtoList implements RandomAccess, NonBoxingList {
    public double[] array;
    public int size;

    public DoubleArrayList() {
        this(new double[10], 0);
    }

    /**
     * Takes dArr as its storage without copying. i must not exceed dArr.length, and slots from i
     * onward are treated as free.
     */
    public DoubleArrayList(double[] dArr, int i) {
        this.array = dArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        // The unboxing cast runs before the mutability and range checks, so a null or non-Double
        // obj throws even when the index is also bad.
        double doubleValue = (Double) obj;
        ensureMutable();
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                double[] dArr = this.array;
                if (i2 < dArr.length) {
                    System.arraycopy(dArr, i, dArr, i + 1, i2 - i);
                } else {
                    // When full, capacity grows to size*3/2+1, for example from 10 to 16. The
                    // prefix and the tail are copied separately so that slot i is left open for
                    // the new value.
                    double[] dArr2 = new double[((i2 * 3) / 2) + 1];
                    System.arraycopy(dArr, 0, dArr2, 0, i);
                    System.arraycopy(this.array, i, dArr2, i + 1, this.size - i);
                    this.array = dArr2;
                }
                this.array[i] = doubleValue;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoUtil.UTF_8;
        // Throws NullPointerException for a null collection before any state changes.
        collection.getClass();
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i = doubleArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards against int overflow of the combined size. Growth here is exactly to i3, with no
        // spare room.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            double[] dArr = this.array;
            if (i3 > dArr.length) {
                this.array = Arrays.copyOf(dArr, i3);
            }
            System.arraycopy(doubleArrayList.array, 0, this.array, this.size, doubleArrayList.size);
            this.size = i3;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    public final void addDouble(double d) {
        ensureMutable();
        int i = this.size;
        double[] dArr = this.array;
        if (i == dArr.length) {
            // Uses the same growth rule as insertion: 0 becomes 1, 1 becomes 2, and 2 becomes 4.
            double[] dArr2 = new double[((i * 3) / 2) + 1];
            System.arraycopy(dArr, 0, dArr2, 0, i);
            this.array = dArr2;
        }
        double[] dArr3 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        dArr3[i2] = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleArrayList)) {
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] dArr = doubleArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // The bitwise comparison makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, which
            // matches hashCode.
            if (Double.doubleToLongBits(this.array[i]) != Double.doubleToLongBits(dArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final GrowableList copyWithCapacity(int i) {
        if (i >= this.size) {
            // The copy has capacity i and the same size. A capacity below size would drop
            // elements, so it is rejected.
            return new DoubleArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Double.valueOf(this.array[i]);
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return TextJoiner.INSTANCE.join(35, "Index:", i, ", Size:", this.size);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Folds with the factor 31 over each value's bit pattern passed through
            // ProtoUtil.hashLong, so equal lists under equals hash alike.
            i = (i * 31) + ProtoUtil.hashLong(Double.doubleToLongBits(this.array[i2]));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            // Compares with ==, unlike equals, so a NaN is never found and 0.0 matches -0.0.
            if (this.array[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        double[] dArr = this.array;
        double d = dArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift and only shrinks size. The old value stays in
        // the array beyond size.
        if (i < i2 - 1) {
            System.arraycopy(dArr, i + 1, dArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 >= i) {
            double[] dArr = this.array;
            // Moves the tail from i2 down to i. For example, with size 5 and range [1,3), two
            // elements are copied and size becomes 3.
            System.arraycopy(dArr, i2, dArr, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        // Replaces the value in place and leaves modCount unchanged, because the structure does
        // not change.
        double doubleValue = (Double) obj;
        ensureMutable();
        ensureIndexInRange(i);
        double[] dArr = this.array;
        double d = dArr[i];
        dArr[i] = doubleValue;
        return Double.valueOf(d);
    }

    @Override
    public final boolean add(Object obj) {
        addDouble(((Double) obj).doubleValue());
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final int size() {
        return this.size;
    }

    static {
        new DoubleArrayList(new double[0], 0).mutable = false;
    }
}
