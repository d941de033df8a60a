/*
 * Four image quality choices, declared in order from eNone to eAll.
 */
package app.cache;

public enum ImageQuality
{
    eNone,
    eSmall,
    eOriginal,
    eAll
}
