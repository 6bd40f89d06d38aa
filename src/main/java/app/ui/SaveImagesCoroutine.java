/*
 * A two-argument Kotlin suspend lambda that writes an ad image through AdEditActivity.writeImage
 * in one of two variants, chosen by the constructor. Variant 0 holds a map entry whose value is a
 * BitmapDrawable, compresses it to PNG bytes and writes them to the two files it carries. Variant
 * 1 already has the bytes and writes them to imageFile and extraFile, together with two label
 * strings and two extra strings. create copies the current variant with a new continuation, and
 * invoke runs that copy.
 */
package app.ui;

import activities.AdEditActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.util2.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveImagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // 0: the image is compressed from a drawable entry first, 1: the image bytes are already given
    public final int variant;
    public final AdEditActivity activity;
    public final AdEditActivity owner;
    public final File imageFile;
    public final File extraFile;
    public final String name;
    /**
     * A Map.Entry in variant 0 or a byte[] in variant 1; create and invokeSuspend cast it by
     * variant.
     */
    public final Object imageSource;
    public final String firstLabel;
    public final String secondLabel;
    /**
     * Target Files in variant 0, but Strings in variant 1 that are passed in the second pair.
     */
    public final Object firstExtra;
    public final Object secondExtra;

    public SaveImagesCoroutine(AdEditActivity activity, AdEditActivity owner, File imageFile, File extraFile,
                               String name, byte[] bytes, String firstLabel, String secondLabel,
                               String firstExtra, String secondExtra, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        variant = 1;
        this.activity = activity;
        this.owner = owner;
        this.imageFile = imageFile;
        this.extraFile = extraFile;
        this.name = name;
        imageSource = bytes;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }

    public SaveImagesCoroutine(Map.Entry entry, File imageFile, File extraFile, AdEditActivity activity,
                               AdEditActivity owner, File firstFile, File secondFile, String name,
                               String firstLabel, String secondLabel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        variant = 0;
        imageSource = entry;
        this.imageFile = imageFile;
        this.extraFile = extraFile;
        this.activity = activity;
        this.owner = owner;
        firstExtra = firstFile;
        secondExtra = secondFile;
        this.name = name;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        switch (variant) {
            case 0:
                // These casts mirror the fields each constructor filled, so variant and field
                // types must stay in step.
                return new SaveImagesCoroutine((Map.Entry) imageSource, imageFile, extraFile, activity, owner,
                        (File) firstExtra, (File) secondExtra, name, firstLabel, secondLabel, continuation);
            default:
                return new SaveImagesCoroutine(activity, owner, imageFile, extraFile, name, (byte[]) imageSource,
                        firstLabel, secondLabel, (String) firstExtra, (String) secondExtra, continuation);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SaveImagesCoroutine) create(o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (variant) {
            case 0:
                {
                    // Rethrows if the incoming result is a failure, before any work starts.
                    kotlin.ResultKt.throwOnFailure(o);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    byte[] bytes;
                    try {
                        ((BitmapDrawable) ((Map.Entry) imageSource).getValue()).getBitmap()
                                .compress(Bitmap.CompressFormat.PNG, 100, stream);
                        bytes = stream.toByteArray();
                    } catch (Throwable e) {
                        try {
                            ErrorReporter.report(e);
                            ErrorReporter.delete(imageFile);
                            File extra = extraFile;
                            if (extra != null) {
                                ErrorReporter.delete(extra);
                            }
                        } finally {
                            stream.reset();
                        }
                        return null;
                    }
                    // toByteArray already returned a copy, so emptying the stream leaves bytes
                    // intact.
                    stream.reset();
                    Pair pair = new Pair<>(firstLabel, secondLabel);
                    // This variant writes to the two extra Files; imageFile and extraFile serve
                    // only for cleanup on failure.
                    return AdEditActivity.writeImage(activity, owner, (File) firstExtra, (File) secondExtra, name, bytes, pair);
                }
            default:
                {
                    kotlin.ResultKt.throwOnFailure(o);
                    byte[] bytes = (byte[]) imageSource;
                    // Variant 1 passes a pair of pairs: the labels first, then the two extra
                    // strings.
                    Pair pair = new Pair<>(new Pair<>(firstLabel, secondLabel),
                            new Pair<>((String) firstExtra, (String) secondExtra));
                    return AdEditActivity.writeImage(activity, owner, imageFile, extraFile, name, bytes, pair);
                }
        }
    }
}
