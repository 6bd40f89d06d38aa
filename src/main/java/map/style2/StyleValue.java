/*
 * Contract for map style values that expose their text form.
 */
package map.style2;

public interface StyleValue {
    String getValue();
}
