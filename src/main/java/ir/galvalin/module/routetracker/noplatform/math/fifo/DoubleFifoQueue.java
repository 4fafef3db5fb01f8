/*
 * Keeps the most recent double vectors in a fixed ring of preallocated rows, oldest first. add
 * copies into the next free slot. Once every slot is used, add overwrites the oldest row and moves
 * start forward, so size never exceeds capacity. get, take, getFirst and getLast count from start
 * and return the stored rows themselves, not copies.
 */
package ir.galvalin.module.routetracker.noplatform.math.fifo;

public final class DoubleFifoQueue {

    private double[][] data;
    private int start = 0;
    private int end = 0;
    private int size = 0;
    private int vectorSize;

    public DoubleFifoQueue(int vectorSize, int capacity) {
        if (capacity < 3) {
            throw new IllegalArgumentException();
        }
        data = new double[capacity][vectorSize];
        this.vectorSize = vectorSize;
    }

    public void add(double[] vector) {
        // Copy value rather than referecing as it is normal to reuse container
        int index = end % data.length;
        System.arraycopy(vector, 0, data[index], 0, vectorSize);
        // end can reach capacity instead of wrapping to 0; the next add reduces it modulo
        // capacity. With capacity 3, adding A, B, C, D writes slots 0, 1, 2, 0, and D moves start
        // to 1, leaving B, C, D.
        end = (index + 1) % (data.length + 1); // when the buffer is full, end == start as well in cyclical buffer
        if (size == data.length) {
            start = end % data.length;
        } else {
            size++;
        }
    }

    public int getSize() {
        return size;
    }

    public boolean isEmpty() {
        return getSize() == 0;
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public double[] get(int index) {
        if (index < 0 || index >= getSize()) {
            throw new IndexOutOfBoundsException("index " + index + " for queue size " + getSize());
        }
        return data[(start + index) % data.length];
    }

    public double[] take() {
        if (isEmpty()) {
            throw new IllegalStateException("take on empty queue");
        }
        double[] value = data[start];
        start = (start + 1) % data.length;
        size--;
        return value;
    }

    public void clear() {
        start = 0;
        end = 0;
        size = 0;
        // leaves all old data in case it is reused
    }

    public double[] getFirst() {
        return get(0);
    }

    public double[] getLast() {
        return get(size - 1);
    }


}
