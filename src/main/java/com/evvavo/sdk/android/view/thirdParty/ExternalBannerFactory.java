/*
 * Builds the network-specific controller for an external banner by mapping the network name from
 * ExternalBannerInfo to a class name and creating that class through reflection, so a controller
 * class is loaded only when it is asked for. There are three entry points, for inline, fullscreen
 * and video banners, and each needs a public two-argument constructor of the matching shape. A
 * failure to find or build a class is logged and becomes a null return, so callers must handle
 * null.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.view.BaseBannerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ExternalBannerFactory {

    public static ExternalBannerController createBannerController(BaseBannerView baseBannerView, ExternalBannerInfo externalBannerInfo){
        // An unmatched network leaves the name empty, so Class.forName fails, the error is logged
        // and null is returned. Putting the constant first also sends a null network down that
        // path.
        String className = "";
        if ("admob".equalsIgnoreCase(externalBannerInfo.getNetwork())){
            className = "com.evvavo.sdk.android.view.thirdParty.AdmobBannerController";
        }

        try {
            Class<?> aClass = Class.forName(className);
            // The controller class must declare a public constructor taking exactly
            // (BaseBannerView, ExternalBannerInfo), because getConstructor finds only public
            // constructors.
            Constructor<?> constructor = aClass.getConstructor(BaseBannerView.class, ExternalBannerInfo.class);
            return (ExternalBannerController)constructor.newInstance(baseBannerView, externalBannerInfo);
        }catch (Exception e){
            AdsLogger.error("Can't create external banner controller: " + className, e);
        }
        return null;
    }

    public static ExternalFullscreenBannerController createFullScreenBannerController(Activity activity, ExternalBannerInfo externalBannerInfo){
        String className = "";
        if (externalBannerInfo.getNetwork().equalsIgnoreCase("admob"))
            className = "com.evvavo.sdk.android.view.thirdParty.AdmobFullscreenBannerController";

        try {
            Class<?> aClass = Class.forName(className);
            // Fullscreen controllers are built from the Activity rather than from a banner view.
            Constructor<?> constructor = aClass.getConstructor(Activity.class, ExternalBannerInfo.class);
            return (ExternalFullscreenBannerController)constructor.newInstance(activity, externalBannerInfo);
        }catch (Exception e){
            AdsLogger.error("Can't create external fullscreen banner controller: " + className, e);
        }
        return null;
    }

    public static ExternalVideoBannerController createVideoBannerController(Activity activity, ExternalBannerInfo externalBannerInfo){
        String className = "";
        if (externalBannerInfo.getNetwork().equalsIgnoreCase("applifier")){
            className = "com.evvavo.sdk.android.view.thirdParty.ApplifierBannerController";
        }else if (externalBannerInfo.getNetwork().equalsIgnoreCase("appscotch")){
            className = "com.evvavo.sdk.android.view.thirdParty.AppScotchBannerController";
        }else if (externalBannerInfo.getNetwork().equalsIgnoreCase("vungle")){
            className = "com.evvavo.sdk.android.view.thirdParty.VungleBannerController";
        }else if (externalBannerInfo.getNetwork().equalsIgnoreCase("adcolony")){
            className = "com.evvavo.sdk.android.view.thirdParty.AdColonyBannerController";
            // AdColony controllers can be shared: if the class's public static instance field is
            // already set, that object is reused with the new banner info instead of building
            // another one.
            try {
                Class<?> aClass = Class.forName(className);
                Field instance = aClass.getField("instance");
                Object o = instance.get(null);
                if (o != null) {
                    ((AdColonyBannerController)o).setExternalBannerInfo(externalBannerInfo);
                    return (ExternalVideoBannerController) o;
                }
            }catch (Exception e){
                // A failed lookup is logged, and control falls through to the constructor path
                // below, as it also does when the instance is null.
                AdsLogger.error("Can't create external video banner controller: " + className, e);
            }
        }

        try {
            Class<?> aClass = Class.forName(className);
            Constructor<?> constructor = aClass.getConstructor(Activity.class, ExternalBannerInfo.class);
            return (ExternalVideoBannerController)constructor.newInstance(activity, externalBannerInfo);
        }catch (Exception e){
            AdsLogger.error("Can't create external video banner controller: " + className, e);
        }

        return null;
    }

}
