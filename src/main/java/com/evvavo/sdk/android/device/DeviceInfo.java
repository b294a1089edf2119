/*
 * Describes the static traits of a device in one nested Device value, which DeviceInfoSerializer
 * writes and parses as JSON. The outer class is Serializable and adds only a copy constructor.
 */
package com.evvavo.sdk.android.device;

import java.io.Serializable;

public class DeviceInfo implements Serializable
{
    private static final long serialVersionUID = -8878942660417080450L;

    public DeviceInfo(){
    }

    /**
     * Copies every Device field, country and locale included, into this instance's own fresh
     * Device, so later field edits on either copy do not affect the other.
     */
    public DeviceInfo(DeviceInfo di){
        this.device.vendor = di.device.vendor;
        this.device.model = di.device.model;
        this.device.platform = di.device.platform;
        this.device.useragent = di.device.useragent;
        this.device.osVersion = di.device.osVersion;
        this.device.width = di.device.width;
        this.device.height = di.device.height;
        this.device.country = di.device.country;
        this.device.locale = di.device.locale;
    }

    public static class Device
    {
        public String vendor = "";

        public String model = "";

        public String platform = "";

        public String useragent = "";

        public String osVersion = "";

        public int width;

        public int height;

        public String country;

        public String locale;

        /**
         * Country and locale are not compared, so two devices that differ only in region are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Device))
                return super.equals(o);

            Device other = (Device) o;
            return vendor.equals(other.vendor) && model.equals(other.model) && platform.equals(other.platform)
                    && useragent.equals(other.useragent) && osVersion.equals(other.osVersion)
                    && width == other.width && height == other.height;
        }
    }

    public Device device = new Device();

}
