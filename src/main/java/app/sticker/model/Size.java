/*
 * Mutable float width and height pair, held in public fields.
 */
package app.sticker.model;

public class Size {
    public float width;
    public float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
