/*
 * Rebuilds one of thirty parcelable types from an Android Parcel, chosen by the integer given to
 * the constructor. createFromParcel reads fields in the exact order the matching writer stored
 * them. It turns count-prefixed sequences into persistent lists, int flags into booleans or
 * nullable values, and stored names into enum constants or int mode codes. newArray uses the same
 * id-to-type mapping to allocate typed arrays, so the two switches must stay aligned: ids 0 to 28
 * each name one type, and every other id falls to GestureStep.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.maps.ImageHolder;
import com.mapbox.maps.ScreenCoordinate;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.activity.CarsUiState;
import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import app.check.MultiCallback;
import app.deleteaccount.DeleteAccountUiState;
import app.deleteaccount.DeleteState;
import app.deleteaccount.LoadState;
import app.download.UpdatePackageInfo;
import app.callbacks.CallbackHub;
import app.geo.DoublePoint;
import app.geo.DoubleRect;
import app.geo.IntBounds;
import app.geo.MicroGeoPoint;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentList;
import app.phones.PhonesUiState;
import app.profile.ProfileDataUiState;
import app.sound.CountryFlag;
import app.ui5.ConditionRule;
import app.ui5.ContactAction;
import app.ui5.GestureStep;
import app.ui5.LessonStatus;
import app.ui5.Lesson;
import app.ui5.MapButtonState;
import app.ui5.MenuState;
import app.ui5.OfferInfo;
import app.ui5.OfferStep;
import app.ui5.ParcelableBase;
import app.ui5.ParcelableSettings;
import app.ui5.PassThroughRule;
import app.ui5.ReferenceMode;
import app.ui5.ReferenceUiState;
import app.ui5.RideStatusStep;
import app.ui5.GestureType;
import app.ui5.SwipeHintType;
import app.ui5.UserMode;
import app.util2.AppHelpers;
import app.model2.Brand;
import app.model2.CarInfo;
import data2.DeleteOption;
import app.model2.ModelGroup;
import app.model2.NoticeRule;
import app.model2.ValidColor;
import gestures.ScrollSettings;
import icon.CompassOptions;
import mapplugin.ImageSpec;
import mapplugin.ModelOptions;
import mapplugin.ParcelableOptions;
import padding.PaddingOptions;

/**
 * One creator class serves every type here; the id given at construction alone decides both what
 * is read and what array type is made.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; any value outside 0 to 28, including negative ones, selects
     * GestureStep in both methods.
     */
    public final int classId;

    public ParcelCreator(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Each case must consume exactly the bytes its writer produced, in the same order; reading
        // one field too few or too many shifts every later read from the same parcel.
        switch (this.classId) {
            case 0: {
                int modifiersRaw = in.readInt();
                String pattern = in.readString();
                String[] injectionChars = in.createStringArray();
                int placeholderChar = in.readInt();
                String range = in.readString();
                int flags = in.readInt();
                Pattern patternNotAllowed = (Pattern) in.readSerializable();
                int creatorVersion = in.readInt();
                int screenDensity = in.readInt();
                int sdkVersion = in.readInt();
                int applicationIcon = in.readInt();
                String[] patterns = in.createStringArray();
                // The Pattern array is nullable: a leading int of 0 means null and nothing more is
                // read for it; otherwise a count follows and then that many serialized patterns,
                // so flag 1 with count 2 yields a two-element array.
                Pattern[] result = null;
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    Pattern[] items = new Pattern[size];
                    for (int i = 0; i != size; i++) {
                        items[i] = (Pattern) in.readSerializable();
                    }
                    result = items;
                }
                // This last int is narrowed to char when passed to the constructor, keeping only
                // its low 16 bits.
                int forecastLimit = in.readInt();
                return new MaskFormatter(modifiersRaw, pattern, injectionChars, placeholderChar, range, flags, patternNotAllowed, creatorVersion, screenDensity, sdkVersion, applicationIcon, patterns, result, (char) forecastLimit);
            }
            case 1: {
                // A count prefix precedes the CarInfo records; each record is rebuilt by
                // CarInfo.CREATOR, which advances this same parcel, so the boolean flag after the
                // list can only be read once every record has been consumed.
                int size = in.readInt();
                ArrayList cars = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    cars.add(CarInfo.CREATOR.createFromParcel(in));
                }
                // The mutable list is copied into a persistent list; a count of 0 gives an empty
                // list, not null.
                PersistentList request = ExtensionsKt.toPersistentList(cars);
                return new CarsUiState(request, in.readInt() != 0, 28);
            }
            case 2:
                return new ParcelableOptions(in.readString());
            case 3: {
                // Each of the three images is optional: an int of 0 stands for null, and any other
                // value means an ImageHolder record follows immediately.
                ImageHolder small = (ImageHolder) (in.readInt() == 0 ? null : ImageHolder.CREATOR.createFromParcel(in));
                ImageHolder medium = (ImageHolder) (in.readInt() == 0 ? null : ImageHolder.CREATOR.createFromParcel(in));
                ImageHolder large = (ImageHolder) (in.readInt() == 0 ? null : ImageHolder.CREATOR.createFromParcel(in));
                String rotation = in.readString();
                return new ImageSpec(small, medium, large, rotation, in.readFloat());
            }
            case 4: {
                String name = in.readString();
                // Four float lists, each preceded by its own count, are interleaved with scalar
                // fields; the scalars between them must be read at exactly these points or the
                // float counts would be taken from the wrong bytes.
                int count = in.readInt();
                ArrayList list = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    list.add(Float.valueOf(in.readFloat()));
                }
                float diffuseLightStrength = in.readFloat();
                int count2 = in.readInt();
                ArrayList list2 = new ArrayList(count2);
                for (int i = 0; i != count2; i++) {
                    list2.add(Float.valueOf(in.readFloat()));
                }
                String lightPosition = in.readString();
                int count3 = in.readInt();
                ArrayList list3 = new ArrayList(count3);
                for (int i = 0; i != count3; i++) {
                    list3.add(Float.valueOf(in.readFloat()));
                }
                int count4 = in.readInt();
                ArrayList list4 = new ArrayList(count4);
                for (int i = 0; i != count4; i++) {
                    list4.add(Float.valueOf(in.readFloat()));
                }
                boolean isLightInstanced = in.readInt() != 0;
                boolean shadowReceiver = in.readInt() != 0;
                String scaleModeName = in.readString();
                // The scale mode travels as a name and is mapped to an int code: "MAP" becomes 1
                // and "VIEWPORT" becomes 2.
                int scaleMode;
                if (scaleModeName != null) {
                    if (scaleModeName.equals("MAP")) {
                        scaleMode = 1;
                    } else if (scaleModeName.equals("VIEWPORT")) {
                        scaleMode = 2;
                    } else {
                        // Any other name is passed to the helper with a message naming the unknown
                        // constant; the 0 assigned after each helper call keeps the variable
                        // definitely assigned on every path, as Java requires before it is used.
                        CallbackHub.throwIllegalArgumentMsg("No enum constant com.mapbox.maps.plugin.ModelScaleMode.".concat(scaleModeName));
                        scaleMode = 0;
                    }
                } else {
                    // A null name goes to the null-pointer helper instead of the argument helper.
                    MultiCallback.throwNullPointer("Name is null");
                    scaleMode = 0;
                }
                float defaultShadowIntensity = in.readFloat();
                String mapboxGltfEmissionFactor = in.readString();
                String mapboxGltfMetallicRoughnessFactor = in.readString();
                String mapboxGltfSpecularFactor = in.readString();
                int greenSettings = in.readInt();
                String blueSettings = in.readString();
                float extractedBearing = in.readFloat();
                String locationSource = in.readString();
                ArrayList<String> names = in.createStringArrayList();
                ArrayList<String> otherNames = in.createStringArrayList();
                String level = in.readString();
                // Elevation reference uses the same name-to-code scheme: "SEA" maps to 1 and
                // "GROUND" to 2.
                int elevationReference;
                if (level != null) {
                    if (level.equals("SEA")) {
                        elevationReference = 1;
                    } else if (level.equals("GROUND")) {
                        elevationReference = 2;
                    } else {
                        CallbackHub.throwIllegalArgumentMsg("No enum constant com.mapbox.maps.plugin.ModelElevationReference.".concat(level));
                        elevationReference = 0;
                    }
                } else {
                    MultiCallback.throwNullPointer("Name is null");
                    elevationReference = 0;
                }
                // Java evaluates arguments left to right, so the two trailing readString calls
                // take the last two strings of the record in that order.
                return new ModelOptions(name, list, diffuseLightStrength, list2, lightPosition, list3, list4, isLightInstanced, shadowReceiver, scaleMode, defaultShadowIntensity, mapboxGltfEmissionFactor, mapboxGltfMetallicRoughnessFactor, mapboxGltfSpecularFactor, greenSettings, blueSettings, extractedBearing, locationSource, names, otherNames, elevationReference, in.readString(), in.readString());
            }
            case 5: {
                // Both states are stored by name and restored through valueOf, and both must be
                // read before the option count that follows them.
                LoadState loadState = LoadState.valueOf(in.readString());
                DeleteState deleteState = DeleteState.valueOf(in.readString());
                int size = in.readInt();
                ArrayList options = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    options.add(DeleteOption.CREATOR.createFromParcel(in));
                }
                PersistentList optionList = ExtensionsKt.toPersistentList(options);
                return new DeleteAccountUiState(loadState, deleteState, optionList, in.readInt() != 0, 48);
            }
            case 6:
                // All eleven values are read inline and in argument order; this relies on
                // left-to-right evaluation, so reordering the arguments would reorder the reads.
                return new UpdatePackageInfo(in.readString(), in.readLong(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(), in.readString());
            case 7: {
                CarFieldType fieldType = CarFieldType.valueOf(in.readString());
                String writing = in.readString();
                boolean writeFileToDisk = in.readInt() != 0;
                String writeFileProgress = in.readString();
                boolean writeFileResult = in.readInt() != 0;
                // colorHex is optional behind an int flag, while colorImage comes from
                // readParcelable, which uses the class name stored in the parcel and
                // CarInputState's class loader, and whose result is cast to MaskFormatter.
                ValidColor colorHex = (ValidColor) (in.readInt() == 0 ? null : ValidColor.CREATOR.createFromParcel(in));
                String manufactureYearsError = in.readString();
                String originalColor = in.readString();
                MaskFormatter colorImage = (MaskFormatter) in.readParcelable(CarInputState.class.getClassLoader());
                // The three lists share one encoding: flag 0 means null; otherwise a count and
                // that many records follow, so flag 1 with count 0 yields an empty list, distinct
                // from null.
                PersistentList colorsList;
                if (in.readInt() == 0) {
                    colorsList = null;
                } else {
                    int size = in.readInt();
                    ArrayList colorItems = new ArrayList(size);
                    for (int i = 0; i != size; i++) {
                        colorItems.add(ModelGroup.CREATOR.createFromParcel(in));
                    }
                    colorsList = ExtensionsKt.toPersistentList(colorItems);
                }
                PersistentList brandsList;
                if (in.readInt() == 0) {
                    brandsList = null;
                } else {
                    int size = in.readInt();
                    ArrayList brandItems = new ArrayList(size);
                    for (int i = 0; i != size; i++) {
                        brandItems.add(Brand.CREATOR.createFromParcel(in));
                    }
                    brandsList = ExtensionsKt.toPersistentList(brandItems);
                }
                PersistentList colorsResult;
                if (in.readInt() == 0) {
                    colorsResult = null;
                } else {
                    int size = in.readInt();
                    ArrayList colorResultItems = new ArrayList(size);
                    for (int i = 0; i != size; i++) {
                        colorResultItems.add(ValidColor.CREATOR.createFromParcel(in));
                    }
                    colorsResult = ExtensionsKt.toPersistentList(colorResultItems);
                }
                // Both load states are always present, with no flag, and come from one shared
                // creator: first the brands state, then the colors state.
                Parcelable.Creator<app.carinput.LoadState> creator = app.carinput.LoadState.CREATOR;
                app.carinput.LoadState brandsLoadState = creator.createFromParcel(in);
                app.carinput.LoadState colorsLoadState = creator.createFromParcel(in);
                return new CarInputState(fieldType, writing, writeFileToDisk, writeFileProgress, writeFileResult, colorHex, manufactureYearsError, originalColor, colorImage, colorsList, brandsList, colorsResult, brandsLoadState, colorsLoadState, in.readInt() != 0, 114688);
            }
            case 8:
                // Restored by name, so the stored string must match a declared constant.
                return app.carinput.LoadState.valueOf(in.readString());
            case 9: {
                boolean contrast = in.readInt() != 0;
                int saturation = in.readInt();
                int brightness = in.readInt();
                float hue = in.readFloat();
                float vignette = in.readFloat();
                float fadeFrames = in.readFloat();
                // Arguments are read left to right: a boolean, two ints, four floats and a closing
                // boolean.
                return new PaddingOptions(contrast, saturation, brightness, hue, vignette, fadeFrames, in.readFloat(), in.readInt() != 0);
            }
            case 10: {
                String secretPage = in.readString();
                String useCaptcha = in.readString();
                String refCode = in.readString();
                // The first constructor argument is not stored in the parcel and is always passed
                // as null; the four strings follow it.
                return new CountryFlag(null, secretPage, useCaptcha, refCode, in.readString());
            }
            case 11: {
                boolean enabled = in.readInt() != 0;
                int position = in.readInt();
                float tags = in.readFloat();
                float tileSize = in.readFloat();
                float contrast = in.readFloat();
                float vignette = in.readFloat();
                float fadeFrames = in.readFloat();
                float opacity = in.readFloat();
                boolean groundShadowFactor = in.readInt() != 0;
                boolean scaleMode = in.readInt() != 0;
                boolean formatted = in.readInt() != 0;
                // Only the trailing image is optional, behind an int flag; every field before it
                // is always present.
                ImageHolder image = (ImageHolder) (in.readInt() == 0 ? null : ImageHolder.CREATOR.createFromParcel(in));
                return new CompassOptions(enabled, position, tags, tileSize, contrast, vignette, fadeFrames, opacity, groundShadowFactor, scaleMode, formatted, image);
            }
            case 12: {
                // The four bounds are public int fields, assigned in west, south, east, north
                // order to match the writer.
                IntBounds bounds = new IntBounds();
                bounds.west = in.readInt();
                bounds.south = in.readInt();
                bounds.east = in.readInt();
                bounds.north = in.readInt();
                return bounds;
            }
            case 13: {
                MicroGeoPoint point = new MicroGeoPoint();
                // Latitude is read before longitude, both as plain ints.
                point.latitudeE6 = in.readInt();
                point.longitudeE6 = in.readInt();
                return point;
            }
            case 14: {
                DoublePoint point = new DoublePoint();
                // x comes before y, each as a double.
                point.x = in.readDouble();
                point.y = in.readDouble();
                return point;
            }
            case 15: {
                DoubleRect rect = new DoubleRect();
                // The edges are read in left, top, right, bottom order.
                rect.left = in.readDouble();
                rect.top = in.readDouble();
                rect.right = in.readDouble();
                rect.bottom = in.readDouble();
                return rect;
            }
            case 16: {
                int size = in.readInt();
                ArrayList phoneItems = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    // Each phone item is read with readParcelable, so its concrete type comes from
                    // the class name stored in the parcel and is resolved with PhonesUiState's
                    // class loader.
                    phoneItems.add(in.readParcelable(PhonesUiState.class.getClassLoader()));
                }
                PersistentList phones = ExtensionsKt.toPersistentList(phoneItems);
                return new PhonesUiState(phones, in.readInt() != 0, 28);
            }
            case 17: {
                boolean compressionEnabled = in.readInt() != 0;
                boolean maxFileSize = in.readInt() != 0;
                boolean flushOnSend = in.readInt() != 0;
                boolean timeouts = in.readInt() != 0;
                boolean logging = in.readInt() != 0;
                String modeName = in.readString();
                // Scroll mode follows the same named-constant scheme: "HORIZONTAL" is 1,
                // "VERTICAL" is 2 and "HORIZONTAL_AND_VERTICAL" is 3; unknown or null names go to
                // the error helpers.
                int mode;
                if (modeName != null) {
                    if (modeName.equals("HORIZONTAL")) {
                        mode = 1;
                    } else if (modeName.equals("VERTICAL")) {
                        mode = 2;
                    } else if (modeName.equals("HORIZONTAL_AND_VERTICAL")) {
                        mode = 3;
                    } else {
                        CallbackHub.throwIllegalArgumentMsg("No enum constant com.mapbox.maps.plugin.ScrollMode.".concat(modeName));
                        mode = 0;
                    }
                } else {
                    MultiCallback.throwNullPointer("Name is null");
                    mode = 0;
                }
                boolean touchPitch = in.readInt() != 0;
                boolean pitchEnabled = in.readInt() != 0;
                boolean rotateEnabled = in.readInt() != 0;
                // The focal point is Java-serialized rather than parceled, and the deserialized
                // object is cast to ScreenCoordinate.
                ScreenCoordinate focalPoint = (ScreenCoordinate) in.readSerializable();
                boolean flingEnabled = in.readInt() != 0;
                boolean pinchToZoomEnabled = in.readInt() != 0;
                boolean scrollEnabled = in.readInt() != 0;
                boolean touchZoomEnabled = in.readInt() != 0;
                boolean enabled = in.readInt() != 0;
                float decelerationRate = in.readFloat();
                boolean shakeToZoomEnabled = in.readInt() != 0;
                return new ScrollSettings(compressionEnabled, maxFileSize, flushOnSend, timeouts, logging, mode, touchPitch, pitchEnabled, rotateEnabled, focalPoint, flingEnabled, pinchToZoomEnabled, scrollEnabled, touchZoomEnabled, enabled, decelerationRate, shakeToZoomEnabled);
            }
            case 18:
                // Everything is read in argument order: three text field states through
                // AppHelpers, two strings, two ints, a string list made persistent, two load
                // states by name, then eight booleans.
                return new ProfileDataUiState(AppHelpers.readTextFieldState(in), AppHelpers.readTextFieldState(in), AppHelpers.readTextFieldState(in), in.readString(), in.readString(), in.readInt(), in.readInt(), ExtensionsKt.toPersistentList(in.createStringArrayList()), app.profile.LoadState.valueOf(in.readString()), app.profile.LoadState.valueOf(in.readString()), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, 262144, null);
            case 19:
                return new PassThroughRule(in.readInt(), in.readInt());
            case 20:
                return new OfferInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
            case 21: {
                UserMode userMode = UserMode.valueOf(in.readString());
                int poiGroupId = in.readInt();
                // poiCategory holds the count of ParcelableSettings records that follow, and it
                // sizes the list.
                int poiCategory = in.readInt();
                ArrayList settingsItems = new ArrayList(poiCategory);
                for (int i = 0; i != poiCategory; i++) {
                    settingsItems.add(ParcelableSettings.CREATOR.createFromParcel(in));
                }
                PersistentList terminalName = ExtensionsKt.toPersistentList(settingsItems);
                return new Lesson(userMode, poiGroupId, terminalName);
            }
            case 22:
                // Nine ints are read, one for each constructor argument, in order.
                return new ConditionRule(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
            case 23: {
                int screen = in.readInt();
                ReferenceMode mode = ReferenceMode.valueOf(in.readString());
                int hasPoi = in.readInt();
                // The Lesson is optional behind hasPoi, and the notice list sits behind its own
                // flag; an absent list stays null rather than empty.
                Lesson currentPoi = (Lesson) (hasPoi == 0 ? null : Lesson.CREATOR.createFromParcel(in));
                boolean networkAvailable = in.readInt() != 0;
                PersistentList notices = null;
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    ArrayList noticeItems = new ArrayList(size);
                    for (int i = 0; i != size; i++) {
                        noticeItems.add(NoticeRule.CREATOR.createFromParcel(in));
                    }
                    notices = ExtensionsKt.toPersistentList(noticeItems);
                }
                // Two strings and then two longs close the record, read left to right.
                return new ReferenceUiState(screen, mode, currentPoi, networkAvailable, notices, in.readString(), in.readString(), in.readLong(), in.readLong());
            }
            case 24:
                // The int is read before the nested parcelable, whose type comes from the class
                // name stored in the parcel.
                return new ParcelableSettings(in.readInt(), (ParcelableBase) in.readParcelable(ParcelableSettings.class.getClassLoader()));
            case 25: {
                ContactAction action = ContactAction.valueOf(in.readString());
                return new MapButtonState(action, in.readInt(), 0);
            }
            case 26: {
                LessonStatus status = LessonStatus.valueOf(in.readString());
                // Nested records are read in place by their own creators, which advance this
                // parcel, so the status name comes first, then the ConditionRule bytes, then two
                // ints and a string.
                return new RideStatusStep(status, ConditionRule.CREATOR.createFromParcel(in), in.readInt(), in.readInt(), in.readString(), 0);
            }
            case 27:
                // The whole record is one nested OfferInfo, rebuilt by its creator.
                return new OfferStep(OfferInfo.CREATOR.createFromParcel(in), 0);
            case 28: {
                SwipeHintType hintType = SwipeHintType.valueOf(in.readString());
                int nextValue = in.readInt();
                // The hint type name comes first, followed by three ints taken in argument order.
                return new MenuState(hintType, nextValue, in.readInt(), in.readInt());
            }
            // Every id not matched above, not only 29, lands here and reads a GestureType name
            // followed by a PassThroughRule record.
            default: {
                GestureType sortOrder = GestureType.valueOf(in.readString());
                return new GestureStep(sortOrder, PassThroughRule.CREATOR.createFromParcel(in), 0);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must map ids exactly as createFromParcel does, so that an array made for an id can hold
        // the objects that id produces; i is the requested length.
        switch (this.classId) {
            case 0:
                return new MaskFormatter[i];
            case 1:
                return new CarsUiState[i];
            case 2:
                return new ParcelableOptions[i];
            case 3:
                return new ImageSpec[i];
            case 4:
                return new ModelOptions[i];
            case 5:
                return new DeleteAccountUiState[i];
            case 6:
                return new UpdatePackageInfo[i];
            case 7:
                return new CarInputState[i];
            case 8:
                return new app.carinput.LoadState[i];
            case 9:
                return new PaddingOptions[i];
            case 10:
                return new CountryFlag[i];
            case 11:
                return new CompassOptions[i];
            case 12:
                return new IntBounds[i];
            case 13:
                return new MicroGeoPoint[i];
            case 14:
                return new DoublePoint[i];
            case 15:
                return new DoubleRect[i];
            case 16:
                return new PhonesUiState[i];
            case 17:
                return new ScrollSettings[i];
            case 18:
                return new ProfileDataUiState[i];
            case 19:
                return new PassThroughRule[i];
            case 20:
                return new OfferInfo[i];
            case 21:
                return new Lesson[i];
            case 22:
                return new ConditionRule[i];
            case 23:
                return new ReferenceUiState[i];
            case 24:
                return new ParcelableSettings[i];
            case 25:
                return new MapButtonState[i];
            case 26:
                return new RideStatusStep[i];
            case 27:
                return new OfferStep[i];
            case 28:
                return new MenuState[i];
            default:
                return new GestureStep[i];
        }
    }
}
