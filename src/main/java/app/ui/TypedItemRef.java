/*
 * Pairs a Tariff with an int index in one immutable object.
 */
package app.ui;


public final class TypedItemRef {
	public final int index;
	public final app.model2.Tariff item;

	public TypedItemRef(app.model2.Tariff item, int index) {
		this.item = item;
		this.index = index;
	}
}
