package de.valromex.speedwalk.helper;

/**
 * Holds one block id and data value with its horizontal and vertical speed multipliers.
 */
public class p3BlockData {
    public int id;
    public byte data;
    public double multiXZ, multiY;

    public p3BlockData(int i, int da, double xz, double y) {
        id = i;
        data = (byte) da;
        multiXZ = xz;
        multiY = y;
    }
}
