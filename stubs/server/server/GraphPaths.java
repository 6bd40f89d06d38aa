// Stand-in for the app's server: the road graph the app routes on, built with the GraphHopper jar from the data
// file's "roads" [{name, points: [[lat, lon], ...]}] (each road a two-way car road through its points; equal points
// join roads). gh/graph.zip is the built graph's files zipped; the login's AppConfig names it (gh_url, gh_md5, gh_size).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.graphhopper.routing.util.EncodingManager;
import com.graphhopper.routing.util.FlagEncoder;
import com.graphhopper.storage.GraphBuilder;
import com.graphhopper.storage.GraphHopperStorage;
import com.graphhopper.util.DistanceCalcEarth;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GraphPaths {
    private GraphPaths() {
    }

    /** The zipped graph of these roads, as last built. */
    private static String builtFrom;
    private static byte[] built;

    /** The graph of the data file's roads, zipped; null without roads. */
    static synchronized byte[] archive(Store store) throws IOException {
        JsonElement roads = store.section("roads");
        if (roads == null) {
            return null;
        }
        if (roads.toString().equals(builtFrom)) {
            return built;
        }
        File dir = Files.createTempDirectory("stub-graph").toFile();
        EncodingManager encoders = new EncodingManager("car");
        FlagEncoder car = encoders.getEncoder("car");
        GraphHopperStorage graph = new GraphBuilder(encoders).setLocation(dir.getPath()).setStore(true).create();
        Map<String, Integer> nodes = new HashMap<>();
        DistanceCalcEarth earth = new DistanceCalcEarth();
        for (JsonElement road : roads.getAsJsonArray()) {
            JsonArray points = road.getAsJsonObject().getAsJsonArray("points");
            for (int i = 1; i < points.size(); i++) {
                double[] from = point(points.get(i - 1)), to = point(points.get(i));
                graph.edge(node(graph, nodes, from), node(graph, nodes, to), earth.calcDist(from[0], from[1], to[0], to[1]), true)
                        .setFlags(car.setProperties(40, true, true)).setName(Store.str(road.getAsJsonObject(), "name"));
            }
        }
        graph.flush();
        graph.close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : dir.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
                file.delete();
            }
        }
        dir.delete();
        builtFrom = roads.toString();
        built = bytes.toByteArray();
        return built;
    }

    private static double[] point(JsonElement point) {
        JsonArray pair = point.getAsJsonArray();
        return new double[] {pair.get(0).getAsDouble(), pair.get(1).getAsDouble()};
    }

    private static int node(GraphHopperStorage graph, Map<String, Integer> nodes, double[] point) {
        return nodes.computeIfAbsent(point[0] + "," + point[1], key -> {
            int id = nodes.size();
            graph.getNodeAccess().setNode(id, point[0], point[1]);
            return id;
        });
    }

    /** The graph's part of the login's answer: where the archive is, its md5 and size. */
    static void login(Call call, JsonObject out) {
        byte[] archive;
        try {
            archive = archive(call.store);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        if (archive == null) {
            return;
        }
        out.addProperty("gh_url", call.base + "gh/graph.zip");
        try {
            out.addProperty("gh_md5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(archive)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.addProperty("gh_size", archive.length);
    }

    /** gh/graph.zip: the graph's files. */
    static Object file(Call call) throws IOException {
        return call.path.endsWith("/graph.zip") ? archive(call.store) : null;
    }
}
