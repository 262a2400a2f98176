/*
 * Carries a chosen location between screens through a Parcel. Its fields are never changed after
 * construction and can only be read through getters. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: lat, lng, poi, thumbnail, address, safeMode.
 */
package com.milelix.junbanshanghu.im.third.location.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked location as the picker hands it back (extra "location"): coordinates, place name, a
 * map snapshot, the address and the message's safe mode.
 */
public class LocationData implements Parcelable {

    private double lat;
    private double lng;
    private String poi;
    /**
     * Written as a nested Parcelable, and it may be null.
     */
    private Bitmap thumbnail;
    private String address;
    private String safeMode;

    public LocationData(double lat, double lng, String poi, Bitmap thumbnail, String address, String safeMode) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.thumbnail = thumbnail;
        this.address = address;
        this.safeMode = safeMode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getAddress() {
        return address;
    }

    public String getSafeMode() {
        return safeMode;
    }

    /**
     * Reading in a different order shifts every later field; for example, swapping the reads of
     * poi and address would swap their values on the receiving side.
     */
    protected LocationData(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        address = in.readString();
        safeMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeParcelable(thumbnail, flags);
        dest.writeString(address);
        dest.writeString(safeMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild a LocationData from a Parcel, for example when
     * getParcelableExtra is called.
     */
    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };
}
