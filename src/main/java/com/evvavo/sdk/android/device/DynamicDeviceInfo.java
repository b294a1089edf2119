/*
 * Holds the device state that can change between reports (last known location, connection type,
 * screen orientation and carrier), which DeviceInfoSerializer writes as JSON. By default there is
 * no location, the access type is Unknown, the orientation is Portrait and there is no carrier.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.DeviceUtils;
import com.evvavo.sdk.android.utils.MobileNetworkOperatorParams;
import com.evvavo.sdk.android.utils.VisitorDetectedLocation;

public class DynamicDeviceInfo {

    public DynamicDeviceInfo(DynamicDeviceInfo ddi) {
        this.visitorDetectedLocation = new VisitorDetectedLocation(ddi.visitorDetectedLocation);
        this.internetAccessType = ddi.internetAccessType;
        this.screenOrientation = ddi.screenOrientation;
        this.mobileNetworkOperatorParams = new MobileNetworkOperatorParams(ddi.mobileNetworkOperatorParams);
    }

    public DynamicDeviceInfo() {
    }

    public VisitorDetectedLocation visitorDetectedLocation = null;
    public DeviceUtils.InternetAccessType internetAccessType = DeviceUtils.InternetAccessType.Unknown;
    public DeviceUtils.ScreenOrientation screenOrientation = DeviceUtils.ScreenOrientation.Portrait;
    /**
     * Package-private, so only code in this package, such as the serializer, reads or sets the
     * carrier.
     */
    MobileNetworkOperatorParams mobileNetworkOperatorParams = null;

}
