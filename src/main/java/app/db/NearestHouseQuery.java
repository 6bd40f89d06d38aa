/*
 * Looks up houses around a coordinate pair as a two-argument suspend lambda over a
 * SQLiteConnection. Both kinds run the same inner query over table h, left-joined to table a,
 * which filters a box around lat and lon and computes three ranking columns. Kind 0 keeps only the
 * best-ranked row and returns one AddressByCoordinates or null. Any other kind returns an
 * ArrayList of every candidate row with its ranking values. invoke copies the lambda through
 * create, which stores the connection as receiver, and runs invokeSuspend with Unit, so no
 * suspension happens.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;


import app.search.AddressByCoordinates;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NearestHouseQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object receiver;
    public final int lat;
    public final int lon;
    /**
     * Multiplies the longitude difference in the distance term and divides the longitude
     * half-width of the search box; a value of 0 makes both box bounds NULL in SQLite, so no row
     * matches.
     */
    public final double lonScale;

    public NearestHouseQuery(int lat, int lon, double lonScale, Continuation completion, int kind) {
        super(2, completion);

        this.kind = kind;
        this.lat = lat;
        this.lon = lon;
        this.lonScale = lonScale;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        double scale;


        switch (this.kind) {
            case 0: {
                scale = this.lonScale;
                NearestHouseQuery query0 = new NearestHouseQuery(this.lat, this.lon, scale, completion, 0);
                query0.receiver = value;
                return query0;
            }
            default: {
                scale = this.lonScale;
                NearestHouseQuery query1 = new NearestHouseQuery(this.lat, this.lon, scale, completion, 1);
                query1.receiver = value;
                return query1;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((NearestHouseQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NearestHouseQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SQLiteConnection connection;
        SQLiteStatement stmt;

        int kind = this.kind;
        // lat is widened to long once because every bindLong call below takes a long.
        long lat = this.lat;
        int lon = this.lon;
        double lonScale = this.lonScale;
        if (kind != 0) {
            connection = (SQLiteConnection) this.receiver;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            // Rows are ranked first by order_num, which is 0 when h.num is positive or NULL and 1
            // otherwise, then by the scaled squared distance, then by the length of the joined
            // a.name. Only houses with a negative num join to a, and only when id_s, num and
            // postfix match, with NULLs counting as equal for id_s and postfix. The box is lat±200
            // by lon±200/lonScale, and a row with num 0 is kept only when its postfix is
            // non-empty. No ORDER BY is applied; the ranking values travel with each row instead.
            stmt = connection.prepare("SELECT id_s, num, postfix, lat, lon, id, name, order_num, order_lat_lon, order_name_length FROM (SELECT h.id_s, h.num, h.postfix, h.lat, h.lon, a.id, a.name, (CASE WHEN COALESCE(h.num > 0, TRUE) THEN 0 ELSE 1 END) AS order_num, (h.lat-?)*(h.lat-?)+(h.lon-?)*(h.lon-?)*?*? AS order_lat_lon, LENGTH(a.name) AS order_name_length FROM h LEFT JOIN a ON h.num<0 AND h.id_s IS NOT DISTINCT FROM a.id_s AND h.num=a.num AND h.postfix IS NOT DISTINCT FROM a.postfix WHERE h.lat BETWEEN ?-200 AND ?+200 AND h.lon BETWEEN ?-200/? AND ?+200/? AND (h.num<>0 OR h.postfix<>''))");

            try {
                // Parameters 1 to 6 feed the distance term and 7 to 12 feed the box, in the order
                // of the ? marks. Example: lat 1000, lon 2000 and lonScale 0.5 give a box of
                // 800..1200 by 1600..2400, and a house at 1010, 2020 scores 10*10 + 20*20*0.5*0.5
                // = 200.
                stmt.bindLong(1, lat);
                stmt.bindLong(2, lat);
                stmt.bindLong(3, (long) lon);
                stmt.bindLong(4, (long) lon);
                stmt.bindDouble(5, lonScale);
                stmt.bindDouble(6, lonScale);
                stmt.bindLong(7, lat);
                stmt.bindLong(8, lat);
                stmt.bindLong(9, (long) lon);
                stmt.bindDouble(10, lonScale);
                stmt.bindLong(11, (long) lon);
                stmt.bindDouble(12, lonScale);
                ArrayList<AddressByCoordinates> addressResults = new ArrayList<>();
                while (stmt.step()) {
                    // Nullable columns are read as boxed values so that NULL stays null; the house
                    // lat and lon are read as plain ints.
                    Long idS = stmt.isNull(0) ? null : stmt.getLong(0);
                    Integer houseNumber = stmt.isNull(1) ? null : Integer.valueOf((int) stmt.getLong(1));
                    String postfix = stmt.isNull(2) ? null : stmt.getText(2);
                    int houseLat = (int) stmt.getLong(3);
                    int houseLon = (int) stmt.getLong(4);
                    Long addressId = stmt.isNull(5) ? null : stmt.getLong(5);
                    String streetName = stmt.isNull(6) ? null : stmt.getText(6);
                    Integer orderNum = stmt.isNull(7) ? null : Integer.valueOf((int) stmt.getLong(7));
                    Double orderDistance = stmt.isNull(8) ? null : stmt.getDouble(8);
                    Integer orderNameLength = stmt.isNull(9) ? null : Integer.valueOf((int) stmt.getLong(9));
                    addressResults.add(new AddressByCoordinates(
                            idS,
                            houseNumber,
                            postfix,
                            houseLat,
                            houseLon,
                            addressId,
                            streetName,
                            orderNum,
                            orderDistance,
                            orderNameLength
                    ));
                }
                stmt.close();
                return addressResults;
            } catch (Throwable throwable) {
                stmt.close();
                throw throwable;
            }
        }

        // Kind 0 path. Rows without a joined a.name have a NULL order_name_length, which SQLite
        // sorts before any length. The IS NOT DISTINCT FROM tests let such NULLs still count as a
        // tie with the first row.
        connection = (SQLiteConnection) this.receiver;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // Only the rows that tie with the best-ranked one are returned; the first of them is read
        stmt = connection.prepare("SELECT id_s, num, postfix, lat, lon, id, name FROM (SELECT id_s, num, postfix, lat, lon, id, name, order_num, order_lat_lon, order_name_length, first_value(order_num) OVER win AS first_order_num, first_value(order_lat_lon) OVER win AS first_order_lat_lon, first_value(order_name_length) OVER win AS first_order_name_length FROM (SELECT h.id_s, h.num, h.postfix, h.lat, h.lon, a.id, a.name, (CASE WHEN COALESCE(h.num > 0, TRUE) THEN 0 ELSE 1 END) AS order_num, (h.lat-?)*(h.lat-?)+(h.lon-?)*(h.lon-?)*?*? AS order_lat_lon, LENGTH(a.name) AS order_name_length FROM h LEFT JOIN a ON h.num < 0 AND h.id_s IS NOT DISTINCT FROM a.id_s AND h.num = a.num AND h.postfix IS NOT DISTINCT FROM a.postfix WHERE h.lat BETWEEN ?-200 AND ?+200 AND h.lon BETWEEN ?-200/? AND ?+200/? AND (h.num <> 0 OR h.postfix <> '')) WINDOW win AS (ORDER BY order_num, order_lat_lon, order_name_length)) WHERE order_num IS NOT DISTINCT FROM first_order_num AND order_lat_lon IS NOT DISTINCT FROM first_order_lat_lon AND order_name_length IS NOT DISTINCT FROM first_order_name_length");

        try {
            stmt.bindLong(1, lat);
            stmt.bindLong(2, lat);
            stmt.bindLong(3, (long) lon);
            stmt.bindLong(4, (long) lon);
            stmt.bindDouble(5, lonScale);
            stmt.bindDouble(6, lonScale);
            stmt.bindLong(7, lat);
            stmt.bindLong(8, lat);
            stmt.bindLong(9, (long) lon);
            stmt.bindDouble(10, lonScale);
            stmt.bindLong(11, (long) lon);
            stmt.bindDouble(12, lonScale);

            // Stays null when no house lies in the box; otherwise only the first tied row is read,
            // and its three ranking fields are left null.
            AddressByCoordinates nearestAddress = null;
            if (stmt.step()) {
                Long idS = stmt.isNull(0) ? null : stmt.getLong(0);
                Integer houseNumber = stmt.isNull(1) ? null : Integer.valueOf((int) stmt.getLong(1));
                String postfix = stmt.isNull(2) ? null : stmt.getText(2);
                int houseLat = (int) stmt.getLong(3);
                int houseLon = (int) stmt.getLong(4);
                Long addressId = stmt.isNull(5) ? null : stmt.getLong(5);
                String streetName = stmt.isNull(6) ? null : stmt.getText(6);

                nearestAddress = new AddressByCoordinates(
                        idS,
                        houseNumber,
                        postfix,
                        houseLat,
                        houseLon,
                        addressId,
                        streetName,
                        null,
                        null,
                        null
                );
            }
            stmt.close();
            return nearestAddress;
        } catch (Throwable throwable) {
            stmt.close();
            throw throwable;
        }
    }
}
