/*
 * A Room migration that adds no members, so all of its behaviour is inherited from Migration.
 */
package app.text2;

import androidx.room3.migration.Migration;

public final class Vibrator extends Migration {}
