/*
 * The four Unicode normalization forms: composed, decomposed, and their compatibility variants.
 */
package app.text2;

public enum NormalizationForm {
    NFC,
    NFD,
    NFKC,
    NFKD
}
