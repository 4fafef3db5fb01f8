/*
 * Three display states that each marker class maps to its own icon. Default is handled by the
 * default branch of every switch.
 */
package ir.galvalin.utils.map.marker;

public enum MarkerState {
    Default  ,
    Active ,
    Inactive ,
}
