/*
 * Decodes Parcel data into one of fourteen types, picked by the kind fixed at construction, and
 * newArray builds arrays of the matching type for the same kind. Each case reads values strictly
 * in the order the writer put them, since a Parcel carries no field names; adding, dropping or
 * reordering a read shifts every later value. Most kinds read primitives, strings and inline
 * parcelables directly, so their errors propagate. Kinds 10 and 11 guard each nested parcelable
 * read: a failure is reported through ErrorReporter, that field becomes null, and the remaining
 * fields are still read.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import config.EventTracker;
import app.dialog.SberbankPhoneUiState;
import app.download2.AddressWave;
import app.download2.FavoriteAddress;
import app.download2.FlagValue;
import app.download2.FlagResult;
import app.sound.FeatureFlags;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlin.Pair;
import layout.ParcelableLayout;
import kotlinx.collections.immutable.PersistentMap;
import kotlinx.collections.immutable.PersistentList;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentSettings;
import mapplugin.ParcelableBase;
import mapplugin.ParcelableOptions;
import mapplugin.PuckBearing;
import app.model2.AreaInfo;
import app.model2.ColoredAmount;
import app.model2.Currency;
import app.model2.Fare;
import app.model2.FixNotice;
import app.model2.FlaggedItem;
import app.model2.KeyValue;
import app.model2.Operation;
import util2.ParcelReaders;
import app.connection.City;
import rectangle.ParcelableRect;
import kotlin.Result;
import kotlin.Result.Failure;
import logo.ParcelableSize;
import app.util2.AmountChangeSteps;
import app.util2.ErrorReporter;

// Creates one of several parcelable types, chosen by kind.
public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Selects both the decoded type and the newArray element type. Any value outside 0 to 12 falls
     * through to EventTracker rather than failing.
     */
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        // Always null. It serves as the fallback value when the currency read of kind 10 or the
        // notice read of kind 11 fails.
        Object absent = null;
        switch (kind) {
            case 0:
                {
                    // Kind 0 has no fields of its own. Its ConditionRule is read inline through
                    // the CREATOR, with no class-name header, and wrapped in an OrderList.
                    ConditionRule rule = ConditionRule.CREATOR.createFromParcel(parcel);
                    return new OrderList(rule, 0);
                }
            case 1:
                {
                    // Throws NullPointerException at once for a null parcel, before anything is
                    // read.
                    parcel.getClass();
                    // Booleans travel as ints, so any non-zero value reads as true, not only 1.
                    boolean enabled = parcel.readInt() != 0;
                    int position = parcel.readInt();
                    // The four floats are read in argument order, left to right, so they must have
                    // been written in that same order.
                    return new ParcelableRect(enabled, position, parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
                }
            case 2:
                {
                    // The list is prefixed by its size. A negative size makes the ArrayList
                    // constructor throw IllegalArgumentException before any element is read, and
                    // zero gives an empty list.
                    int itemCount = parcel.readInt();
                    ArrayList itemList = new ArrayList(itemCount);
                    for (int index = 0; index != itemCount; index++) {
                        // Elements are loaded with SberbankPhoneUiState's class loader and added
                        // without a type check, so whatever readParcelable returns, null included,
                        // goes into the list as it is.
                        itemList.add(parcel.readParcelable(SberbankPhoneUiState.class.getClassLoader()));
                    }
                    PersistentList items = ExtensionsKt.toPersistentList(itemList);
                    int entryCount = parcel.readInt();
                    // The string map is prefixed by its size. A repeated key keeps the last value
                    // at the key's first position, so entries a=1, b=2, a=3 give {a=3, b=2}.
                    LinkedHashMap entries = new LinkedHashMap(entryCount);
                    for (int index = 0; index != entryCount; index++) {
                        entries.put(parcel.readString(), parcel.readString());
                    }
                    // An empty map stays the shared empty persistent map. A builder is only
                    // created when there are entries to copy.
                    PersistentMap empty = ExtensionsKt.persistentMapOf();
                    PersistentMap map = empty;
                    if (!entries.isEmpty()) {
                        PersistentMap.Builder builder = empty.builder();
                        builder.putAll(entries);
                        map = builder.build();
                    }
                    boolean flag = parcel.readInt() != 0;
                    return new SberbankPhoneUiState(items, map, flag, 56);
                }
            case 3:
                // Kind 3 is a single string, which may be null.
                return new FavoriteAddress(parcel.readString(), 0);
            case 4:
                {
                    // Kind 4 is built with the no-argument constructor, and its wave field is
                    // assigned afterwards rather than passed in.
                    AddressWave addressWave = new AddressWave();
                    addressWave.wave = parcel.readInt();
                    return addressWave;
                }
            case 5:
                // Looks the constant up by name. An unknown name throws IllegalArgumentException,
                // and a null name throws NullPointerException.
                return FlagValue.valueOf(parcel.readString());
            case 6:
                // The FlagValue body is read before the string because arguments are evaluated
                // left to right.
                return new FlagResult(FlagValue.CREATOR.createFromParcel(parcel), parcel.readString());
            case 7:
                {
                    parcel.getClass();
                    // Kind 7 reads thirteen values with no length or presence markers, so this
                    // order is the entire format.
                    boolean enabled = parcel.readInt() != 0;
                    boolean pulsing = parcel.readInt() != 0;
                    int pulseColor = parcel.readInt();
                    float pulseRadius = parcel.readFloat();
                    boolean ringVisible = parcel.readInt() != 0;
                    int ringColor = parcel.readInt();
                    int ringBorderColor = parcel.readInt();
                    // Layer names are plain strings and may be null.
                    String aboveLayer = parcel.readString();
                    String belowLayer = parcel.readString();
                    boolean bearingEnabled = parcel.readInt() != 0;
                    // The mode name must match a PuckBearing constant exactly, or valueOf throws.
                    PuckBearing mode = PuckBearing.valueOf(parcel.readString());
                    String slot = parcel.readString();
                    // The base is loaded with LocationComponentSettings' class loader, not
                    // ParcelableBase's.
                    ParcelableBase parcelableBase = (ParcelableBase) parcel.readParcelable(LocationComponentSettings.class.getClassLoader());
                    return new LocationComponentSettings(enabled, pulsing, pulseColor, pulseRadius, ringVisible, ringColor, ringBorderColor, aboveLayer, belowLayer, bearingEnabled, mode, slot, parcelableBase);
                }
            case 8:
                {
                    int id = parcel.readInt();
                    String name = parcel.readString();
                    double latitude = parcel.readDouble();
                    double longitude = parcel.readDouble();
                    String region = parcel.readString();
                    int zoom = parcel.readInt();
                    String timeZone = parcel.readString();
                    String country = parcel.readString();
                    // An optional int with a presence marker. A marker of 0 gives null and
                    // consumes one int; the sequence 1, 42 gives 42 and consumes two.
                    Integer parentId = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                    String code = parcel.readString();
                    double[][] polygon;
                    // The polygon uses the same marker: 0 means null, and otherwise a point count
                    // follows. Each point is its own length-prefixed double array, so a count of 3
                    // reads three arrays, which may differ in length.
                    if (parcel.readInt() == 0) {
                        polygon = null;
                    } else {
                        int pointCount = parcel.readInt();
                        polygon = new double[pointCount][];
                        for (int index = 0; index != pointCount; index++) {
                            polygon[index] = parcel.createDoubleArray();
                        }
                    }
                    // The bounds are Java-serialized. Any object other than a Pair fails the cast
                    // with ClassCastException, while null passes through.
                    Pair topLeft = (Pair) parcel.readSerializable();
                    Pair bottomRight = (Pair) parcel.readSerializable();
                    return new City(id, name, latitude, longitude, region, zoom, timeZone, country, parentId, code, polygon, topLeft, bottomRight);
                }
            case 9:
                {
                    // Kind 9 has the same six-value layout as kind 1 but builds a ParcelableSize.
                    parcel.getClass();
                    boolean enabled = parcel.readInt() != 0;
                    int position = parcel.readInt();
                    return new ParcelableSize(enabled, position, parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
                }
            case 10:
                {
                    int index = 0;
                    // Kinds 10 and 11 read their first eleven values, title through currency,
                    // identically. A change to this prefix has to be made in both cases.
                    String title = parcel.readString();
                    long createdAt = parcel.readLong();
                    String subtitle = parcel.readString();
                    long amount = parcel.readLong();
                    ClassLoader areaLoader = AreaInfo.class.getClassLoader();
                    Object areasResult;
                    try {
                        Result.Companion companion = Result.Companion;
                        // A negative count marks a null array, as opposed to zero, which gives an
                        // empty array.
                        int areaCount = parcel.readInt();
                        if (areaCount < 0) {
                            areasResult = null;
                        } else {
                            // Typed reads where available, otherwise an unchecked read filtered by type.
                            boolean typed = FeatureFlags.typedParcelables;
                            AreaInfo[] areaArray = new AreaInfo[areaCount];
                            for (; index < areaCount; index++) {
                                Parcelable parcelable;
                                // The typed path delegates to ParcelReaders. The flag is read once
                                // before the loop, so every element takes the same path.
                                if (typed) {
                                    parcelable = (Parcelable) ParcelReaders.readAreaInfo(parcel, areaLoader);
                                } else {
                                    Parcelable read = parcel.readParcelable(areaLoader);
                                    // On the untyped path an element of another type becomes a
                                    // null slot instead of an error. For example, a count of 2
                                    // with a foreign second element gives the array [area, null].
                                    if (!(read instanceof AreaInfo)) {
                                        read = null;
                                    }
                                    parcelable = (AreaInfo) read;
                                }
                                ((Object[]) areaArray)[index] = parcelable;
                            }
                            areasResult = (Parcelable[]) areaArray;
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        areasResult = new Failure(error);
                    }
                    // The failure is reported, the array becomes null, and reading goes on with
                    // the next field.
                    Throwable areasError = (areasResult instanceof Failure ? ((Failure) areasResult).exception : null);
                    if (areasError != null) {
                        ErrorReporter.report(areasError);
                    }
                    AreaInfo[] areas = (AreaInfo[]) (Parcelable[]) (areasResult instanceof Failure ? null : areasResult);
                    long startTime = parcel.readLong();
                    long endTime = parcel.readLong();
                    // A length-prefixed int array; a negative length gives null.
                    int[] codes = parcel.createIntArray();
                    String status = parcel.readString();
                    String comment = parcel.readString();
                    ClassLoader currencyLoader = Currency.class.getClassLoader();
                    Object currencyResult;
                    try {
                        // A single nested parcelable with the same policy: a wrong type gives
                        // null, and a thrown error is reported and also gives null.
                        if (FeatureFlags.typedParcelables) {
                            currencyResult = (Parcelable) ParcelReaders.readCurrency(parcel, currencyLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(currencyLoader);
                            currencyResult = (Currency) (!(parcelable instanceof Currency) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        currencyResult = new Failure(error);
                    }
                    Throwable currencyError = (currencyResult instanceof Failure ? ((Failure) currencyResult).exception : null);
                    if (currencyError != null) {
                        ErrorReporter.report(currencyError);
                    }
                    Currency currency = (Currency) (Parcelable) (!(currencyResult instanceof Failure) ? currencyResult : absent);
                    // Currency is the last value of kind 10, whereas kind 11 keeps reading after
                    // it.
                    return new Operation(title, createdAt, subtitle, amount, areas, startTime, endTime, codes, status, comment,
                            currency);
                }
            case 11:
                {
                    String title = parcel.readString();
                    long createdAt = parcel.readLong();
                    String subtitle = parcel.readString();
                    long amount = parcel.readLong();
                    ClassLoader areaLoader = AreaInfo.class.getClassLoader();
                    Object areasResult;
                    try {
                        Result.Companion companion = Result.Companion;
                        int areaCount = parcel.readInt();
                        if (areaCount < 0) {
                            areasResult = null;
                        } else {
                            boolean typed = FeatureFlags.typedParcelables;
                            AreaInfo[] areaArray = new AreaInfo[areaCount];
                            for (int index = 0; index < areaCount; index++) {
                                Parcelable parcelable;
                                if (typed) {
                                    parcelable = (Parcelable) ParcelReaders.readAreaInfo(parcel, areaLoader);
                                } else {
                                    Parcelable read = parcel.readParcelable(areaLoader);
                                    if (!(read instanceof AreaInfo)) {
                                        read = null;
                                    }
                                    parcelable = (AreaInfo) read;
                                }
                                ((Object[]) areaArray)[index] = parcelable;
                            }
                            areasResult = (Parcelable[]) areaArray;
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        areasResult = new Failure(error);
                    }
                    Throwable areasError = (areasResult instanceof Failure ? ((Failure) areasResult).exception : null);
                    if (areasError != null) {
                        ErrorReporter.report(areasError);
                    }
                    AreaInfo[] areas = (AreaInfo[]) (Parcelable[]) (areasResult instanceof Failure ? null : areasResult);
                    long startTime = parcel.readLong();
                    long endTime = parcel.readLong();
                    int[] codes = parcel.createIntArray();
                    String status = parcel.readString();
                    String comment = parcel.readString();
                    ClassLoader currencyLoader = Currency.class.getClassLoader();
                    Object currencyResult;
                    try {
                        if (FeatureFlags.typedParcelables) {
                            currencyResult = (Parcelable) ParcelReaders.readCurrency(parcel, currencyLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(currencyLoader);
                            currencyResult = (Currency) (!(parcelable instanceof Currency) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        currencyResult = new Failure(error);
                    }
                    Throwable currencyError = (currencyResult instanceof Failure ? ((Failure) currencyResult).exception : null);
                    if (currencyError != null) {
                        ErrorReporter.report(currencyError);
                    }
                    Currency currency = (Currency) (Parcelable) (currencyResult instanceof Failure ? null : currencyResult);
                    // Past the shared prefix, kind 11 reads quantity and the two amount bounds,
                    // then the step settings as another guarded nested read.
                    int quantity = parcel.readInt();
                    long minAmount = parcel.readLong();
                    long maxAmount = parcel.readLong();
                    ClassLoader stepsLoader = AmountChangeSteps.class.getClassLoader();
                    Object stepsResult;
                    try {
                        if (FeatureFlags.typedParcelables) {
                            stepsResult = (Parcelable) ParcelReaders.readAmountChangeSteps(parcel, stepsLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(stepsLoader);
                            stepsResult = (AmountChangeSteps) (!(parcelable instanceof AmountChangeSteps) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        stepsResult = new Failure(error);
                    }
                    Throwable stepsError = (stepsResult instanceof Failure ? ((Failure) stepsResult).exception : null);
                    if (stepsError != null) {
                        ErrorReporter.report(stepsError);
                    }
                    AmountChangeSteps amountChangeSteps = (AmountChangeSteps) (Parcelable) (stepsResult instanceof Failure ? null : stepsResult);
                    String name = parcel.readString();
                    String description = parcel.readString();
                    String note = parcel.readString();
                    // A length-prefixed long array; a negative length gives null.
                    long[] values = parcel.createLongArray();
                    long deadline = parcel.readLong();
                    int level = parcel.readInt();
                    ClassLoader flaggedLoader = FlaggedItem.class.getClassLoader();
                    Object flaggedResult;
                    try {
                        if (FeatureFlags.typedParcelables) {
                            flaggedResult = (Parcelable) ParcelReaders.readFlaggedItem(parcel, flaggedLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(flaggedLoader);
                            flaggedResult = (FlaggedItem) (!(parcelable instanceof FlaggedItem) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        flaggedResult = new Failure(error);
                    }
                    Throwable flaggedError = (flaggedResult instanceof Failure ? ((Failure) flaggedResult).exception : null);
                    if (flaggedError != null) {
                        ErrorReporter.report(flaggedError);
                    }
                    FlaggedItem flaggedItem = (FlaggedItem) (Parcelable) (flaggedResult instanceof Failure ? null : flaggedResult);
                    ClassLoader keyValueLoader = KeyValue.class.getClassLoader();
                    Object keyValuesResult;
                    try {
                        // Same rule as the area array: a negative count gives null and zero gives
                        // an empty array.
                        int keyValueCount = parcel.readInt();
                        if (keyValueCount < 0) {
                            keyValuesResult = null;
                        } else {
                            boolean typed = FeatureFlags.typedParcelables;
                            KeyValue[] keyValueArray = new KeyValue[keyValueCount];
                            for (int index = 0; index < keyValueCount; index++) {
                                Parcelable parcelable;
                                if (typed) {
                                    parcelable = (Parcelable) ParcelReaders.readKeyValue(parcel, keyValueLoader);
                                } else {
                                    // Here too, elements of another type become null slots.
                                    Parcelable read = parcel.readParcelable(keyValueLoader);
                                    if (!(read instanceof KeyValue)) {
                                        read = null;
                                    }
                                    parcelable = (KeyValue) read;
                                }
                                ((Object[]) keyValueArray)[index] = parcelable;
                            }
                            keyValuesResult = (Parcelable[]) keyValueArray;
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        keyValuesResult = new Failure(error);
                    }
                    Throwable keyValuesError = (keyValuesResult instanceof Failure ? ((Failure) keyValuesResult).exception : null);
                    if (keyValuesError != null) {
                        ErrorReporter.report(keyValuesError);
                    }
                    KeyValue[] keyValues = (KeyValue[]) (Parcelable[]) (keyValuesResult instanceof Failure ? null : keyValuesResult);
                    ClassLoader coloredLoader = ColoredAmount.class.getClassLoader();
                    Object coloredResult;
                    try {
                        if (FeatureFlags.typedParcelables) {
                            coloredResult = (Parcelable) ParcelReaders.readColoredAmount(parcel, coloredLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(coloredLoader);
                            coloredResult = (ColoredAmount) (!(parcelable instanceof ColoredAmount) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        coloredResult = new Failure(error);
                    }
                    Throwable coloredError = (coloredResult instanceof Failure ? ((Failure) coloredResult).exception : null);
                    if (coloredError != null) {
                        ErrorReporter.report(coloredError);
                    }
                    ColoredAmount coloredAmount = (ColoredAmount) (Parcelable) (coloredResult instanceof Failure ? null : coloredResult);
                    // Eleven unmarked scalars and strings follow. Adding or dropping one read here
                    // shifts every later value, the notice included.
                    int priority = parcel.readInt();
                    String code = parcel.readString();
                    String hint = parcel.readString();
                    int order = parcel.readInt();
                    int group = parcel.readInt();
                    int rank = parcel.readInt();
                    int weight = parcel.readInt();
                    int style = parcel.readInt();
                    int color = parcel.readInt();
                    long updatedAt = parcel.readLong();
                    String footer = parcel.readString();
                    // The notice is the last value kind 11 reads.
                    ClassLoader noticeLoader = FixNotice.class.getClassLoader();
                    Object noticeResult;
                    try {
                        if (FeatureFlags.typedParcelables) {
                            noticeResult = (Parcelable) ParcelReaders.readFixNotice(parcel, noticeLoader);
                        } else {
                            Parcelable parcelable = parcel.readParcelable(noticeLoader);
                            noticeResult = (FixNotice) (!(parcelable instanceof FixNotice) ? null : parcelable);
                        }
                    } catch (Throwable error) {
                        Result.Companion companion = Result.Companion;
                        noticeResult = new Failure(error);
                    }
                    Throwable noticeError = (noticeResult instanceof Failure ? ((Failure) noticeResult).exception : null);
                    if (noticeError != null) {
                        ErrorReporter.report(noticeError);
                    }
                    FixNotice fixNotice = (FixNotice) (Parcelable) (!(noticeResult instanceof Failure) ? noticeResult : absent);
                    // The constructor takes thirty-six arguments in the order they were read, and
                    // the first eleven line up with Operation's.
                    return new Fare(title, createdAt, subtitle, amount, areas, startTime, endTime, codes, status, comment,
                            currency, quantity, minAmount, maxAmount, amountChangeSteps, name, description, note, values, deadline, level, flaggedItem,
                            keyValues, coloredAmount, priority, code, hint, order, group, rank, weight, style,
                            color, updatedAt, footer, fixNotice);
                }
            case 12:
                {
                    parcel.getClass();
                    // Kind 12 reads nineteen unmarked scalars and then the options inline.
                    boolean enabled = parcel.readInt() != 0;
                    int position = parcel.readInt();
                    float left = parcel.readFloat();
                    float top = parcel.readFloat();
                    float right = parcel.readFloat();
                    float bottom = parcel.readFloat();
                    int primaryColor = parcel.readInt();
                    int secondaryColor = parcel.readInt();
                    int accentColor = parcel.readInt();
                    float strokeWidth = parcel.readFloat();
                    float height = parcel.readFloat();
                    float spacing = parcel.readFloat();
                    float textSize = parcel.readFloat();
                    float ratio = parcel.readFloat();
                    boolean showLabel = parcel.readInt() != 0;
                    long interval = parcel.readLong();
                    boolean showBorder = parcel.readInt() != 0;
                    float labelMargin = parcel.readFloat();
                    boolean continuous = parcel.readInt() != 0;
                    // Read through its CREATOR directly, so the options carry no class-name header
                    // and no null marker. An error here propagates, unlike the guarded reads of
                    // kinds 10 and 11.
                    ParcelableOptions options = ParcelableOptions.CREATOR.createFromParcel(parcel);
                    return new ParcelableLayout(enabled, position, left, top, right, bottom, primaryColor, secondaryColor, accentColor, strokeWidth, height, spacing, textSize, ratio, showLabel, interval, showBorder, labelMargin, continuous, options);
                }
            default:
                // Any other kind reads two strings. Arguments are evaluated left to right, so the
                // first string read becomes the first argument.
                return new EventTracker(parcel.readString(), parcel.readString());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new OrderList[size];
            case 1:
                return new ParcelableRect[size];
            case 2:
                return new SberbankPhoneUiState[size];
            case 3:
                return new FavoriteAddress[size];
            case 4:
                return new AddressWave[size];
            case 5:
                return new FlagValue[size];
            case 6:
                return new FlagResult[size];
            case 7:
                return new LocationComponentSettings[size];
            case 8:
                return new City[size];
            case 9:
                return new ParcelableSize[size];
            case 10:
                return new Operation[size];
            case 11:
                return new Fare[size];
            case 12:
                return new ParcelableLayout[size];
            default:
                return new EventTracker[size];
        }
    }
}
