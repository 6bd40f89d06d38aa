/*
 * Maps a list index to a value, choosing its behaviour by kind. Every branch reads items at the
 * given index, so an index outside the list fails in List.get; kind 3 returns that Lesson's
 * lessonId and every other kind returns null. Kinds 0, 2 and the default cast the element and so
 * fail when it is not a CarInfo or PhoneNumber, while kinds 1 and 4 accept any element.
 */
package app.activity;

import app.model2.CarInfo;
import app.model2.PhoneNumber;
import app.ui5.Lesson;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemLookupLambda implements Function1 {
    public final int kind;
    public final List items;

    public ItemLookupLambda(Function1 function1, List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    public ItemLookupLambda(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Number; its int value is the index into items.
        switch (kind) {
            case 0:
                {
                    int index = ((Number) obj).intValue();
                    CarInfo carInfo = (CarInfo) items.get(index);
                    return null;
                }
            case 1:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    return null;
                }
            case 2:
                {
                    int index = ((Number) obj).intValue();
                    PhoneNumber phoneNumber = (PhoneNumber) items.get(index);
                    return null;
                }
            case 3:
                {
                    int index = ((Number) obj).intValue();
                    // The only branch that yields a non-null result.
                    return ((Lesson) items.get(index)).lessonId;
                }
            case 4:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    return null;
                }
            default:
                {
                    int index = ((Number) obj).intValue();
                    PhoneNumber phoneNumber = (PhoneNumber) items.get(index);
                    return null;
                }
        }
    }
}
