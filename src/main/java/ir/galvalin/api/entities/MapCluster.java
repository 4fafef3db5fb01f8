/*
 * MapCluster is a map marker entry from the API. It is either a single object addressed by uri or
 * an aggregate cluster with counts and a bounding area in Coords. fillUser and fillCompanyAddress
 * resolve the uri into mapObjectData, which supplies the icon resource. getIcon then builds the
 * marker bitmap either from that resource or, for a cluster without a uri, from an inflated layout
 * showing the total count.
 */
package ir.galvalin.api.entities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.ui.IconGenerator;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class MapCluster implements IBaseAdapterItem {

    @SerializedName("cluster_id")
    private long clusterId;
    private Counts counts;
    private Coords coords;
    private String uri;
    private String address;
    /**
     * Written only through setMapObjectData, which both fill methods call with whatever the lookup
     * returns.
     */
    private IMapObjectData mapObjectData;

    public long getClusterId() {
        return clusterId;
    }

    public Counts getCounts() {
        return counts;
    }

    public Coords getCoords() {
        return coords;
    }

    public String getUri() {
        return uri;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public IMapObjectData getMapObjectData() {
        return mapObjectData;
    }

    public void setMapObjectData(IMapObjectData mapObjectData) {
        this.mapObjectData = mapObjectData;
    }

    /**
     * Both fills pass uri through StringUtils.getIdFromUri and replace mapObjectData with the
     * lookup result, without checking that the result's own uri matches.
     */
    public void fillUser(ArrayList<User> users){
        setMapObjectData(APIUtils.getUserById(users, StringUtils.getIdFromUri(uri)));
    }

    public void fillCompanyAddress(ArrayList<CompanyAddress> companyAddresses){
        setMapObjectData(APIUtils.getCompanyAddressById(companyAddresses, StringUtils.getIdFromUri(uri)));
    }

    /**
     * Delegates to mapObjectData, so a fill must have stored a non-null object before this is
     * called.
     */
    public int getIconResource(){
        return mapObjectData.getIconResource();
    }

    /**
     * With a uri, the icon comes from the resolved object's resource, and a resource id of 0
     * leaves the result null. Without a uri, counts must be present because its total is drawn.
     */
    public BitmapDescriptor getIcon(Context context) {
        BitmapDescriptor icon = null;
        if (uri != null) {
            if (getIconResource() != 0)
                icon = BitmapDescriptorFactory.fromResource(getIconResource());
        } else {
            // a cluster without uri is drawn as a marker showing its total count
            View marker = LayoutInflater.from(context).inflate(R.layout.cluster_marker, null);
            TextView textView = marker.findViewById(R.id.marker_count);
            // Integer.toString is needed because setText(int) would treat the number as a string
            // resource id.
            textView.setText(Integer.toString(counts.getTotal()));
            IconGenerator generator = new IconGenerator(context);
            // A null background stops IconGenerator from drawing its own frame, so only the
            // inflated layout appears in the bitmap.
            generator.setBackground(null);
            generator.setContentView(marker);
            icon = BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
        }
        return icon;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * Total and per-user counts for the cluster; getIcon shows only total.
     */
    public class Counts{
        private int total;
        private int user;

        public int getTotal() {
            return total;
        }

        public int getUser() {
            return user;
        }
    }

    /**
     * Bounding values (min and max latitude and longitude), the lat_w/lon_w and lat_avg/lon_avg
     * pairs, a radius and next_zoom, as sent by the server. None of them is read by getIcon.
     */
    public class Coords{
        @SerializedName("lat_min")
        private double latMin;
        @SerializedName("lat_max")
        private double latMax;
        @SerializedName("lon_min")
        private double lonMin;
        @SerializedName("lon_max")
        private double lonMax;
        @SerializedName("lat_w")
        private double latW;
        @SerializedName("lon_w")
        private double lonW;
        @SerializedName("lat_avg")
        private double latAvg;
        @SerializedName("lon_avg")
        private double lonAvg;
        private float radius;
        @SerializedName("next_zoom")
        private int nextZoom;

        public double getLatMin() {
            return latMin;
        }

        public double getLatMax() {
            return latMax;
        }

        public double getLonMin() {
            return lonMin;
        }

        public double getLonMax() {
            return lonMax;
        }

        public double getLatW() {
            return latW;
        }

        public double getLonW() {
            return lonW;
        }

        public double getLatAvg() {
            return latAvg;
        }

        public double getLonAvg() {
            return lonAvg;
        }

        public float getRadius() {
            return radius;
        }

        public int getNextZoom() {
            return nextZoom;
        }
    }
}
