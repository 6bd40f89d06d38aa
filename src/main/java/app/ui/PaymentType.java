/*
 * Payment methods, each carrying the lowercase code string it is built with.
 */
package app.ui;

public enum PaymentType {

    BankCard("bank_card"),
    Phone("phone"),
    Sbp("sbp");

    public final String code;

    PaymentType(String code) {
        this.code = code;
    }
}
