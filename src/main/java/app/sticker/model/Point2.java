/*
 * Mutable pair of float coordinates, held in public fields without validation.
 */
package app.sticker.model;

public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
