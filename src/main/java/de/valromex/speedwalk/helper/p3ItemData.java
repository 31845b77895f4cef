package de.valromex.speedwalk.helper;

/**
 * One item id and data value with a decreaseBy count and horizontal and vertical speed
 * multipliers.
 */
public class p3ItemData {
    public int id;
    public int decreaseBy;
    public byte data;
    public double multiXZ, multiY;

    public p3ItemData(int i, int d, int da, double xz, double y) {
        id = i;
        decreaseBy = d;
        data = (byte) da;
        multiXZ = xz;
        multiY = y;
    }
}
