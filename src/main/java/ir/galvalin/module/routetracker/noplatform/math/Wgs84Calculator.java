package ir.galvalin.module.routetracker.noplatform.math;

/**
 * A distance calculator that uses standard WGS84 constants.
 */
public final class Wgs84Calculator
{
    /**
     * Meters. POLAR_RADIUS equals EQUATORIAL_RADIUS * (1 - FLATTENING), and FLATTENING equals 1 /
     * INVERSE_FLATTENING.
     */
    private static final double EQUATORIAL_RADIUS = 6.378137E06;

    private static final double FLATTENING = 0.0033528106647474805;

    private static final double INVERSE_FLATTENING = 298.257223563;

    private static final double POLAR_RADIUS = 6.356752314245179E06;

    /**
     * Scratch buffers are overwritten on every call, so one instance must not serve concurrent
     * callers.
     */
    private final double[] vectorOne = new double[3];

    private final double[] vectorTwo = new double[3];

    private final double[] vectorThree = new double[3];

    /**
     * lat, lon and h are passed as latitude and longitude in degrees and as height. The result is
     * a chord length, not a surface path.
     */
    public double coordinatesToDistanceMeters(final double lat1, final double lon1, final double h1, final double lat2,
            final double lon2, final double h2)
    {
        final double[] lPoint = this.vectorOne;
        final double[] rPoint = this.vectorTwo;
        this.transformToCartesian(lat1, lon1, h1, lPoint);
        this.transformToCartesian(lat2, lon2, h2, rPoint);

        return VectorUtils.cartesianPointDistance(lPoint, rPoint);
    }

    /**
     * Transform a point on the ellipsoid to cartesian coordinates with the ellipsoid centre as origin and the Y axis
     * pointing to the North Pole.
     *
     * @param lat   the latitude
     * @param lon   the longitude
     * @param gHeight the height above the ellipsoid
     * @param out   the output vector
     */
    private void transformToCartesian(final double lat, final double lon, final double gHeight, final double[] out)
    {
        final double latRad = Math.toRadians(lat);
        final double lonRad = Math.toRadians(lon);

        final double axisCircleRadius = this.circleOfLatitudeRadius(latRad);
        final double axisHeight = this.circleOfLatitudeHeightFromOrigin(latRad);

        // Longitude 0 lies on +Z and longitude 90 degrees on +X.
        out[0] = (Math.sin(lonRad) * axisCircleRadius);
        out[1] = axisHeight;
        out[2] = (Math.cos(lonRad) * axisCircleRadius);

        final double[] axisExtension = this.vectorThree;
        // Height is applied along this direction, rescaled to length gHeight. A height of 0 leaves
        // the point on the ellipsoid.
        axisExtension[0] = out[0] / EQUATORIAL_RADIUS;
        axisExtension[1] = out[1] / POLAR_RADIUS;
        axisExtension[2] = out[2] / EQUATORIAL_RADIUS;

        VectorUtils.scale(axisExtension, gHeight / VectorUtils.magnitude(axisExtension));
        VectorUtils.add(axisExtension, out);
    }

    // a * b^2 / sqrt(b^4 + a^4 * tan^2), with a the equatorial and b the polar radius
    private double circleOfLatitudeRadius(final double latitudeRadians)
    {
        final double tan = Math.tan(latitudeRadians);
        // At latitude 0 the tangent is 0 and the result is the equatorial radius, about 6.378e6.
        // Near the poles it approaches 0.
        return 2.577296732392686E20 / Math.sqrt(tan * tan * 1.6549137866238727E27 + 1.6328307076503902E27);
    }

    // a^2 * b / sqrt(b^4 / tan^2 + a^4), signed like the latitude
    private double circleOfLatitudeHeightFromOrigin(final double latitudeRadians)
    {
        final double tan = Math.tan(latitudeRadians);
        // At the equator tan is 0, the quotient becomes +infinity and the result is 0 without an
        // exception. copySign restores the sign lost by squaring.
        return Math.copySign(2.585966990095764E20 / Math.sqrt(1.63283070765039E27 / (tan * tan)
                + 1.6549137866238727E27), latitudeRadians);
    }


    /**
     * Approximate distance between two points along each axis.
     *
     * @param lat1  the latitude of point 1 in degrees
     * @param lon1  the longitude of point 1 in degrees
     * @param h1    the height of point 1
     * @param lat2  the latitude of point 2 in degrees
     * @param lon2  the longitude of point 2 in degrees
     * @param h2    the height of point 2
     * @param out   the output array, ([0]=north-south distance, [1]=height difference, [2]=east-west distance)
     */
    public void getApproximateDistanceByAxesWithYUp(final double lat1, final double lon1, final double h1,
            final double lat2, final double lon2, final double h2, final double[] out)
    {
        // out must have exactly three entries.
        Utils.checkLength(out);
        final double l1 = Math.toRadians(lat1);
        final double l2 = Math.toRadians(lat2);

        // The 2.0f literal is widened to double, so no float precision is lost.
        final double averageLatitude = (l1 + l2) / 2.0f;

        // Values are unsigned, so the direction of travel is lost. At the equator one degree of
        // latitude is about 110574.27 m.
        out[0] = Math.abs(this.metersPerDegreeLatAt(averageLatitude) * (lat1 - lat2));
        out[1] = Math.abs(h1 - h2);
        // At the equator one degree of longitude is about 111319.46 m.
        out[2] = Math.abs(this.metersPerDegreeLonAt(averageLatitude) * (lon1 - lon2));
    }

    private double metersPerDegreeLatAt(final double lat)
    {
        return 111132.92 - 559.82 * Math.cos(2 * lat) + 1.175 * Math.cos(4 * lat) - Math.cos(6 * lat) * 0.0023;
    }

    private double metersPerDegreeLonAt(final double lat)
    {
        return 111412.84 * Math.cos(lat) - 93.5 * Math.cos(3 * lat) + 0.118 * Math.cos(5 * lat);
    }
}
