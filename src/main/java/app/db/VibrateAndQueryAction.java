/*
 * One coroutine lambda class carries five unrelated bodies, chosen by mode. Modes 0 to 3 run
 * against a SQLiteConnection: a joined coordinate lookup, a sorted house listing for one id_s, a
 * cooldown raise in table c and a ver update in table c. Mode 4 ignores the database and vibrates
 * the Vibrator held in receiver using value, subject to feature flags. In every mode, invoke asks
 * create for a fresh copy and runs invokeSuspend on it. The database modes put the connection in
 * receiver, while mode 4 carries its Vibrator over from the template.
 */
package app.db;

import android.media.AudioAttributes;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.LongSparseArray;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.HouseRecord;
import app.search.IntPair;
import app.selection.SystemCompat;
import app.sound.FeatureFlags;
import app.util2.SdkCompat;
import app.util2.VibrationHelper;
import app.window.WindowCompat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VibrateAndQueryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Selects the branch in create, invoke and invokeSuspend. 0 to 3 are database bodies and any
	 * other value takes the vibration body, which the Vibrator constructor enables by setting 4.
	 */
	public final int mode;
	/**
	 * A SQLiteConnection in modes 0 to 3, set by create, or the Vibrator in mode 4, set by the
	 * constructor.
	 */
	public Object receiver;

	public VibrateAndQueryAction(
		final long value,
		final Vibrator vibrator,
		final kotlin.coroutines.Continuation con) {
		super(2, con);
		this.mode = 4;
		this.value = value;
		this.receiver = vibrator;
	}

	/**
	 * Query parameter in modes 0 to 3 and vibration length in mode 4.
	 */
	public final long value;

	@Override
	public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation continuation) {
		switch (mode) {
			case 0:
			{
				final VibrateAndQueryAction vibrateAndQueryAction;
				// The int literal selects the (mode, value, continuation) constructor; the
				// connection is attached afterwards.
				vibrateAndQueryAction = new VibrateAndQueryAction(0, this.value, continuation);
				vibrateAndQueryAction.receiver = value;
				return vibrateAndQueryAction;
			}
			case 1:
			{
				final VibrateAndQueryAction vibrateAndQueryAction;
				vibrateAndQueryAction = new VibrateAndQueryAction(1, this.value, continuation);
				vibrateAndQueryAction.receiver = value;
				return vibrateAndQueryAction;
			}
			case 2:
			{
				final VibrateAndQueryAction vibrateAndQueryAction;
				vibrateAndQueryAction = new VibrateAndQueryAction(2, this.value, continuation);
				vibrateAndQueryAction.receiver = value;
				return vibrateAndQueryAction;
			}
			case 3:
			{
				final VibrateAndQueryAction vibrateAndQueryAction;
				vibrateAndQueryAction = new VibrateAndQueryAction(3, this.value, continuation);
				vibrateAndQueryAction.receiver = value;
				return vibrateAndQueryAction;
			}
			default:
			{
				final Vibrator vibrator;
				vibrator = (Vibrator) this.receiver;
				// The argument to create is not stored here; the copy keeps the template's
				// Vibrator instead.
				return new VibrateAndQueryAction(this.value, vibrator, continuation);
			}
		}
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (mode) {
			case 0:
				return ((VibrateAndQueryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			case 1:
				return ((VibrateAndQueryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			case 2:
				return ((VibrateAndQueryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			case 3:
				return ((VibrateAndQueryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			default:
				// Mode 4 is invoked with a CoroutineScope rather than a connection, and create
				// does not use it.
				return ((VibrateAndQueryAction) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		final kotlin.coroutines.intrinsics.CoroutineSingletons suspended;
		final ArrayList list;
		SQLiteConnection connection;
		switch (mode) {
			case 0:
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				connection = (SQLiteConnection) receiver;
				final SQLiteStatement statement;
				// AND binds tighter than OR, so each join condition means both NULL or equal. A
				// NULL num in a therefore pairs with a NULL num in h, but not with num 5.
				statement = connection.prepare("SELECT h.lat,h.lon FROM a INNER JOIN h ON (a.id_s IS NULL AND h.id_s IS NULL OR a.id_s=h.id_s) AND (a.num IS NULL AND h.num IS NULL OR a.num=h.num) AND (a.postfix IS NULL AND h.postfix IS NULL OR a.postfix=h.postfix) WHERE a.id=?");
				try {
					// Binds the id of the a row. One IntPair is added per matching h row, in no
					// set order because the query has no ORDER BY.
					statement.bindLong(1, this.value);
					list = new ArrayList();
					while (statement.step()) {
						Integer lat;
						if (statement.isNull(0)) {
							lat = null;
						} else {
							// NULL coordinates stay null in the pair instead of becoming 0.
							lat = (int) statement.getLong(0);
						}
						Integer lon;
						if (statement.isNull(1)) {
							lon = null;
						} else {
							lon = (int) statement.getLong(1);
						}
						list.add(new IntPair(lat, lon));
					}
				} finally {
					statement.close();
				}
				return list;
			case 1:
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				connection = (SQLiteConnection) receiver;
				final SQLiteStatement statement2;
				// Rows whose num is zero or negative are skipped, while a NULL num is kept. SQLite
				// sorts NULLs first in ascending order, so those rows lead the list.
				statement2 = connection.prepare("SELECT num,postfix,lat,lon FROM h WHERE id_s=? AND (num IS NULL OR num>0) ORDER BY num ASC,postfix ASC");
				try {
					statement2.bindLong(1, this.value);
					list = new ArrayList();
					while (statement2.step()) {
						Integer num;
						Integer houseLat;
						if (statement2.isNull(0)) {
							num = null;
						} else {
							num = (int) statement2.getLong(0);
						}
						String postfix;
						if (statement2.isNull(1)) {
							postfix = null;
						} else {
							postfix = statement2.getText(1);
						}
						if (statement2.isNull(2)) {
							houseLat = null;
						} else {
							houseLat = (int) statement2.getLong(2);
						}
						Integer houseLon;
						if (statement2.isNull(3)) {
							houseLon = null;
						} else {
							houseLon = (int) statement2.getLong(3);
						}
						// idS and rowId are left null because the query selects neither column.
						list.add(new HouseRecord(null, num, postfix, houseLat, houseLon, null));
					}
				} finally {
					statement2.close();
				}
				return list;
			case 2:
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				connection = (SQLiteConnection) receiver;
				final SQLiteStatement statement3;
				// The same value fills both parameters, so cooldown only ever rises. With value
				// 100, rows holding 50 or NULL become 100 and a row holding 150 is untouched.
				statement3 = connection.prepare("UPDATE c SET cooldown=? WHERE cooldown IS NULL OR cooldown<?");
				try {
					statement3.bindLong(1, this.value);
					statement3.bindLong(2, this.value);
					statement3.step();
				} finally {
					statement3.close();
				}
				return Unit.INSTANCE;
			case 3:
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				connection = (SQLiteConnection) receiver;
				final SQLiteStatement statement4;
				// There is no WHERE clause, so every row of c gets the new ver.
				statement4 = connection.prepare("UPDATE c SET ver=?");
				try {
					statement4.bindLong(1, this.value);
					statement4.step();
				} finally {
					statement4.close();
				}
				return Unit.INSTANCE;
			default:
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				final Vibrator vibrator;
				vibrator = (Vibrator) receiver;
				// The counter is raised before vibrating and lowered after. Every Throwable is
				// caught below, so the decrement is reached on every path.
				VibrationHelper.counter.incrementAndGet();
				try {
					// With vibrationEnabled off, the else branch calls plain vibrate(long) with
					// value; otherwise an effect is first built from value.
					if (FeatureFlags.vibrationEnabled) {
						final LongSparseArray timings;
						timings = new LongSparseArray();
						final VibrationEffect oneShotVibration;
						oneShotVibration = SystemCompat.oneShotVibration(this.value);
						timings.put(this.value, oneShotVibration);
						AudioAttributes audioAttributes;
						audioAttributes = VibrationHelper.audioAttributes;
						// Built on first use and cached in VibrationHelper, so later calls reuse
						// the same attributes.
						if (audioAttributes == null) {
							audioAttributes = new AudioAttributes.Builder()
								.setContentType(4)
								.setUsage(5)
								.build();
							VibrationHelper.audioAttributes = audioAttributes;
						}
						if (FeatureFlags.useVibrationAttributes) {
							// When useVibrationAttributes is on, a null effect means this branch
							// does not vibrate at all.
							if (oneShotVibration != null) {
								VibrationAttributes vibrationAttributes;
								vibrationAttributes = VibrationHelper.vibrationAttributes;
								if (vibrationAttributes == null) {
									// The vibration attributes are cached the same way after their
									// first build.
									SdkCompat.noOpInit();
									vibrationAttributes = WindowCompat.applyUsage(WindowCompat.newVibrationAttributesBuilder()).build();
									VibrationHelper.vibrationAttributes = vibrationAttributes;
								}
								vibrator.vibrate(oneShotVibration, vibrationAttributes);
							}
						} else {
							vibrator.vibrate(oneShotVibration, audioAttributes);
						}
					} else {
						vibrator.vibrate(this.value);
					}
				}
				catch(final Throwable e) {
				}
				VibrationHelper.counter.decrementAndGet();
				return Unit.INSTANCE;
		}
	}

	public VibrateAndQueryAction(
		final int mode,
		final long value,
		final kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.mode = mode;
		this.value = value;
	}
}
