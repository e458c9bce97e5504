/*
 * Asks at runtime for fine-location permission and, once it is granted, stores the device's last
 * known network-provider position as strings in Constants. Either requestlocation overload binds
 * an RxPermissions instance to a Fragment or FragmentActivity and then runs the shared request
 * path. The outcome arrives asynchronously in the subscription callback, after the user answers
 * the permission prompt.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.app.miaoaiwan.AppApplication
import com.tbruyelle.rxpermissions2.RxPermissions

class LocationUtil {

    /**
     * Assigned only inside the permission callback, once the grant has arrived.
     */
    private lateinit var locationManager : LocationManager
    private lateinit var mRxPermissions: RxPermissions
    private val mLocationListener: LocationListenerImpl by lazy {
        LocationListenerImpl()
    }

    fun requestlocation(context: Fragment){
        mRxPermissions = RxPermissions(context)
        requestLocationInner()
    }

    /**
     * Reads mRxPermissions, so it must run after one of the requestlocation overloads has set it.
     */
    private fun requestLocationInner(){
        mRxPermissions
            .request("android.permission.ACCESS_FINE_LOCATION")
            .subscribe {
                // The emitted Boolean is true only when the user granted the permission.
                if(it){
                    locationManager = AppApplication.mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // Returns a cached fix without waiting for a new one, and null when no fix is
                    // known.
                    val location: Location? = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                    // With a null location both coordinates become empty strings rather than the
                    // text "null".
                    Constants.longitude = location?.longitude?.toString() ?: ""
                    Constants.latitude = location?.latitude?.toString() ?: ""
                    logcom("经度："+location?.longitude+" 维度："+location?.latitude)
                }else{
                    logcom("请求权限失败")
                }
        }

    }

    private fun unRegisterLocation(){
        locationManager?.removeUpdates(mLocationListener)
    }



    fun requestlocation(activity: FragmentActivity){
        mRxPermissions = RxPermissions(activity)
        requestLocationInner()
    }

    /**
     * Writes each callback it receives to the log and keeps no state.
     */
    private class LocationListenerImpl : LocationListener{
        override fun onLocationChanged(location: Location) {
            logcom("onLocationChanged:" + location)
            logcom("经度："+location?.longitude+" 维度："+location?.latitude)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            logcom("onStatusChanged:" + provider)
        }

        override fun onProviderEnabled(provider: String) {
            logcom("onStatusChanged:" + provider)
        }

        override fun onProviderDisabled(provider: String) {
            logcom("onStatusChanged:" + provider)
        }
    }
}
