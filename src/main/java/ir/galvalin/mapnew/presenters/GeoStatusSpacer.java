package ir.galvalin.mapnew.presenters;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.ZipIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IteratorUtils;

/**
 * Receives a list of MapPoints and groups those that their distance from each other
 * is less than 5m. Then re-assigns the position of each group.
 */
public final class GeoStatusSpacer {
    private static final float CURVE_COEF_RATIO = 1.2f;
    /**
     * Points closer than this many meters, as measured by Location.distanceBetween, are clustered
     * together.
     */
    private static final float MIN_DISTANCE_M = 5;

    private GeoStatusSpacer() {
    }

    /**
     * Returns the input list itself when nothing needs moving. Otherwise it returns a new list
     * with lone points first and moved points after, so the input order is not kept.
     */
    public static List<MapPoint> addGeoStatusSpacing(List<MapPoint> mapPoints) {
        if (mapPoints.size() < 2) {
            return mapPoints;
        }

        ClusterData clusterData = calculateClusters(mapPoints);
        // One cluster per point means no two points were close, so no point moves.
        if (clusterData.clusters.size() == mapPoints.size())
            return mapPoints;

        return makeSpace(mapPoints, clusterData);
    }

    /**
     * Clustering is transitive: in a chain where each neighbour is under 5 m away, the whole chain
     * lands in one cluster even if its ends are farther apart. This runs n(n-1)/2 distance checks.
     */
    private static ClusterData calculateClusters(List<MapPoint> mapPoints) {
        final ClusterData clusterData = ClusterData.create(
                new HashMap<>(mapPoints.size()),
                new ArrayList<>(mapPoints.size()));

        // Reused for every call, because distanceBetween writes the distance into index 0.
        float[] distance = new float[1];
        // Loop through all comparative pairs of mapPoints and cluster items if their distance
        // is below the MIN_DISTANCE_M threshold.
        for (int i = 0; i < mapPoints.size(); i++) {
            for (int j = i + 1; j < mapPoints.size(); j++) {
                MapPoint point1 = mapPoints.get(i);
                MapPoint point2 = mapPoints.get(j);

                Location.distanceBetween(point1.position().latitude, point1.position().longitude,
                        point2.position().latitude, point2.position().longitude, distance);

                // The comparison is strict, so points exactly 5 m apart are treated as apart.
                if (distance[0] < MIN_DISTANCE_M) {
                    // Two points that are very close together end up in the same cluster.
                    addToSameCluster(clusterData, point1, point2);
                } else {
                    // Two points that are not too close, each one gets a cluster of its own if it has none yet.
                    if (!clusterData.itemToCluster.containsKey(point1))
                        newClusterForPoints(clusterData, point1);

                    if (!clusterData.itemToCluster.containsKey(point2))
                        newClusterForPoints(clusterData, point2);
                }
            }
        }
        return clusterData;
    }

    /**
     * Create a new cluster with given points and modifies all the maps in clusterData.
     * @param clusterData the state object
     * @param points an array of the points in the new cluster
     */
    private static void newClusterForPoints(ClusterData clusterData, MapPoint... points) {
        List<MapPoint> cluster = new ArrayList<>(Arrays.asList(points));
        clusterData.clusters.add(cluster);
        for (MapPoint point : points) {
            clusterData.itemToCluster.put(point, cluster);
        }
    }

    /**
     * Places the given points in the same cluster. If both points already have different clusters,
     * the cluster of the second one is merged into the cluster of the first one.
     * @param clusterData the state object
     * @param point1 the first point
     * @param point2 the second point
     */
    private static void addToSameCluster(ClusterData clusterData, MapPoint point1, MapPoint point2) {
        List<MapPoint> cluster1 = clusterData.itemToCluster.get(point1);
        List<MapPoint> cluster2 = clusterData.itemToCluster.get(point2);

        if (cluster1 == null && cluster2 == null) {
            // Neither point has a cluster yet. Create a new one.
            newClusterForPoints(clusterData, point1, point2);
            return ;
        } else if (cluster1 == cluster2) {
            // Both points belong to the same non-null cluster.
            return ;
        } else if (cluster1 != null && cluster2 != null) {
            // Both points have their own clusters but not the same one.
            // Merge cluster2 into cluster1
            mergeClusters(clusterData, cluster1, cluster2);
            return ;
        } else if (cluster1 != null && cluster2 == null) {
            // Only point2 lacks a cluster, so point1 is reused to hold it and the shared code
            // below adds point2 to cluster1.
            point1 = point2;
        } else if (cluster1 == null && cluster2 != null) {
            // Only point1 lacks a cluster, so it is added to point2's cluster below.
            cluster1 = cluster2;
        } else {
            // It's not physically possible to arrive here. Therefore, we leave it here as a sign
            // of a logical error if it ever reaches here.
            throw new IllegalStateException();
        }

        // Map entries and lists stay in step: every point listed in a cluster maps to that same
        // list instance.
        clusterData.itemToCluster.put(point1, cluster1);
        cluster1.add(point1);
    }

    /**
     * Merge cluster2 into cluster1
     * @param clusterData the state object
     * @param cluster1 the destination cluster
     * @param cluster2 the cluster to be merged into cluster1
     */
    private static void mergeClusters(ClusterData clusterData, List<MapPoint> cluster1, List<MapPoint> cluster2) {
        // Dropping cluster2 keeps one list entry per cluster. Its points are then copied into
        // cluster1 and re-mapped, so no point refers to the discarded list.
        if (!clusterData.clusters.remove(cluster2)) {
            // It's not physically possible to arrive here. Therefore, we leave it here as a sign
            // of a logical error if it ever reaches here.
            throw new IllegalStateException();
        }
        cluster1.addAll(cluster2);
        for (MapPoint point : cluster2) {
            clusterData.itemToCluster.put(point, cluster1);
        }
    }

    /**
     * <p>Moves the points of every cluster with more than one item apart from each other.</p>
     *
     * <p>This is achieved by placing the items of each cluster on an Archimedean Spiral starting from
     * the cluster center. Points that are alone in their cluster are kept unchanged and come first.</p>
     * @param mapPoints the original list of MapPoints
     * @param clusterData the state object
     * @return the points with the clustered ones repositioned
     */
    private static List<MapPoint> makeSpace(List<MapPoint> mapPoints, ClusterData clusterData) {
        // Never empty when reached from addGeoStatusSpacing, which needs two points. Every point
        // then belongs to a pair and has a cluster, so the requireNonNull lookups below hold.
        if (mapPoints.isEmpty())
            return mapPoints;

        // The results that will be returned
        List<MapPoint> finalItems = new ArrayList<>(mapPoints.size());

        // First we add the items that are perfectly fine and don't require changes
        CollectionUtils.collect(
                IteratorUtils.filteredIterator(
                        mapPoints.iterator(),
                        point -> Objects.requireNonNull(clusterData.itemToCluster.get(point)).size() == 1),
                Utils::id,
                finalItems);

        // Clusters with more than one item; each of them has at least two points, so there are
        // at most half as many clusters as remaining points.
        List<List<MapPoint>> halfPointClusters = IteratorUtils.toList(
                IteratorUtils.filteredIterator(clusterData.clusters.iterator(),
                        list -> list.size() > 1),
                (mapPoints.size() - finalItems.size()) / 2 );

        // Then the repositioned points of every such cluster
        CollectionUtils.collect(
                IteratorUtils.<MapPoint>chainedIterator(IteratorUtils.toList(
                        IteratorUtils.transformedIterator(
                        IteratorUtils.transformedIterator(
                                halfPointClusters.iterator(),
                                GeoStatusSpacer::makeSpaceInCluster),
                                List::iterator),
                        halfPointClusters.size())),
                Utils::id,
                finalItems);

        return finalItems;
    }

    /**
     * <p>Calculate the position update needed for this cluster. This is achieved by placing all
     * items of this cluster on an Archimedean Spiral around the cluster center.</p>
     *
     * @param cluster the list of MapPoints to be adjusted
     * @return a list of the same size spaced apart
     */
    private static List<MapPoint> makeSpaceInCluster(List<MapPoint> cluster) {
        // The spiral is centred on this point
        LatLng center = getCenter(cluster);
        // Points closest to the center get the innermost positions of the spiral
        List<MapPoint> sortedCluster = sortByDistanceFromCenter(center, cluster);
        // Then place everything and return (the order is important)
        return mapToCurve(center, makeArchimedeanSpiral(0.9549296964968675, 6.0, sortedCluster.size()), sortedCluster);
    }

    /**
     * Plain mean of latitudes and of longitudes, divided per term. For example, (35.0, 51.0) and
     * (35.00002, 51.00004) give (35.00001, 51.00002).
     */
    private static LatLng getCenter(List<MapPoint> cluster) {
        double latitude = 0, longitude = 0;
        for (MapPoint item : cluster) {
            latitude += item.position().latitude / cluster.size();
            longitude += item.position().longitude / cluster.size();
        }

        return new LatLng(latitude, longitude);
    }

    /**
     * Sorts a copy and leaves the cluster list unchanged. Distances are recomputed in every
     * comparison. The nearest point gets spiral index 0, which is the center itself.
     */
    private static List<MapPoint> sortByDistanceFromCenter(LatLng center, List<MapPoint> cluster) {
        List<MapPoint> sortedList = new ArrayList<>(cluster);
        Collections.sort(sortedList, new DistanceFromCenterComparator(center));
        return sortedList;
    }

    static int compareDistanceFromCenter(LatLng center, MapPoint o1, MapPoint o2) {
        // Calculate the distance of each point from center.
        float[] distance = new float[1];
        Location.distanceBetween(center.latitude, center.longitude, o1.position().latitude, o1.position().longitude, distance);
        float dis1 = distance[0];
        Location.distanceBetween(center.latitude, center.longitude, o2.position().latitude, o2.position().longitude, distance);
        float dis2 = distance[0];
        return Double.compare(dis1, dis2);
    }

    abstract static class Point {
        static Point create(double x, double y) {
            return new AutoValue_GeoStatusSpacer_Point(x, y);
        }

        abstract double x();

        abstract double y();
    }

    /**
     * Returns a list of offsets in meters placed on an Archimedean Spiral r = coef * t,
     * starting at the origin.
     *
     * <p>The offset of each point is {@code x = r * cos(t), y = r * sin(t)}, after which t is
     * increased by {@link #angleStep(double, double, double)}.</p>
     *
     * @param coef the value a of the spiral r = a * t
     * @param gap the approximate length of the curve between two consecutive points
     * @param count number of points to generate
     * @return a list of the calculated offset placements to move each item in order.
     */
    private static List<Point> makeArchimedeanSpiral(final double coef, final double gap, final int count) {
        // With the coefficient used here, the first offset is (0, 0). The second, at t = pi/2, is
        // about (0, 1.5) m. The next step of 6 / 1.5 = 4 rad takes t to about 5.57 and r to about
        // 5.3 m.
        List<Point> offsets = new ArrayList<>(count);
        // t is the angle as it was described in Archimedean Spiral.
        double t = 0;
        for (int i = 0; i < count; i++) {
            // r is the distance of the current point from the origin.
            final double r = coef * t;
            offsets.add(Point.create(r * Math.cos(t), r * Math.sin(t)));
            t += angleStep(coef, gap, t);
        }
        return offsets;
    }

    /**
     * ZipIterator pairs items by index. The spiral is built with the cluster's size, so every
     * point gets exactly one offset, and the output keeps the sorted order.
     */
    private static List<MapPoint> mapToCurve(LatLng center, List<Point> points, List<MapPoint> mapPoints) {
        // Zipping because its like saying:
        // for i in 0..(points.size() - 1):
        //    translate(mapPoints[i].position(), points[i])
        //
        // Where translate finds the final geographical locations by adding the offsets to center and
        // returning a combined list of updated mapPoints with new updated positions.
        return IteratorUtils.toList(
                IteratorUtils.transformedIterator(
                        ZipIterator.create(mapPoints.iterator(), points.iterator()),
                        pair -> pair.requireFirst().withPosition(
                                mapToGeographicalMap(center, pair.requireSecond()))),
                mapPoints.size());
    }

    /*
     * Returns the final location of the mapPoint given the center and the two-dimensional offset
     * in meters from center for this point.
     */
    private static LatLng mapToGeographicalMap(LatLng center, Point offset) {
        // Offsets are x east and y north, so y changes latitude and x changes longitude. The local
        // names x and y hold latitude and longitude. At the equator, 1.5 m north is about 1.36e-5
        // degrees.
        final double x = center.latitude + offset.y() / metersPerDegreeLatitude(center.latitude);
        final double y = center.longitude + offset.x() / metersPerDegreeLongitude(center.latitude);
        return new LatLng(x, y);
    }

    /**
     * Calculated the meters per degree latitude by calculating:
     *      111132.92 - 559.82 * cos(2 * lat) + 1.175 * cos(4 * lat) - 0.0023 * cos(6 * lat)
     * because the distance between two lines of latitude is not constant
     * @param latitude input latitude in degrees
     * @return the meters between per degree latitude at this latitude
     */
    private static double metersPerDegreeLatitude(final double latitude) {
        final double lat = Math.toRadians(latitude);
        // At latitude 0 this gives 111132.92 - 559.82 + 1.175 - 0.0023 = 110574.27 m.
        return 111132.92 - 559.82 * Math.cos(2 * lat) + 1.175 * Math.cos(4 * lat) - 0.0023 * Math.cos(lat * 6);
    }

    /**
     * Calculated the meters per degree longitude by calculating:
     *      111412.84 * cos(lat) - 93.5 * cos(3 x Lat) + 0.118 * cos(5 * Lat)
     * because the distance between two lines of longitude is not constant
     *
     * @param latitude input latitude in degrees
     * @return the meters between per degree lat at this latitude
     */
    private static double metersPerDegreeLongitude(final double latitude) {
        final double lat = Math.toRadians(latitude);
        // At latitude 0 this gives 111412.84 - 93.5 + 0.118 = 111319.46 m. The value falls toward
        // 0 near the poles, so the same east offset becomes a larger change in longitude.
        return 111412.84 * Math.cos(lat) - 93.5 * Math.cos(3 * lat) + 0.118 * Math.cos(lat * 5);
    }

    /**
     * Calculates the increase in angle from a point at an angle of t radians to its next point,
     * so that consecutive points are roughly gap apart along the spiral.
     *
     * @param coef the value a as described in Archimedean Spiral
     * @param gap the approximate length of the curve between two consecutive points
     * @param t current t as was described in the Archimedean Spiral description.
     * @return the amount this t must be increased to obtain the next point.
     */
    private static double angleStep(double coef, double gap, double t) {
        // Without this case, the formula below would divide by zero, since r is 0 at the center.
        if (t == 0) {
            // The first step away from the center is a quarter turn.
            return Math.PI / 2;
        }
        // The arc length of a small step is about r * dt = coef * t * dt.
        return gap / (coef * t);
    }

    /**
     * Mutable state of one clustering pass. itemToCluster and clusters share the same list
     * instances, which the helpers keep in step, and the keys rely on MapPoint's equals and
     * hashCode.
     */
    private static class ClusterData {
        final Map<MapPoint, List<MapPoint>> itemToCluster;
        final List<List<MapPoint>> clusters;

        private ClusterData(Map<MapPoint, List<MapPoint>> itemToCluster, List<List<MapPoint>> clusters) {
            this.itemToCluster = itemToCluster;
            this.clusters = clusters;
        }

        static ClusterData create(Map<MapPoint, List<MapPoint>> itemToCluster, List<List<MapPoint>> clusters) {
            return new ClusterData(itemToCluster, clusters);
        }

        @Override
        public String toString() {
            return "ClusterData{itemToCluster=" + itemToCluster + ",\nclusters=" + clusters + "}";
        }
    }
}
